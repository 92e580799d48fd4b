// Stand-in for Google Play services' Tasks library (not served here): Task, the result of an
// asynchronous call. It completes once, with a result or an exception, and calls each listener
// added for that outcome on the main thread, also when the listener is added after completion.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized void setResult(T result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
        for (OnSuccessListener<? super T> listener : successListeners) {
            postSuccess(listener);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    public synchronized void setException(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        exception = e;
        complete = true;
        for (OnFailureListener listener : failureListeners) {
            postFailure(listener);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            postSuccess(listener);
        }
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            postFailure(listener);
        }
        return this;
    }

    private void postSuccess(final OnSuccessListener<? super T> listener) {
        final T value = result;
        mainHandler.post(() -> listener.onSuccess(value));
    }

    private void postFailure(final OnFailureListener listener) {
        final Exception e = exception;
        mainHandler.post(() -> listener.onFailure(e));
    }
}
