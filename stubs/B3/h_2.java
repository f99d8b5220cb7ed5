// Stand-in: a marker interface of the dependency graph (no member is called).
package B3;

public interface h_2 {
}
