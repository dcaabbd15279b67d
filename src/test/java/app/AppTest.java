package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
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

    /** The phone's shared storage, one for the whole run as on a phone (FileProvider keeps its roots). */
    private static File storage;

    @Before
    public void registerStorage() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("storage").toFile();
        }
        FileUtils.cleanDirectory(storage);
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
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
    public static RecyclerView showTab(MainActivity main, int tab, int gridId) {
        RecyclerView grid = StartApp.showTab(main, tab).requireView().findViewById(gridId);
        layout(grid);
        return grid;
    }

    public static void layout(View view) {
        ShadowLooper.idleMainLooper();
        view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.getRootView().layout(0, 0, 480, 800);
    }

    /** Pulls the list down with a finger until it refreshes; returns the refresh spinner. */
    public static View pull(View swipeRefreshLayout) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = swipeRefreshLayout.getWidth() / 2f;
        swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, 600, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The refresh starts when a drawn frame ends the spinner's animation; no frame is drawn here.
        View spinner = ((ViewGroup) swipeRefreshLayout).getChildAt(0);
        for (int i = 1; !spinner.getClass().getSimpleName().equals("CircleImageView"); i++) {
            spinner = ((ViewGroup) swipeRefreshLayout).getChildAt(i);
        }
        try {
            java.lang.reflect.Method animationEnd = spinner.getClass().getMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            animationEnd.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return spinner;
    }

    /** The intent inside the chooser the app started last. */
    public static Intent sharedIntent(android.app.Activity activity) {
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
