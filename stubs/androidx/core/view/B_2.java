// Stand-in: holds the view whose window the insets controller works on.
package androidx.core.view;

import android.view.View;

public final class B_2 {
    public final View view;

    public B_2(View view) {
        this.view = view;
    }
}
