/*
 * Main-thread step that copies the scanned files into the saved-files fragment's list, installs a
 * new SavedFilesAdapter over it and redraws, then hides the progress bar and the refresh
 * indicator. The list is filled here rather than during the scan, so the adapter receives only the
 * complete result.
 */
package app.ui.status;

import android.view.View;

import java.util.List;

import app.adapter.SavedFilesAdapter;
import app.model.StatusFile;

public final class ShowSavedFilesRunnable implements Runnable {
    public final SavedFilesFragment fragment;
    public final List<StatusFile> found;

    public ShowSavedFilesRunnable(SavedFilesFragment fragment, List<StatusFile> found) {
        this.fragment = fragment;
        this.found = found;
    }

    @Override
    public final void run() {
        fragment.items.clear();
        fragment.items.addAll(found);
        fragment.adapter = new SavedFilesAdapter(fragment.items);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
