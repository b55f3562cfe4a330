/*
 * Keeps one streaming speech-to-text socket and turns server replies into events on the
 * "audio_asr" bus channel. A session calls sendStartMessage, which opens the socket through
 * initWebSocket when none is held, then sendMessage for each audio chunk, then sendStopMessage.
 * The server answers with partial transcripts and then a final or error signal, after which the
 * socket is closed. The send methods and the listener callbacks share the asrWebSocket field, and
 * the callbacks clear it when their own socket closes or fails so the next start reconnects.
 */
package com.pelrerel.glasses.phone.network;

import android.util.Base64;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.AudioEntity;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketManager {

    private static final String TAG = "WebSocketManager";
    private static WebSocketManager instance;
    /**
     * Current socket, or null when none is open or the last one closed, failed or refused a send.
     */
    private WebSocket asrWebSocket;
    /**
     * Timestamp in milliseconds set when the start or stop frame is sent; the asr_final log
     * subtracts it to report elapsed time.
     */
    private long time;

    private WebSocketManager() {
    }

    /**
     * Creates the single instance on first call; the second null check inside the lock keeps two
     * racing threads from creating two instances.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }


    /**
     * Close code 1000 is a normal closure, so onClosed posts no error for it; clearing the field
     * makes later chunks get logged and dropped.
     */
    public void closeWebSocket() {
        if (asrWebSocket != null) {
            asrWebSocket.close(1000,"Closed by client");
            asrWebSocket = null;
        }
    }

    public void destoryWebsocket() {
        if (asrWebSocket != null) {
            asrWebSocket.close(1000,"Closed by client");
            asrWebSocket = null;

        }
    }

    // 连接WebSocket
    public void initWebSocket() {
        try {
            String url = NetServiceConfiguration.getAsrUrl() + "?userid=" + AcountManager.getInstance().getUserId();
            Request request = new Request.Builder().url(url).build();


            // newWebSocket returns before the handshake finishes; the outcome arrives later in
            // onOpen or onFailure, and frames sent meanwhile are queued by OkHttp.
            asrWebSocket = RetrofitClient.getInstance().getmOkHttpClient().newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    NLog.d(TAG, "WebSocket连接已打开");
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    try {
                        NLog.d(TAG, "收到文本消息1: " + text);
                        // Replies are JSON: a transcribe key carries partial text and a signal key
                        // carries the end or error marker; other shapes are only logged.
                        if (!StringUtil.isEmpty(text)) {
                            JSONObject jsonObject = new JSONObject(text);
                            if (jsonObject.has("transcribe")) {
                                String asrMessage = jsonObject.getString("transcribe");
                                AudioEntity audioEntity = new AudioEntity();
                                audioEntity.isConectSuccess=true;
                                audioEntity.asrMessage = asrMessage;
                                audioEntity.isEndAsr = false;
                                EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
                            } else if (jsonObject.has("signal")) {
                                String message = jsonObject.getString("signal");
                                // On the final marker an event with isEndAsr true and empty text
                                // tells listeners the transcript is complete, then the socket is
                                // closed normally.
                                if ("<asr_final>".equals(message)) {
                                    NLog.d(TAG, "websoketSendMessage asr转文本结束: " + jsonObject);
                                    NLog.d(TAG, "websoketSendMessage asr转文本结束:" + (System.currentTimeMillis() - time) + "毫秒");
                                    AudioEntity audioEntity = new AudioEntity();
                                    audioEntity.isEndAsr = true;
                                    audioEntity.isConectSuccess=true;
                                    audioEntity.asrMessage = "";
                                    EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
                                    closeWebSocket();
                                } else if ("<asr_error>".equals(jsonObject.getString("signal"))) {
                                    // getInt throws if error_code is absent; the JSONException is
                                    // caught below, so no event is posted and the socket stays
                                    // open.
                                    int error_code = jsonObject.getInt("error_code");
                                    NLog.e(TAG, "asr 错误：" + error_code);
                                    AudioEntity audioEntity = new AudioEntity();
                                    audioEntity.isConectSuccess=false;
                                    audioEntity.errorMessage = getErrorMessage(error_code);
                                    EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
                                    closeWebSocket();
                                }
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    NLog.d(TAG, "收到字节消息: " + bytes.hex());
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    NLog.d(TAG, "WebSocket连接失败：" + t.getMessage());
                    // Clearing the field makes the next sendStartMessage open a new connection. A
                    // newer socket opened since then stays.
                    if (asrWebSocket == webSocket) asrWebSocket = null;
                    // Failures post the generic asr_error text rather than a mapped code.
                    AudioEntity audioEntity = new AudioEntity();
                    audioEntity.isConectSuccess=false;
                    audioEntity.errorMessage = App.context.getString(R.string.asr_error);
                    EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    NLog.d(TAG, "WebSocket连接正在关闭: " + reason + " code:"+code);
                    // Answering the server's close with 1000 completes the closing handshake; the
                    // field is cleared only if it still points at this socket.
                    if (asrWebSocket == webSocket) asrWebSocket = null;
                    webSocket.close(1000, null);

                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    NLog.d(TAG, "WebSocket关闭: " + reason + " code:"+code);
                    if (asrWebSocket == webSocket) asrWebSocket = null;
                    // Only abnormal close codes post an error; a 1000 close, such as the one after
                    // a final or error signal, is silent.
                    if (code!=1000){
                        AudioEntity audioEntity = new AudioEntity();
                        audioEntity.isConectSuccess=false;
                        audioEntity.errorMessage = App.context.getString(R.string.asr_error);
                        EventBusClient.getEventTyped("audio_asr", AudioEntity.class).post(audioEntity);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(byte[] data) {

        try {
            String base64Data = Base64.encodeToString(data, Base64.DEFAULT);
            JSONObject object = new JSONObject();
            object.put("prompt", base64Data);
            object.put("final", false);

            // Without a socket the chunk is logged and dropped, not buffered, so chunks sent
            // before sendStartMessage are lost.
            if (asrWebSocket != null)
                asrWebSocket.send(object.toString());
            else
                NLog.d(TAG, "websoketSendMessage:socket未连接");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void sendStartMessage() {
        JSONObject object = new JSONObject();
        try {
            object.put("signal", "transcribe");
            object.put("sampleRate", 16000);
            object.put("userId", AcountManager.getInstance().getUserId());
            boolean send;
            if (asrWebSocket != null) {
                send = asrWebSocket.send(object.toString());
                time = System.currentTimeMillis();
                NLog.d(TAG, "websoketSendMessage asr开始发送录音:" + object.toString());
                // OkHttp's send returns false when the socket is closing, closed or its queue is
                // full; the socket is dropped so the next start reconnects, but this frame is not
                // resent.
                if (!send) {
                    asrWebSocket.close(1000,"Closed by client");
                    asrWebSocket = null;
                }
            } else {
                // initWebSocket assigns the field synchronously, so the frame waits in OkHttp's
                // queue until the handshake completes; if initWebSocket threw, the field stays
                // null and nothing is sent.
                initWebSocket();
                WebSocket socket = asrWebSocket;
                if (socket != null) socket.send(object.toString());
                time = System.currentTimeMillis();
                NLog.d(TAG, "websoketSendMessage asr开始发送录音:" + object.toString());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendStopMessage() {
        try {
            JSONObject object = new JSONObject();
            object.put("prompt", "");
            object.put("final", true);

            if (asrWebSocket != null) {
                NLog.d(TAG, "websoketSendMessage stop:" + object);
                NLog.d(TAG, "websoketSendMessage asr结束录音:" + (System.currentTimeMillis() - time));
                // Resetting time here makes the asr_final log report the delay from stop to final
                // transcript, e.g. stop at 5000 ms and final at 5800 ms logs 800.
                time = System.currentTimeMillis();
                asrWebSocket.send(object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getErrorMessage(int error_code) {
        // Codes 1001 to 1009 become 1 to 9 and 1010 becomes 0, e.g. 1004 gives 4, and the digit is
        // formatted into asr_net_error; every other code gets the generic asr_error text.
        if (error_code >= 1001 && error_code <= 1010) {
            if (error_code == 1010) {
                error_code = 0;
            } else {
                error_code = error_code - 1000;
            }
            return String.format(App.context.getString(R.string.asr_net_error), error_code);
        } else {
            return App.context.getString(R.string.asr_error);
        }
    }
}
