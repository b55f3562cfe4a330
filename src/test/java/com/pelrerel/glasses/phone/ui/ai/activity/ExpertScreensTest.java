/*
 * Tests the expert screens reached from the home's AI card under Robolectric: my experts with each
 * one's latest reply, the AI screen's tabs and shop link, adding a store expert and removing it
 * from its chat settings, registering a custom expert, and a removal the server refuses. Each test
 * signs in a fresh user and opens MainActivity. Navigation follows real clicks: next reads the
 * intent a screen recorded and opens it through open, which keeps every controller for
 * closeScreens. post calls the server's API directly, both to set up state as another device or
 * user would and to check what the server stored, and GlassesAtHome.waitFor polls for asynchronous
 * loads.
 */
package com.pelrerel.glasses.phone.ui.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.StartApp;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.network.ServerStandIn;
import com.pelrerel.glasses.phone.ui.ai.AiFragment;
import com.pelrerel.glasses.phone.ui.login.LoginTestSupport;
import com.pelrerel.glasses.phone.ui.setting.activity.GlassesAtHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * My experts, the expert store and custom experts, from the home's AI card against the
 * AI stand-in. The screens each test opens are closed after it: they sit on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertScreensTest {
    /**
     * Static and shared through the static open, next and closeScreens helpers; tearDown empties
     * it after each test.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();
    ServerStandIn server;
    String userId;
    /**
     * The home screen every test starts from, opened in setUp.
     */
    MainActivity home;

    @Before
    public void setUp() {
        // A fresh server and user per test keep expert lists and counts independent between tests.
        server = LoginTestSupport.freshServer();
        userId = server.registerUser("+86", "13800000014", "secret14");
        LoginTestSupport.signIn(server, userId);
        home = open(MainActivity.class, null).get();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    static void closeScreens() {
        // Newest first, skipping screens that already report isDestroyed.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        screens.clear();
        // Runs callbacks the destroys posted before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The screen `from` started last, which must be of this type. */
    static <A extends Activity> ActivityController<A> next(Activity from, Class<A> type) {
        // Robolectric records the start without launching; the class check fails the test if
        // another screen was started, and open then launches the recorded intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The AI screen, opened with the title of the home's AI card. */
    static AiFragment openAi(MainActivity home) {
        // The card's more link starts AiAndNotActivity, whose R.id.your_fragment hosts the AI
        // fragment.
        home.binding.aiAndNote.binding.lineMore.performClick();
        AiAndNotActivity ai = next(home, AiAndNotActivity.class).get();
        return (AiFragment) ai.getSupportFragmentManager().findFragmentById(R.id.your_fragment);
    }

    private ActivityController<MyExpertActivity> openMyExperts(AiFragment ai) {
        // The my-experts entry on the AI screen starts MyExpertActivity.
        ai.binding.lineMyExpert.performClick();
        return next(ai.getActivity(), MyExpertActivity.class);
    }

    /** A call to the AI stand-in as the app's server API takes it (another device, another user). */
    static String post(ServerStandIn server, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        // try-with-resources closes the response once its body is read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Another user's custom expert, which the store then offers. */
    private void registerElsewhere(String expertId, String name) throws Exception {
        // A second account whose phone number is 139 plus the first 8 characters of the expert id,
        // e.g. 13911111111 for the Gardener; ids differing there give distinct accounts.
        String other = server.registerUser("+86", "139" + expertId.substring(0, 8), "secret");
        // The expert belongs to that other account, so for this user it is in the store rather
        // than in my experts.
        post(server, "/ai/register-expert", "{\"user_id\":\"" + other + "\",\"expert_id\":\"" + expertId + "\",\"expert_name\":\"" + name
                + "\",\"capability\":\"Knows " + name + "\",\"samples\":[\"Ask me\"]}");
    }

    private static List<String> names(MyExpertActivity screen) {
        List<String> names = new ArrayList<>();
        // The first entry of each expert's names, in adapter order.
        for (Expert e : screen.adapter.getItems()) {
            names.add(e.names.get(0));
        }
        return names;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myExpertsShowTheLatestReplyAndOpenTheChat() throws Exception {
        // One exchange without an expert, which my experts shows as the Assistant's latest reply.
        post(server, "/ai/gpt-stream", "{\"user_id\":\"" + userId + "\",\"content\":[{\"type\":\"text\",\"text\":\"hello there\"}]}");
        MyExpertActivity experts = openMyExperts(openAi(home)).get();
        // The list and the latest replies (entities) load separately, so both are waited for; the
        // user starts with 2 experts.
        GlassesAtHome.waitFor(() -> experts.adapter.getItemCount() == 2 && experts.adapter.entities != null);
        // Found by name, since the order of the two isn't assumed.
        int root = names(experts).indexOf("Assistant");
        View row = GlassesAtHome.row(experts.binding.recycleView, root);
        assertEquals("Assistant", text(row, R.id.tv_expert_name));
        assertEquals("You asked: hello there (2 words, 11 characters).", text(row, R.id.tv_expert_info));

        row.performClick();
        Intent chat = shadowOf(experts).getNextStartedActivity();
        assertEquals(AiActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is started with the expert, whose id is <root>, and its latest answer as
        // extras.
        assertEquals("<root>", ((Expert) chat.getSerializableExtra("expert")).expert_id);
        assertTrue(((AiQuestionEntity) chat.getSerializableExtra("aiQuestion")).content.startsWith("You asked: hello"));
    }

    /** The AI screen's tabs and links carry their words: each tab shows its page, the expert shop opens. */
    @Test
    public void expertShopIsReachedByItsWord() {
        AiFragment ai = openAi(home);
        // StartApp.find looks up the view under the AI fragment that shows the given words.
        StartApp start = new StartApp();
        start.find(ai.getView(), "Reminders").performClick();
        // Tab positions: Chat 0, AI notes 1, Reminders 2.
        assertEquals(2, ai.binding.viewPager.getCurrentItem());
        start.find(ai.getView(), "AI notes").performClick();
        assertEquals(1, ai.binding.viewPager.getCurrentItem());
        start.find(ai.getView(), "Chat").performClick();
        assertEquals(0, ai.binding.viewPager.getCurrentItem());
        View shop = start.find(ai.getView(), "Expert shop");
        while (!shop.isClickable()) shop = (View) shop.getParent();
        shop.performClick();
        // Passes only if the shop link started ExpertStoreActivity.
        next(ai.getActivity(), ExpertStoreActivity.class);
    }

    @Test
    public void storeExpertIsAddedThenRemovedFromItsChat() throws Exception {
        registerElsewhere("11111111111111111111111111111111", "Gardener");
        registerElsewhere("22222222222222222222222222222222", "Chef");
        AiFragment ai = openAi(home);
        MyExpertActivity mine = openMyExperts(ai).get();
        // My experts opens first and stays open, so its later change shows the list updating
        // without a reopen.
        GlassesAtHome.waitFor(() -> mine.adapter.getItemCount() == 2);

        ai.binding.lineExpertShop.performClick();
        ExpertStoreActivity store = next(ai.getActivity(), ExpertStoreActivity.class).get();
        // The store offers the two experts of the other accounts, in no assumed order.
        GlassesAtHome.waitFor(() -> store.adapter.getItemCount() == 2);
        int at = store.adapter.getItem(0).names.get(0).equals("Gardener") ? 0 : 1;
        View gardener = GlassesAtHome.row(store.binding.recycleView, at);
        assertEquals("Gardener", text(gardener, R.id.tv_expert_name));
        gardener.performClick();
        SetExpertActivity add = next(store, SetExpertActivity.class).get();
        // For an expert the user doesn't have, the settings screen offers add.
        assertEquals(View.VISIBLE, add.binding.tvAdd.getVisibility());
        add.binding.tvAdd.performClick();
        // Adding closes the screen and toasts add_success.
        GlassesAtHome.waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        GlassesAtHome.waitFor(() -> names(mine).contains("Gardener"));

        // Reopened, the store no longer offers what the user has.
        ExpertStoreActivity again = open(ExpertStoreActivity.class, null).get();
        // With the Gardener taken, only Chef is left on offer.
        GlassesAtHome.waitFor(() -> again.adapter.getItemCount() == 1);
        assertEquals("Chef", again.adapter.getItem(0).names.get(0));

        // Removed from the expert's chat settings: the chat closes and my experts lose it.
        GlassesAtHome.row(mine.binding.recycleView, names(mine).indexOf("Gardener")).performClick();
        // Tapping the Gardener in my experts opens its chat, whose settings button opens
        // SetExpertActivity with delete shown.
        AiActivity chat = next(mine, AiActivity.class).get();
        chat.binding.ivSetting.performClick();
        SetExpertActivity remove = next(chat, SetExpertActivity.class).get();
        assertEquals(View.VISIBLE, remove.binding.tvDelete.getVisibility());
        remove.binding.tvDelete.performClick();
        // Deleting closes both the settings screen and the chat.
        GlassesAtHome.waitFor(() -> remove.isFinishing() && chat.isFinishing());
        GlassesAtHome.waitFor(() -> !names(mine).contains("Gardener"));
        // The server's list for this user no longer has the Gardener either.
        assertFalse(post(server, "/ai/list-experts", "{\"user_id\":\"" + userId + "\"}").contains("Gardener"));
    }

    @Test
    public void customExpertIsRegisteredAndListedInMyExperts() throws Exception {
        ActivityController<MyExpertActivity> mine = openMyExperts(openAi(home));
        GlassesAtHome.waitFor(() -> mine.get().adapter.getItemCount() == 2);
        // Opens the form for a custom expert.
        mine.get().binding.lineCreatExpert.performClick();
        ExpertRegistActivity form = next(mine.get(), ExpertRegistActivity.class).get();
        // My experts goes to the background while the form is in front, as it would on a device,
        // and is brought back at the end.
        mine.pause().stop();
        form.binding.radioButton1.performClick();
        form.binding.editExpertName.setText("Tutor");
        form.binding.editExpertDescription.setText("Explains maths");
        // Two shortcuts in one field, separated with full-width punctuation; they reach the server
        // as 2 samples.
        form.binding.editExpertVoiceShortcut.setText("What is pi？；Square roots");
        form.binding.editUrl.setText("https://llm.example/v1");
        form.binding.editApikey.setText("key-123");
        form.binding.registExpert.performClick();
        GlassesAtHome.waitFor(form::isFinishing);

        // The user's list from the server, where the new expert comes third, after the user's 2
        // existing ones.
        JsonObject stored = com.google.gson.JsonParser.parseString(post(server, "/ai/list-experts", "{\"user_id\":\"" + userId + "\"}"))
                .getAsJsonObject().getAsJsonArray("experts").get(2).getAsJsonObject();
        assertEquals("key-123", stored.get("api_key").getAsString());
        assertEquals("https://llm.example/v1", stored.get("url").getAsString());
        assertEquals(2, stored.getAsJsonArray("samples").size());

        // Bringing my experts back to the front, the wait then sees Tutor in its list.
        mine.restart().start().resume();
        GlassesAtHome.waitFor(() -> names(mine.get()).contains("Tutor"));
    }

    /** Removed on another device meanwhile: the removal is refused with the server's reason and the screen stays. */
    @Test
    public void expertRemovedElsewhereIsRefusedWithTheReason() throws Exception {
        String id = "33333333333333333333333333333333";
        // Registered for this user, so it is listed in my experts.
        post(server, "/ai/register-expert", "{\"user_id\":\"" + userId + "\",\"expert_id\":\"" + id + "\",\"expert_name\":\"Coach\"}");
        MyExpertActivity mine = openMyExperts(openAi(home)).get();
        GlassesAtHome.waitFor(() -> names(mine).contains("Coach"));
        GlassesAtHome.row(mine.binding.recycleView, names(mine).indexOf("Coach")).performClick();
        AiActivity chat = next(mine, AiActivity.class).get();
        chat.binding.ivSetting.performClick();
        SetExpertActivity remove = next(chat, SetExpertActivity.class).get();
        // Removed on the server while its settings screen is open.
        post(server, "/ai/remove-expert", "{\"user_id\":\"" + userId + "\",\"expert_id\":\"" + id + "\"}");

        remove.binding.tvDelete.performClick();
        // The server's answer, no such expert, shows as a toast.
        GlassesAtHome.waitFor(() -> "no such expert".equals(ShadowToast.getTextOfLatestToast()));
        // Neither screen closes when the removal is refused.
        assertFalse(remove.isFinishing());
        assertFalse(chat.isFinishing());
    }
}
