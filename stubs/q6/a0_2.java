/* Stands in for Crashlytics' Utils (R8-renamed q6.a0): a waits for a task and gives its result or throws its
   failure (a TimeoutException when the wait timed out). The Task stand-in is always complete. */
package q6;

import com.google.android.gms.tasks.Task;

public final class a0_2 {
    public static Object a(Task task) throws Exception {
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }
}
