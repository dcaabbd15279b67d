/*
 * Handles the save button on an image row. The item's fromDocument flag picks the branch: a
 * file-backed status is saved through StatusSaver with the adapter's context and container, while
 * a document-backed one only raises a long toast built from the SDK level and the document Uri.
 */
package app.adapter;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import app.model.StatusFile;
import app.storage.StatusSaver;

public final class ImageSaveClickListener implements View.OnClickListener {
    public final StatusImageAdapter adapter;
    public final StatusFile item;

    public ImageSaveClickListener(final StatusImageAdapter adapter, final StatusFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StatusImageAdapter statusImageAdapter = this.adapter;
        StatusFile statusFile = this.item;
        // A null adapter fails here with a NullPointerException before either branch reads its
        // context.
        Objects.requireNonNull(statusImageAdapter);

        // Document-backed items only show a long toast with the SDK level
        // and the Uri. File-backed items are saved through StatusSaver.
        if (statusFile.fromDocument) {
            int sdkInt = Build.VERSION.SDK_INT;
            String uriText = statusFile.documentFile.getUri().toString();
            Toast.makeText(statusImageAdapter.context, "API" + sdkInt + uriText, Toast.LENGTH_LONG).show();
        } else {
            StatusSaver.saveStatus(statusFile, statusImageAdapter.context, statusImageAdapter.container);
        }
    }
}
