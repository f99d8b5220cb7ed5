package di;

public final class ActivityComponent implements B3.a_2, B3.e_2, D3.a_2 {
    public final ActivityComponent self = this;

    public final AppComponent appComponent;
    public final E3.c_2 provider;
    
    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The provider is created once per component, so each ActivityComponent holds its own.
        this.provider = E3.a_2.a(new InstanceProvider());
    }

}
