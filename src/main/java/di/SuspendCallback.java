package di;

public final class SuspendCallback extends N3.c_2 {
    public final t owner;
    public int label;
    public Object result;

    public SuspendCallback(t t, N3.c_2 c) {
        super(c);
        this.owner = t;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the top bit keeps the lower label bits and sets it on each resume.
        this.label |= 0x80000000;
        return t.resume(owner, this);
    }
}
