/* Stands in for Crashlytics' uncaught-exception job (R8-renamed q6.k): it records the fatal crash to the log and
   gives the settings fetch that sending the report waits for. */
package q6;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Task> {
    private final long time;
    private final Throwable throwable;
    private final Thread thread;
    private final a2.l_2 settings;

    public k_2(o_2 controller, long time, Throwable throwable, Thread thread, a2.l_2 settings) {
        this.time = time;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Task call() {
        // Only logs; Crashlytics also persists the fatal event.
        Log.e("FirebaseCrashlytics", "Fatal crash at " + time + " on thread " + thread.getName(), throwable);
        return settings.a();
    }
}
