package app.ui.status;

import android.view.View;

import app.adapter.SavedFilesAdapter;

/**
 * Sets a new SavedFilesAdapter over the fragment's list and hides progress. It is only posted when
 * at least one file was found.
 */
public final class ShowSavedFilesRunnable implements Runnable {
    public final SavedFilesFragment fragment;

    public ShowSavedFilesRunnable(SavedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.adapter = new SavedFilesAdapter(fragment.items);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
