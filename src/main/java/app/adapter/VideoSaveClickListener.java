/*
 * Handles the save button on a video row. The item's fromDocument flag chooses between the
 * adapter's saveVideo, which takes the document Uri, and StatusSaver, which takes the adapter's
 * context and container; then the row's save button is hidden.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

import app.model.StatusFile;
import app.storage.StatusSaver;

public final class VideoSaveClickListener implements View.OnClickListener {
    public final StatusVideoAdapter adapter;
    public final StatusFile item;
    /**
     * The row holder is kept only so its save button can be hidden after the click.
     */
    public final ItemViewHolder row;

    public VideoSaveClickListener(final StatusVideoAdapter adapter, final StatusFile item, final ItemViewHolder row) {
        this.adapter = adapter;
        this.item = item;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        StatusVideoAdapter statusVideoAdapter = this.adapter;
        StatusFile statusFile = this.item;
        ItemViewHolder itemViewHolder = this.row;
        Objects.requireNonNull(statusVideoAdapter);

        // Document items save through saveVideo with their Uri, file items through StatusSaver.
        if (statusFile.fromDocument) {
            statusVideoAdapter.saveVideo(statusFile.documentFile.getUri());
        } else {
            StatusSaver.saveStatus(statusFile, statusVideoAdapter.context, statusVideoAdapter.container);
        }

        // The button is hidden on both branches, whatever the save did.
        itemViewHolder.saveButton.setVisibility(View.GONE);
    }
}
