/*
 * Links the application and activity components and builds a fixed map of view model keys.
 */
package di;

import static java.lang.Boolean.TRUE;

public final class ViewModelKeysProvider implements ActivityInjector, A3.a_2, A3.h_2, D3.a_2 {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ViewModelKeysProvider(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Builds a map of twelve string keys, each mapped to TRUE, and wraps the built map in E3.b_2.
     */
    public final E3.b_2 createViewModelMap() {
        // The size 12 here and in the k3.a_2 constructor matches the twelve e calls below. Change
        // both numbers whenever keys are added or removed.
        com.bumptech.glide.d_2.h(12, "expectedSize");
        k3.a_2 mb = new k3.a_2(12);

        mb.e("L1.y", TRUE);
        mb.e("K1.o", TRUE);
        mb.e("M1.j", TRUE);
        mb.e("J1.c0", TRUE);
        mb.e("p1.t", TRUE);
        mb.e("N1.v", TRUE);
        mb.e("O1.g", TRUE);
        mb.e("T1.q", TRUE);
        mb.e("U1.d", TRUE);
        mb.e("X1.f", TRUE);
        mb.e("P1.e", TRUE);
        mb.e("a2.O", TRUE);

        return new E3.b_2(mb.c());
    }
}
