/*
 * Binds video status items into item_status rows and can save a video into the device MediaStore.
 * Each bind loads a Glide thumbnail from the document URI or the file, makes both buttons visible,
 * and attaches share, save and full-screen preview listeners for the row's item. saveVideo copies
 * the bytes behind a content URI into a new entry in the videos collection under
 * Pictures/StatusDownloader, only on Android 10 and later, and reports the outcome with a toast.
 * saveVideo uses the context captured in onCreateViewHolder, so it needs a row to have been
 * created first.
 */
package app.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import app.model.StatusFile;
import status.saver.statusdownloader.R;

public class StatusVideoAdapter extends RecyclerView.Adapter {

    /**
     * The same list object that the fragment's loaders clear and refill.
     */
    public final List<StatusFile> items;
    public final RelativeLayout container;
    public AdView adView;
    public Context context;


    public StatusVideoAdapter(List<StatusFile> items, RelativeLayout container) {
        this.items = items;
        this.container = container;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_status, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        final StatusFile item = items.get(position);

        RequestBuilder<Drawable> request;
        if (item.fromDocument) {
            // Both branches make the buttons visible because holders are reused across rows.
            viewHolder.saveButton.setVisibility(View.VISIBLE);
            viewHolder.shareButton.setVisibility(View.VISIBLE);
            request = Glide.with(context).load(item.documentFile.getUri());

        } else {
            viewHolder.saveButton.setVisibility(View.VISIBLE);
            viewHolder.shareButton.setVisibility(View.VISIBLE);
            File thumb = item.file;
            // load the file as a bitmap first, then through the default request
            RequestManager requestManager = Glide.with(context);
            RequestBuilder<Bitmap> bitmapRequest = requestManager
                    .asBitmap();
            bitmapRequest = bitmapRequest.load(thumb);
            bitmapRequest.into(viewHolder.thumbnail);
            request = Glide.with(context).load(thumb);
        }


        request.into(viewHolder.thumbnail);

        viewHolder.shareButton.setOnClickListener(new VideoShareClickListener(this, item));

        // Unlike the share listener, the save listener also receives this row's holder.
        viewHolder.saveButton.setOnClickListener(new VideoSaveClickListener(this, item, viewHolder));

        // set dialog for dialog view
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.view_video_full_screen, null);

        viewHolder.thumbnail.setOnClickListener(new VideoDialogClickListener(this, dialogLayout, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies only URIs whose string ends in .mp4. For example, a URI ending status.mp4 is saved,
     * while one ending status.MP4, or any URI on Android below 10, returns without writing and
     * without a toast.
     */
    public final void saveVideo(Uri videoUri) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {                    // using Scoped storage for saving for android version 10  or 29
                if (videoUri.toString().endsWith(".mp4")) {
                    try {
                        final ContentResolver resolver = context.getContentResolver();
                        final ContentValues values = new ContentValues();
                        // The source is opened before the destination entry is inserted. When this
                        // returns null, nothing is copied, the new entry is closed and the success
                        // toast shows.
                        final InputStream inputStream = resolver.openInputStream(videoUri);
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, "VID_.mp4");
                        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                                + File.separator + "StatusDownloader");
                        final Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        // A null insert result throws here and is reported by the inner catch.
                        final OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(uri));
                        if (inputStream != null) {
                            // Copies in 4096-byte chunks until read returns -1; for example, a
                            // 10,000-byte video is written as 4096, 4096 and 1808 bytes.
                            byte[] buffer = new byte[4096];
                            for (int len; (len = inputStream.read(buffer)) != -1; )
                                outputStream.write(buffer, 0, len);
                            inputStream.close();
                        }
                        outputStream.close();

                        Toast.makeText(context, "VIDEO Saved To Gallery", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(context, "Failed!!" + e, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Reached by failures outside the inner try, such as a null videoUri failing at
            // toString.
            Toast.makeText(context, "Video not saved \n" + e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

}
