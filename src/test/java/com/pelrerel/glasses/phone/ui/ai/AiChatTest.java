package com.pelrerel.glasses.phone.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bus.EventBusCore;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.ai.activity.AiAndNotActivity;
import com.pelrerel.glasses.phone.ui.gllary.GalleryTestSupport;
import com.pelrerel.glasses.phone.ui.home.adapter.ContentFragmentStateAdapter;
import com.pelrerel.glasses.phone.ui.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The AI chat (issue 13) from AiAndNotActivity, against the AI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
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

    private static AiDialogueFragment openChat() {
        AiAndNotActivity activity = Robolectric.buildActivity(AiAndNotActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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
        LoginTestSupport.await(() -> chat.adapter.getItem(chat.adapter.getItemCount() - 2).status == 0);
        return chat.adapter.getItem(chat.adapter.getItemCount() - 2);
    }

    private static void ask(AiDialogueFragment chat, String question) {
        chat.binding.editMessageText.setText(question);
        chat.binding.ivAiSend.performClick();
    }

    /** The user asks on another of their devices; the stand-in keeps the exchange. */
    private void askElsewhere(String question) throws Exception {
        String json = "{\"user_id\":\"" + userId + "\",\"content\":[{\"type\":\"text\",\"text\":\"" + question + "\"}]}";
        Request request = new Request.Builder().url(server.url() + "/ai/gpt-stream")
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        new OkHttpClient().newCall(request).execute().close();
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
        LoginTestSupport.await(() -> chat.adapter.getItemCount() == 21);
        assertEquals("question 2", shown(chat, 0));
        pullDown(chat);
        LoginTestSupport.await(() -> chat.adapter.getItemCount() > 21);
        assertEquals("question 1", shown(chat, 0));
        assertEquals("You asked: question 1 (2 words, 10 characters).", shown(chat, 1));

        ask(chat, "how tall is Everest");
        TextView loading = GalleryTestSupport.row(chat.binding.recycleView, chat.adapter.getItemCount() - 2).findViewById(R.id.customTextViewLoading);
        assertTrue(loading.getText().toString(), loading.getText().toString().startsWith(chat.getString(R.string.ai_loading_1)));
        answered(chat);
        int last = chat.adapter.getItemCount() - 2;
        assertEquals("how tall is Everest", shown(chat, last - 1));
        // Chunks that come while the screen is busy fold into the next (LiveData's postValue): the
        // streamed text holds words of the answer only; the history gives it whole.
        String streamed = shown(chat, last);
        assertFalse(streamed.isEmpty());
        for (String word : streamed.split(" ")) {
            assertTrue(streamed, "You asked: how tall is Everest (4 words, 19 characters).".contains(word));
        }

        AiDialogueFragment again = openChat();
        LoginTestSupport.await(() -> again.adapter.getItemCount() == 21);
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
        LoginTestSupport.await(() -> chat.binding.ivAiStop.getVisibility() == View.GONE);
        String kept = shown(chat, 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept.isEmpty());
        assertEquals(kept, shown(chat, 1));
        assertFalse(kept, kept.endsWith("characters)."));
    }
}
