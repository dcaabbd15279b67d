/*
 * Main-thread outcome of an empty saved-files scan: clears the fragment's list, hides the progress
 * bar, shows the no-files text and stops the refresh indicator.
 */
package app.ui.status;

import android.view.View;

public final class ShowEmptyStateRunnable implements Runnable {
    public final SavedFilesFragment fragment;

    public ShowEmptyStateRunnable(SavedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.items.clear();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noFilesText.setVisibility(View.VISIBLE);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
