// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0, PENDING = 1, DOWNLOADING = 2, INSTALLING = 3, INSTALLED = 4, FAILED = 5, DOWNLOADED = 11;
    private InstallStatus() {}
}
