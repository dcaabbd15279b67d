/*
 * Plays a status video in a dialog when its item is tapped. The layout view passed in is reused:
 * an ad is requested into it and it is detached from any previous parent. Its VideoView gets a
 * MediaController, which is then moved into the layout's wrapper frame. The source is the item's
 * document Uri or a Uri of its File, and the dialog slides in without a title over a transparent
 * background.
 */
package app.adapter;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

import app.model.StatusFile;
import status.saver.statusdownloader.R;

public final class VideoDialogClickListener implements View.OnClickListener {
    public final StatusVideoAdapter adapter;
    public final StatusFile item;

    public final View view;

    /**
     * The constructor takes the layout before the item, unlike the field order, so callers must
     * pass the arguments in this order.
     */
    public VideoDialogClickListener(StatusVideoAdapter adapter, View view, final StatusFile item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StatusVideoAdapter adapter = this.adapter;
        View videoLayout = this.view;
        StatusFile statusFile = this.item;
        Objects.requireNonNull(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        FrameLayout frameLayout = videoLayout.findViewById(R.id.videoViewWrapper);
        adapter.adView = videoLayout.findViewById(R.id.adView_video);
        AdRequest adRequest = new AdRequest.Builder().build();
        adapter.adView.loadAd(adRequest);

        // Reopening the dialog reuses the same layout, which still belongs to the earlier dialog,
        // and a View that has a parent can't be added again.
        if (videoLayout.getParent() != null) {
            ((ViewGroup) videoLayout.getParent()).removeView(videoLayout);
        }

        builder.setView(videoLayout);
        VideoView videoView = videoLayout.findViewById(R.id.video_full);
        MediaController controller = new MediaController(adapter.context, false);
        // VideoPreparedListener starts and loops playback once the VideoView has loaded the source
        // set below.
        videoView.setOnPreparedListener(new VideoPreparedListener(controller));
        videoView.setMediaController(controller);
        controller.setMediaPlayer(videoView);
        Uri videoUri;
        if (statusFile.fromDocument) {
            videoUri = statusFile.documentFile.getUri();
        } else {
            videoUri = Uri.fromFile(statusFile.file);
        }

        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        // move the controller into the dialog's video wrapper
        ViewGroup controllerParent = (ViewGroup) controller.getParent();
        controllerParent.removeView(controller);

        if (frameLayout.getParent() != null) {
            frameLayout.removeView(controller);
        }

        frameLayout.addView(controller);
        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }
}
