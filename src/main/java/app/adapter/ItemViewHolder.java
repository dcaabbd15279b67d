/*
 * Holds one list row's thumbnail, save and share views, looked up once by id when the holder is
 * built; StatusImageAdapter, StatusVideoAdapter and SavedFilesAdapter all bind their rows through
 * it, so each of their row layouts needs views with those ids.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import status.saver.statusdownloader.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public ImageButton saveButton;
    public ImageButton shareButton;



    public ItemViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.ivThumbnail);
        this.saveButton = (ImageButton) itemView.findViewById(R.id.save);
        this.shareButton = (ImageButton) itemView.findViewById(R.id.share);
    }
}
