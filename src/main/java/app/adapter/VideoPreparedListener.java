/*
 * Starts the video as soon as the player is prepared and pins the controller on screen, since
 * show(0) means no auto-hide. It also turns on looping so the clip repeats.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.widget.MediaController;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaController controller;

    public VideoPreparedListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaController mediaController = this.controller;
        mediaPlayer.start();
        mediaController.show(0);
        mediaPlayer.setLooping(true);
    }
}
