package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.externalstorage.ExternalStorageProvider;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.model.StatusFile;
import app.ui.status.ImagesFragment;
import app.ui.status.SavedFilesFragment;
import app.ui.status.VideosFragment;
import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.R;
import status.saver.statusdownloader.SplashActivity;

/**
 * Starts the app in its host, Robolectric, the way a user does, on the statuses folder named by
 * -Dstatuses=DIR: mvn test -Dtest=StartApp -Dstatuses=DIR. It does the phone's part only: the storage
 * provider over that folder, the folder picker's answer, starting the activities the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final int[] PROGRESS = {R.id.prgressBarImage, R.id.prgressBarVideo, R.id.progressBar};

    /** The fragment that the main screen's pager shows for a tab, once it has made it. */
    public static Fragment tabFragment(MainActivity main, int tab) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
    }

    /** Taps a tab of the main screen and waits until its loader has shown what it found. */
    public static Fragment showTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        waitFor(() -> tabFragment(main, tab) != null
                && tabFragment(main, tab).requireView().findViewById(PROGRESS[tab]).getVisibility() == View.GONE);
        return tabFragment(main, tab);
    }

    /** Registers the storage documents stand-in over folder, as the phone's storage provider. */
    public static void registerStorage(File folder) {
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        ContentProviderController.of(new ExternalStorageProvider(folder)).create(info);
    }

    /** Answers the folder picker the activity opened with the folder, as a user picks it. */
    public static void answerFolderPicker(ActivityController<? extends Activity> controller) {
        ShadowActivity shadow = shadowOf(controller.get());
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY,
                ExternalStorageProvider.ROOT_ID);
        Intent answer = new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        controller.pause();
        shadow.receiveResult(picker, Activity.RESULT_OK, answer);
        controller.resume();
    }

    /** Starts the launcher, answers its picker and opens the main screen it asks for. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        if (shadowOf(splash.get()).peekNextStartedActivityForResult() != null) {
            answerFolderPicker(splash);
        }
        waitFor(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Runs the main looper, while the app's loader threads work, until done holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    @Test
    public void run() throws Exception {
        File folder = new File(System.getProperty("statuses", "")).getAbsoluteFile();
        if (!folder.isDirectory()) {
            throw new IllegalArgumentException("Name a statuses folder: -Dstatuses=DIR");
        }
        registerStorage(folder);
        MainActivity main = launch().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            Fragment fragment = showTab(main, i);
            System.out.println("Tab " + tabs.getTabAt(i).getText() + ":");
            for (StatusFile item : fragment instanceof ImagesFragment ? ((ImagesFragment) fragment).items
                    : fragment instanceof VideosFragment ? ((VideosFragment) fragment).items
                    : ((SavedFilesFragment) fragment).items) {
                System.out.println("  " + (item.fromDocument ? item.documentFile.getName() : item.file.getName()));
            }
        }
        tabs.getTabAt(0).select();
        RecyclerView grid = tabFragment(main, 0).requireView().findViewById(R.id.recyclerViewImage);
        waitFor(() -> grid.getChildCount() == 0
                || ((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.ivThumbnail)).getDrawable() != null);
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved to " + png);
    }
}
