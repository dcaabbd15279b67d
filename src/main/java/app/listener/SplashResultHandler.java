/*
 * Handles the result of an activity launched from SplashActivity. On RESULT_OK it logs the
 * returned Uri and persists read and write access to it through the app context's content
 * resolver.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import status.saver.statusdownloader.SplashActivity;

public final class SplashResultHandler implements ActivityResultCallback {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SplashActivity splashActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        Objects.requireNonNull(splashActivity);
        // -1 is Activity.RESULT_OK. Any other code, such as 0 for a cancelled pick, skips the
        // permission grant entirely.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            Log.d("HEY: ", data.getData().toString());
            // 3 = read and write URI permission flags
            splashActivity.appContext.getContentResolver().takePersistableUriPermission(data.getData(), 3);
        }
    }
}
