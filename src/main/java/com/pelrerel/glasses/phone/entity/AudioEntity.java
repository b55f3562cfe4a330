/*
 * A status holder for one speech recognition session. It carries a type code, flags for cancel,
 * recognition end, end frame sent and connection success, a server error message, and recognized
 * text that starts empty.
 */
package com.pelrerel.glasses.phone.entity;

public class AudioEntity {
    public int type;
    public boolean isCancel;
    public boolean isEndAsr = false;
    public String errorMessage; //服务器返回错误
    public boolean isAisend = false;//发送语音结束帧
    public boolean isConectSuccess = false;//连接是否成功
    public String asrMessage = "";
}
