/* Stands in for Play services' Task: a task that is already complete, with a result or an exception;
   its completion listeners run on the main looper, as the library's do. */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task {
    private final Object result;
    private final Exception exception;

    Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        // The library throws RuntimeExecutionException here, not IllegalStateException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
