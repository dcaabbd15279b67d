package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.StatusFile;

public class ShareImageClickListener implements View.OnClickListener {

    public final StatusImageAdapter adapter;
    public final StatusFile item;

    public ShareImageClickListener(StatusImageAdapter adapter, StatusFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpg");
        share.putExtra(Intent.EXTRA_STREAM, item.fromDocument ?
                item.documentFile.getUri() :
                Uri.parse("file://" + item.file.getAbsolutePath()));

        // Started from the adapter's context, which the adapter captured when it created a row.
        adapter.context.startActivity(Intent.createChooser(share, "Share image"));
    }

}
