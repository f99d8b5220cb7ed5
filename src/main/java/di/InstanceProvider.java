/*
 * Each get builds a new A3.i_2; caching comes from ActivityComponent's DoubleCheck wrapper.
 */
package di;

import dagger.internal.Provider;

public final class InstanceProvider implements Provider<Object> {
    @Override
    public final Object get() {
        return new A3.i_2();
    }
}
