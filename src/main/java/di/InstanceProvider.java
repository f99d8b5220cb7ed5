package di;

public final class InstanceProvider implements E3.c_2 {
    @Override
    public final Object get() {
        // Builds a new object on every call; callers that want sharing must wrap this provider.
        return new A3.i_2();
    }
}
