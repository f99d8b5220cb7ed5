/*
 * Keeps a q0_2 built with 0 and empties it when the view model is cleared. The factory creates
 * instances through the no-argument constructor.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import r.q0_2;

public class ListViewModel extends ViewModel {
    public final q0_2 entries = new q0_2(0);
    public static final ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();

    @Override
    public final void onCleared() {
        q0_2 entry = this.entries;
        int size = entry.g();
        if (size > 0) {
            // A stored value is never of the expected type.
            entry.h(0).getClass();
            throw new ClassCastException();
        }
        // When g() returns zero or less, this nulls the first j slots of i, then resets j to 0 and
        // e to false.
        int len = entry.j;
        Object[] objs = entry.i;
        for (int i = 0; i < len; ++i) {
            objs[i] = null;
        }
        entry.j = 0;
        entry.e = false;
    }
}
