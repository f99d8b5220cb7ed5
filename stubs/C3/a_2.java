// Stand-in: the graph's module that holds the application context.
package C3;

import android.content.Context;

public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
