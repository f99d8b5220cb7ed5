package media;

/**
 * Where MediaLoader's items come from; it declares no members.
 */
public interface MediaSource {
}
