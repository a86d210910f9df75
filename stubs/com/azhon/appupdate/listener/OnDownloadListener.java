// Stand-in for app-update (azhon): not served by any registry; written from the app's calls.
package com.azhon.appupdate.listener;

import java.io.File;

/** Download state of the APK, reported on the main thread. */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
