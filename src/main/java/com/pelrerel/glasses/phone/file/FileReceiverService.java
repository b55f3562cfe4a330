/*
 * Runs a background service that receives a batch of files over a TCP socket on port 8080 and
 * files each one as a recording, media item or AI note, reporting progress as FileReceiveEntity
 * posts on the "download_state" event. onStartCommand picks the LAN or the hotspot path, starts
 * runServer on a thread, and arms a 4-second timer that falls back to triggerHotspotReconnect or
 * onConnectTimeout if no client arrives. Each accepted socket goes to handleClient, which lets one
 * transfer run at a time and passes it to receiveFile. receiveFile streams each payload to a
 * target made by createRecordingEntity, then saves its metadata on a pool thread. When the
 * transfer ends, stopIfIdle stops the service, and onDestroy closes the listener.
 */
package com.pelrerel.glasses.phone.file;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.bus.EventBusClient;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.DeviceStatusManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AiNotEntityDao;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingRepository;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.FileReceiveEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.DakaSingleton;
import com.pelrerel.glasses.phone.network.VoiceFileUploader;
import com.pelrerel.glasses.phone.utils.AiNotUploadUtils;
import com.pelrerel.glasses.phone.utils.DeviceStatusUtils;
import com.pelrerel.glasses.phone.utils.FileStorageUtils;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;

public class FileReceiverService extends Service {

    /**
     * Shared by every pool-thread task that reads an .mp3 duration; it is released and set to null
     * in onDestroy.
     */
    public MediaMetadataRetriever metadataRetriever;
    /**
     * Progress object for the current start; onStartCommand replaces it, and every state, counter
     * and progress change is posted through the "download_state" event.
     */
    public FileReceiveEntity receiveEntity;
    public boolean isHotspotEnabled;
    /**
     * Set only through the synchronized check in handleClient, so a second client is refused while
     * a transfer runs; receiveFile clears it when done.
     */
    public boolean receiving = false;
    /**
     * Set by the accept thread on the first client; the main-thread timers and the accept error
     * path read it to decide whether to give up or report failure.
     */
    public boolean connected;

    /**
     * Set first in onDestroy, so timers and socket errors that fire after teardown post nothing.
     */
    public boolean destroyed;

    public RecordingRepository recordingRepository;
    public AiNotEntityDao aiNotEntityDao;

