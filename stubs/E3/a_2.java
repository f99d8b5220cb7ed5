// Stand-in: wraps a provider so that it creates once and then returns the same object (dagger's DoubleCheck).
package E3;

import dagger.internal.DoubleCheck;

public final class a_2 {
    public static c_2 a(c_2 provider) {
        return DoubleCheck.provider((dagger.internal.Provider<Object>) provider)::get;
    }
}
