// Stand-in: a marker interface of the dependency graph (no member is called).
package A3;

public interface a_2 {
}