    /**
     * Replaced by each runServer call; closing it from another thread makes the blocked accept
     * throw, which ends that runServer loop.
     */
    public ServerSocket serverSocket;


    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound; callers drive it with startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NLog.d("P2pFileReceiverService", "文件接收服务创建");
        recordingRepository = new RecordingRepository(App.instance);
        metadataRetriever = new MediaMetadataRetriever();
        // Repository, retriever and DAO are made once per service instance and used by the
        // pool-thread save tasks in receiveFile.
        aiNotEntityDao = AppDatabase.getInstance(App.instance).AiNotEntityDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NLog.d("P2pFileReceiverService", "文件接收服务销毁");
        // Set before the socket is closed, so the accept exception raised by the close sees
        // destroyed true and does not post state 6.
        destroyed = true;
        // 关闭 ServerSocket
        try {
            if (serverSocket != null && !serverSocket.isClosed()) {
                serverSocket.close();
            }
        } catch (Exception e) {
            NLog.e("P2pFileReceiverService", "关闭 ServerSocket 时出现异常：" + e.getMessage());
        }
        connected = false;
        receiving = false;
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                NLog.e("P2pFileReceiverService", "释放 MediaMetadataRetriever 时出现异常：" + e.getMessage());
            }
        }
        metadataRetriever = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NLog.d("P2pFileReceiverService", "onStartCommand");
        // A new start resets the connection flag and closes any listener left from a previous
        // start, which frees port 8080 for the new runServer thread.
        connected = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Whether the hotspot fallback is allowed; without it, a start that finds no usable LAN
        // address posts state 3 at once.
        isHotspotEnabled = intent.getBooleanExtra("isHotspotEnabled", false);
        receiveEntity = new FileReceiveEntity();
        // Expected file count taken from the device status; stopIfIdle resets that count to 0 when
        // the service stops.
        receiveEntity.totalFileSize = DeviceStatusManager.getInstance().getDeviceStatus().getFileCount();

        // 连接超时
        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                NLog.d("P2pFileReceiverService", "连接超时1 ");
                // Fires 4 s after the start on the main thread. It does nothing if a client has
                // connected; on the hotspot path (conectType 2) it gives up, on any other path it
                // tries the hotspot once more.
                if (destroyed || connected) {
                    return;
                }
                if (receiveEntity.conectType == 2) {
                    //连接热点未连接
                    onConnectTimeout();
                } else {
                    //尝试连接热点
                    triggerHotspotReconnect();
                }
            }
        }, 4000);
        WifiInfo wifiInfo = DeviceStatusUtils.getWifiStatus();
        if (wifiInfo != null) {
            String ssid = wifiInfo.getSSID();
            String ipAddress = StringUtil.intToIpAddress(wifiInfo.getIpAddress());
            NLog.d("P2pFileReceiverService", "尝试局域网连接 ssid：" + ssid + " ipAddress:" + ipAddress);
            if (!StringUtil.isEmpty(ipAddress)) {
                if (DeviceStatusManager.getInstance().getDeviceStatus().getWifiState() == 2) {
                    receiveEntity.conectType = 1;
                    receiveEntity.ipAddress = ipAddress;
                    // accept blocks, so the server runs on its own thread and onStartCommand
                    // returns at once.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FileReceiverService.this.runServer();
                        }
                    }).start();
                    //尝试局域网连接
                    return START_NOT_STICKY;
                }
            }

        }

        // Hotspot path: no IP address is published, and the listener is the same runServer on port
        // 8080.
        if (isHotspotEnabled) {
            NLog.d("P2pFileReceiverService", "尝试热点连接 ");
            receiveEntity.conectType = 2;
            receiveEntity.ipAddress = "";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileReceiverService.this.runServer();
                }
            }).start();
        } else {
            //不支持连接热点,发送消息
            receiveEntity.state = 3;
            // Hotspot not allowed and no LAN route: state 3 is posted right away, and the 4 s
            // timer still runs afterwards.
            EventBusClient.getEvent("download_state").post(receiveEntity);
        }
        return START_NOT_STICKY;
    }


    /**
     * Second connection attempt after the first timer finds no client. Closing the old socket ends
     * its runServer loop quietly, because connected is still false. A fresh 4 s timer then calls
     * onConnectTimeout if nobody connects, so the worst case before giving up is about 8 s.
     */
    public final void triggerHotspotReconnect() {
        //尝试重连
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                NLog.d("P2pFileReceiverService", "连接超时2 ");
                if (!destroyed && !connected) {
                    onConnectTimeout();
                }
            }
        }, 4000);
        // If the hotspot is not allowed, nothing listens again, and only the new timer runs; it
        // ends the service through onConnectTimeout.
        if (isHotspotEnabled) {
            NLog.d("P2pFileReceiverService", "尝试热点连接 ");
            receiveEntity.conectType = 2;
            receiveEntity.ipAddress = "";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileReceiverService.this.runServer();
                }
            }).start();
        }
    }

    /**
     * Accept loop that hands each client to its own thread, so the next accept runs while a
     * transfer is in progress.
     */
    public final void runServer() {
        try {

            // Binding fails if port 8080 is still held; the catch below only logs that case
            // because connected is false, and the pending timer ends the service.
            serverSocket = new ServerSocket(8080);
            NLog.d("P2pFileReceiverService", "ServerSocket 启动，等待客户端连接...");
            // State 2 is posted once the socket is listening.
            receiveEntity.state = 2;
            EventBusClient.getEvent("download_state").post(receiveEntity);

            NLog.d("P2pFileReceiverService", "连接超时5 fileReceiveEntity.state:" + receiveEntity.state);

            while (!Thread.currentThread().isInterrupted()) {
                // 接受客户端连接
                Socket socket = serverSocket.accept();
                NLog.d("P2pFileReceiverService", "客户端已连接：" + socket.getInetAddress().getHostAddress());
                // Marks the service connected on the first accept, which disarms both connection
                // timers.
                connected = true;
                // 设置超时时间
                socket.setSoTimeout(10000); // 10秒超时

                // 处理客户端连接，启动服务线程
                new Thread(() -> {
                    handleClient(socket);
                }).start();
            }
        } catch (Exception e) {
            // Closing the socket from triggerHotspotReconnect, onStartCommand or onDestroy also
            // lands here. Only an error after a client has connected, while the service is alive,
            // is reported as state 6, and it still triggers the voice-file upload.
            if (connected && !destroyed) {
                receiveEntity.state = 6;
                EventBusClient.getEvent("download_state").post(receiveEntity);
                handleUploadAiVoiceFile();
            }
            NLog.e("P2pFileReceiverService", "ServerSocket 异常：" + e.getMessage());

        }
    }

    /**
     * Allows one transfer at a time: the check and the set of receiving happen in one synchronized
     * block, so two clients accepted together cannot both pass. A refused socket is closed without
     * posting anything.
     */
    public final void handleClient(Socket socket) {
        boolean accept;
        synchronized (this) {
            accept = !receiving;
            if (accept) {
                receiving = true;
            }
        }
        if (accept) {
            // State 4 is posted when a transfer is accepted, before the first byte is read.
            receiveEntity.state = 4;
            EventBusClient.getEvent("download_state").post(receiveEntity);

            receiveFile(socket);
        } else {
            //拒绝连接
            NLog.d("P2pFileReceiverService", "当前正在接收文件，拒绝新的连接");
            try {
                socket.close();
            } catch (Exception e) {

                NLog.e("P2pFileReceiverService", "关闭新连接时出现异常：" + e.getMessage());

            }

            return;
        }
    }

    // 接收文件
    public final void receiveFile(Socket socket) {
        // Reads a stream laid out as a long total byte count, then for each file a UTF name, a
        // long byte count and the raw bytes. The name "END", or any name read after exactly
        // totalSize bytes have been counted, ends the batch. Any uncaught error posts state 6. The
        // finally block always closes the socket and clears receiving, which stops the service.
        NLog.d("P2pFileReceiverService", "文件接收开始 receiveFile");

        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(socket.getInputStream());

            // 读取总文件大小
            long totalSize = dataInputStream.readLong();
            NLog.d("P2pFileReceiverService", "总文件大小: " + totalSize + " bytes");

            // Counts both written and skipped payload bytes, so the bytesReceived == totalSize end
            // test still works when a file is skipped.
            long bytesReceived = 0;

            // 循环接收每个文件
            while (true) {

                boolean isFinished = false;

                // A name is always read first, even when all bytes are in, so the sender must
                // follow the last file with one more name, such as "END".
                String fileName = dataInputStream.readUTF();
                NLog.d("P2pFileReceiverService", "读取到文件名称：" + fileName);
                // With a total of 0, this ends the batch on the first name, so the progress
                // division below never divides by zero.
                if ("END".equals(fileName) || bytesReceived == totalSize) {
                    isFinished = true;
                }

                // On completion, state 5 is set now but posted 1 s later on the main thread,
                // together with the voice upload. The activity record and note upload run right
                // away, and the loop exits to the finally block.
                if (isFinished) {
                    receiveEntity.state = 5;
                    //整个数据传输完毕 1s发送消息
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleUploadAiVoiceFile();
                            EventBusClient.getEvent("download_state").post(receiveEntity);
                        }
                    }, 1000);
                    DakaSingleton.getInstance()
                            .recordActivity("syncthingfile");
                    NLog.d("P2pFileReceiverService", "所有文件已接收。");
                    AiNotUploadUtils.getInstance().uploadNote(App.instance);
                    break;
                }
                // 读取文件大小
                long fileSize = dataInputStream.readLong();
                // 创建对应的 RecordingEntity
                RecordingEntity entity = createRecordingEntity(fileName);
                // Null means the type is unsupported, the name failed the directory check, or
                // parsing failed; its payload is skipped unread so the next header stays aligned.
                if (entity != null) {
                    // 通过 ContentResolver 写入文件
                    ParcelFileDescriptor pfd = null;
                    try {
                        // 获取 ParcelFileDescriptor
                        pfd = getContentResolver().openFileDescriptor(entity.uri, "w");
                        try (FileOutputStream outputStream = new FileOutputStream(pfd.getFileDescriptor())) {
                            byte[] buffer = new byte[4096];
                            int bytesRead;
                            // Each read is capped at the bytes left for this file, so it never
                            // consumes the next file's header.
                            int lastProgress = 0;
                            // 循环读取文件内容
                            while (fileSize > 0 && (bytesRead = dataInputStream.read(buffer, 0, (int) Math.min(buffer.length, fileSize))) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                                fileSize -= bytesRead;
                                bytesReceived += bytesRead;
                                // Whole-number percent of the batch. For example, with totalSize
                                // 1,000,000, the first post comes once bytesReceived reaches
                                // 10,000 (1%), and there is at most one post per percent step.
                                int currentProgress = (int) ((bytesReceived * 100) / totalSize);
                                if ((currentProgress - lastProgress) >= 1) {
                                    //更新进度
                                    receiveEntity.progress = currentProgress;
                                    EventBusClient.getEvent("download_state").post(receiveEntity);
                                    lastProgress = currentProgress;
                                }
                            }
                            // Reached when read returned -1 before the payload was complete; the
                            // catch below then skips the rest, and the next header read fails,
                            // ending the transfer as failed.
                            if (fileSize > 0) {
                                throw new IOException("连接已断开，文件未完整接收");
                            }
                            NLog.d("P2pFileReceiverService", "文件接收成功，已保存到相册: " + entity.uri.getPath());
                            //文件接收成功
                            receiveEntity.fileSize++;
                            RecordingEntity finalEntity = entity;

                            // Metadata work runs on the pool so the socket loop can go on to the
                            // next file. The fileName tested here is the name the sender gave, not
                            // the renamed one.
                            PoolThreadExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // A zip is unpacked from its file path into an AI note row,
                                    // and listeners are told through "ainote_update".
                                    if (fileName.endsWith(".zip")) {
                                        AINoteEntity aiNotEntity = FileStorageUtils.unZipNote(finalEntity.uri.getPath());
                                        aiNotEntityDao.insert(aiNotEntity);
                                        EventBusClient.getEvent("ainote_update").post(true);
                                        NLog.d("livebus_key_download_state3", "start sync, from mobile to cloud");
                                    } else if (fileName.endsWith(".mp3")) {
                                        // The duration is read in milliseconds from the saved
                                        // file. If that fails, the recording is still inserted,
                                        // with totalTime left unchanged.
                                        try {
                                            metadataRetriever.setDataSource(finalEntity.auduoPath);
                                            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                            if (!StringUtil.isEmpty(duration)) {
                                                finalEntity.totalTime = Long.parseLong(duration);
                                            }
                                        } catch (Exception e) {
                                            NLog.d("P2pFileReceiverService", "mp3获取播放时长异常" + e.getMessage());
                                        }
                                        NLog.d("P2pFileReceiverService", "保存到数据库" + finalEntity.name);
                                        recordingRepository.insertRecording(finalEntity);
                                    } else if (fileName.endsWith(".mp4")) {
                                        // The duration of an .mp4 comes from MediaStore's DURATION
                                        // column for the inserted row. It stays unchanged if the
                                        // cursor returns no row.
                                        String[] projection = {MediaStore.Video.Media.DURATION};
                                        // 查询媒体库
                                        Cursor cursor = App.instance.getContentResolver().query(
                                                finalEntity.uri, // URI
                                                projection, // 投影
                                                null, // 选择
                                                null, // 选择参数
                                                null // 排序
                                        );
                                        // 获取视频时长
                                        try {
                                            if (cursor != null && cursor.moveToFirst()) {
                                                int durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                                                long duration = cursor.getLong(durationColumnIndex);
                                                // 处理视频时长
                                                finalEntity.totalTime = duration;
                                            }
                                        } finally {
                                            if (cursor != null) {
                                                cursor.close();
                                            }
                                        }
                                        NLog.d("P2pFileReceiverService", "保存到数据库" + finalEntity.name);
                                        NLog.d("livebus_key_download_state1", "start sync, from mobile to cloud");
                                        recordingRepository.insertRecording(finalEntity);

                                    } else {
                                        // Images, .avi videos and any other saved type are
                                        // inserted as they are, with no duration.
                                        NLog.d("P2pFileReceiverService", "保存到数据库" + finalEntity.name);
                                        recordingRepository.insertRecording(finalEntity);
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        NLog.e("P2pFileReceiverService", "保存文件时出现异常：" + e.getMessage());
                        // fileSize is what remains of this payload after partial reads, so
                        // skipping it keeps the stream aligned; skipBytes may skip fewer bytes,
                        // and the count it returns is what is added.
                        bytesReceived += dataInputStream.skipBytes((int) fileSize);
                        continue;
                    } finally {
                        try {
                            if (pfd != null) {
                                pfd.close();
                            }
                        } catch (Exception e) {
                            NLog.e("P2pFileReceiverService", "保存文件时出现异常：" + e.getMessage());
                        }
                    }
                } else {
                    NLog.e("P2pFileReceiverService", "无法获取文件保存 URI");
                    // The payload of a file with no target is skipped, and its bytes still count
                    // toward the total.
                    bytesReceived += dataInputStream.skipBytes((int) fileSize);
                }
            }
        } catch (Exception e) {
            // Reading errors or socket timeouts (the 10 s read timeout) end up here. State 6 is
            // posted and the voice upload still runs.
            NLog.e("P2pFileReceiverService", "接收文件时出现异常：" + e.getMessage());
            //文件接收失败 通知界面
            receiveEntity.state = 6;
            EventBusClient.getEvent("download_state").post(receiveEntity);
            handleUploadAiVoiceFile();
        } finally {
            try {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
                socket.close();
            } catch (Exception e) {
                NLog.e("P2pFileReceiverService", "关闭资源时出现异常：" + e.getMessage());
            }
            // Cleared after the socket is closed, so stopIfIdle sees the service as idle and stops
            // it.
            receiving = false;
            stopIfIdle();
        }
    }

    /**
     * Maps a name to a MIME type by lowercase suffix only, so "A.MP4" is unknown. An empty string
     * means the type is unsupported, and createRecordingEntity then returns null.
     */
    public final String getMimeType(String filePath) {
        NLog.d("P2pFileReceiverService", "接收到文件 fileName: " + filePath);
        if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (filePath.endsWith(".png")) {
            return "image/png";
        } else if (filePath.endsWith(".mp4")) {
            return "video/mp4";
        } else if (filePath.endsWith(".avi")) {
            return "video/x-msvideo";
        } else if (filePath.endsWith(".mp3")) {
            return "audio/mpeg"; // MP3 音频文件
        } else if (filePath.endsWith(".zip")) {
            return "application/zip"; // ZIP 文件
        }
        return ""; // 返回空字符串表示未知类型
    }

    /**
     * Chooses where an incoming file will be stored and builds its entity, raising the matching
     * receiveEntity counter. Any parse or I/O error is logged and returns null, so the caller
     * skips the payload.
     */
    public final RecordingEntity createRecordingEntity(String fileName) {
        try {

            String mimeType = getMimeType(fileName);
            // Random 32 hex characters plus the current milliseconds, used as a unique stored name
            // whenever the sender's name is not kept.
            String pcm = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
            if (mimeType.equals("audio/mpeg")) {
                File callDir = FileStorageUtils.getAudioDirectory();
                if (callDir != null) {
                    // VoiceMaster names are split on underscores. For example,
                    // "VoiceMaster_42_1.5_2.5_rec7_Park.mp3" is stored as "rec7.mp3" with data 42,
                    // latitude 1.5, longitude 2.5 and address "Park.mp3". Other audio is stored
                    // under the random name.
                    String[] split = fileName.split("_");
                    if (TextUtils.equals("VoiceMaster", split[0])) {
                        if (split.length > 4) {
                            fileName = split[4] + ".mp3";
                        } else {
                            fileName = pcm + ".mp3";
                        }
                    } else {
                        fileName = pcm + ".mp3";
                    }
                    // Refuses a stored name that resolves outside the audio directory.
                    if (!isInsideDirectory(callDir, fileName)) {
                        NLog.e("P2pFileReceiverService", "文件名无效: " + fileName);
                        return null;
                    }
                    File file = FileStorageUtils.createFileInDirectory(callDir, fileName);
                    RecordingEntity recordingEntity = new RecordingEntity();
                    recordingEntity.str2 = AcountManager.getInstance().getUserId();
                    recordingEntity.type = RecordingEntity.RECORD_TYPE_AUDIO;
                    // Three-part names must start with a number, such as "1700_Home_x.mp3", which
                    // gives data 1700 and address "Home". A non-numeric first part throws, and the
                    // file is skipped.
                    if (split.length == 3) {
                        recordingEntity.name = split[0];
                        recordingEntity.data = Long.parseLong(recordingEntity.name);
                        recordingEntity.address = split[1];
                    } else {
                        // Names with four or more parts that start with VoiceMaster need numeric
                        // parts 1 to 3, or the file is skipped; any other name keeps only the
                        // stored file name.
                        if (split[0].startsWith("VoiceMaster")) {
                            recordingEntity.name = fileName;
                            recordingEntity.isAi = true;
                            recordingEntity.str1 = fileName.replaceAll(".mp3", "");
                            recordingEntity.data = Long.parseLong(split[1]);
                            recordingEntity.latitude = Double.parseDouble(split[2]);
                            recordingEntity.longitude = Double.parseDouble(split[3]);
                            if (split.length > 5) {
                                recordingEntity.address = split[5];
                            }

                        } else {
                            recordingEntity.name = fileName;
                        }
                    }
                    // audioSize is raised only after the file is created and the entity is filled
                    // in.
                    recordingEntity.auduoPath = file.getAbsolutePath();
                    NLog.e("P2pFileReceiverService", "pcm路径：" + recordingEntity.auduoPath);
                    receiveEntity.audioSize++;
                    recordingEntity.uri = Uri.fromFile(file);
                    return recordingEntity;
                } else {
                    NLog.e("P2pFileReceiverService", "无法创建音频目录");
                    return null;
                }
            } else if (mimeType.equals("application/zip")) {
                // 如果是 ZIP 文件，保存到聊天记录目录
                File callDir = FileStorageUtils.getChatRecordsDirectory();
                // Zip notes keep the sender's name, but only after the containment check. Their
                // entity carries only the uri, which the zip branch in receiveFile reads.
                if (callDir != null) {
                    if (!isInsideDirectory(callDir, fileName)) {
                        NLog.e("P2pFileReceiverService", "文件名无效: " + fileName);
                        return null;
                    }
                    File file = FileStorageUtils.createFileInDirectory(callDir, fileName);
                    receiveEntity.aiNoteSize++;
                    RecordingEntity recordingEntity = new RecordingEntity();
                    recordingEntity.uri = Uri.fromFile(file); // 使用 file:// 路径
                    return recordingEntity;
                } else {
                    NLog.e("P2pFileReceiverService", "无法创建聊天记录目录");
                    return null;
                }
            } else {
                // 处理图片和视频
                ContentValues values = new ContentValues();
                // Images and videos go through MediaStore instead of a direct file. The display
                // name is random, with .jpg or .mp4 set by category only, so a .png is named .jpg
                // and an .avi is named .mp4.
                RecordingEntity entity = new RecordingEntity();
                entity.str2 = AcountManager.getInstance().getUserId();
                fileName = pcm + ".mp4";
                if (mimeType.startsWith("image/")) {
                    fileName = pcm + ".jpg";
                    // 设置图片的路径和名称
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, "glassapp_ai");
                    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/GlassApp/");

                    // 插入到媒体库
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // The media counter is raised before the insert, so it also counts rows the
                    // resolver failed to create.
                    receiveEntity.mediaSize++;
                    entity.type = 3;
                    uri = getContentResolver().insert(uri, values);
                    // If the insert returns null, the entity comes back without a uri, and opening
                    // it for writing in receiveFile fails, so the bytes are skipped.
                    if (uri != null) {
                        NLog.d("P2pFileReceiverService", "保存文件到相册和数据库，URI: " + uri.toString());
                        entity.name = fileName;
                        entity.data = System.currentTimeMillis();
                        entity.imagePath = uri.toString();
                        entity.uri = uri;
                    }
                    return entity;
                } else if (mimeType.startsWith("video/")) {
                    // 设置视频的路径和名称
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, pcm + ".mp4");
                    values.put(MediaStore.Video.Media.DESCRIPTION, "glassapp_ai");
                    values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/GlassApp/");

                    // 插入到媒体库
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Videos get type 4 and go to the Movies/GlassApp folder; images get type 3
                    // and go to Pictures/GlassApp.
                    receiveEntity.mediaSize++;
                    entity.type = 4;
                    uri = getContentResolver().insert(uri, values);
                    if (uri != null) {
                        NLog.d("P2pFileReceiverService", "保存文件到相册和数据库，URI: " + uri.toString());
                        // 视频类型
                        entity.name = fileName;//视频名称
                        entity.data = System.currentTimeMillis();
                        entity.imagePath = uri.toString();
                        entity.uri = uri;
                    }
                    return entity;
                } else {
                    // Unknown types, such as a name with no known suffix, return null, and
                    // receiveFile skips the payload.
                    NLog.e("P2pFileReceiverService", "不支持的文件类型: " + mimeType);
                    return null;
                }
            }
        } catch (Exception e) {
            NLog.e("P2pFileReceiverService", "保存文件到相册时出现异常：" + e.getMessage());
            return null;
        }
    }

    /**
     * Canonical paths resolve "..", so "../x.zip" under /a/chat becomes /a/x.zip and fails the
     * prefix test. The trailing separator also rejects sibling names such as /a/chatX, and a name
     * that resolves to the directory itself.
     */
    private static boolean isInsideDirectory(File dir, String name) throws IOException {
        String base = dir.getCanonicalPath();
        String target = new File(dir, name).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * Ends the service once no transfer is running, resetting the expected file count first;
     * stopSelf then runs onDestroy, which closes the listener.
     */
    public final void stopIfIdle() {
        if (!receiving) {
            NLog.d("P2pFileReceiverService", "没有正在进行的文件接收，停止服务");
            DeviceStatusManager.getInstance().getDeviceStatus().setFileCount(0);
            stopSelf();
        }
    }

    /**
     * Gives up on connecting: state 3 is posted and the service stops. The flags are checked again
     * because the timer can fire after a client connects or after teardown.
     */
    public void onConnectTimeout() {
        if (!destroyed && !connected) {
            NLog.d("P2pFileReceiverService", "连接超时3 fileReceiveEntity.state:" + receiveEntity.state);
            receiveEntity.state = 3;
            EventBusClient.getEvent("download_state").post(receiveEntity);
            stopSelf();

        }
    }

    /**
     * Starts the voice-file upload on the pool thread, off the main and socket threads. It is
     * called after a completed, failed or interrupted transfer.
     */
    public final void handleUploadAiVoiceFile() {
        NLog.e("P2pFileReceiverService", " uploadAiVoiceFile.");
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                uploadVoiceFiles();
            }
        });
    }


    public static void uploadVoiceFiles() {
        VoiceFileUploader.getInstance().startUpload();
    }
}
