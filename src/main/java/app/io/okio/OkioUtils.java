package app.io.okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Sink;
import okio.Source;

/**
 * Static entry points that only forward to StreamAdapters and Buffering, so behaviour and thrown
 * exceptions come from those classes.
 */
public abstract class OkioUtils {
    public static final Sink fileSink(File file) throws FileNotFoundException {
        return StreamAdapters.fileSink(file);
    }

    public static final BufferedSink bufferedSink(Sink sink) {
        return Buffering.bufferedSink(sink);
    }

    public static final BufferedSource bufferedSource(Source source) {
        return Buffering.bufferedSource(source);
    }

    /**
     * The check itself lives in StreamAdapters; this only forwards the error.
     */
    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return StreamAdapters.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink appendingFileSink(File file, boolean append) throws FileNotFoundException {
        return StreamAdapters.appendingFileSink(file, append);
    }

    public static final Sink outputStreamSink(OutputStream outputStream) {
        return StreamAdapters.outputStreamSink(outputStream);
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return StreamAdapters.socketSink(socket);
    }

    /**
     * defaultsMask and marker are forwarded unchanged; unlike the others, this method is not
     * final.
     */
    public static Sink appendingFileSinkWithDefaults(File file, boolean append, int defaultsMask, Object marker) throws FileNotFoundException {
        return StreamAdapters.appendingFileSinkWithDefaults(file, append, defaultsMask, marker);
    }

    public static final Source fileSource(File file) throws FileNotFoundException {
        return StreamAdapters.fileSource(file);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return StreamAdapters.inputStreamSource(inputStream);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return StreamAdapters.socketSource(socket);
    }
}
