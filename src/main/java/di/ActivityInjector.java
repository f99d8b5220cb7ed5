package di;

/**
 * Marks an component of the graph; it declares no members.
 */
public interface ActivityInjector {
}
