/*
 * Copies a status file into the save folder under a timestamped name, has the media scanner index
 * the copy, then posts a notification and a snackbar that point to it. saveStatus drives the flow
 * and calls showSavedNotification only after a successful copy. Both methods read the static
 * saveDirectory, which must be set before either runs, because new File(null) throws. The
 * notification opens the copy through a FileProvider content URI with a read grant, and on Android
 * 8.0 and later it posts through a channel that is created on each call.
 */
package app.storage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import org.apache.commons.io.FileUtils;

import app.model.StatusFile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import status.saver.statusdownloader.R;

public class StatusSaver {
    /**
     * Absolute path of the output folder. saveStatus, the notification text and
     * SavedFilesFragment.loadFiles all read it, so it must be non-null before any of them runs.
     */
    public static String saveDirectory;
    /**
     * Legacy statuses folder on primary external storage. The fragments check that it exists only
     * below Android 10.
     */
    public static final File statusesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");

    static {
        new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    }

    /**
     * Creates the folder if needed and builds the target name; for File-backed entries it then
     * copies, restamps, scans and notifies. An IOException from these steps is printed and shown
     * as a snackbar, and no notification is posted in that case.
     */
    public static void saveStatus(StatusFile statusFile, Context context, RelativeLayout relativeLayout) {
        File appPath = new File(saveDirectory);
        // mkdirs runs only when the folder is missing, and the snackbar appears only if creating
        // it fails.
        if (!appPath.exists() && !appPath.mkdirs()) {
            Snackbar.make(relativeLayout, "Something went wrong", -1).show();
        }
        // The pattern gives a 19-character stamp, so names look like "IMG_" plus the stamp plus
        // ".jpg", which is 27 characters. Two saves of the same kind within one millisecond map to the
        // same name.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        // The prefix and extension follow isVideo alone: a video gets VID_ and .mp4, and anything
        // else gets IMG_ and .jpg, whatever the source's real format is.
        String str = statusFile.isVideo ? "VID_"+format+".mp4" : "IMG_"+format+".jpg";
        File destFile = new File(appPath + File.separator + str);
        try {
            // Storage-framework entries carry no File (file is null), so none of the steps below
            // run for them.
            if (statusFile.fromDocument) {
                return;
            }
            // Commons IO copyFile overwrites an existing destFile, which is what happens when two
            // saves of the same kind share a millisecond.
            FileUtils.copyFile(statusFile.file, destFile);
            // By default copyFile keeps the source's modification time, so this resets the copy to
            // the save time.
            destFile.setLastModified(System.currentTimeMillis());
            // Scans the new file so it shows up in the media store. The client
            // disconnects by itself once the scan finishes.
            new MediaScannerClient(context, destFile);
            showSavedNotification(context, relativeLayout, destFile, statusFile);
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(relativeLayout, "Something went wrong", -1).show();
        }
    }

