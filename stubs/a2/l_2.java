/* Stands in for Crashlytics' settings provider (R8-renamed a2.l): a gives the task that fetches the settings. */
package a2;

import com.google.android.gms.tasks.Task;

public interface l_2 {
    Task a();
}
