/*
 * Holds the application component and one provider wrapped in DoubleCheck around InstanceProvider,
 * so each ActivityComponent hands out a single shared A3.i_2.
 */
package di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityComponent implements B3.a_2, B3.e_2, D3.a_2 {
    public final ActivityComponent self = this;

    public final AppComponent appComponent;
    public final Provider provider;
    
    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.provider = DoubleCheck.provider(new InstanceProvider());
    }

}
