/*
 * Binds saved status files into item_saved_files rows, loading each thumbnail with Glide from the
 * document URI or the file. Each row gets delete, share and full-screen preview listeners, and the
 * save button is reused as a delete button by swapping its icon. onBindViewHolder uses the context
 * captured in onCreateViewHolder, so binding relies on RecyclerView creating a holder through this
 * adapter first.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.List;

import app.model.StatusFile;
import status.saver.statusdownloader.R;

public class SavedFilesAdapter extends RecyclerView.Adapter {

    public final List<StatusFile> items;
    public Context context;
    public ImageButton shareButton;


    public SavedFilesAdapter(List<StatusFile> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_saved_files, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Icon and visibility are reset on every bind because holders are reused, so state set
        // while showing an earlier row does not carry over.
        viewHolder.saveButton.setImageDrawable(this.context.getDrawable(R.drawable.ic_baseline_delete_24));
        viewHolder.shareButton.setVisibility(View.VISIBLE);
        viewHolder.saveButton.setVisibility(View.VISIBLE);

        final StatusFile item = items.get(position);


        if (item.fromDocument) {
            Glide.with(context).load(item.documentFile.getUri()).into(viewHolder.thumbnail);
        } else {
            File thumb = item.file;
            Glide.with(context).load(thumb).into(viewHolder.thumbnail);
        }

        // The listener gets the position as of this bind, together with the item.
        viewHolder.saveButton.setOnClickListener(new DeleteClickListener(this, item, position));

        viewHolder.shareButton.setOnClickListener(new SavedShareClickListener(this, item));


        // A separate preview layout is inflated on each bind, without a parent, for this row's
        // dialog.
        View dialogLayout = LayoutInflater.from(this.context).inflate(R.layout.view_video_full_screen, null);
        viewHolder.thumbnail.setOnClickListener(new PreviewDialogClickListener(this, item, dialogLayout));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public AdView adView;


}
