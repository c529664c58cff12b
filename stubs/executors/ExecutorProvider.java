/* Stands in for an R8-renamed Dagger provider of an Executor: provides the given executor. */
package executors;

import java.util.concurrent.Executor;

public class ExecutorProvider extends inject.InstanceProvider {
    public ExecutorProvider(Executor executor) {
        super(executor);
    }
}
