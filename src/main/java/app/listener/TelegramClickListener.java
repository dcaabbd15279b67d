/*
 * Opens the link held in a string resource with an ACTION_VIEW intent when tapped on the AboutUs
 * screen. The system picks whichever app handles that Uri.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import status.saver.statusdownloader.AboutUs;
import status.saver.statusdownloader.R;

public final class TelegramClickListener implements View.OnClickListener {
    public final AboutUs aboutUs;

    public TelegramClickListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.aboutUs;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.telegram_link))));
    }
}
