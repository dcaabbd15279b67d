/*
 * Opens an email app addressed to the mail_id string resource when tapped from the AboutUs screen,
 * using a SENDTO intent with a mailto: Uri.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import status.saver.statusdownloader.AboutUs;
import status.saver.statusdownloader.R;

public final class MailClickListener implements View.OnClickListener {
    public final AboutUs aboutUs;

    public MailClickListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.aboutUs;
        Objects.requireNonNull(activity);
        // SENDTO with a mailto: data Uri limits the handlers to email apps. The address comes
        // straight from the resource text.
        Intent intent = new Intent("android.intent.action.SENDTO");
        StringBuilder builder = new StringBuilder();
        builder.append("mailto:");
        builder.append(activity.getString(R.string.mail_id));
        intent.setData(Uri.parse(builder.toString()));
        activity.startActivity(intent);
    }
}
