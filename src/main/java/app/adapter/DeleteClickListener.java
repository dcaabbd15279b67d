/*
 * Deletes a saved item's file from storage when its delete control is tapped. Only if that
 * succeeds does it remove the matching entry from the adapter's list and refresh the list. A toast
 * reports either outcome.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import app.model.StatusFile;

public final class DeleteClickListener implements View.OnClickListener {
    public final SavedFilesAdapter adapter;
    public final StatusFile item;

    public final int position;

    public DeleteClickListener(final SavedFilesAdapter adapter, final StatusFile item, final int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SavedFilesAdapter savedFilesAdapter = this.adapter;
        StatusFile statusFile = this.item;
        int position = this.position;
        Objects.requireNonNull(savedFilesAdapter);

        // File.delete reports failure by returning false rather than throwing, so on failure the
        // list is left as it is and only the error toast appears.
        if (statusFile.file.delete()) {
            savedFilesAdapter.items.remove(position);
            savedFilesAdapter.notifyDataSetChanged();
            Toast.makeText(savedFilesAdapter.context, "File Deleted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(savedFilesAdapter.context, "Unable to Delete File", Toast.LENGTH_SHORT).show();
        }
    }
}
