// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> { void onSuccess(T result); }
