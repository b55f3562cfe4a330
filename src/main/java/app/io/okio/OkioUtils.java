package app.io.okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Static entry points that only forward to okio.Okio, so behaviour and thrown
 * exceptions come from Okio.
 */
public abstract class OkioUtils {
    public static final Sink fileSink(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static final BufferedSink bufferedSink(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource bufferedSource(Source source) {
        return Okio.buffer(source);
    }

    /**
     * The check itself lives in Okio; this only forwards the error.
     */
    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return Okio.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink appendingFileSink(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    public static final Sink outputStreamSink(OutputStream outputStream) {
        return Okio.sink(outputStream);
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * Bit 2 of defaultsMask takes append's default, false (Kotlin's default-argument form; Java
     * cannot call Okio's own); marker is unused. Unlike the others, this method is not final.
     */
    public static Sink appendingFileSinkWithDefaults(File file, boolean append, int defaultsMask, Object marker) throws FileNotFoundException {
        if ((defaultsMask & 2) != 0) {
            append = false;
        }
        return Okio.sink(file, append);
    }

    public static final Source fileSource(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
