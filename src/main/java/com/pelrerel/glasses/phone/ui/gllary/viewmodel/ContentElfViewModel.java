/*
 * Backs a chat screen: it keeps the current message list and tells the UI about changes through
 * single-shot events. The constructor loads history at once, and the loaded list replaces the
 * contents of messages before updatedAtEvent fires. sendMessage builds a sender-side ChatMessage
 * on the IO scheduler and posts it on replyEvent. All subscriptions share one composite that
 * release() unsubscribes.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import chat.ChatMessage;

import app.media.MediaRepository;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContentElfViewModel extends AndroidViewModel {

    public final MediaRepository chatService = new MediaRepository();
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    //持有当前chat 的message 列表
    public final List<ChatMessage> messages = new ArrayList<>();

    //定义事件用于通知UI
    public final SingleLiveEvent<Long> updatedAtEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<ChatMessage> replyEvent = new SingleLiveEvent<>();

    public ContentElfViewModel(@NonNull Application application) {
        super(application);
        // History loading starts during construction, so no separate call is needed before
        // observing updatedAtEvent.
        loadHistory();
    }

    public void release() {
        // unsubscribe() leaves the composite closed, so a subscription added afterwards, such as a
        // later sendMessage, is unsubscribed as soon as it is added.
        subscriptions.unsubscribe();
    }

    public void loadHistory() {
        Subscription subscription = chatService.loadSampleNotes()
                .subscribe(this::onMessagesLoaded, throwable -> logError(throwable));
        subscriptions.add(subscription);
    }

    public static void logError(Throwable throwable) {
        NLog.e(ContentElfViewModel.class.getSimpleName(), throwable);
    }

    /**
     * The same list instance is kept and refilled, so holders of messages see the new contents;
     * the posted time only tells observers to redraw.
     */
    public final void onMessagesLoaded(List<ChatMessage> messages) {
        //同步message 并通知ui更新
        this.messages.clear();
        this.messages.addAll(messages);
        updatedAtEvent.postValue(System.currentTimeMillis());
    }


    public void sendMessage(String message) {
        NLog.d(ContentElfViewModel.class.getSimpleName(), "sendMessage = %s", message);

        // Building the message runs on the IO scheduler. postValue lets the result reach observers
        // on the main thread from that background thread.
        Subscription subscription = Observable.just(message)
                .subscribeOn(Schedulers.io())
                .map(messageStr -> buildMessage(messageStr))
                .subscribe(replyEvent::postValue, throwable -> logSendError(throwable));
        subscriptions.add(subscription);

    }

    public static ChatMessage buildMessage(String messageStr) {
        // The message is marked as coming from the sender and stamped with the current time in
        // milliseconds.
        return new ChatMessage(ChatMessage.ChatSender.Sender, System.currentTimeMillis(), null, messageStr);

    }

    public static void logSendError(Throwable throwable) {
        NLog.e(ContentElfViewModel.class.getSimpleName(), throwable);
    }

}
