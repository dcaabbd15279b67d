/*
 * Shows a saved status in a dialog, choosing the video or image path by isVideo. Videos reuse the
 * layout view given to the constructor: an ad is loaded into it, it is detached from any earlier
 * parent, and a VideoView plays the file with a MediaController moved into the layout's wrapper.
 * Images get a freshly inflated full-screen layout with only a share button, loaded with Glide.
 * Both dialogs slide in, request no title and use a transparent window background.
 */
package app.adapter;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

import app.model.StatusFile;
import status.saver.statusdownloader.R;

public final class PreviewDialogClickListener implements View.OnClickListener {
    public final SavedFilesAdapter adapter;
    public final StatusFile item;
    /**
     * Video layout supplied by the adapter. Each click on this listener shows this same instance
     * again, so it is detached from its old dialog before reuse.
     */
    public final View view;

    public PreviewDialogClickListener(final SavedFilesAdapter adapter, final StatusFile item, final View view) {
        this.adapter = adapter;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        SavedFilesAdapter adapter = this.adapter;
        StatusFile statusFile = this.item;
        final View videoLayout = this.view;
        Objects.requireNonNull(adapter);
        if (statusFile.isVideo) {
            AlertDialog.Builder videoBuilder = new AlertDialog.Builder(adapter.context);
            FrameLayout frameLayout = videoLayout.findViewById(R.id.videoViewWrapper);
            adapter.adView = videoLayout.findViewById(R.id.adView_video);
            AdRequest adRequest = new AdRequest.Builder().build();
            adapter.adView.loadAd(adRequest);

            // A View can have only one parent, and adding it to a new dialog while it is still
            // attached elsewhere throws IllegalStateException.
            if (videoLayout.getParent() != null) {
                ((ViewGroup) videoLayout.getParent()).removeView(videoLayout);
            }

            videoBuilder.setView(videoLayout);
            VideoView videoView = videoLayout.findViewById(R.id.video_full);
            MediaController controller = new MediaController(adapter.context, false);
            videoView.setOnPreparedListener(new PreviewVideoPreparedListener(controller));
            videoView.setMediaController(controller);
            controller.setMediaPlayer(videoView);
            // The video branch plays from the plain File. The fromDocument check appears only in
            // the image branch below.
            videoView.setVideoURI(Uri.fromFile(statusFile.file));
            videoView.requestFocus();
            // move the controller into the dialog's video wrapper
            ViewGroup controllerParent = (ViewGroup) controller.getParent();
            // The controller must be detached before frameLayout.addView, by the same
            // single-parent rule as the layout above.
            controllerParent.removeView(controller);

            if (frameLayout.getParent() != null) {
                frameLayout.removeView(controller);
            }

            frameLayout.addView(controller);
            AlertDialog videoDialog = videoBuilder.create();
            videoDialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            // This is requested before show(), since a window feature can't be added after the
            // dialog's content view is set.
            videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            videoDialog.show();
        } else {
            AlertDialog.Builder imageBuilder = new AlertDialog.Builder(adapter.context);
            LayoutInflater inflater = LayoutInflater.from(adapter.context);
            View imageLayout = inflater.inflate(R.layout.view_image_full_screen, null);
            adapter.shareButton = imageLayout.findViewById(R.id.share_btn);
            // Saved items get only a share listener here. The layout's save button, which
            // ImageDialogClickListener wires up, is left without one.
            adapter.shareButton.setOnClickListener(new SavedShareClickListener(adapter, statusFile));
            imageBuilder.setView(imageLayout);
            ImageView imageView = imageLayout.findViewById(R.id.img);
            if (statusFile.fromDocument) {
                Glide.with(adapter.context).load(statusFile.documentFile.getUri()).into(imageView);
            } else {
                Glide.with(adapter.context).load(statusFile.file).into(imageView);
            }

            AlertDialog dialog = imageBuilder.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        }
    }
}
