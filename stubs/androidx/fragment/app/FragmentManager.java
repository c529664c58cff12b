/* Stands in for AndroidX's FragmentManager (R8-renamed l0): shows one fragment at a time in its
   activity's container view; transactions run on the main looper, as a commit does. */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class FragmentManager {
    final AppCompatActivity activity;
    /** The view the shown fragment goes in; the activity's content unless the activity names one. */
    public int containerId = android.R.id.content;
    private Fragment shown;
    private boolean resumed;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Calls only onCreateView and onResume, skipping the library's onViewCreated and onStart and
     * the old fragment's onDestroyView.
     */
    void replace(Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        if (shown != null) shown.detach();
        container.removeAllViews();
        fragment.attach(activity);
        View view = fragment.C(LayoutInflater.from(activity), container);
        fragment.view = view;
        if (view != null) container.addView(view);
        shown = fragment;
        if (resumed) fragment.H();
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed && shown != null) shown.H();
    }
}
