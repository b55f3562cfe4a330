/*
 * Runs the AI chat of AiAndNotActivity under Robolectric against the server from
 * LoginTestSupport.freshServer. It checks streamed answers, history paging, reminders, stop,
 * experts, photo attachments, voice input, the long-press menu and the home card. Each test signs
 * in a fresh user and opens screens through open, so closeScreens can destroy them afterwards.
 * Tests drive views directly: ask fills the text field and taps send, while post and askElsewhere
 * call the server over HTTP as another device would. Results arrive asynchronously and are polled
 * with waitFor; expected answers follow "You asked: ... (n words, m characters)." computed from
 * the question.
 */
package com.pelrerel.glasses.phone.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelrerel.glasses.phone.ui.ai.viewmodel.AiViewModelStreamTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bus.EventBusCore;
import app.media.MediaStoreStandIn;

import dialogs.ReportDialog;

import com.google.gson.JsonObject;
import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.ai.activity.AiActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.AiAndNotActivity;
import com.pelrerel.glasses.phone.ui.gllary.GalleryTestSupport;
import com.pelrerel.glasses.phone.ui.home.adapter.ContentFragmentStateAdapter;
import com.pelrerel.glasses.phone.ui.home.view.AiAndNoteView;
import com.pelrerel.glasses.phone.ui.login.LoginTestSupport;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The AI chat from AiAndNotActivity, against the AI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
    /**
     * Static and shared by every test: open appends each controller and closeScreens empties the
     * list after each test, so it holds only the current test's screens.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Replaced in each signIn by a fresh server; userId is the account registered and signed in on
     * it, and it goes into every request body.
     */
    private ServerStandIn server;
    private String userId;

    @Before
    public void signIn() {
        // Chats of earlier tests still observe the bus: this test's events go to its own.
        EventBusCore.getInstance().channels.clear();
        // A fresh server per test, so history, notes and experts from earlier tests don't change
        // counts such as the 21 rows waited for below.
        server = LoginTestSupport.freshServer();
        userId = server.registerUser("+86", "13800000000", "secret1");
        // Signs the app in as the new user before any screen opens.
        LoginTestSupport.signIn(server, userId);
    }

    /** The screens a test opened are closed after it: they poll and sit on the event bus. */
    @After
    public void closeScreens() {
        // Walks backwards so screens opened later, which sit on top of earlier ones, are torn down
        // first; screens that already report isDestroyed are skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                // Runs the remaining lifecycle steps in order, pause before stop before destroy,
                // as a leaving activity would.
                screens.get(i).pause().stop().destroy();
            }
        }
        screens.clear();
        // Runs whatever the destroys posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible; the
        // controller is kept so closeScreens can end it.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        // Lets work posted during start-up run, so views and fragments are in place when the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static AiDialogueFragment openChat() {
        AiAndNotActivity activity = open(AiAndNotActivity.class, null);
        // The AI fragment sits in R.id.your_fragment, and its view pager's adapter holds the chat
        // page as dialogueFragment, which the tests drive.
        AiFragment ai = (AiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        return ((ContentFragmentStateAdapter) ai.binding.viewPager.getAdapter()).dialogueFragment;
    }

    /** The text the chat shows in its row at this position. */
    private static String shown(AiDialogueFragment chat, int position) {
        RecyclerView list = chat.binding.recycleView;
        // RecyclerView binds only rows near what it shows, so scrolling first makes the row at
        // this position available to GalleryTestSupport.row.
        list.scrollToPosition(position);
        TextView message = GalleryTestSupport.row(list, position).findViewById(R.id.customTextViewMessage);
        return message.getText().toString();
    }

    /** The chat's newest answer, once it has ended. */
    private static AiQuestionEntity answered(AiDialogueFragment chat) {
        // The list ends with an extra row, so the newest answer is at getItemCount() - 2, e.g.
        // position 19 of 21 rows; waitFor polls until its status reaches 0.
        waitFor("the answer's end", () -> chat.adapter.getItem(chat.adapter.getItemCount() - 2).status == 0);
        return chat.adapter.getItem(chat.adapter.getItemCount() - 2);
    }

    /**
     * Chunks that come while the screen is busy fold into the next (LiveData's postValue), so a
     * streamed answer shows words of the whole answer, not always all of them.
     */
    private static void assertWordsOf(String answer, String streamed) {
        // Needed because "".split(" ") yields one empty word, which any answer contains, so an
        // empty stream would otherwise pass the loop.
        assertFalse(streamed.isEmpty());
        // Each space-separated piece must occur somewhere in the answer; order and completeness
        // are not checked, since folded chunks can leave words out.
        for (String word : streamed.split(" ")) {
            assertTrue(streamed, answer.contains(word));
        }
    }

    private static void ask(AiDialogueFragment chat, String question) {
        // Sets the text the send button reads; the first test also passes an empty text to check
        // that nothing is sent.
        chat.binding.editMessageText.setText(question);
        chat.binding.ivAiSend.performClick();
    }

    /** A call to the AI stand-in as the user's other device makes it. */
    private void post(String path, String json) throws Exception {
        // The body goes as application/json to the server's base URL plus path.
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        // The response is closed unread, since only the server's side effect matters here.
        new OkHttpClient().newCall(request).execute().close();
    }

    /** The user asks on another of their devices; the stand-in keeps the exchange. */
    private void askElsewhere(String question) throws Exception {
        // One text content item from this user; the server answers it and keeps question and
        // answer in the user's history.
        post("/ai/gpt-stream", "{\"user_id\":\"" + userId + "\",\"content\":[{\"type\":\"text\",\"text\":\"" + question + "\"}]}");
    }

    private static void pullDown(AiDialogueFragment chat) throws Exception {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // as a finished pull gesture would, without simulating the drag; getDeclaredField throws
        // NoSuchFieldException if there is no such field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(chat.binding.swipeRefreshLayout)).onRefresh();
    }

    @Test
    public void aQuestionIsAnsweredAsItStreamsTheHistoryKeepsItAndPullingShowsOlder() throws Exception {
        // 11 questions and their 11 answers make 22 messages, two more than the 20 the chat first
        // loads.
        for (int i = 1; i <= 11; i++) {
            askElsewhere("question " + i);
        }
        AiDialogueFragment chat = openChat();
        // The latest 20 messages, and the end row.
        waitFor("the latest messages", () -> chat.adapter.getItemCount() == 21);
        // With 22 messages and the latest 20 shown, question 1 and its answer are left out, so the
        // top row is question 2.
        assertEquals("question 2", shown(chat, 0));
        // After idling the count must still be 21, so the empty question added no row.
        ask(chat, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an empty question is not sent", 21, chat.adapter.getItemCount());
        // Asks for older messages; the two left out are then added above.
        pullDown(chat);
        waitFor("older messages", () -> chat.adapter.getItemCount() > 21);
        assertEquals("question 1", shown(chat, 0));
        // The answer repeats the question: "question 1" is 2 words and 10 characters.
        assertEquals("You asked: question 1 (2 words, 10 characters).", shown(chat, 1));

        ask(chat, "how tall is Everest");
        // Right after sending, the pending answer row at getItemCount() - 2 shows the first
        // loading text before any words arrive.
        TextView loading = GalleryTestSupport.row(chat.binding.recycleView, chat.adapter.getItemCount() - 2).findViewById(R.id.customTextViewLoading);
        assertTrue(loading.getText().toString(), loading.getText().toString().startsWith(chat.getString(R.string.ai_loading_1)));
        answered(chat);
        // The question sits just above its answer, at last - 1.
        int last = chat.adapter.getItemCount() - 2;
        assertEquals("how tall is Everest", shown(chat, last - 1));
        // "how tall is Everest" is 4 words and 19 characters; the streamed row may lack some
        // words, so only containment is checked.
        assertWordsOf("You asked: how tall is Everest (4 words, 19 characters).", shown(chat, last));
        // The history gives the answer whole.

        AiDialogueFragment again = openChat();
        // A second chat loads the latest 20 again: the new exchange is the newest pair, at 18 and
        // 19, with the end row at 20.
        waitFor("the history", () -> again.adapter.getItemCount() == 21);
        assertEquals("how tall is Everest", shown(again, 18));
        assertEquals("You asked: how tall is Everest (4 words, 19 characters).", shown(again, 19));
    }

    @Test
    public void aReminderAskedForInTheChatIsNotedInTheCloudAndShowsInTheRemindersTab() {
        AiAndNotActivity activity = open(AiAndNotActivity.class, null);
        AiFragment ai = (AiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        ask(ai.adapter.dialogueFragment, "Remind me to call mom at 9:30 tomorrow");
        // The question becomes a quick note stored on the server; waitFor polls until this user
        // has exactly one.
        waitFor("the note in the cloud", () -> server.quickNotes(userId).size() == 1);
        // Switches to the reminders tab, whose fragment and adapter only exist once it is shown,
        // hence the null checks in the wait.
        ai.binding.tvTabLock.performClick();
        GlassesAtHome.waitFor(() -> ai.adapter.lockFragment != null && ai.adapter.lockFragment.adapter != null
                && ai.adapter.lockFragment.adapter.getItemCount() > 0);
        View row = GalleryTestSupport.row(ai.adapter.lockFragment.recyclerView, 0);
        assertEquals("call mom", ((TextView) row.findViewById(R.id.tv_reply)).getText().toString());
        // "9:30 tomorrow" becomes tomorrow's date in yyyy/MM/dd form followed by the time padded
        // to 09:30.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 09:30",
                ((TextView) row.findViewById(R.id.tv_alarm_time)).getText().toString());
    }

    @Test
    public void stopEndsTheAnswerAndKeepsWhatCame() throws Exception {
        AiDialogueFragment chat = openChat();
        // The user taps stop as soon as the first words show.
        chat.aiViewModel.getMessages().observe(chat.getViewLifecycleOwner(), r -> {
            // Runs on every message update; a message with code 2 while stop is visible taps stop,
            // so only part of the answer has arrived by then.
            if (r.code == 2 && chat.binding.ivAiStop.getVisibility() == View.VISIBLE) {
                chat.binding.ivAiStop.performClick();
            }
        });
        ask(chat, "tell me everything about the highest mountains of the world and who climbed them first and when");
        // Stop shows as soon as the question is sent, before any answer arrives.
        assertEquals(View.VISIBLE, chat.binding.ivAiStop.getVisibility());
        waitFor("the stop", () -> chat.binding.ivAiStop.getVisibility() == View.GONE);
        // Row 0 is the question and row 1 the partial answer.
        String kept = shown(chat, 1);
        // Waits real time and idles so chunks still on their way would reach the row; the text
        // staying the same shows none were added after stop.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept.isEmpty());
        assertEquals(kept, shown(chat, 1));
        // A whole answer ends with "characters).", so this shows the answer was cut short.
        assertFalse(kept, kept.endsWith("characters)."));
    }

    @Test
    public void anExpertPickedWithAtAnswersAndItsOwnChatAnswersToo() throws Exception {
        // A 32-character expert id, registered for this user through the server's API.
        String tutor = "33333333333333333333333333333333";
        post("/ai/register-expert", "{\"user_id\":\"" + userId + "\",\"expert_id\":\"" + tutor + "\",\"expert_name\":\"Tutor\",\"capability\":\"Teaches\"}");
        AiDialogueFragment chat = openChat();
        // Typing @ opens the expert sheet; sheet and adapter appear asynchronously, so the wait
        // checks them in turn before the count of 3.
        chat.binding.editMessageText.setText("@");
        waitFor("the experts", () -> chat.expertSheet != null && chat.expertSheet.adapter != null && chat.expertSheet.adapter.getItemCount() == 3);
        RecyclerView experts = chat.expertSheet.recyclerView;
        // The tutor's position is looked up by id, since the list order isn't assumed.
        int at = chat.expertSheet.adapter.getItems().indexOf(chat.expertSheet.adapter.getItems().stream()
                .filter(e -> tutor.equals(e.expert_id)).findFirst().get());
        View row = GalleryTestSupport.row(experts, at);
        assertEquals("Tutor", ((TextView) row.findViewById(R.id.tv_expert_name)).getText().toString());
        row.performClick();
        // Advances the main looper's clock by 300 ms so delayed work from the pick runs, leaving
        // "@Tutor " in the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("@Tutor ", chat.binding.editMessageText.getText().toString());

        // Appended after the "@Tutor " prefix and sent with a tap, because ask would replace the
        // whole text.
        chat.binding.editMessageText.append("what is a noun");
        chat.binding.ivAiSend.performClick();
        answered(chat);
        // The request body names the picked expert's id in request_by_expert.
        assertTrue(server.awaitRequest("/ai/gpt-stream").getBody().readUtf8().contains("\"request_by_expert\":\"" + tutor + "\""));
        int last = chat.adapter.getItemCount() - 2;
        chat.binding.recycleView.scrollToPosition(last);
        View answer = GalleryTestSupport.row(chat.binding.recycleView, last);
        // The answer row shows which expert gave it.
        assertEquals("Tutor", ((TextView) answer.findViewById(R.id.tv_expert_name)).getText().toString());

        // The expert's line opens its own chat, which holds the answer and answers there too.
        answer.findViewById(R.id.line_expert).performClick();
        // Robolectric only records started activities; open then launches the recorded intent.
        Intent intent = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(AiActivity.class.getName(), intent.getComponent().getClassName());
        AiActivity own = open(AiActivity.class, intent);
        // The expert's chat starts with the exchange just made: one question and one answer.
        waitFor("the expert's history", () -> own.adapter.getItemCount() == 2);
        own.binding.editMessageText.setText("and a verb");
        // Sends through the keyboard's send action; the question and a pending answer are added at
        // once, making 4 rows before any reply.
        own.binding.editMessageText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(4, own.adapter.getItemCount());
        waitFor("the expert's answer", () -> own.adapter.getItem(3).status == 0);
        assertTrue(server.awaitRequest("/ai/gpt-stream").getBody().readUtf8().contains("\"request_by_expert\":\"" + tutor + "\""));
        // A one-element array lets the polling lambda keep the last text it read.
        String[] reply = new String[1];
        waitFor("the reply's text", () -> !(reply[0] = ((TextView) GalleryTestSupport.row(own.binding.recycleView, 3)
                .findViewById(R.id.customTextViewMessage)).getText().toString()).isEmpty());
        // "and a verb" is 3 words and 10 characters.
        assertWordsOf("You asked: and a verb (3 words, 10 characters).", reply[0]);
    }

    /** A picture in the phone's media store, as the gallery hands it out. */
    private static Uri picture(String name, String mime) throws Exception {
        // Inserts a media store row with the given display name and mime type; the content
        // resolver returns its URI.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Writes an 8 by 8 bitmap as PNG bytes, whatever mime type was declared.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    /** Through the photo sheet that this button opens, the gallery hands back these pictures. */
    private static void pickFromGallery(AiDialogueFragment chat, View button, Uri... uris) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's gallery option starts an ACTION_GET_CONTENT request for a result, which
        // Robolectric records instead of showing a picker.
        chat.photoSheet.getView().findViewById(R.id.tv_check_photo).performClick();
        ShadowActivity screen = shadowOf(chat.requireActivity());
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The first URI starts the ClipData and each further one is added as an item, the form a
        // multi-select pick returns.
        ClipData picked = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            picked.addItem(new ClipData.Item(uris[i]));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers RESULT_OK with the picked list to the screen, as if the gallery had returned.
        screen.receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each preview's spinner stops once its photo's upload has come back. */
    private static boolean uploaded(AiDialogueFragment chat) {
        // One spinner per preview slot, in slot order.
        View[] spinners = {chat.binding.progressBar1, chat.binding.progressBar2, chat.binding.progressBar3};
        // Only slots holding a selected photo are checked, so with no photos selected the result
        // is true.
        for (int i = 0; i < chat.selectPhotos.size(); i++) {
            if (spinners[i].getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void upToThreePhotosFromTheCameraAndGalleryUploadAndGoWithTheQuestion() throws Exception {
        MediaStoreStandIn.install();
        AiDialogueFragment chat = openChat();
        // The camera writes its shot where the sheet asked it to.
        chat.binding.ivCheckPhoto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.photoSheet.getView().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity screen = shadowOf(chat.requireActivity());
        // The camera request carries, in EXTRA_OUTPUT, the URI where the shot must be written.
        Intent shoot = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        Uri shot = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes an 8 by 8 JPEG there, as the camera app would.
        try (OutputStream out = chat.requireContext().getContentResolver().openOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The shot already sits at EXTRA_OUTPUT, so the result intent carries no data.
        screen.receiveResult(shoot, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the shot's upload", () -> uploaded(chat));
        // One photo fills the first preview only.
        assertEquals(View.VISIBLE, chat.binding.rlImage1.getVisibility());
        assertEquals(View.GONE, chat.binding.rlImage2.getVisibility());

        // Three pictures at most: of the three picked, two more fit.
        pickFromGallery(chat, chat.binding.ivAddImage, picture("sea.png", "image/png"), picture("sky.png", "image/png"),
                picture("hill.png", "image/png"));
        // One shot plus three picks would make four; only two picks are kept, so three are
        // selected.
        assertEquals(3, chat.selectPhotos.size());
        waitFor("the uploads", () -> uploaded(chat));
        assertEquals(View.VISIBLE, chat.binding.rlImage3.getVisibility());
        // With three photos selected the add button hides.
        assertEquals(View.GONE, chat.binding.ivAddImage.getVisibility());

        ask(chat, "what is in these pictures");
        // Sending hides the photo row.
        assertEquals(View.GONE, chat.binding.lineCheckPhoto.getVisibility());
        String sent = server.awaitRequest("/ai/gpt-stream").getBody().readUtf8();
        // Counts by splitting: n matches give n + 1 pieces, and the -1 limit keeps a trailing
        // empty piece, so 3 image_url entries give 4 pieces, minus 1.
        assertEquals(3, sent.split("\"type\":\"image_url\"", -1).length - 1);
        answered(chat);
        // Row 0 is the question, whose third image slot shows.
        View question = GalleryTestSupport.row(chat.binding.recycleView, 0);
        assertEquals(View.VISIBLE, question.findViewById(R.id.iv_image3).getVisibility());
        // "what is in these pictures" is 5 words and 25 characters, and the answer counts the 3
        // images.
        assertWordsOf("You asked: what is in these pictures (5 words, 25 characters, 3 images).", shown(chat, 1));
    }

    @Test
    public void aPhotoThatFailsHoldsTheQuestionBackUntilItIsRemoved() throws Exception {
        MediaStoreStandIn.install();
        AiDialogueFragment chat = openChat();
        // The gif's upload fails, and the latest toast is image_upload_fail_typeimage.
        pickFromGallery(chat, chat.binding.ivCheckPhoto, picture("anim.gif", "image/gif"), picture("sea.png", "image/png"));
        waitFor("the uploads", () -> uploaded(chat));
        assertEquals(chat.getString(R.string.image_upload_fail_typeimage), ShadowToast.getTextOfLatestToast());

        ask(chat, "what is in this picture");
        // With the failed photo still attached the question is held: a tip dialog shows and the
        // list keeps its single row.
        assertTrue(chat.tipDialog.isShowing());
        assertEquals(1, chat.adapter.getItemCount());

        // Removing the first preview, the gif, moves the png into slot 1, so slot 2 hides.
        chat.binding.ivImage1Close.performClick();
        assertEquals(View.GONE, chat.binding.rlImage2.getVisibility());
        // Sending again now goes through with the one remaining image.
        chat.binding.ivAiSend.performClick();
        answered(chat);
        assertEquals(1, server.awaitRequest("/ai/gpt-stream").getBody().readUtf8().split("\"type\":\"image_url\"", -1).length - 1);
    }

    private static void touch(View view, int action) {
        // An event at (10, 10) with zero down and event times; recycle returns it to MotionEvent's
        // pool after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void heldToTalkTheTranscriptIsAskedAndAnswered() {
        // Granted up front so recording runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone hears a 440 Hz tone once, then nothing.
        AtomicBoolean heard = new AtomicBoolean();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // getAndSet lets the first read fill the buffer and makes every later read return
                // 0 bytes.
                if (heard.getAndSet(true)) {
                    return 0;
                }
                // 16-bit little-endian samples at 16000 per second: byte i belongs to sample i /
                // 2, low byte first; sample 4 is 8000 * sin(2π * 440 * 4 / 16000), about 5099.
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * (i / 2) / 16000.0));
                    audio[offset + i] = (byte) v;
                    audio[offset + i + 1] = (byte) (v >> 8);
                }
                // Reports the whole buffer as read on the first call.
                return size;
            }
        });
        AiDialogueFragment chat = openChat();
        // The audio button swaps in the hold-to-talk panel.
        chat.binding.ivInputAudio.performClick();
        assertEquals(View.VISIBLE, chat.binding.lineAiInputAudio.getVisibility());

        // Pressing starts recording; the transcript arrives in asrAudio.asrMessage with a trailing
        // space.
        touch(chat.binding.lineAiInputAudio.buttonLine, MotionEvent.ACTION_DOWN);
        waitFor("the transcript", () -> chat.asrAudio != null && "440 Hz ".equals(chat.asrAudio.asrMessage));
        // Releasing sends the transcript as a question: question, answer and end row make 3.
        touch(chat.binding.lineAiInputAudio.buttonLine, MotionEvent.ACTION_UP);
        waitFor("the question", () -> chat.adapter.getItemCount() == 3);
        answered(chat);
        // The row is compared trimmed, while the request carries the text with its trailing space.
        assertEquals("440 Hz", shown(chat, 0).trim());
        assertTrue(server.awaitRequest("/ai/gpt-stream").getBody().readUtf8().contains("\"text\":\"440 Hz \""));
        // "440 Hz" is 2 words and 6 characters.
        assertWordsOf("You asked: 440 Hz (2 words, 6 characters).", shown(chat, 1));
    }

    /** Long-presses the message of the chat's row at this position; its menu comes up. */
    private static View menuOf(AiDialogueFragment chat, int position) {
        // A long press on the message opens the chat's popup menu, whose content view holds the
        // copy and report entries.
        GalleryTestSupport.row(chat.binding.recycleView, position).findViewById(R.id.customTextViewMessage).performLongClick();
        assertTrue(chat.popupWindow.isShowing());
        return chat.popupWindow.getContentView();
    }

    @Test
    public void aLongPressedAnswerIsCopiedAndReportedToTheServer() throws Exception {
        askElsewhere("is the sea blue");
        AiDialogueFragment chat = openChat();
        // One exchange from elsewhere gives question, answer and end row.
        waitFor("the history", () -> chat.adapter.getItemCount() == 3);
        String answer = "You asked: is the sea blue (4 words, 15 characters).";
        // The question's menu hides report, so only answers can be reported.
        assertEquals(View.GONE, menuOf(chat, 0).findViewById(R.id.tvReport).getVisibility());
        chat.popupWindow.dismiss();

        menuOf(chat, 1).findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the answer text on the clipboard and closes the menu.
        assertEquals(answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(chat.popupWindow.isShowing());

        menuOf(chat, 1).findViewById(R.id.tvReport).performClick();
        // Report opens a ReportDialog; the test picks report_type_3 and confirms.
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof ReportDialog);
        report.findViewById(R.id.report_type_3).performClick();
        report.findViewById(R.id.ok_button).performClick();
        waitFor("the report", () -> !server.denounces().isEmpty());
        JsonObject reported = server.denounces().get(0);
        // The server keeps the report with type 3 from the chosen option, the answer as content,
        // its question as context and <root> as agent.
        assertEquals(3, reported.get("type").getAsInt());
        assertEquals(answer, reported.get("content").getAsString());
        assertEquals("is the sea blue", reported.get("context").getAsString());
        assertEquals("<root>", reported.get("agent").getAsString());
        // The thanks toast comes after the server call, so it is polled for.
        waitFor("the thanks", () -> chat.getString(R.string.report_commit).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homesAiCardShowsTheLastAnswersAndOpensTheChat() throws Exception {
        // Two exchanges, the second one newer.
        askElsewhere("first question");
        askElsewhere("second question");
        MainActivity home = open(MainActivity.class, null);
        AiAndNoteView card = home.binding.aiAndNote;
        String last = "You asked: second question (2 words, 15 characters).";
        // The card fills asynchronously; its first line shows the newest answer and its second the
        // one before.
        waitFor("the card's answers", () -> card.binding.lineAiOne.getVisibility() == View.VISIBLE
                && last.equals(card.binding.tvAiCountOne.getText().toString()));
        assertEquals(View.VISIBLE, card.binding.lineAiTwo.getVisibility());
        assertEquals("You asked: first question (2 words, 14 characters).", card.binding.tvAiCountTwo.getText().toString());
        // The card names the answer's expert: Assistant for a question sent without one.
        assertEquals("Assistant", card.binding.tvExpertOne.getText().toString());

        // The more link starts the chat screen.
        card.binding.lineMore.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(AiAndNotActivity.class.getName(), chat.getComponent().getClassName());
    }
}
