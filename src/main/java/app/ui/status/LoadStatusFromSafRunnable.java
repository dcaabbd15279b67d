/*
 * Rebuilds the images fragment's list from a folder reached through the Storage Access Framework.
 * The tree root is taken from the first persisted URI permission, so at least one must be held.
 * Every non-video document becomes a StatusFile in fragment.items, and the resulting count is
 * logged. An empty folder posts a task that also stops the refresh indicator; otherwise the list
 * task is posted to the main looper.
 */
package app.ui.status;

import android.content.UriPermission;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

import app.model.StatusFile;

public final class LoadStatusFromSafRunnable implements Runnable {
    public final ImagesFragment fragment;

    public LoadStatusFromSafRunnable(ImagesFragment fragment) {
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
            task = new ShowNoFilesAndStopRefreshRunnable(fragment);
        } else {

            for (DocumentFile file : files) {
                StatusFile item = new StatusFile(fragment.requireContext(), file);
                if (!item.isVideo) fragment.items.add(item);
            }
            Log.e("HEY: ", String.valueOf(fragment.items.size()));
            task = new ShowStatusListRunnable(fragment);
        }
        handler.post(task);
    }
}
