/* Stands in for AndroidX's BackStackRecord (R8-renamed a): a transaction that replaces the shown
   fragment. */
package androidx.fragment.app;

public final class BackStackRecord {
    private final FragmentManager manager;
    private Fragment fragment;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public void i(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * allowStateLoss is ignored. The library's commit throws once state is saved when this is
     * false; here no check is made.
     */
    public void d(boolean allowStateLoss) {
        Fragment next = fragment;
        manager.post(() -> manager.replace(next));
    }
}
