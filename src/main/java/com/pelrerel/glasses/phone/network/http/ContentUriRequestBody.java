/*
 * Wraps a content URI as an OkHttp request body, so a file exposed through a ContentResolver is
 * uploaded by streaming it rather than by loading it into memory. The resolver supplies the media
 * type, and the length is left at OkHttp's default of unknown.
 */
package com.pelrerel.glasses.phone.network.http;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ContentUriRequestBody  extends RequestBody {


    private ContentResolver contentResolver;
    private Uri contentUri;


    public ContentUriRequestBody( ContentResolver contentResolver , Uri contentUri) {
        this.contentResolver= contentResolver;
        this.contentUri= contentUri;
    }

    @Override
    public @Nullable MediaType contentType() {
        String type= contentResolver.getType(contentUri);
        return type != null ? MediaType.parse(type): null;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // A fresh stream is opened on every write, so a repeated write starts again from the first
        // byte; both the stream and the Okio source are closed afterwards.
        try (InputStream stream = contentResolver.openInputStream(contentUri);
             Source source = Okio.source(stream)){
            sink.writeAll(source);
        }
    }
}
