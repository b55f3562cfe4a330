package com.pelrerel.glasses.phone.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelrerel.glasses.phone.ui.ai.viewmodel.AiViewModelStreamTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bus.EventBusCore;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.ai.activity.AiActivity;
import com.pelrerel.glasses.phone.ui.ai.activity.AiAndNotActivity;
import com.pelrerel.glasses.phone.ui.gllary.GalleryTestSupport;
import com.pelrerel.glasses.phone.ui.home.adapter.ContentFragmentStateAdapter;
import com.pelrerel.glasses.phone.ui.login.LoginTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The AI chat (issue 13) from AiAndNotActivity, against the AI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private ServerStandIn server;
    private String userId;

    @Before
    public void signIn() {
        // Chats of earlier tests still observe the bus: this test's events go to its own.
        EventBusCore.getInstance().channels.clear();
        server = LoginTestSupport.freshServer();
        userId = server.registerUser("+86", "13800000000", "secret1");
        LoginTestSupport.signIn(server, userId);
    }

    /** The screens a test opened are closed after it: they poll and sit on the event bus. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static AiDialogueFragment openChat() {
        AiAndNotActivity activity = open(AiAndNotActivity.class, null);
        AiFragment ai = (AiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
        return ((ContentFragmentStateAdapter) ai.binding.viewPager.getAdapter()).dialogueFragment;
    }

    /** The text the chat shows in its row at this position. */
    private static String shown(AiDialogueFragment chat, int position) {
        RecyclerView list = chat.binding.recycleView;
        list.scrollToPosition(position);
        TextView message = GalleryTestSupport.row(list, position).findViewById(R.id.customTextViewMessage);
        return message.getText().toString();
    }

    /** The chat's newest answer, once it has ended. */
    private static AiQuestionEntity answered(AiDialogueFragment chat) {
        waitFor("the answer's end", () -> chat.adapter.getItem(chat.adapter.getItemCount() - 2).status == 0);
        return chat.adapter.getItem(chat.adapter.getItemCount() - 2);
    }

    /**
     * Chunks that come while the screen is busy fold into the next (LiveData's postValue), so a
     * streamed answer shows words of the whole answer, not always all of them.
     */
    private static void assertWordsOf(String answer, String streamed) {
        assertFalse(streamed.isEmpty());
        for (String word : streamed.split(" ")) {
            assertTrue(streamed, answer.contains(word));
        }
    }

    private static void ask(AiDialogueFragment chat, String question) {
        chat.binding.editMessageText.setText(question);
        chat.binding.ivAiSend.performClick();
    }

    /** A call to the AI stand-in as the user's other device makes it. */
    private void post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** The user asks on another of their devices; the stand-in keeps the exchange. */
    private void askElsewhere(String question) throws Exception {
        post("/ai/gpt-stream", "{\"user_id\":\"" + userId + "\",\"content\":[{\"type\":\"text\",\"text\":\"" + question + "\"}]}");
    }

    private static void pullDown(AiDialogueFragment chat) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(chat.binding.swipeRefreshLayout)).onRefresh();
    }

    @Test
    public void aQuestionIsAnsweredAsItStreamsTheHistoryKeepsItAndPullingShowsOlder() throws Exception {
        for (int i = 1; i <= 11; i++) {
            askElsewhere("question " + i);
        }
        AiDialogueFragment chat = openChat();
        // The latest 20 messages, and the end row.
        waitFor("the latest messages", () -> chat.adapter.getItemCount() == 21);
        assertEquals("question 2", shown(chat, 0));
        pullDown(chat);
        waitFor("older messages", () -> chat.adapter.getItemCount() > 21);
        assertEquals("question 1", shown(chat, 0));
        assertEquals("You asked: question 1 (2 words, 10 characters).", shown(chat, 1));

        ask(chat, "how tall is Everest");
        TextView loading = GalleryTestSupport.row(chat.binding.recycleView, chat.adapter.getItemCount() - 2).findViewById(R.id.customTextViewLoading);
        assertTrue(loading.getText().toString(), loading.getText().toString().startsWith(chat.getString(R.string.ai_loading_1)));
        answered(chat);
        int last = chat.adapter.getItemCount() - 2;
        assertEquals("how tall is Everest", shown(chat, last - 1));
        assertWordsOf("You asked: how tall is Everest (4 words, 19 characters).", shown(chat, last));
        // The history gives the answer whole.

        AiDialogueFragment again = openChat();
        waitFor("the history", () -> again.adapter.getItemCount() == 21);
        assertEquals("how tall is Everest", shown(again, 18));
        assertEquals("You asked: how tall is Everest (4 words, 19 characters).", shown(again, 19));
    }

    @Test
    public void stopEndsTheAnswerAndKeepsWhatCame() throws Exception {
        AiDialogueFragment chat = openChat();
        // The user taps stop as soon as the first words show.
        chat.aiViewModel.getMessages().observe(chat.getViewLifecycleOwner(), r -> {
            if (r.code == 2 && chat.binding.ivAiStop.getVisibility() == View.VISIBLE) {
                chat.binding.ivAiStop.performClick();
            }
        });
        ask(chat, "tell me everything about the highest mountains of the world and who climbed them first and when");
        assertEquals(View.VISIBLE, chat.binding.ivAiStop.getVisibility());
        waitFor("the stop", () -> chat.binding.ivAiStop.getVisibility() == View.GONE);
        String kept = shown(chat, 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept.isEmpty());
        assertEquals(kept, shown(chat, 1));
        assertFalse(kept, kept.endsWith("characters)."));
    }

    @Test
    public void anExpertPickedWithAtAnswersAndItsOwnChatAnswersToo() throws Exception {
        String tutor = "33333333333333333333333333333333";
        post("/ai/register-expert", "{\"user_id\":\"" + userId + "\",\"expert_id\":\"" + tutor + "\",\"expert_name\":\"Tutor\",\"capability\":\"Teaches\"}");
        AiDialogueFragment chat = openChat();
        chat.binding.editMessageText.setText("@");
        waitFor("the experts", () -> chat.expertSheet != null && chat.expertSheet.adapter != null && chat.expertSheet.adapter.getItemCount() == 3);
        RecyclerView experts = chat.expertSheet.recyclerView;
        int at = chat.expertSheet.adapter.getItems().indexOf(chat.expertSheet.adapter.getItems().stream()
                .filter(e -> tutor.equals(e.expert_id)).findFirst().get());
        View row = GalleryTestSupport.row(experts, at);
        assertEquals("Tutor", ((TextView) row.findViewById(R.id.tv_expert_name)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("@Tutor ", chat.binding.editMessageText.getText().toString());

        chat.binding.editMessageText.append("what is a noun");
        chat.binding.ivAiSend.performClick();
        answered(chat);
        assertTrue(server.awaitRequest("/ai/gpt-stream").getBody().readUtf8().contains("\"request_by_expert\":\"" + tutor + "\""));
        int last = chat.adapter.getItemCount() - 2;
        chat.binding.recycleView.scrollToPosition(last);
        View answer = GalleryTestSupport.row(chat.binding.recycleView, last);
        assertEquals("Tutor", ((TextView) answer.findViewById(R.id.tv_expert_name)).getText().toString());

        // The expert's line opens its own chat, which holds the answer and answers there too.
        answer.findViewById(R.id.line_expert).performClick();
        Intent intent = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(AiActivity.class.getName(), intent.getComponent().getClassName());
        AiActivity own = open(AiActivity.class, intent);
        waitFor("the expert's history", () -> own.adapter.getItemCount() == 2);
        own.binding.editMessageText.setText("and a verb");
        own.binding.editMessageText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(4, own.adapter.getItemCount());
        waitFor("the expert's answer", () -> own.adapter.getItem(3).status == 0);
        assertTrue(server.awaitRequest("/ai/gpt-stream").getBody().readUtf8().contains("\"request_by_expert\":\"" + tutor + "\""));
        String[] reply = new String[1];
        waitFor("the reply's text", () -> !(reply[0] = ((TextView) GalleryTestSupport.row(own.binding.recycleView, 3)
                .findViewById(R.id.customTextViewMessage)).getText().toString()).isEmpty());
        assertWordsOf("You asked: and a verb (3 words, 10 characters).", reply[0]);
    }
}
