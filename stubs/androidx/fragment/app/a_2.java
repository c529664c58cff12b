/* Stands in for AndroidX's BackStackRecord (R8-renamed a): a transaction that replaces the shown
   fragment. */
package androidx.fragment.app;

public final class a_2 {
    private final l0_2 manager;
    private r_2 fragment;

    public a_2(l0_2 manager) {
        this.manager = manager;
    }

    public void i(r_2 fragment) {
        this.fragment = fragment;
    }

    public void d(boolean allowStateLoss) {
        r_2 next = fragment;
        manager.post(() -> manager.replace(next));
    }
}
