/*
 * Opens a full-screen preview dialog for a status image when its thumbnail is tapped. It inflates
 * the preview layout and stores the image view and both buttons in the adapter's fields. It then
 * gives the share and save listeners the same item and loads the picture with Glide, from either
 * the item's document Uri or its plain file. The dialog slides in and sits on a black background.
 */
package app.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Objects;

import app.model.StatusFile;
import status.saver.statusdownloader.R;

public final class ImageDialogClickListener implements View.OnClickListener {
    public final StatusImageAdapter adapter;
    public final StatusFile item;

    public ImageDialogClickListener(final StatusImageAdapter adapter, final StatusFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StatusImageAdapter statusImageAdapter = this.adapter;
        StatusFile statusFile = this.item;
        Objects.requireNonNull(statusImageAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(statusImageAdapter.context);
        LayoutInflater layoutInflater = LayoutInflater.from(statusImageAdapter.context);
        View imageLayout = layoutInflater.inflate(R.layout.view_image_full_screen, null);
        // These adapter fields are shared, so each new preview overwrites the views stored by the
        // previous one.
        statusImageAdapter.thumbnail = imageLayout.findViewById(R.id.img);
        statusImageAdapter.shareButton = imageLayout.findViewById(R.id.share_btn);
        statusImageAdapter.saveButton = imageLayout.findViewById(R.id.save_btn);
        statusImageAdapter.shareButton.setOnClickListener(new ShareImageClickListener(statusImageAdapter, statusFile));
        statusImageAdapter.saveButton.setOnClickListener(new SaveImageClickListener(statusImageAdapter, statusFile));
        builder.setView(imageLayout);

        // fromDocument picks the source: document-backed items load from their document Uri and
        // others from the File. Both load into the same img view stored in thumbnail above.
        if (statusFile.fromDocument) {
            ImageView documentImage = imageLayout.findViewById(R.id.img);
            Glide.with(statusImageAdapter.context).load(statusFile.documentFile.getUri()).into(documentImage);
        } else {
            ImageView fileImage = imageLayout.findViewById(R.id.img);
            Glide.with(statusImageAdapter.context).load(statusFile.file).into(fileImage);
        }

        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        // Opaque black. Unlike the video dialogs, FEATURE_NO_TITLE is not
        // requested.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.show();
    }
}
