package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.storage.StatusSaver;
import app.ui.status.ImagesFragment;
import example.StartApp;
import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.R;

/** Before Android 10 the tabs read StatusSaver.statusesDirectory as a File; jobs 3, 5, 9, 10 and 12 there. */
public class LegacyFolderTest extends AppTest {

    private final File folder = StatusSaver.statusesDirectory;

    @Before
    public void androidPie() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        if (folder.exists()) {
            for (File file : folder.listFiles()) {
                file.delete();
            }
            folder.delete();
        }
    }

    @After
    public void androidToday() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
    }

    @Test
    public void aMissingFolderSaysSo() {
        MainActivity main = launch();
        TextView message = main.findViewById(R.id.messageTextImage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Can't find the statuses folder", message.getText().toString());
        assertEquals("Can't find the statuses folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFolderListsOnlyJpgImagesInNameOrder() throws Exception {
        write(folder, "b.jpg");
        write(folder, "a.jpg");
        write(folder, "c.png");
        write(folder, "d.mp4");
        MainActivity main = launch();
        assertEquals(2, showTab(main, 0, R.id.recyclerViewImage).getAdapter().getItemCount());
        ImagesFragment images = (ImagesFragment) StartApp.tabFragment(main, 0);
        assertEquals("a.jpg", images.items.get(0).file.getName());
        assertEquals("b.jpg", images.items.get(1).file.getName());
    }

    @Test
    public void savingAFileStatusCopiesItAndNotifies() throws Exception {
        File status = write(folder, "a.jpg");
        List<String> scanned = new CopyOnWriteArrayList<>();
        ContentProviderController.of(new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                scanned.add(arg);
                return new Bundle();
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        }).create(MediaStore.AUTHORITY);
        MainActivity main = launch();
        RecyclerView grid = showTab(main, 0, R.id.recyclerViewImage);
        grid.getChildAt(0).findViewById(R.id.save).performClick();

        File[] saved = new File(StatusSaver.saveDirectory).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved[0].toPath()));

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(saved[0].getName(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("status.saver.statusdownloader.provider", open.getData().getAuthority());
        try (InputStream in = main.getContentResolver().openInputStream(open.getData())) {
            assertArrayEquals(Files.readAllBytes(status.toPath()), in.readAllBytes());
        }
        StartApp.waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Saved to " + StatusSaver.saveDirectory, snackbar.getText().toString());
        assertTrue(StartApp.waitFor(() -> scanned.contains(saved[0].getAbsolutePath())));
    }

    @Test
    public void aFileVideoIsSavedAndSharedAsAFile() throws Exception {
        File status = write(folder, "b.mp4");
        MainActivity main = launch();
        View row = showTab(main, 1, R.id.recyclerViewVideo).getChildAt(0);
        View save = row.findViewById(R.id.save);
        save.performClick();
        File[] saved = new File(StatusSaver.saveDirectory).listFiles();
        assertTrue(saved[0].getName().matches("VID_\\d{8}_\\d{6}_\\d{3}\\.mp4"));
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals(View.GONE, save.getVisibility());

        row.findViewById(R.id.share).performClick();
        Intent shared = sharedIntent(main);
        assertEquals("video/mp4", shared.getType());
        assertEquals(Uri.parse("file://" + status.getAbsolutePath()), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
