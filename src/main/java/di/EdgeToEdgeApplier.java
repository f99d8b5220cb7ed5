/*
 * Sets the window's insets controller flag when invoked as a Kotlin Function0, returning Unit. The
 * controller class depends on the running SDK: 35 and above get z0_2, 30 to 34 get y0_2, and
 * anything lower gets x0_2. For example, SDK 33 fails the first test and passes the second, so
 * y0_2 is used.
 */
package di;

import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.x0_2;
import androidx.core.view.y0_2;
import androidx.core.view.z0_2;

import com.evmelin.wallpaper.walls.and.paper.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EdgeToEdgeApplier implements Function0<Object> {
    public final MainActivity activity;
    public final View decorView;
    public final boolean darkStatusIcons;

    public EdgeToEdgeApplier(MainActivity activity, View decorView, boolean darkStatusIcons) {
        this.activity = activity;
        this.decorView = decorView;
        this.darkStatusIcons = darkStatusIcons;
    }

    @Override
    public final Object invoke() {
        var window = activity.getWindow();

        // The keyboard controller is built from the stored decor view and shared by whichever
        // insets controller is chosen.
        var keyboardController = new SoftwareKeyboardControllerCompat(decorView);
        var insetsController = android.os.Build.VERSION.SDK_INT >= 35 ? new z0_2(window, keyboardController)
                : android.os.Build.VERSION.SDK_INT >= 30 ? new y0_2(window, keyboardController) :
                        new x0_2(window, keyboardController);

        // The stored flag is inverted before it is passed, so true for darkStatusIcons sends
        // false.
        insetsController.A(!darkStatusIcons);
        return Unit.INSTANCE;
    }
}
