/*
 * Bridges a task's success and failure callbacks onto a TaskResultEmitter, passing a success value
 * to the emitter's downstream observer at most once and calling onComplete on the emitter after
 * either outcome.
 */
package app.events;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class EmitterTaskListener implements OnSuccessListener, OnFailureListener {
	public final maybe.TaskResultEmitter emitter;
	
	public EmitterTaskListener(maybe.TaskResultEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
    public final void onFailure(Exception exc) {
        emitter.onError(exc);
        emitter.onComplete();
    }

	@Override
	public final void onSuccess(Object obj) {
		if (emitter.get() != handles.DisposableState.DISPOSED) {
			// getAndSet claims delivery, so only a caller that finds a previous value other than
			// DISPOSED notifies downstream, and a repeated success is dropped.
			disposables.DisposableHandle previous = emitter.getAndSet(handles.DisposableState.DISPOSED);
			if (previous != handles.DisposableState.DISPOSED) {
				reactive.ResultObserver downstream = emitter.downstream;
				try {
					// A null result reaches downstream as an error, not as a success.
					if (obj == null) {
						downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
					} else {
						downstream.onSuccess(obj);
					}
				} finally {
					// Runs in finally, so the previous handle is disposed even when downstream
					// throws.
					if (previous != null) {
						previous.dispose();
					}
				}
			}
		}
		emitter.onComplete();
	}
}
