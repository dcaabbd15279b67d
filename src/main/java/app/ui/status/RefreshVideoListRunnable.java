/*
 * Posted to the main looper by the directory video loader once items is filled, it sets the empty
 * message, installs a new adapter over items and hides the progress bar.
 */
package app.ui.status;

import android.view.View;

import app.adapter.StatusVideoAdapter;
import status.saver.statusdownloader.R;

/**
 * Main-thread step after the directory video load. The message appears when the folder had files
 * but none were videos.
 */
public final class RefreshVideoListRunnable implements Runnable {
    public final VideosFragment fragment;

    public RefreshVideoListRunnable(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.items.size() <= 0) {
            fragment.messageText.setVisibility(View.VISIBLE);
            fragment.messageText.setText(R.string.no_files_found);
        } else {
            fragment.messageText.setVisibility(View.GONE);
            fragment.messageText.setText("");
        }
        fragment.adapter = new StatusVideoAdapter(fragment.items, fragment.container);
        fragment.recyclerView.setAdapter(fragment.adapter);

        // The fresh adapter is told of one inserted range from 0, so three videos give positions 0
        // to 2, and an empty list inserts nothing.
        fragment.adapter.notifyItemRangeInserted(0, fragment.items.size());
        fragment.progressBar.setVisibility(View.GONE);
    }
}
