/*
 * Main-thread step after a Storage Access Framework video scan. It shows or hides the no-files
 * message depending on whether the list is empty, installs a new StatusVideoAdapter over the
 * fragment's list, announces every row as inserted and hides the progress bar.
 */
package app.ui.status;

import android.view.View;

import app.adapter.StatusVideoAdapter;
import status.saver.statusdownloader.R;

public final class ShowVideoListRunnable implements Runnable {
    public final VideosFragment fragment;

    public ShowVideoListRunnable(VideosFragment fragment) {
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
        fragment.adapter.notifyItemRangeInserted(0, fragment.items.size());
        fragment.progressBar.setVisibility(View.GONE);
    }
}
