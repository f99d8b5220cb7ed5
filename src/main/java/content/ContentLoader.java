package content;

/**
 * Loads MediaLoader's content; it declares no members.
 */
public interface ContentLoader {
}
