package app.ui.status;

import android.os.Handler;

import java.io.File;
import java.util.Arrays;

import app.model.StatusFile;

/**
 * Lists every file in the given directory for the saved-files tab, with no type filter.
 */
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

        // A null result from listFiles, for a missing or unreadable directory, is treated like an
        // empty one.
        File[] files = directory.listFiles();

        fragment.items.clear();
        Handler handler;
        Runnable task;

        if (files != null && files.length > 0) {
            Arrays.sort(files);

            for (File file : files) {

                StatusFile item = new StatusFile(file, file.getName(), file.getAbsolutePath());
                 fragment.items.add(item);
            }

            // Posts through the fragment's own handler instead of creating a main-looper handler.
            handler = fragment.handler;
            task = new ShowSavedFilesRunnable(fragment);
        } else {
            handler = fragment.handler;
            task = new ShowEmptyStateRunnable(fragment);
        }

        handler.post(task);
        // Refreshing is stopped directly from this runnable, right after posting.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
