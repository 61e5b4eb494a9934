// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.install.model;

public final class UpdateAvailability {
    public static final int UNKNOWN = 0, UPDATE_NOT_AVAILABLE = 1, UPDATE_AVAILABLE = 2;
    private UpdateAvailability() {}
}
