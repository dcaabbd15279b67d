/*
 * Launches the app over the test's folder, picks About us from the main menu, then builds AboutUs
 * from the started intent and checks the intents its two buttons start.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import status.saver.statusdownloader.AboutUs;
import status.saver.statusdownloader.MainActivity;
import status.saver.statusdownloader.R;

/** Job 13: the main screen's menu opens About us, whose buttons mail and open Telegram. */
public class AboutUsTest extends AppTest {

    @Test
    public void theMenuOpensAboutUsWhoseButtonsMailAndOpenTelegram() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.about_us);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // activity started by the latest click.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), next.getComponent().getClassName());
        AboutUs about = Robolectric.buildActivity(AboutUs.class, next).setup().get();

        about.findViewById(R.id.mail).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The expected mail data is mailto: plus the mail_id string, and the Telegram data is the
        // telegram_link string exactly as stored.
        assertEquals("mailto:" + about.getString(R.string.mail_id), mail.getDataString());

        about.findViewById(R.id.telegram).performClick();
        Intent telegram = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals(about.getString(R.string.telegram_link), telegram.getDataString());
    }
}
