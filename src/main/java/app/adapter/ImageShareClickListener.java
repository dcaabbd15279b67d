/*
 * Shares one status image through the system share chooser, using a SEND intent of type image/jpg
 * whose stream extra points at the item.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.model.StatusFile;

public final class ImageShareClickListener implements View.OnClickListener {
    public final StatusImageAdapter adapter;
    public final StatusFile item;

    public ImageShareClickListener(final StatusImageAdapter adapter, final StatusFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StatusImageAdapter statusImageAdapter = this.adapter;
        StatusFile statusFile = this.item;
        Objects.requireNonNull(statusImageAdapter);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpg");

        Uri imageUri;
        if (statusFile.fromDocument) {
            imageUri = statusFile.documentFile.getUri();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("file://");
            String path = statusFile.file.getAbsolutePath();
            builder.append(path);
            imageUri = Uri.parse(builder.toString());
        }

        intent.putExtra("android.intent.extra.STREAM", imageUri);
        // Wrapping the intent in a chooser titled Share image makes the user pick a target app on
        // each share.
        statusImageAdapter.context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
