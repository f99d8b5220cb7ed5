package di;

public final class AppComponent extends ComponentBase {
    public final AppComponent self = this;

    public final C3.a_2 module;
    public final E3.c_2 provider0;
    public final E3.c_2 provider1;
    public final E3.c_2 provider2;
    public final E3.c_2 provider3;
    public final E3.c_2 provider4;
    public final E3.c_2 provider5;
    public final E3.c_2 provider6;
    public final E3.c_2 provider7;
    public final E3.c_2 provider8;
    public final E3.c_2 provider9;
    public final E3.c_2 provider10;
    public final E3.c_2 provider11;

    public AppComponent(C3.a_2 module) {
        this.module = module;
        // Field numbers do not follow the index given to IndexedProvider; for example provider1
        // uses 3 and provider5 uses 1. Match by index when editing.
        this.provider0 = E3.a_2.a(new IndexedProvider(this, 0));
        this.provider1 = E3.a_2.a(new IndexedProvider(this, 3));
        this.provider2 = E3.a_2.a(new IndexedProvider(this, 4));
        this.provider3 = E3.a_2.a(new IndexedProvider(this, 5));
        this.provider4 = E3.a_2.a(new IndexedProvider(this, 2));
        this.provider5 = E3.a_2.a(new IndexedProvider(this, 1));
        this.provider6 = E3.a_2.a(new IndexedProvider(this, 7));
        this.provider7 = E3.a_2.a(new IndexedProvider(this, 8));
        this.provider8 = E3.a_2.a(new IndexedProvider(this, 6));
        this.provider9 = E3.a_2.a(new IndexedProvider(this, 9));
        this.provider10 = E3.a_2.a(new IndexedProvider(this, 10));
        this.provider11 = E3.a_2.a(new IndexedProvider(this, 11));
    }

}
