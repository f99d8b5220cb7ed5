// Stand-in: the window insets controller for API 35 and above.
package androidx.core.view;

import android.view.Window;

public class z0_2 extends y0_2 {
    public z0_2(Window window, B_2 holder) {
        super(window, holder);
    }
}
