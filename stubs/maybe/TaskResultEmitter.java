/* Stands in for RxJava's MaybeCreate.Emitter (R8-renamed): holds the current handle, and signals
   its downstream at most once, until disposed. */
package maybe;

import disposables.DisposableHandle;
import handles.DisposableState;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class TaskResultEmitter extends AtomicReference<DisposableHandle> implements reactive.ResultEmitter, DisposableHandle {
    public final reactive.ResultObserver downstream;

    public TaskResultEmitter(reactive.ResultObserver downstream) {
        this.downstream = downstream;
    }

    /**
     * An error after disposal is silently dropped in this stub, unlike RxJava, which passes it to
     * RxJavaPlugins.onError.
     */
    public void onError(Throwable error) {
        finish(observer -> observer.onError(error));
    }

    public void onComplete() {
        finish(reactive.ResultObserver::onComplete);
    }

    @Override
    public void dispose() {
        finish(observer -> { });
    }

    private void finish(Consumer<reactive.ResultObserver> signal) {
        DisposableHandle previous = getAndSet(DisposableState.DISPOSED);
        if (previous != DisposableState.DISPOSED) {
            try {
                signal.accept(downstream);
            } finally {
                if (previous != null) {
                    previous.dispose();
                }
            }
        }
    }
}
