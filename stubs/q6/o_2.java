/* Stands in for Crashlytics' controller (R8-renamed q6.o): e is its worker, whose j runs a job and gives the
   job's task (a failed task when the job throws). */
package q6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public class o_2 {
    public final Worker e = new Worker();

    public static final class Worker {
        public Task j(Callable<Task> job) {
            try {
                // Runs inline here; Crashlytics runs it on its background worker.
                return job.call();
            } catch (Exception ex) {
                return Tasks.forException(ex);
            }
        }
    }
}
