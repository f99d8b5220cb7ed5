// Stand-in: the base of a suspend function's continuation (kotlin.coroutines.jvm.internal.ContinuationImpl).
package N3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
