/*
 * Implements a one-step suspending wait by hand. A callback's label records whether the wait has
 * begun, and its high bit marks a re-entry. pending holds a single callback, so one waiter at a
 * time can be resumed through it.
 */
package di;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Owner of a suspend call that waits once for a value: the first entry parks its SuspendCallback in
 * pending and suspends; resuming that callback re-enters here and returns the value.
 */
public final class SuspendCallOwner {
    public SuspendCallback pending;

    public static Object resume(SuspendCallOwner owner, Continuation<Object> continuation) {
        SuspendCallback callback;
        // A callback with the high bit set is being resumed, so it is reused and the bit is
        // cleared so that label reads as its plain state.
        if (continuation instanceof SuspendCallback && (((SuspendCallback) continuation).label & 0x80000000) != 0) {
            callback = (SuspendCallback) continuation;
            callback.label &= ~0x80000000;
        } else {
            // Otherwise this is a first entry, and the caller's continuation is wrapped in a new
            // callback.
            callback = new SuspendCallback(owner, (ContinuationImpl) continuation);
        }
        // State 0 means no wait yet: set 1, park the callback and suspend. On re-entry label is 1,
        // so the stored result returns.
        if (callback.label == 0) {
            callback.label = 1;
            owner.pending = callback;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return callback.result;
    }
}
