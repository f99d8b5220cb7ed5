// Stand-in: the window insets controller for API 30 to 34.
package androidx.core.view;

import android.view.Window;

public class y0_2 extends x0_2 {
    public y0_2(Window window, B_2 holder) {
        super(window, holder);
    }
}
