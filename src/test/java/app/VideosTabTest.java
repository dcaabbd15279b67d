package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.ui.status.VideosFragment;
import example.StartApp;
import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.R;

/** Jobs 7 to 10: the Videos tab lists, plays, saves and shares the granted folder's videos. */
public class VideosTabTest extends AppTest {

    private RecyclerView videosOf(MainActivity main) {
        return showTab(main, 1, R.id.recyclerViewVideo);
    }

    @Test
    public void listsOnlyTheVideosAndRefreshes() throws Exception {
        write(statuses, "a.jpg");
        write(statuses, "b.mp4");
        MainActivity main = launch();
        RecyclerView grid = videosOf(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(((VideosFragment) StartApp.tabFragment(main, 1)).items.get(0).isVideo);

        write(statuses, "c.mp4");
        pull(main.findViewById(R.id.videos_container).findViewById(R.id.swipeRefreshLayout));
        assertTrue(StartApp.waitFor(() -> ((VideosFragment) StartApp.tabFragment(main, 1)).adapter.getItemCount() == 2));
    }

    @Test
    public void aFolderWithoutVideosSaysNoFilesFound() throws Exception {
        write(statuses, "a.jpg");
        MainActivity main = launch();
        videosOf(main);
        TextView message = main.findViewById(R.id.messageTextVideo);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No files found", message.getText().toString());
    }

    @Test
    public void aThumbnailPlaysTheVideoLoopingWithTheAd() throws Exception {
        write(statuses, "b.mp4");
        MainActivity main = launch();
        videosOf(main).getChildAt(0).findViewById(R.id.ivThumbnail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        VideoView video = dialog.findViewById(R.id.video_full);
        Uri document = ((VideosFragment) StartApp.tabFragment(main, 1)).items.get(0).documentFile.getUri();
        assertEquals(document.toString(), shadowOf(video).getVideoURIString());
        ViewGroup wrapper = dialog.findViewById(R.id.videoViewWrapper);
        assertTrue(wrapper.getChildAt(wrapper.getChildCount() - 1) instanceof MediaController);
        assertTrue(dialog.findViewById(R.id.adView_video) instanceof AdView);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("b.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("b.mp4");
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
    }

    @Test
    public void saveCopiesADocumentVideoIntoTheGalleryAndShareSendsIt() throws Exception {
        File status = write(statuses, "b.mp4");
        MainActivity main = launch();
        View row = videosOf(main).getChildAt(0);
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

        View save = row.findViewById(R.id.save);
        save.performClick();
        assertArrayEquals(Files.readAllBytes(status.toPath()), saved.toByteArray());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/StatusDownloader", values.getAsString(MediaStore.Video.Media.RELATIVE_PATH));
        assertEquals("VIDEO Saved To Gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, save.getVisibility());

        row.findViewById(R.id.share).performClick();
        Intent shared = sharedIntent(main);
        assertEquals("video/mp4", shared.getType());
        Uri document = ((VideosFragment) StartApp.tabFragment(main, 1)).items.get(0).documentFile.getUri();
        assertEquals(document, shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, resolver.getInsertStatements().size());
    }
}
