// Stand-in: a ViewModel whose clearing calls d().
package androidx.lifecycle;

public class f0_2 extends ViewModel {
    @Override
    protected void onCleared() {
        d();
    }

    public void d() {
    }
}
