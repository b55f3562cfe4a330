package com.pelrerel.glasses.phone.ui.gllary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.glasses.phone.ui.login.LoginTestSupport;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.protobuf.DeviceStatusData;
import com.pelrerel.glasses.phone.utils.FileStorageUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.media.MediaStoreStandIn;

/**
 * What the local gallery tests share: a signed-in user, the app's database opened anew, the media
 * store stand-in, media put where the file receiver puts it, and waiting for the app's threads.
 */
public class GalleryTestSupport {

    public static ServerStandIn server;
    public static MediaStoreStandIn mediaStore;

    /** Signs a user in, opens the app's database anew and installs the media store stand-in. */
    public static AppDatabase start() throws Exception {
        server = ServerStandIn.start();
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        DeviceStatusManager.getInstance().setDeviceStatus(new DeviceStatusData());
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        mediaStore = MediaStoreStandIn.install();
        forgetFileProviderRoots();
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A photo or video as the file receiver stores it: bytes in the media store, a row in the database. */
    public static RecordingEntity addMedia(AppDatabase db, int type, long time, long durationMs) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        Uri collection;
        if (type == 3) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, time + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/GlassApp/");
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, time + ".mp4");
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DURATION, durationMs);
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Uri uri = context.getContentResolver().insert(collection, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        RecordingEntity entity = new RecordingEntity();
        entity.type = type;
        entity.name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        entity.data = time;
        entity.imagePath = uri.toString();
        entity.str2 = AcountManager.getInstance().getUserId();
        return off(() -> {
            db.recordingDao().insert(entity);
            return db.recordingDao().getRecordingByFile(type, entity.name);
        });
    }

    /** A recording as the file receiver stores it: an mp3 in the audio folder, a row in the database. */
    public static RecordingEntity addAudio(AppDatabase db, long time, long durationMs, String address) throws Exception {
        File file = FileStorageUtils.createFileInDirectory(FileStorageUtils.getAudioDirectory(), time + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        RecordingEntity entity = new RecordingEntity();
        entity.type = 1;
        entity.name = file.getName();
        entity.data = time;
        entity.address = address;
        entity.totalTime = durationMs;
        entity.auduoPath = file.getAbsolutePath();
        entity.str2 = AcountManager.getInstance().getUserId();
        return off(() -> {
            db.recordingDao().insert(entity);
            return db.recordingDao().getRecordingByFile(1, entity.name);
        });
    }

    /**
     * Drops the FileProvider's roots, which it keeps in a static map across tests although each
     * test has its own files folder; start() calls it, and so does a test that shares through the
     * FileProvider when it ends.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs a database call off the main thread, as the app does, and returns its result. */
    public static <T> T off(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    /**
     * Runs the main looper, its clock going on as time does, until the condition holds; the app
     * loads on its pool and io threads.
     */
    public static void await(BooleanSupplier condition) {
        LoginTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 20000);
    }

    /** Lays the list out and returns the row shown at an adapter position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
