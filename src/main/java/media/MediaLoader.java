/*
 * Bundles an item list, a media source, a content loader and a content resolver, all set once in
 * the constructor. The constructor takes the list first, which differs from the field order.
 */
package media;

import android.content.ContentResolver;

import java.util.ArrayList;

import content.ContentLoader;

public final class MediaLoader {
    public final MediaSource dataSource;
    public final ContentLoader loader;
    public final ContentResolver resolver;
    public final ArrayList items;

    public MediaLoader(ArrayList items, MediaSource dataSource, ContentLoader loader, ContentResolver resolver) {
        this.dataSource = dataSource;
        this.loader = loader;
        this.resolver = resolver;
        this.items = items;
    }

}
