/*
 * Shares one file from the Saved tab through the system chooser, as a SEND intent whose stream
 * extra is a file Uri built from the item's absolute path.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.StatusFile;

public class SavedShareClickListener implements View.OnClickListener {
    public final SavedFilesAdapter adapter;
    public final StatusFile item;

    public SavedShareClickListener(SavedFilesAdapter adapter, StatusFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpg");
        StringBuilder builder = new StringBuilder();
        builder.append("file://");
        String path = this.item.file.getAbsolutePath();
        builder.append(path);
        Uri imageUri = Uri.parse(builder.toString());
        intent.putExtra("android.intent.extra.STREAM", imageUri);
        this.adapter.context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
