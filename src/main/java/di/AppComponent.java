/*
 * Builds twelve providers for the application graph at construction, each an IndexedProvider over
 * this component wrapped in DoubleCheck, so the first get creates a value and later gets reuse it.
 * The index passed to each IndexedProvider does not follow the field number: provider1 is built
 * with 3 and provider5 with 1. Keep each field and index paired exactly as written when editing.
 * The module passed in is stored before any provider is built, so it is already set if a provider
 * reaches back through this component.
 */
package di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent extends ComponentBase {
    public final AppComponent self = this;

    public final C3.a_2 module;
    public final Provider provider0;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    public final Provider provider7;
    public final Provider provider8;
    public final Provider provider9;
    public final Provider provider10;
    public final Provider provider11;

    public AppComponent(C3.a_2 module) {
        this.module = module;
        this.provider0 = DoubleCheck.provider(new IndexedProvider(this, 0));
        this.provider1 = DoubleCheck.provider(new IndexedProvider(this, 3));
        this.provider2 = DoubleCheck.provider(new IndexedProvider(this, 4));
        this.provider3 = DoubleCheck.provider(new IndexedProvider(this, 5));
        this.provider4 = DoubleCheck.provider(new IndexedProvider(this, 2));
        this.provider5 = DoubleCheck.provider(new IndexedProvider(this, 1));
        this.provider6 = DoubleCheck.provider(new IndexedProvider(this, 7));
        this.provider7 = DoubleCheck.provider(new IndexedProvider(this, 8));
        this.provider8 = DoubleCheck.provider(new IndexedProvider(this, 6));
        this.provider9 = DoubleCheck.provider(new IndexedProvider(this, 9));
        this.provider10 = DoubleCheck.provider(new IndexedProvider(this, 10));
        this.provider11 = DoubleCheck.provider(new IndexedProvider(this, 11));
    }

}
