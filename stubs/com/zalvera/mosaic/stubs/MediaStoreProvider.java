/*
 * Holds rows only in memory, lost with each provider instance, and serves single rows only. A Uri
 * without a numeric last segment fails in ContentUris.parseId, whereas the real media store also
 * serves whole collections.
 */
package com.zalvera.mosaic.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone's media store, the provider behind the authority "media", registered in
 * place of Robolectric's with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 * It keeps a row for each content://media/external/images/media/N in memory. A row inserted
 * without _data gets a JPEG file of its own in the external Pictures folder.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String DATA = MediaStore.MediaColumns.DATA;
    private final Map<Long, ContentValues> rows = new HashMap<Long, ContentValues>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(DATA)) {
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            row.put(DATA, new File(dir, id + ".jpg").getPath());
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    private synchronized ContentValues row(Uri uri) {
        return rows.get(ContentUris.parseId(uri));
    }

    /**
     * selection, selectionArgs and sortOrder are ignored here, unlike the real media store, which
     * filters and sorts with them.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        ContentValues row = row(uri);
        if (projection == null) {
            projection = row == null ? new String[] { DATA } : row.keySet().toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        if (row != null) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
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
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    /**
     * Opens the row's file, creating its folder first; fails when the folder can't be made.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(row.getAsString(DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
