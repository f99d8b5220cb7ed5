package di;

/**
 * Marks the component of the graph; it declares no members.
 */
public interface AppInjector {
}
