/*
 * Handles a tap on a status image's save button. For document-backed items, it compresses the
 * bitmap shown in the adapter's thumbnail field to JPEG and inserts it into the MediaStore images
 * collection under Pictures/StatusDownloader, then hides the adapter's save button. File-backed
 * items are handed to StatusSaver.saveStatus with the adapter's context and container. On Android
 * versions below 10, the document branch writes nothing and shows no message.
 */
package app.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.OutputStream;
import java.util.Objects;

import app.model.StatusFile;
import app.storage.StatusSaver;
import status.saver.statusdownloader.R;

public class SaveImageClickListener implements View.OnClickListener {


    public final StatusImageAdapter adapter;
    public final StatusFile item;

    @Override
    public void onClick(View view) {
        if (item.fromDocument) {
            // Precondition: the adapter's thumbnail must hold a BitmapDrawable when the button is
            // tapped. What gets saved is that decoded drawable, not the item's source file.
            Bitmap bitmap = ((BitmapDrawable) adapter.thumbnail.getDrawable()).getBitmap();
            try {
                // MediaStore relative paths need Android 10 (API 29)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = adapter.context.getContentResolver();
                    ContentValues values = new ContentValues();
                    // Every save asks for the same display name.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image_.jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                            + File.separator + "StatusDownloader");
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // A failed insert returns null; this turns it into an exception so the catch
                    // below shows the failure toast.
                    Objects.requireNonNull(uri);
                    OutputStream stream = resolver.openOutputStream(uri);
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Objects.requireNonNull(stream);
                    stream.close();
                    adapter.saveButton.setBackgroundResource(R.drawable.ic_baseline_done_outline_24);
                    adapter.saveButton.setClickable(false);
                    adapter.saveButton.setVisibility(View.GONE);
                    Toast.makeText(adapter.context, "Image Saved To Gallery ", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(adapter.context, "Image not saved \n" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            StatusSaver.saveStatus(item, adapter.context, adapter.container);

        }


    }

    public SaveImageClickListener(StatusImageAdapter adapter, StatusFile item) {
        this.adapter = adapter;
        this.item = item;
    }
}
