/*
 * Scans a directory and hands the result to the SavedFilesFragment's handler. Every entry that
 * listFiles returns is wrapped in a StatusFile, in sorted order, and added to a fresh local list,
 * leaving the fragment's own list untouched. If listFiles returns null or an empty array, the
 * empty-state task is posted instead.
 */
package app.ui.status;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.StatusFile;

public final class LoadDirectoryRunnable implements Runnable {
    public final SavedFilesFragment fragment;

    public LoadDirectoryRunnable(SavedFilesFragment fragment,
                          File directory) {
        this.fragment = fragment;
        this.directory = directory;
    }

    public final File directory;

    @Override
    public final void run() {

        File[] files = directory.listFiles();

        List<StatusFile> found = new ArrayList<>();
        Handler handler;
        Runnable task;

        if (files != null && files.length > 0) {
            // Uses File's natural ordering, which compares pathnames case-sensitively on Android,
            // so B.jpg sorts before a.jpg.
            Arrays.sort(files);

            for (File file : files) {

                StatusFile item = new StatusFile(file, file.getName(), file.getAbsolutePath());
                 found.add(item);
            }

            handler = fragment.handler;
            task = new ShowSavedFilesRunnable(fragment, found);
        } else {
            handler = fragment.handler;
            task = new ShowEmptyStateRunnable(fragment);
        }

        // The list and the views, refreshing included, change only in the posted task, on the
        // main thread.
        handler.post(task);
    }
}
