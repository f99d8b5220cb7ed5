package entrypoint;

/**
 * Marks a component of the graph; it declares no members.
 */
public interface ServiceEntryPoint {
}
