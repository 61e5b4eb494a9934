// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.tasks;

/** An already-complete task: listeners are called at once with the result. */
public final class Task<T> {
    private final T result;
    public Task(T result) { this.result = result; }
    /**
     * Play Core delivers the result later on the main thread, not inside this call.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) { listener.onSuccess(result); return this; }
}
