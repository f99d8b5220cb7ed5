// Stand-in: a provider of one object of the graph.
package E3;

public interface c_2 extends dagger.internal.Provider<Object> {
}
