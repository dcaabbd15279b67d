/*
 * Rebuilds the images fragment's list from StatusSaver.statusesDirectory. It clears the list,
 * sorts the entries and keeps only non-video files ending in .jpg, then posts a refresh task or a
 * no-files task to the main looper. The swipe-refresh indicator is stopped inside run itself,
 * right after posting.
 */
package app.ui.status;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import app.model.StatusFile;
import app.storage.StatusSaver;

public final class LoadStatusFilesRunnable implements Runnable {
    public final ImagesFragment fragment;

    public LoadStatusFilesRunnable(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());

        File[] files = StatusSaver.statusesDirectory.listFiles();

       fragment. items.clear();
        Runnable task;

        if (files != null && files.length > 0) {
            Arrays.sort(files);

            for (File file : files) {

                String name = file.getName();
                StatusFile item = new StatusFile(file, name, file.getAbsolutePath());
                // The suffix test is case-sensitive: a.jpg is kept, while a.JPG and a.png are not.
                if (!item.isVideo && name.endsWith(".jpg")) fragment.items.add(item);
            }

            task = new RefreshStatusListRunnable(fragment);
        } else {
            task = new ShowNoFilesRunnable(fragment);
        }

        handler.post(task);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
