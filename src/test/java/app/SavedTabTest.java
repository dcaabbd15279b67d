package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.storage.StatusSaver;
import app.ui.status.SavedFilesFragment;
import example.StartApp;
import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.R;

/** Job 11: the Saved tab lists what was saved, and deletes, shares and previews it. */
public class SavedTabTest extends AppTest {

    private static RecyclerView savedOf(MainActivity main) {
        return showTab(main, 2, R.id.recyclerViewFiles);
    }

    @Test
    public void listsTheSavedFilesAndRefreshes() throws Exception {
        MainActivity main = launch();
        File saved = new File(StatusSaver.saveDirectory);
        write(saved, "IMG_1.jpg");
        RecyclerView grid = savedOf(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.no_files_found).getVisibility());

        write(saved, "VID_2.mp4");
        View spinner = pull(main.findViewById(R.id.swipeRefreshLayoutFiles));
        // The loader's thread leaves the shown list alone; the main thread takes in what it found.
        Thread.sleep(500);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(StartApp.waitFor(() -> ((SavedFilesFragment) StartApp.tabFragment(main, 2)).adapter.getItemCount() == 2));
        assertTrue(StartApp.waitFor(() -> spinner.getScaleX() == 0));
    }

    @Test
    public void nothingSavedSaysNoFilesFound() {
        MainActivity main = launch();
        savedOf(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_files_found).getVisibility());
    }

    @Test
    public void deleteRemovesTheFileAndItsRowOrSaysItCannot() throws Exception {
        MainActivity main = launch();
        File saved = new File(StatusSaver.saveDirectory);
        File kept = new File(saved, "folder");
        write(kept, "inside.jpg");
        File gone = write(saved, "IMG_1.jpg");
        RecyclerView grid = savedOf(main);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.getChildAt(0).findViewById(R.id.save).performClick();
        assertFalse(gone.exists());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        layout(grid);
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).findViewById(R.id.save).performClick();
        assertTrue(kept.exists());
        assertEquals("Unable to Delete File", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void shareAndPreviewShowTheSavedFile() throws Exception {
        MainActivity main = launch();
        File saved = new File(StatusSaver.saveDirectory);
        File image = write(saved, "IMG_1.jpg");
        File video = write(saved, "VID_2.mp4");
        RecyclerView grid = savedOf(main);

        grid.getChildAt(0).findViewById(R.id.share).performClick();
        assertEquals(Uri.parse("file://" + image.getAbsolutePath()), sharedIntent(main).getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getChildAt(0).findViewById(R.id.ivThumbnail).performClick();
        Dialog imageDialog = ShadowDialog.getLatestDialog();
        ImageView shown = imageDialog.findViewById(R.id.img);
        layout(shown);
        assertTrue(StartApp.waitFor(() -> shown.getDrawable() != null));
        imageDialog.findViewById(R.id.share_btn).performClick();
        assertEquals(Uri.parse("file://" + image.getAbsolutePath()), sharedIntent(main).getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getChildAt(1).findViewById(R.id.ivThumbnail).performClick();
        Dialog videoDialog = ShadowDialog.getLatestDialog();
        VideoView player = videoDialog.findViewById(R.id.video_full);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(player).getVideoURIString());
        ViewGroup wrapper = videoDialog.findViewById(R.id.videoViewWrapper);
        assertTrue(wrapper.getChildAt(wrapper.getChildCount() - 1) instanceof MediaController);
        assertTrue(videoDialog.findViewById(R.id.adView_video) instanceof AdView);
    }
}
