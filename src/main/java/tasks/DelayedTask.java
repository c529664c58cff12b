package tasks;

import com.elnelor.phones.ApiResponseCallback;
import com.elnelor.phones.SearchFragment;

import retrofit2.Response;

/** The app's delayed work, which R8 merged into this class. Kind 25 shows a search reply. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final ApiResponseCallback callback;
    public final Response response;

    public DelayedTask(int kind, ApiResponseCallback callback, Response response) {
        this.kind = kind;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Other kinds do nothing; the body is taken as the String the scalars converter gives.
        if (kind == 25) ((SearchFragment) callback.target).showNames((String) response.body());
    }
}
