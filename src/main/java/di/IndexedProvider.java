/*
 * Serves objects of the app graph through one Provider class switched on an index. get() keeps no
 * cache of its own: every call rereads and reparses the catalogue and asks for the store again.
 * The catalogue case depends on the component's provider0 yielding a Moshi.
 */
package di;

import android.content.Context;

import com.evmelin.wallpaper.walls.and.paper.core.utils.ContextExtensionsKt;
import com.evmelin.wallpaper.walls.and.paper.core.utils.UtilsKt;
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import dagger.internal.Provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Builds the graph's object of the given index: 0 Moshi, 1 the catalogue, 2 the preferences store.
 */
public final class IndexedProvider implements Provider<Object> {
    public final AppComponent component;
    public final int index;

    public IndexedProvider(AppComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    @Override
    public final Object get() {
        // The context comes from the component's module and is read on every call.
        Context context = component.module.context;
        switch (index) {
            case 0:
                return UtilsKt.getMoshi();
            case 1:
                try (InputStream in = context.getAssets().open("catalogue.json")) {
                    // Moshi is taken from the component's provider rather than from UtilsKt
                    // directly, so it shares whatever that provider returns.
                    Moshi moshi = (Moshi) component.provider0.get();
                    // The parameterized type makes the adapter read a JSON array into a List of
                    // Categories; a document that is the literal null yields null.
                    return moshi.adapter(Types.newParameterizedType(List.class, Categories.class))
                            .fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // Provider.get cannot declare IOException, so a missing or unreadable asset
                    // surfaces as UncheckedIOException.
                    throw new UncheckedIOException(e);
                }
            case 2:
                return ContextExtensionsKt.getDataStore(context);
            default:
                // Any index other than 0 to 2 fails fast.
                throw new AssertionError(index);
        }
    }
}
