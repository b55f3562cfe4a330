/*
 * Manages app files under the app-specific external files directory, split into Images, Videos,
 * Audio, ChatRecords and Apk subfolders that are created on first request, and offers cleanup,
 * counting and size totals over them. It also turns a downloaded note archive into data. unZipNote
 * reads time and address from the archive's name and calls unzipFile to extract next to the
 * archive and delete it. It then reads the audio duration and passes the extracted mp3 and jpg to
 * saveMediaToGallery, which copies the audio into the Audio folder, writes the image into the
 * shared picture collection and inserts a RecordingEntity row for each. Small helpers check URIs
 * and paths and map file extensions to MIME types.
 */
package com.pelrerel.glasses.phone.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.entity.AINoteEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件存储工具类
 * 用于管理应用内的文件存储
 */
public class FileStorageUtils {
    private static final String TAG = "FileStorageUtils";
    
    // 子目录名称
    private static final String IMAGE_DIR = "Images";
    private static final String VIDEO_DIR = "Videos";
    private static final String AUDIO_DIR = "Audio";
    private static final String CHAT_RECORDS_DIR = "ChatRecords";
    
    /**
     * 在指定目录下创建文件
     * @param directory 目录
     * @param fileName 文件名
     * @return 创建的文件对象
     */
    public static File createFileInDirectory(File directory, String fileName) {
        // Only builds the File object and creates nothing on disk; the caller creates the file by
        // opening a stream on it.
        if (directory == null) {
            NLog.e(TAG, "Directory is null, cannot create file.");
            return null;
        }
        
        return new File(directory, fileName);
    }
    
    /**
     * 获取或创建应用外部文件目录中的目录
     * @param dirName 目录名称
     * @return 目录对象
     */
    private static File getOrCreateDirectory(String dirName) {
        // getExternalFilesDir(null) is the app-specific external folder, which is removed with the
        // app. Every folder getter goes through here, so each call also creates the folder when it
        // is missing.
        File directory = new File(App.instance.getExternalFilesDir(null), dirName);
        
        if (!directory.exists()) {
            boolean success = directory.mkdirs();
            // A failed mkdirs returns null instead of a File, so every caller must null-check the
            // result, as the methods below do.
            if (!success) {
                NLog.e(TAG, "Failed to create directory: " + directory.getAbsolutePath());
                return null;
            }
        }
        
        return directory;
    }
    
    /**
     * 获取图片存储目录
     * @return 图片目录
     */
    public static File getImageDirectory() {
        return getOrCreateDirectory(IMAGE_DIR);
    }
    
    /**
     * 获取视频存储目录
     * @return 视频目录
     */
    public static File getVideoDirectory() {
        return getOrCreateDirectory(VIDEO_DIR);
    }
    
    /**
     * 获取音频存储目录
     * @return 音频目录
     */
    public static File getAudioDirectory() {
        return getOrCreateDirectory(AUDIO_DIR);
    }
    /**
     * 获取聊天记录专用目录
     */
    public static File getChatRecordsDirectory() {
        return getOrCreateDirectory(CHAT_RECORDS_DIR);
    }
    
