/*
 * Each test writes files into its own statuses folder, launches the app through AppTest and reads
 * the Images tab once its loader has finished. The checks cover the two-column grid and refresh,
 * the empty message and toast, the preview dialog's share and save, and the row buttons. Items
 * come from the granted document tree, so they are document-backed.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.status.ImagesFragment;
import example.StartApp;
import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.R;

/** Jobs 3 to 6: the Images tab lists, previews, saves and shares the granted folder's images. */
public class ImagesTabTest extends AppTest {

    /**
     * Tab 0 is Images; showTab waits for its progress bar to go and lays the grid out at 480 by
     * 800 so rows exist as children.
     */
    private RecyclerView imagesOf(MainActivity main) {
        return showTab(main, 0, R.id.recyclerViewImage);
    }

    @Test
    public void listsTheImagesInTwoColumnsAndRefreshes() throws Exception {
        write(statuses, "a.jpg");
        write(statuses, "b.jpg");
        write(statuses, "c.mp4");
        MainActivity main = launch();
        RecyclerView grid = imagesOf(main);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three files give two items: a.jpg and b.jpg are listed while c.mp4 is left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.messageTextImage).getVisibility());

        write(statuses, "d.jpg");
        // After d.jpg is added the pull triggers a reload, and waitFor polls for up to 10 s until
        // the adapter counts 3; a false result fails the assertion.
        pull(main.findViewById(R.id.swipeRefreshLayout));
        assertTrue(StartApp.waitFor(() -> ((ImagesFragment) StartApp.tabFragment(main, 0)).adapter.getItemCount() == 3));
    }

    @Test
    public void anEmptyFolderSaysNoFilesFound() {
        MainActivity main = launch();
        imagesOf(main);
        TextView message = main.findViewById(R.id.messageTextImage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No files found", message.getText().toString());
        // The message text and the latest toast must both carry the same No files found string.
        assertEquals("No files found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aThumbnailOpensThePreviewWhoseButtonsShareAndSave() throws Exception {
        write(statuses, "a.jpg");
        MainActivity main = launch();
        RecyclerView grid = imagesOf(main);
        grid.getChildAt(0).findViewById(R.id.ivThumbnail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.img);
        layout(image);
        assertTrue(StartApp.waitFor(() -> image.getDrawable() != null));
        // Read after the preview has loaded, so the share check can compare against this item's
        // document Uri.
        Uri document = ((ImagesFragment) StartApp.tabFragment(main, 0)).items.get(0).documentFile.getUri();

        dialog.findViewById(R.id.share_btn).performClick();
        Intent share = sharedIntent(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(document, share.getParcelableExtra(Intent.EXTRA_STREAM));

        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The stream is registered for the images table Uri plus /1, which the test expects the
        // app's first insert to return, so bytes the app writes there land in saved.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        View save = dialog.findViewById(R.id.save_btn);
        save.performClick();
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        // The inserted row must place the image under Pictures/StatusDownloader as image/jpeg, and
        // after saving the dialog's save button must be gone.
        assertEquals("Pictures/StatusDownloader", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(saved.size() > 0);
        assertEquals("Image Saved To Gallery ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, save.getVisibility());
    }

    @Test
    public void theRowButtonsShareTheImageAndToastItsDocument() throws Exception {
        write(statuses, "a.jpg");
        MainActivity main = launch();
        View row = imagesOf(main).getChildAt(0);
        Uri document = ((ImagesFragment) StartApp.tabFragment(main, 0)).items.get(0).documentFile.getUri();

        row.findViewById(R.id.share).performClick();
        Intent share = sharedIntent(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(document, share.getParcelableExtra(Intent.EXTRA_STREAM));

        row.findViewById(R.id.save).performClick();
        // A document-backed row's save only toasts API, the SDK level and the Uri with no
        // separator, so this expects the run to use SDK 35.
        assertEquals("API35" + document, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.getLatestToast() == null);
        assertNotNull(document);
    }
}
