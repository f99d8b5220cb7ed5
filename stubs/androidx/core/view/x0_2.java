// Stand-in: the window insets controller for API levels below 30; hands on to WindowInsetsControllerCompat.
package androidx.core.view;

import android.view.Window;

public class x0_2 {
    private final WindowInsetsControllerCompat controller;

    public x0_2(Window window, B_2 holder) {
        controller = new WindowInsetsControllerCompat(window, holder.view);
    }

    /** Sets whether the status bars are light (dark icons). */
    public final void A(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }
}
