/*
 * Builds the main screen: three tabs linked both ways to a view pager, a folder picker registered
 * for results, and an options menu that opens AboutUs. The pager gets its TabPagerAdapter only in
 * onResume, and only once hasFolderGrant holds, so onCreate may launch the picker,
 * MainResultHandler takes its answer, and the next onResume starts the tabs.
 */
package status.saver.statusdownloader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;

import app.adapter.TabPagerAdapter;
import app.listener.MainResultHandler;
import app.storage.StatusSaver;

/**
 * Main screen: the Images, Videos and Saved tabs. On Android 10+ the tabs load only once a folder
 * grant is persisted, so the grant is asked for here when missing.
 */
public class MainActivity extends AppCompatActivity {

    public Context appContext;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = getApplicationContext();
        // The save folder is the public Pictures directory plus StatusDownloader; it is a static
        // field set on each create, before the tabs exist.
        StatusSaver.saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + "StatusDownloader";

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_images));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_videos));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_saved));
        // These two listeners keep tab and page in step both ways: a swipe selects the tab, and a
        // tap on a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // The launcher is registered during onCreate even when no picker is needed, since the
        // result API requires registration before the activity starts.
        ActivityResultLauncher<Intent> folderPicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new MainResultHandler(this));
        if (!hasFolderGrant()) {
            folderPicker.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker's answer arrives before this, so the tabs start once the grant exists.
        if (viewPager.getAdapter() == null && hasFolderGrant()) {
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        }
    }

    private boolean hasFolderGrant() {
        // Below Android 10 this is always true, so the tabs start at once; from 10 on it needs at
        // least one persisted Uri grant.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || !getContentResolver().getPersistedUriPermissions().isEmpty();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about_us) {
            startActivity(new Intent(this, AboutUs.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
