package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import example.StartApp;
import status.saver.statusdownloader.MainActivity;

/** Runs the app as StartApp does, over a statuses folder of the test's own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    public File statuses;

    @Before
    public void registerStorage() throws IOException {
        statuses = temp.newFolder("Statuses");
        StartApp.registerStorage(statuses);
    }

    /** A small real JPEG (or, for another name, any bytes) in folder. */
    public static File write(File folder, String name) throws IOException {
        File file = new File(folder, name);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(name.getBytes());
            }
        }
        return file;
    }

    public static MainActivity launch() {
        return StartApp.launch().get();
    }

    /** The grid of a tab, once its loader has shown what it found. */
    public static RecyclerView showTab(MainActivity main, int tab, int gridId, int progressId) {
        ((com.google.android.material.tabs.TabLayout) main.findViewById(status.saver.statusdownloader.R.id.tabLayout))
                .getTabAt(tab).select();
        assertTrue(StartApp.waitFor(() -> StartApp.tabFragment(main, tab) != null
                && StartApp.tabFragment(main, tab).requireView().findViewById(progressId).getVisibility() == View.GONE));
        RecyclerView grid = StartApp.tabFragment(main, tab).requireView().findViewById(gridId);
        layout(grid);
        return grid;
    }

    public static Fragment fragment(MainActivity main, int tab) {
        return StartApp.tabFragment(main, tab);
    }

    public static void layout(View view) {
        ShadowLooper.idleMainLooper();
        view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.getRootView().layout(0, 0, 480, 800);
    }

    /** The intent inside the chooser the app started last. */
    public static Intent sharedIntent(android.app.Activity activity) {
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
