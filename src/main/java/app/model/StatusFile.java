/*
 * Wraps one status entry that comes either from a plain File or from a storage-framework
 * DocumentFile, and records which source it came from and whether it is a video. fromDocument
 * tells later code whether file or documentFile holds the entry. isVideo is judged only by a
 * case-sensitive ".mp4" suffix on the name.
 */
package app.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.util.Objects;

public class StatusFile {

    public File file;
    public DocumentFile documentFile;
    public String name;
    public boolean fromDocument;
    public boolean isVideo;

    public StatusFile(File file, String name, String absolutePath) {
        this.file = file;
        this.name = name;
        fromDocument = false;
        // The suffix test is case-sensitive, so "a.mp4" counts as a video and "a.MP4" counts as an
        // image.
        isVideo = file.getName().endsWith(".mp4");
    }

    /**
     * On this path file and name stay null, so callers must test fromDocument before using file.
     */
    public StatusFile(Context context, DocumentFile documentFile) {
        fromDocument = true;
        this.documentFile = documentFile;
        // Reads the document's display name to tell videos apart.
        Uri uri = documentFile.getUri();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        String displayName = null;
        try {
            cursor = resolver.query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                displayName = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            IOUtils.closeQuietly(cursor);
        }
        // If the query threw or returned no row, displayName is still null here, and the
        // constructor throws NullPointerException.
        Objects.requireNonNull(displayName);
        isVideo = displayName.endsWith(".mp4");
    }
}
