package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import example.StartApp;
import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.R;
import status.saver.statusdownloader.SplashActivity;

/** Jobs 1 and 2: the splash asks for the folder and opens the main screen with its three tabs. */
public class StartTest extends AppTest {

    @Test
    public void splashKeepsTheGrantAndOpensTheTabs() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE,
                shadowOf(splash.get()).peekNextStartedActivityForResult().intent.getAction());
        StartApp.answerFolderPicker(splash);
        assertEquals(1, splash.get().getContentResolver().getPersistedUriPermissions().size());
        assertTrue(StartApp.waitFor(() -> splash.get().isFinishing()));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("no second ask once granted", Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
        }
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals("Saved", tabs.getTabAt(2).getText());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aCancelledPickerIsAskedAgainOnTheMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent picker = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        splash.pause();
        shadowOf(splash.get()).receiveResult(picker, Activity.RESULT_CANCELED, null);
        splash.resume();
        assertTrue(splash.get().getContentResolver().getPersistedUriPermissions().isEmpty());
        assertTrue(StartApp.waitFor(() -> splash.get().isFinishing()));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        assertNull("no tab loads before a grant", pager.getAdapter());
        StartApp.answerFolderPicker(main);
        assertEquals(1, main.get().getContentResolver().getPersistedUriPermissions().size());
        assertEquals(3, pager.getAdapter().getCount());
    }
}
