/*
 * Launcher activity: onCreate may open the folder picker, each onResume posts SplashNavigator to
 * run after 1500 ms, and onPause cancels it, so navigation happens only once the splash has stayed
 * in the foreground that long.
 */
package status.saver.statusdownloader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.listener.SplashNavigator;
import app.listener.SplashResultHandler;

/**
 * Launcher screen: asks for the statuses folder once (Android 10+), then opens MainActivity while
 * it is in the foreground.
 */
public class SplashActivity extends AppCompatActivity {

    public Context appContext;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashNavigator navigator = new SplashNavigator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appContext = getApplicationContext();
        // Registered during onCreate whether or not it is used; the picker opens only on Android
        // 10 or newer when no grant is persisted yet.
        ActivityResultLauncher<Intent> folderPicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SplashResultHandler(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && getContentResolver().getPersistedUriPermissions().isEmpty()) {
            folderPicker.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a new delay; under StartApp.waitFor the looper advances 100 ms a
        // round, so about 15 rounds pass before the navigator runs.
        handler.postDelayed(navigator, 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the folder picker is on top the splash waits for its answer.
        handler.removeCallbacks(navigator);
    }
}
