/* Stands in for AndroidX's Fragment (R8-renamed r): C makes the view, H resumes it; the other
   members are the accessors the app calls, under their R8 names. */
package androidx.fragment.app;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    private AppCompatActivity activity;
    View view;
    private boolean removing;

    /**
     * Only the host is set. None of the library's onAttach or onCreate callbacks run, and no saved
     * state is restored.
     */
    void attach(AppCompatActivity host) {
        activity = host;
        removing = false;
    }

    void detach() {
        removing = true;
        activity = null;
        view = null;
    }

    /** onCreateView */
    public View C(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onResume */
    public void H() {
    }

    /** getActivity */
    public final AppCompatActivity k() {
        return activity;
    }

    /** requireActivity */
    public final AppCompatActivity O() {
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    /** getContext */
    public final AppCompatActivity q() {
        return activity;
    }

    /** getString */
    public final String t(int resId) {
        return O().getResources().getString(resId);
    }

    /** startActivity */
    public final void T(Intent intent) {
        O().startActivity(intent);
    }

    /** isRemoving */
    public final boolean x() {
        return removing;
    }

    /** isDetached: this manager removes fragments, it never detaches them */
    public final boolean w() {
        return false;
    }

    /** isAdded */
    public final boolean v() {
        return activity != null;
    }

    /** getView */
    public final View u() {
        return view;
    }
}
