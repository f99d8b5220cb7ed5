// Stand-in: the lifecycle object of what an activity retains (no member is called).
package A3;

public final class i_2 {
}
