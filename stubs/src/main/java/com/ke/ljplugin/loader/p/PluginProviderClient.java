package com.ke.ljplugin.loader.p;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for the host's plugin framework: content provider queries go to the context's resolver.
 */
public class PluginProviderClient {

    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
