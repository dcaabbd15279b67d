/*
 * Each pull on the videos tab calls the fragment's loadVideos again, using the fragment the
 * listener was built with.
 */
package app.ui.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh on the videos tab reruns loadVideos.
 */
public final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideosFragment fragment;

    public VideoRefreshListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        int index = VideosFragment.DEFAULT_INDEX;
        fragment.loadVideos();
    }
}