    /**
     * Builds and posts a one-off notification whose tap opens destFile in a viewer matched to its
     * image or video type, then shows a long snackbar naming the save folder. It drives the
     * platform Notification.Builder directly and picks the channel constructor on Android 8.0 and
     * later.
     */
    public static void showSavedNotification(Context context, RelativeLayout relativeLayout, File destFile, StatusFile statusFile) {
        int version = Build.VERSION.SDK_INT;
        // Creating a channel with an id that already exists only updates that channel, so
        // repeating this on every save keeps one channel instead of adding more.
        if (version >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Mindspark", "Saved", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyManager.createNotificationChannel(channel);
        }
        File shareFile = new File(destFile.getAbsolutePath());
        // The authority must match a FileProvider declared for this package, and that provider's
        // paths must cover saveDirectory; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "status.saver.statusdownloader.provider", shareFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, statusFile.isVideo ? "video/*" : "image/*");
        // Lets the receiving viewer read the content URI without holding storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        ArrayList actions = new ArrayList<>();
        ArrayList<androidx.core.app.Person> persons = new ArrayList<>();
        ArrayList invisibleActions = new ArrayList<>();
        // compatNotification only holds default field values, and the builder chain below reads
        // them back.
        Notification compatNotification = new Notification();
        compatNotification.when = System.currentTimeMillis();
        compatNotification.audioStreamType = -1;
        List<String> emptyList = new ArrayList<>();
        compatNotification.icon = R.drawable.ic_file_download_black;
        // Title and text are capped at 5120 characters.
        String name = destFile.getName();
        CharSequence title = name != null && name.length() > 5120 ? name.subSequence(0, 5120) : name;
        String text = "File Saved to " + saveDirectory;
        CharSequence contentText = text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        // Sets bit 16 so that the setAutoCancel check further down reads true, which dismisses the
        // notification when it is tapped.
        compatNotification.flags |= 16;
        NotificationManager manager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id makes each save its own notification. If the id happens to match an earlier
        // one, that notification is replaced.
        int i = new Random().nextInt();
        Bundle bundleExtras = new Bundle();

        // Below Android 8.0 the constructor without a channel is used, since channels do not exist
        // there.
        Notification.Builder builder = version >= Build.VERSION_CODES.O ? new Notification.Builder(context, "Mindspark") : new Notification.Builder(context);
        // Most arguments are the holder's defaults (null, 0 or false). The ones that shape what
        // the user sees are the small icon, the title, the text and the tap intent.
        builder.setWhen(compatNotification.when).setSmallIcon(compatNotification.icon, compatNotification.iconLevel)
                .setContent(compatNotification.contentView).setTicker(compatNotification.tickerText, null)
                .setVibrate(compatNotification.vibrate).setLights(compatNotification.ledARGB, compatNotification.ledOnMS, compatNotification.ledOffMS)
                .setOngoing((compatNotification.flags & 2) != 0).setOnlyAlertOnce((compatNotification.flags & 8) != 0)
                .setAutoCancel((compatNotification.flags & 16) != 0).setDefaults(compatNotification.defaults)
                .setContentTitle(title).setContentText(contentText).setContentInfo(null).setContentIntent(pendingIntent)
                .setDeleteIntent(compatNotification.deleteIntent)
                .setFullScreenIntent(null, (compatNotification.flags & 128) != 0)
                .setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
        builder.setSubText(null).setUsesChronometer(false).setPriority(0);
        for (NotificationCompat.Action action : (ArrayList<NotificationCompat.Action>) actions) {
            Objects.requireNonNull(action);
            Notification.Action.Builder actionBuilder;
            if (version >= 23) {
                actionBuilder = new Notification.Action.Builder(null, null, null);
            } else {
                actionBuilder = new Notification.Action.Builder(0, null, null);
            }
            Bundle msgExtras = new Bundle();
            msgExtras.putBoolean("android.support.allowGeneratedReplies", false);
            if (version >= 24) {
                actionBuilder.setAllowGeneratedReplies(false);
            }
            msgExtras.putInt("android.support.action.semanticAction", 0);
            if (version >= 28) {
                actionBuilder.setSemanticAction(0);
            }
            if (version >= 29) {
                actionBuilder.setContextual(false);
            }
            msgExtras.putBoolean("android.support.action.showsUserInterface", false);
            actionBuilder.addExtras(msgExtras);
            builder.addAction(actionBuilder.build());
        }
        // Shows the time taken from compatNotification.when, which was set just before building.
        builder.setShowWhen(true);
        builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        builder.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null).setSound(compatNotification.sound, compatNotification.audioAttributes);
        if (version < 28) {
            LinkedHashSet<String> personUris = new LinkedHashSet<>();
            for (androidx.core.app.Person p : persons) {
                personUris.add(p.resolveToLegacyUri());
            }
            personUris.addAll(emptyList);
            emptyList = persons.isEmpty() ? emptyList : new ArrayList<>(personUris);
        }
        if (emptyList != null && !emptyList.isEmpty()) {
            for (String person : emptyList) {
                builder.addPerson(person);
            }
        }
        Bundle carExtender;
        if (invisibleActions.size() > 0) {
            carExtender = new Bundle();
            Bundle carExtenderBundle = carExtender.getBundle("android.car.EXTENSIONS");
            if (carExtenderBundle == null) {
                carExtenderBundle = new Bundle();
            }
            Bundle carExtensions = new Bundle(carExtenderBundle);
            Bundle b = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String key = Integer.toString(index);
                NotificationCompat.Action action2 = (NotificationCompat.Action) invisibleActions.get(index);
                Bundle b2 = new Bundle();
                Objects.requireNonNull(action2);
                b2.putInt("icon", 0);
                b2.putCharSequence("title", null);
                b2.putParcelable("actionIntent", null);
                Bundle actionExtras = new Bundle();
                actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                b2.putBundle("extras", actionExtras);
                b2.putParcelableArray("remoteInputs", null);
                b2.putBoolean("showsUserInterface", false);
                b2.putInt("semanticAction", 0);
                b.putBundle(key, b2);
            }
            carExtenderBundle.putBundle("invisible_actions", b);
            carExtensions.putBundle("invisible_actions", b);
            carExtender.putBundle("android.car.EXTENSIONS", carExtenderBundle);
            bundleExtras.putBundle("android.car.EXTENSIONS", carExtensions);
        } else {
            carExtender = null;
        }
        if (version >= Build.VERSION_CODES.N) {
            builder.setExtras(carExtender).setRemoteInputHistory((CharSequence[]) null);
        }
        if (version >= Build.VERSION_CODES.O) {
            builder.setBadgeIconType(0).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0).setGroupAlertBehavior(0);
            // The channel id is a non-empty literal, so on Android 8.0 and later this always runs.
            // It clears per-notification sound, defaults, lights and vibration and leaves those to
            // the channel.
            if (!TextUtils.isEmpty("Mindspark")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (version >= Build.VERSION_CODES.P) {
            for (androidx.core.app.Person p : persons) {
                Objects.requireNonNull(p);
                builder.addPerson(new Person.Builder().setName(null).setIcon(null).setUri(null).setKey(null)
                        .setBot(false).setImportant(false).build());
            }
        }
        if (version >= Build.VERSION_CODES.Q) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }
        // The condition reduces to below Android 7.0, the only versions where the collected extras
        // are set here.
        if (version < Build.VERSION_CODES.O && version < Build.VERSION_CODES.N) {
            builder.setExtras(bundleExtras);
        }
        // Posts under the random id and then confirms with a snackbar that shows the folder path.
        manager2.notify(i, builder.build());
        Snackbar.make(relativeLayout, "Saved to " + saveDirectory, Snackbar.LENGTH_LONG).show();
    }
}
