package app.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the phone's media store (the system provider behind MediaStore, authority "media")
 * under Robolectric. Usage: {@code MediaStoreStandIn store = MediaStoreStandIn.install();}, then the
 * app inserts, queries, opens and deletes images and videos through its ContentResolver as on a
 * phone. Rows are kept in memory, each with its bytes in a file whose path is the row's DATA column;
 * DURATION is what the inserter gave (0 when none). A row's uri is its collection uri plus its id.
 */
public class MediaStoreStandIn extends ContentProvider {

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    public static MediaStoreStandIn install() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The uris of the rows held, in insertion order. */
    public synchronized List<Uri> uris() {
        List<Uri> out = new ArrayList<>();
        for (ContentValues row : rows.values()) {
            out.add(Uri.parse(row.getAsString("uri")));
        }
        return out;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File dir = new File(getContext().getFilesDir(), "media_store");
        dir.mkdirs();
        row.put(MediaStore.MediaColumns._ID, id);
        // DATA points into the app's own files directory, not into shared storage as with the
        // system provider.
        row.put(MediaStore.MediaColumns.DATA, new File(dir, id + "_" + (name == null ? "media" : name)).getAbsolutePath());
        if (!row.containsKey(MediaStore.Video.VideoColumns.DURATION)) {
            row.put(MediaStore.Video.VideoColumns.DURATION, 0L);
        }
        Uri itemUri = ContentUris.withAppendedId(uri, id);
        row.put("uri", itemUri.toString());
        rows.put(id, row);
        return itemUri;
    }

    private ContentValues row(Uri uri) {
        try {
            return rows.get(ContentUris.parseId(uri));
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = new ArrayList<>();
        ContentValues one = row(uri);
        if (one != null) {
            found.add(one);
        } else {
            for (ContentValues row : rows.values()) {
                if (row.getAsString("uri").startsWith(uri.toString() + "/")) {
                    found.add(row);
                }
            }
        }
        String[] columns = projection;
        if (columns == null) {
            columns = found.isEmpty() ? new String[]{MediaStore.MediaColumns._ID}
                    : found.get(0).keySet().toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        rows.remove(row.getAsLong(MediaStore.MediaColumns._ID));
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row;
        synchronized (this) {
            row = row(uri);
        }
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
