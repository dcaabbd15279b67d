/*
 * Main-thread outcome of an empty Storage Access Framework video scan. It hides the progress bar,
 * shows the no-files message in the text view and as a toast, and stops the refresh indicator,
 * which the loader leaves running on this path.
 */
package app.ui.status;

import android.view.View;
import android.widget.Toast;

import status.saver.statusdownloader.R;

public final class ShowNoVideosAndStopRefreshRunnable implements Runnable {
    public final VideosFragment fragment;

    public ShowNoVideosAndStopRefreshRunnable(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.messageText.setVisibility(View.VISIBLE);
        fragment.messageText.setText(R.string.no_files_found);
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
