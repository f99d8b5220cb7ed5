package viewmodel;

import androidx.lifecycle.f0_2;

import r.q0_2;

public class ListViewModel extends f0_2 {
    public final q0_2 entries = new q0_2(0);
    public static final androidx.fragment.app.f0_2 emptyMarker = new androidx.fragment.app.f0_2(1);

    @Override
    public final void d() {
        q0_2 entry = this.entries;
        int size = entry.g();
        if (size > 0) {
            // A stored value is never of the expected type.
            entry.h(0).getClass();
            throw new ClassCastException();
        }
        // Clearing only runs when nothing is stored; it nulls slots below j, then resets j and e.
        int len = entry.j;
        Object[] objs = entry.i;
        for (int i = 0; i < len; ++i) {
            objs[i] = null;
        }
        entry.j = 0;
        entry.e = false;
    }
}
