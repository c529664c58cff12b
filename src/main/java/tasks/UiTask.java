package tasks;

import com.elnelor.phones.ApiResponseCallback;
import com.elnelor.phones.SearchFragment;

/** Work a request callback hands to the UI thread; kind 4 tells the search screen the request failed. */
public final class UiTask implements Runnable {
    public final ApiResponseCallback callback;
    public final int kind;

    public UiTask(ApiResponseCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing; for kind 4 the target must be a SearchFragment.
        if (kind == 4) ((SearchFragment) callback.target).showNoConnection();
    }
}
