/*
 * Shares one status video through the system chooser, using a SEND intent of type video/mp4 whose
 * stream extra holds the item's Uri.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.model.StatusFile;

public final class VideoShareClickListener implements View.OnClickListener {
    public final StatusVideoAdapter adapter;
    public final StatusFile item;

    public VideoShareClickListener(final StatusVideoAdapter adapter, final StatusFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StatusVideoAdapter statusVideoAdapter = this.adapter;
        StatusFile statusFile = this.item;
        Objects.requireNonNull(statusVideoAdapter);
        Intent intent = new Intent("android.intent.action.SEND");
        // The MIME type is fixed at video/mp4 for every item, whichever branch supplies the
        // stream.
        intent.setType("video/mp4");

        // Both kinds open a share chooser: document items share their document Uri, file items a
        // file:// Uri of their path.
        if (statusFile.fromDocument) {
            intent.putExtra("android.intent.extra.STREAM", statusFile.documentFile.getUri());
            statusVideoAdapter.context.startActivity(Intent.createChooser(intent, "Share video"));
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("file://");
            String path = statusFile.file.getAbsolutePath();
            builder.append(path);
            Uri videoUri = Uri.parse(builder.toString());
            intent.putExtra("android.intent.extra.STREAM", videoUri);
            statusVideoAdapter.context.startActivity(Intent.createChooser(intent, "Share video"));
        }
    }
}