    /**
     * 删除所有文件
     * @param context 上下文
     * @return 删除是否成功
     */
    public static boolean deleteAllFiles(Context context) {
        // success starts true and only turns false when some file fails to delete. The folders
        // themselves are kept and only their direct children are removed, so File.delete on a
        // non-empty subfolder fails and also sets false.
        boolean success = true;
        
        // 删除图片目录
        File imageDir = getImageDirectory();
        // getImageDirectory recreates the folder if it was missing, so an absent folder is created
        // here only to be found empty.
        if (imageDir != null && imageDir.exists()) {
            File[] files = imageDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        success = false;
                        NLog.e(TAG, "Failed to delete file: " + file.getAbsolutePath());
                    }
                }
            }
        }
        
        // 删除视频目录
        File videoDir = getVideoDirectory();
        if (videoDir != null && videoDir.exists()) {
            File[] files = videoDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        success = false;
                        NLog.e(TAG, "Failed to delete file: " + file.getAbsolutePath());
                    }
                }
            }
        }
        
        // 删除音频目录
        File audioDir = getAudioDirectory();
        if (audioDir != null && audioDir.exists()) {
            File[] files = audioDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        success = false;
                        NLog.e(TAG, "Failed to delete file: " + file.getAbsolutePath());
                    }
                }
            }
        }
        
        // 删除聊天记录目录
        File chatDir = getChatRecordsDirectory();
        if (chatDir != null && chatDir.exists()) {
            File[] files = chatDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        success = false;
                        NLog.e(TAG, "Failed to delete file: " + file.getAbsolutePath());
                    }
                }
            }
        }
        
        return success;
    }
    
    /**
     * 检查内容URI是否存在
     * @param context 上下文
     * @param uri 内容URI
     * @return 如果文件存在返回true，否则返回false
     */
    public static boolean isContentUriExists(Context context, Uri uri) {
        // Opening a stream is the first test. Any exception from the resolver, such as
        // FileNotFoundException for a removed item or a SecurityException, ends in the catch and
        // the method returns false.
        try {
            // 尝试打开输入流
            InputStream is = context.getContentResolver().openInputStream(uri);
            if (is != null) {
                is.close();
                return true;
            }
            
            // 如果输入流为空，尝试查询文件是否存在
            String[] projection = { MediaStore.MediaColumns.DATA };
            // As a fallback, the URI counts as existing when the provider returns at least one row
            // for it.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 检查文件URI是否存在
     * @param uri 文件URI
     * @return 如果文件存在返回true，否则返回false
     */
    public static boolean isFileUriExists(Uri uri) {
        // Treats the URI path as a filesystem path, so it suits file URIs such as those built by
        // Uri.fromFile; a null path from getPath makes the File constructor throw.
        String path = uri.getPath();
        File file = new File(path);
        return file.exists();
    }
    
    /**
     * 判断路径是否为本地文件路径
     * @param path 文件路径
     * @return 是本地路径返回true，否则返回false
     */
    public static boolean isLocalFile(String path) {
        if (path == null) {
            return false;
        }
        // A pure prefix test that never touches the filesystem: "/storage/emulated/0/a.jpg" and
        // "/data/user/0/x" give true, while a content URI string gives false.
        return path.startsWith("/storage/") || path.startsWith("/data/")
                || path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())
                || path.startsWith(Environment.getDataDirectory().getAbsolutePath());
    }
    
    /**
     * 计算存储的文件总数
     * @param context 上下文
     * @return 文件总数
     */
    public static int getTotalFileCount(Context context) {
        // Counts only the direct entries of the Images and Videos folders; Audio and ChatRecords
        // are not included here, unlike in getTotalFileSize.
        int count = 0;
        
        // 统计图片文件
        File imageDir = getImageDirectory();
        if (imageDir != null && imageDir.exists()) {
            File[] files = imageDir.listFiles();
            if (files != null) {
                count += files.length;
            }
        }
        
        // 统计视频文件
        File videoDir = getVideoDirectory();
        if (videoDir != null && videoDir.exists()) {
            File[] files = videoDir.listFiles();
            if (files != null) {
                count += files.length;
            }
        }
        
        return count;
    }
    
    /**
     * 计算存储的文件总大小（字节）
     * @param context 上下文
     * @return 文件总大小（字节）
     */
    public static long getTotalFileSize(Context context) {
        // Sums File.length of the direct entries in all four folders without recursing. For
        // example, a 1000-byte image and a 2500-byte clip give 3500.
        long totalSize = 0;
        
        // 统计图片文件
        File imageDir = getImageDirectory();
        if (imageDir != null && imageDir.exists()) {
            File[] files = imageDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    totalSize += file.length();
                }
            }
        }
        
        // 统计视频文件
        File videoDir = getVideoDirectory();
        if (videoDir != null && videoDir.exists()) {
            File[] files = videoDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    totalSize += file.length();
                }
            }
        }
        
        // 统计音频文件
        File audioDir = getAudioDirectory();
        if (audioDir != null && audioDir.exists()) {
            File[] files = audioDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    totalSize += file.length();
                }
            }
        }
        
        // 统计聊天记录文件
        File chatDir = getChatRecordsDirectory();
        if (chatDir != null && chatDir.exists()) {
            File[] files = chatDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    totalSize += file.length();
                }
            }
        }
        
        return totalSize;
    }

    /**
     * 获取apk下载路径
     *
     * */
    public static File getApkDirectory() {

        // Same lazy create-or-null behaviour as the other folder getters.
        return getOrCreateDirectory("Apk");
    }

    /**
     * 保存文件到相册和数据库
     * @param filePath 文件路径
     * @param mimeType 文件类型
     */
    private static void saveMediaToGallery(String filePath, String mimeType,long create_time, String address) {
        // Only "audio/mpeg" and types starting with "image/" are handled, and any other mimeType
        // does nothing. The outer catch turns every unexpected exception, including one from a
        // null filePath, into a log line, so callers get no failure signal.
        try {
            if (mimeType.equals("audio/mpeg")) {
                // 处理mp3音频文件，复制到应用音频目录而不是媒体库
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                uuid += System.currentTimeMillis();
                
                File audioDir = getAudioDirectory();
                if (audioDir != null) {
                    // 创建目标文件
                    File targetFile = createFileInDirectory(audioDir, uuid+".mp3");
                    
                    // 复制文件内容
                    try (InputStream in = new FileInputStream(filePath);
                         OutputStream out = new FileOutputStream(targetFile)) {
                        
                        byte[] buffer = new byte[1024];
                        int read;
                        // FileInputStream.read with a non-empty buffer returns at least one byte
                        // or -1, so "> 0" ends the loop at end of file.
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        NLog.e(TAG, "音频文件复制失败: " + e.getMessage());
                        // A failed copy returns before any row is inserted, so no database entry
                        // points to the copy.
                        return;
                    }
                        
                    // 保存音频文件到数据库
                    RecordingEntity recording = new RecordingEntity();
                    // The row stores the user id in str2, the caller's create_time in data, and
                    // the absolute path plus a file URI of the copy, so later readers use the copy
                    // rather than the extracted source.
                    recording.str2 = AcountManager.getInstance().getUserId();
                    recording.type = RecordingEntity.RECORD_TYPE_AUDIO;
                    recording.name = uuid+".mp3";
                    recording.data = create_time;
                    recording.address = address;
                    recording.auduoPath = targetFile.getAbsolutePath();
                    NLog.d(TAG,"pcm路径："+recording.auduoPath);
                    recording.uri = Uri.fromFile(targetFile);
                    AppDatabase.getInstance(App.instance).recordingDao().insert(recording);
                } else {
                    NLog.e(TAG, "无法创建音频目录");
                }
            }else   if (mimeType.startsWith("image/")) {
                // 处理图片文件，保存到系统相册
                ContentValues values = new ContentValues();
                RecordingEntity recording = new RecordingEntity();
                recording.str2 = AcountManager.getInstance().getUserId();
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                uuid += System.currentTimeMillis();
                // The display name always ends in .jpg whatever the image MIME type, and the
                // picture lands in the shared Pictures/Pelrerel/ folder; RELATIVE_PATH is a
                // MediaStore column from Android 10 onward.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, uuid+".jpg");
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "pelrerel_ai");
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Pelrerel/");

                Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                recording.type = 3;

                // insert creates the gallery entry before any bytes are written, and a null result
                // means the provider refused it, so nothing is recorded.
                Uri uri = App.instance.getContentResolver().insert(collection, values);
                if (uri == null) {
                    return;
                }
                
                try (OutputStream out = App.instance.getContentResolver().openOutputStream(uri);
                     InputStream in = new FileInputStream(filePath)) {
                    
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException | RuntimeException e) {
                    NLog.e(TAG, "图片文件写入失败: " + e.getMessage());
                    // 如果写入失败，删除创建的条目
                    App.instance.getContentResolver().delete(uri, null, null);
                    return;
                }
                    
                NLog.d(TAG, "保存文件到相册和数据库，URI: " + uri.toString());
                    
                // 将文件信息保存到数据库
                recording.name = uuid+".jpg";
                recording.data = create_time;

                // imagePath holds the content URI string rather than a file path, unlike auduoPath
                // in the audio branch; address is not set for images.
                recording.imagePath = uri.toString();
                recording.uri = uri;
                AppDatabase.getInstance(App.instance).recordingDao().insert(recording);
            }
        } catch (Exception e) {
            NLog.e(TAG, "保存文件到相册时出现异常：" + e.getMessage());
        }
    }

    /**
     * 根据文件名获取MIME类型
     * @param fileName 文件名
     * @return MIME类型
     */
    public static String getMimeTypeFromFileName(String fileName) {
        // Suffix matching is case-sensitive, so "a.JPG" yields the empty string, as does any
        // unlisted extension; a null fileName throws at the first endsWith.
        NLog.d(TAG, "接收到文件 fileName: " + fileName);
        // 如果文件名包含 ".jpg" 或 ".jpeg"，则返回 "image/jpeg"
        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        // 其他常见的扩展名映射
        if (fileName.endsWith(".png")) {
            return "image/png";
        }
        if (fileName.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (fileName.endsWith(".avi")) {
            return "video/x-msvideo";
        }
        if (fileName.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (fileName.endsWith(".zip")) {
            return "application/zip";
        }
        return "";
    }
    /**
     * Reads the archive name as time_address_rest. "1700000000_addr_x.zip" splits into three
     * parts, taking name and create_time from 1700000000 and address "addr". Any other part count
     * keeps the whole file name and leaves time and address at the entity's defaults, and a
     * non-numeric first part makes parseLong throw out of this method. The extracted .jpg and .mp3
     * become the local paths, the mp3 duration goes to audioTotalTime, and both files are then
     * handed to saveMediaToGallery.
     */
    static public AINoteEntity unZipNote(String filePath){
        File recordingFile = new File(filePath);
        String fileName = recordingFile.getName();
        String[] split = fileName.split("_");
        AINoteEntity entity = new AINoteEntity();
        entity.userId=AcountManager.getInstance().getUserId();

        NLog.d("recordingFile.getName:",fileName);

        if (split.length == 3){
            entity.name = split[0];
            entity.create_time = Long.parseLong(split[0]);
            entity.address = split[1];
        }else {
            entity.name = recordingFile.getName();
        }
        List<File> files = unzipFile(recordingFile);
        if (files!= null && files.size()>0){
            // When several entries share a suffix, the later one in the list overwrites the
            // earlier path.
            for (File file : files){
                if (file.getName().endsWith(".jpg")){
                    entity.localImagePath = file.getAbsolutePath();
                }else if (file.getName().endsWith(".mp3")){
                    entity.localAuduoPath = file.getAbsolutePath();
                }
            }
        }

        String time = null;
        if (!StringUtil.isEmpty(entity.localAuduoPath)){
            try {
                // release runs in finally, so the retriever is freed even when setDataSource
                // throws; any failure leaves time null and audioTotalTime untouched.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(entity.localAuduoPath);
                    time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    mmr.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //保存音频时长
        if (!StringUtil.isEmpty(time)){
            // METADATA_KEY_DURATION is a millisecond string, for example "65000" for a 65-second
            // clip.
            entity.audioTotalTime = Long.parseLong(time);
        }


        //保存音频到应用音频目录
        saveMediaToGallery(entity.localAuduoPath, "audio/mpeg",entity.create_time,entity.address);
        //保存图片到相册
        saveMediaToGallery(entity.localImagePath, "image/jpeg",entity.create_time,entity.address);
        return entity;
    }


    /**
     * For a directory input it returns that folder's direct regular files without extracting
     * anything, and a missing input gives an empty list. Entries are written beside the archive,
     * overwriting same-named files. The archive is deleted only after a full pass; on an
     * IOException the files extracted so far are returned and the archive stays.
     */
    public static List<File> unzipFile(File zipFile) {
        List<File> unzippedFiles = new ArrayList<>();

        // 如果传入的是文件夹，逐个文件加入结果并返回
        if (zipFile.isDirectory()) {
            for (File file : zipFile.listFiles()) {
                if (file.isFile()) {
                    unzippedFiles.add(file);
                }
            }
            NLog.d("unzipFile", "Input is a directory; returning contained files.");
            return unzippedFiles;
        }

        // 如果传入的既不是文件夹又不是文件，则直接返回
        if (!zipFile.exists() || !zipFile.isFile()) {
            NLog.d("unzipFile", "Zip file does not exist: " + zipFile.getAbsolutePath());
            return unzippedFiles;
        }

        // 获取zip所在文件夹
        File folder = zipFile.getParentFile();
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // 解压zip文件到其所在文件夹
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File entryFile = new File(folder, entry.getName());
                // 跳过会解压到目标文件夹之外的条目
                if (!entryFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    zis.closeEntry();
                    continue;
                }
                // Directory entries only create folders and are not added to the result list.
                if (entry.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    File parent = entryFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream fos = new FileOutputStream(entryFile)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        // zis.read stops at the end of the current entry, so each outer iteration
                        // copies exactly one entry.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                    unzippedFiles.add(entryFile);
                }
                zis.closeEntry();
            }
            NLog.d("unzipFile", "Unzip completed successfully to: " + folder.getAbsolutePath());
        } catch (IOException e) {
            NLog.d("unzipFile", "Failed to unzip file: " + e.getMessage());
            return unzippedFiles;
        }

        // 解压完成后删除 zip 文件
        if (zipFile.delete()) {
            NLog.d("unzipFile", "Deleted zip file: " + zipFile.getAbsolutePath());
        } else {
            NLog.d("unzipFile", "Failed to delete zip file: " + zipFile.getAbsolutePath());
        }
        return unzippedFiles;
    }

}
