package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.StatusFile;

public class SavedShareClickListener implements View.OnClickListener {
    public final SavedFilesAdapter holder;
    public final StatusFile item;

    public SavedShareClickListener(SavedFilesAdapter holder, StatusFile item) {
        this.holder = holder;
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
        this.holder.context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
