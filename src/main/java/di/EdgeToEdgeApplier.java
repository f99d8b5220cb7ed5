package di;

import android.view.View;

import androidx.core.view.B_2;
import androidx.core.view.x0_2;
import androidx.core.view.y0_2;
import androidx.core.view.z0_2;

import com.evmelin.wallpaper.walls.and.paper.MainActivity;

public final class EdgeToEdgeApplier implements U3.a_2 {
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
        var view = decorView;

        var controller = new B_2(view);
        // API 35 and above, API 30 to 34, and older levels each get a different controller class.
        var controller2 = android.os.Build.VERSION.SDK_INT >= 35 ? new z0_2(window, controller)
                : android.os.Build.VERSION.SDK_INT >= 30 ? new y0_2(window, controller) :
                        new x0_2(window, controller);

        // The flag is inverted, so darkStatusIcons true passes false to A.
        controller2.A(!darkStatusIcons);
        return G3.o_2.a;
    }
}
