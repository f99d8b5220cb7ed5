// Stand-in: kotlin.Unit as a function's result.
package G3;

public final class o_2 {
    public static final Object a = kotlin.Unit.INSTANCE;
}
