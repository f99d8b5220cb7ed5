/*
 * Continuation for a suspend call on SuspendCallOwner.
 */
package di;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallback extends ContinuationImpl {
    public final SuspendCallOwner owner;
    public int label;
    public Object result;

    public SuspendCallback(SuspendCallOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of label before passing this continuation
        // back to the owner's static resume method.
        this.result = result;
        this.label |= 0x80000000;
        return SuspendCallOwner.resume(owner, this);
    }
}
