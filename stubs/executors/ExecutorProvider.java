/* Stands in for an R8-renamed Dagger provider of an Executor: provides the given executor. */
package executors;

import java.util.concurrent.Executor;

public class ExecutorProvider implements providers.ValueProvider {
    private final Executor executor;

    public ExecutorProvider(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Object get() {
        return executor;
    }
}
