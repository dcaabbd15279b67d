/*
 * Binds status image items into item_status rows. Each bind loads the thumbnail with Glide, from
 * the document URI or the file, and attaches fresh save, share and preview listeners that capture
 * the row's item. The adapter keeps the list object it was given, so it shows whatever the
 * fragment's loaders clear and refill in that same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.model.StatusFile;
import status.saver.statusdownloader.R;

public class StatusImageAdapter extends RecyclerView.Adapter {

    public final List<StatusFile> items;
    public Context context;
    /**
     * Layout passed through to the listeners; SaveImageClickListener hands it to
     * StatusSaver.saveStatus.
     */
    public final RelativeLayout container;
    /**
     * These are adapter-wide view fields, not per-row ones. SaveImageClickListener reads the saved
     * bitmap from thumbnail and hides saveButton.
     */
    public ImageView thumbnail;
    public ImageButton saveButton;
    public ImageButton shareButton;


    public StatusImageAdapter(List<StatusFile> items, RelativeLayout container) {
        this.items = items;
        this.container = container;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here and used by every bind and by listeners that read the adapter's context.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_status, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        final StatusFile item = items.get(position);

        if (item.fromDocument) {
            Glide.with(context)
                    .load(item.documentFile.getUri())
                    .into(viewHolder.thumbnail);
        } else {
            File thumb = item.file;
            Glide.with(context)
                    .load(thumb)
                    .into(viewHolder.thumbnail);
        }

        viewHolder.saveButton.setOnClickListener(new ImageSaveClickListener(this, item));

        viewHolder.shareButton.setOnClickListener(new ImageShareClickListener(this, item));


        viewHolder.thumbnail.setOnClickListener(new ImageDialogClickListener(this, item));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
