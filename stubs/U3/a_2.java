// Stand-in: a function of no arguments.
package U3;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
