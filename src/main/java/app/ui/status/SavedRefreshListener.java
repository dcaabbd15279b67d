/*
 * A swipe-to-refresh on the saved-files list starts a fresh load through
 * SavedFilesFragment.loadFiles on each pull.
 */
package app.ui.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedFilesFragment fragment;

    public SavedRefreshListener(SavedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        int index = SavedFilesFragment.DEFAULT_INDEX;
        fragment.loadFiles();
    }
}
