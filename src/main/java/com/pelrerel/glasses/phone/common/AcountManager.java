/*
 * Keeps the signed-in user in memory and mirrors it as Gson JSON under the "saved_user" preference
 * key, restoring it in the constructor and again lazily in isLoggedIn. Per-user AI chat history
 * and expert lists are stored under keys made of the user id followed by "aimessage" or "experts",
 * so the methods that use them read user.userId and need a non-null user. Setting a user posts the
 * "update_user" bus event and then writes the preference, while logout removes the per-user keys
 * before replacing the user with a blank entity.
 */
package com.pelrerel.glasses.phone.common;

import android.text.TextUtils;

import app.bus.EventBusClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrerel.glasses.phone.entity.AiQuestionEntity;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.UserEntity;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import java.lang.reflect.Type;
import java.util.List;

public class AcountManager {
    public UserEntity user;

    public static AcountManager INSTANCE;

    public AcountManager() {
        // The empty-string default means a missing key skips parsing, so user stays null.
        String json = WtContextSpUtil.getDefault().getString("saved_user", "");
        if (!StringUtil.isEmpty(json)) {
            user = new Gson().fromJson(json, UserEntity.class);
        }
    }

    /**
     * Lazy singleton; the second null check inside the lock stops a thread that waited on the lock
     * from building another instance.
     */
    public static AcountManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AcountManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AcountManager();
                }
            }
        }
        return INSTANCE;
    }


    public void updateUser(UserEntity user) {
        this.user = user;
        // this.user is assigned before the event is posted, so a subscriber that calls getUser
        // already sees the new value.
        postUpdateUserEvent();
        if (user != null) {
            WtContextSpUtil.getDefault().put("saved_user", new Gson().toJson(user));
        } else {
            WtContextSpUtil.getDefault().put("saved_user", "");
        }
    }

    public void clearUser() {
        // Leaves a fresh UserEntity in memory instead of null, and removes the saved key rather
        // than blanking it.
        this.user = new UserEntity();
        WtContextSpUtil.getDefault().remove("saved_user");
    }

    public String getAuthorization() {
        // Example: sessionId "abc" gives "Bearer abc"; user must be non-null here.
        return "Bearer " + user.sessionId;
    }

    public String getUserId() {
        if (user != null) return user.userId;
        else return "";
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Same steps as updateUser: assign, post the event, then persist or blank the saved copy.
     */
    public void setUser(UserEntity user) {
        this.user = user;
        postUpdateUserEvent();
        if (user != null) {
            WtContextSpUtil.getDefault().put("saved_user", new Gson().toJson(user));
        } else {
            WtContextSpUtil.getDefault().put("saved_user", "");
        }
    }

    public List<AiQuestionEntity> getAiMessages() {
        // For user id "42" this reads key "42aimessage"; the method returns null, not an empty
        // list, when nothing is stored.
        String json = WtContextSpUtil.getDefault().getString(user.userId + "aimessage", "");
        if (!StringUtil.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
            // AiQuestionEntity objects rather than maps.
            Type itemType = new TypeToken<List<AiQuestionEntity>>() {
            }.getType();
            return new Gson().fromJson(json, itemType);
        }
        return null;
    }

    public List<Expert> getExperts() {
        String json = WtContextSpUtil.getDefault().getString(user.userId + "experts", "");
        if (!StringUtil.isEmpty(json)) {
            Type itemType = new TypeToken<List<Expert>>() {
            }.getType();
            return new Gson().fromJson(json, itemType);
        }
        return null;
    }

    public void saveExperts(List<Expert> experts) {
        // Null or empty lists are ignored, so saving an empty list never clears a list stored
        // earlier.
        if (experts == null || experts.isEmpty()) {
            return;
        }
        WtContextSpUtil.getDefault().put(user.userId + "experts", new Gson().toJson(experts));
    }
    /**
     * Writes the current in-memory user, for example after its fields were changed in place;
     * unlike setUser it posts no event.
     */
    public void saveUser() {
        if (user != null) {
            WtContextSpUtil.getDefault().put("saved_user", new Gson().toJson(user));
        } else {
            WtContextSpUtil.getDefault().put("saved_user", "");
        }
    }


    public String getSavedAiMessage() {
        // A single draft text under one global key, not tied to the user id like the chat history.
        return WtContextSpUtil.getDefault().getString("saved_ai_massage", "");
    }

    public void saveAiMessageText(String text) {
        // Null or empty text is skipped, so the last non-empty draft stays saved.
        if (TextUtils.isEmpty(text)) return;
        WtContextSpUtil.getDefault().put("saved_ai_massage", text);
    }

    public AiQuestionEntity createAiQuestion(String text) {
        // Builds an unsaved message with role "user", stamped with the current wall-clock time in
        // milliseconds; nothing is persisted here.
        long timestamp = System.currentTimeMillis();
        AiQuestionEntity message = new AiQuestionEntity();
        message.role = "user";
        message.content = text;
        message.timestamp = timestamp;
        return message;
    }


    public void saveAiMessages(List<AiQuestionEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        WtContextSpUtil.getDefault().put(user.userId + "aimessage", new Gson().toJson(dataList));
    }

    public void logout() {
        // The per-user keys must be removed while user.userId is still known, before user is
        // cleared.
        if (user != null) {
            WtContextSpUtil.getDefault().remove(user.userId + "aimessage");
            WtContextSpUtil.getDefault().remove(user.userId + "experts");
        }
        user = null;
        clearUser();
    }

    public void sendSmsCodeEvent() {
        EventBusClient.getEvent("get_sms_code").post(true);
    }

    public boolean isLoggedIn() {
        // Fast path uses the in-memory user; otherwise the saved JSON is parsed and cached in
        // this.user even when it has no user id.
        if (user != null) return !TextUtils.isEmpty(user.userId);
        String json = WtContextSpUtil.getDefault().getString("saved_user", "");
        if (!TextUtils.isEmpty(json)) {
            UserEntity user = new Gson().fromJson(json, UserEntity.class);
            this.user = user;
            if (user != null && !TextUtils.isEmpty(user.userId)) {
                return true;
            }
        }
        return false;
    }

    public void postUpdateUserEvent() {
        EventBusClient.getEvent("update_user").post(user);
    }

    public String getAccountName() {
        if (user == null) return "";
        // Prefers the mobile number; when it is empty the email is returned as is, even if that is
        // empty too.
        if (StringUtil.isEmpty(user.mobile)) return user.email;
        return user.mobile;
    }
}
