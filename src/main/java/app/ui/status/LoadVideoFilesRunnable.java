/*
 * Rebuilds the videos fragment's list from StatusSaver.statusesDirectory, keeping only the items
 * StatusFile marks as video, in sorted file order. It clears the list first, then posts a refresh
 * task or a no-videos task to the main looper. The refresh indicator is stopped inside run, right
 * after posting.
 */
package app.ui.status;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import app.model.StatusFile;
import app.storage.StatusSaver;

public final class LoadVideoFilesRunnable implements Runnable {
    public final VideosFragment fragment;

    public LoadVideoFilesRunnable(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());

        File[] files = StatusSaver.statusesDirectory.listFiles();

        fragment. items.clear();
        Runnable task;

        if (files != null && files.length > 0) {
            // Sorting happens before filtering, so the kept videos follow the files' natural
            // order.
            Arrays.sort(files);

            for (File file : files) {
                StatusFile item = new StatusFile(file, file.getName(), file.getAbsolutePath());
                if (item.isVideo) fragment.items.add(item);

            }

            task = new RefreshVideoListRunnable(fragment);
        } else {
            task = new ShowNoVideosRunnable(fragment);
        }

        handler.post(task);

        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
