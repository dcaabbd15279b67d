/*
 * Main-thread outcome of an empty status-directory scan for images: hides the progress bar and
 * shows the no-files message in the text view and as a toast. The loader stops the refresh
 * indicator itself.
 */
package app.ui.status;

import android.view.View;
import android.widget.Toast;

import status.saver.statusdownloader.R;

public final class ShowNoFilesRunnable implements Runnable {
    public final ImagesFragment fragment;

    public ShowNoFilesRunnable(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.messageText.setVisibility(View.VISIBLE);
        fragment.messageText.setText(R.string.no_files_found);
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
    }
}
