/*
 * Leaves the splash screen by starting MainActivity and then finishing the splash activity.
 * Because the splash activity is finished, pressing Back in MainActivity does not return to it.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;

import java.util.Objects;

import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.SplashActivity;

public final class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity splashActivity = this.activity;
        Objects.requireNonNull(splashActivity);
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }
}
