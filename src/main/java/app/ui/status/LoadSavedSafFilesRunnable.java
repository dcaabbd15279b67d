package app.ui.status;

import android.content.UriPermission;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import java.util.List;

import app.model.StatusFile;

/**
 * Lists video statuses from the first persisted tree grant for the videos tab.
 */
public final class LoadSavedSafFilesRunnable implements Runnable {
    public final VideosFragment fragment;

    public LoadSavedSafFilesRunnable(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        Handler handler = new Handler(Looper.getMainLooper());

        // Only the first persisted grant is read. An empty list makes get(0) throw, so a grant
        // must already exist.
        List<UriPermission> permissionList = fragment.k0().getContentResolver().getPersistedUriPermissions();

        a.j.a.b_2 documentFile = new a.j.a.b_2(null, fragment.k0(), DocumentsContract.buildDocumentUriUsingTree(permissionList.get(0).getUri(), DocumentsContract.getTreeDocumentId(permissionList.get(0).getUri())));

        fragment.items.clear();
        a.j.a.a_2[] files;
        Runnable task;

        files = documentFile.b();
        if (files.length <= 0) {
            task = new ShowNoSavedFilesAndStopRunnable(fragment);
            handler.post(task);
        } else {
            for (a.j.a.a_2 file : files) {
                StatusFile item = new StatusFile(file);
                if (item.isVideo) fragment.items.add(item);
            }
            handler.post(new ShowSavedStatusListRunnable(fragment));
            // This stops refreshing only in the non-empty path. In the empty path the posted task
            // stops it instead.
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
