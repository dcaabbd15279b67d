package app.listener;

import android.content.Intent;
import android.util.Log;

import java.util.Objects;

import status.saver.statusdownloader.SplashActivity;

public final class SplashResultHandler implements a.a.e.b_2 {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        SplashActivity splashActivity = this.activity;
        a.a.e.a_2 result = (a.a.e.a_2) obj;
        Objects.requireNonNull(splashActivity);
        // -1 is the value of Activity.RESULT_OK. Any other value skips the grant.
        if (result.b_4 == -1) {
            Intent data = result.c;
            // Needs a non-null Intent carrying a data Uri, or this line throws. The grant taken
            // below persists across restarts.
            Log.d("HEY: ", data.getData().toString());
            // 3 = read and write URI permission flags
            splashActivity.appContext.getContentResolver().takePersistableUriPermission(data.getData(), 3);
        }
    }
}
