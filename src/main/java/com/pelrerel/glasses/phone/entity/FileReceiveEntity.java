/*
 * A transfer status holder. It carries file counts by kind and in total, the peer IP and device
 * name, connection type, progress, an error code, a state, and the related RecordingEntity.
 */
package com.pelrerel.glasses.phone.entity;

public class FileReceiveEntity {
    public int fileSize; //文件的数量
    public int audioSize;
    public int mediaSize;
    public int aiNoteSize;
    public String ipAddress;//ip地址
    public int conectType;//连接方式
    public int progress;//下载进度
    public int errorCode;//错误的信息
    public int state;//状态
    public int totalFileSize;//总文件数
    public String deviceName;

    public RecordingEntity recording;
}
