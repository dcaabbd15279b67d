package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.model.StatusFile;

public final class VideoShareClickListener implements View.OnClickListener {
    public final StatusVideoAdapter holder;
    public final StatusFile item;

    public VideoShareClickListener(final StatusVideoAdapter holder, final StatusFile item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StatusVideoAdapter statusVideoAdapter = this.holder;
        StatusFile statusFile = this.item;
        Objects.requireNonNull(statusVideoAdapter);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/mp4");

        // Only file items open a share chooser. Document items go to saveVideo, and the intent
        // built above is dropped.
        if (statusFile.fromDocument) {
            statusVideoAdapter.saveVideo(statusFile.documentFile.getUri());
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("file://");
            String path = statusFile.file.getAbsolutePath();
            builder.append(path);
            Uri videoUri = Uri.parse(builder.toString());
            intent.putExtra("android.intent.extra.STREAM", videoUri);
            statusVideoAdapter.context.startActivity(Intent.createChooser(intent, "Share image"));
        }
    }
}
