/*
 * Rebuilds the videos fragment's list from the folder behind the first persisted Storage Access
 * Framework URI permission, so at least one permission must be held. Each document is wrapped in a
 * StatusFile and kept only when it is a video. An empty folder posts a task that stops the refresh
 * indicator itself; otherwise the video list task is posted and the indicator is stopped inside
 * run.
 */
package app.ui.status;

import android.content.UriPermission;
import android.os.Handler;
import android.os.Looper;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

import app.model.StatusFile;

public final class LoadVideosFromSafRunnable implements Runnable {
    public final VideosFragment fragment;

    public LoadVideosFromSafRunnable(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        Handler handler = new Handler(Looper.getMainLooper());

        List<UriPermission> permissionList = fragment.requireContext().getContentResolver().getPersistedUriPermissions();

        DocumentFile documentFile = DocumentFile.fromTreeUri(fragment.requireContext(), permissionList.get(0).getUri());

        fragment.items.clear();
        DocumentFile[] files;
        Runnable task;

        files = documentFile.listFiles();
        if (files.length <= 0) {
            task = new ShowNoVideosAndStopRefreshRunnable(fragment);
            handler.post(task);
        } else {
            for (DocumentFile file : files) {
                StatusFile item = new StatusFile(fragment.requireContext(), file);
                if (item.isVideo) fragment.items.add(item);
            }
            handler.post(new ShowVideoListRunnable(fragment));
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
