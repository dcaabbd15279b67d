/*
 * Shows the contact layout and gives its mail and Telegram views listeners built with this
 * activity; AboutUsTest checks that they start a SENDTO mail intent and a VIEW intent.
 */
package status.saver.statusdownloader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.MailClickListener;
import app.listener.TelegramClickListener;

/**
 * Contact screen: a mail button and a Telegram button.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.mail).setOnClickListener(new MailClickListener(this));
        findViewById(R.id.telegram).setOnClickListener(new TelegramClickListener(this));
    }
}
