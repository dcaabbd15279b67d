/*
 * Asks the system media scanner to index one file. The constructor connects,
 * onMediaScannerConnected requests the scan and onScanCompleted disconnects, so each instance
 * handles one scan and needs no cleanup from the caller.
 */
package app.storage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final File file;
    public final MediaScannerConnection connection;

    public MediaScannerClient(Context context, File file) {
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
