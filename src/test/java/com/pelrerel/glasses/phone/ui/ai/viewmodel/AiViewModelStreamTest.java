package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.SelectPhotoEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** The chat's model against the AI stand-in: the streamed answer, its history, photos, a broken stream. */
@RunWith(RobolectricTestRunner.class)
public class AiViewModelStreamTest {
    private ServerStandIn server;
    private AiViewModel model;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void signIn() {
        server = ServerStandIn.start();
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        model = new AiViewModel();
        // code 2 carries a chunk, 0 ends the answer, 1001 is an error.
        model.getMessages().observeForever(r -> seen.add(r.code == 2 ? r.data.content : "#" + r.code));
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private String answer() {
        StringBuilder text = new StringBuilder();
        for (String s : seen) {
            if (!s.startsWith("#")) {
                text.append(s);
            }
        }
        return text.toString();
    }

    @Test
    public void answerStreamsInAndHistoryKeepsIt() {
        model.sendMessage("how tall is Everest", null, null);
        waitFor("end of answer", () -> seen.contains("#0"));
        assertEquals("You asked: how tall is Everest (4 words, 19 characters).", answer());

        List<List<AiQuestionEntity>> pages = new ArrayList<>();
        model.getMergedHistory().observeForever(r -> pages.add(r.data));
        model.loadMessages(0, 20, null, "<root>");
        waitFor("history", () -> !pages.isEmpty());
        List<String> history = new ArrayList<>();
        for (AiQuestionEntity e : pages.get(0)) {
            history.add(e.role + ": " + e.content);
        }
        assertTrue(history.toString(), history.contains("user: how tall is Everest"));
        assertTrue(history.toString(), history.contains("assistant: You asked: how tall is Everest (4 words, 19 characters)."));
    }

    @Test
    public void aStreamBrokenOffIsAnError() {
        server.breakOffStreams();
        model.sendMessage("tell me a long story about the sea", null, null);
        waitFor("error", () -> seen.contains("#1001") || seen.contains("#0"));
        assertTrue(seen.toString(), seen.contains("#1001"));
    }

    @Test
    public void aPhotoThatFailsDoesNotHoldBackTheOthers() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectPhotoEntity gif = new SelectPhotoEntity();
        gif.localMediaUri = Uri.fromFile(new File(png.getParent(), "anim.gif"));
        gif.fileType = "image/gif";
        SelectPhotoEntity photo = new SelectPhotoEntity();
        photo.localMediaUri = Uri.fromFile(png);
        photo.fileType = "image/png";
        ArrayList<SelectPhotoEntity> photos = new ArrayList<>();
        photos.add(gif);
        photos.add(photo);

        Map<Uri, Integer> codes = new ConcurrentHashMap<>();
        model.getPhotoUploadResult().observeForever(p -> codes.put(p.localMediaUri, p.imageUploadCode));
        model.uploadPhotos(photos);
        // The photo comes after the gif; postValue may fold the gif's report into the photo's,
        // so the gif's code is read from the entity the model marked.
        waitFor("the photo after the gif", () -> codes.containsKey(photo.localMediaUri));
        assertEquals(204, gif.imageUploadCode);
        assertEquals(200, (int) codes.get(photo.localMediaUri));

        photos.remove(gif);
        model.sendMessage("what is in this picture", null, photos);
        waitFor("end of answer", () -> seen.contains("#0"));
        assertTrue(answer(), answer().endsWith("(5 words, 23 characters, 1 images)."));
    }
}
