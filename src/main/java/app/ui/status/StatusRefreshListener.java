/*
 * A swipe-to-refresh on the images list starts a fresh load through ImagesFragment.loadStatuses on
 * each pull.
 */
package app.ui.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ImagesFragment fragment;

    public StatusRefreshListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        int index = ImagesFragment.DEFAULT_INDEX;
        fragment.loadStatuses();
    }
}
