/*
 * Backs a media gallery screen with a local tab and a cloud tab. Local rows are read from the app
 * database on worker threads, checked against storage, interleaved with date-header rows and
 * posted to mediasResult. Cloud listings come from the repository's Rx observables and are grouped
 * under header items into cloudMediasResult or cloudPagingResult. Batch upload and download run on
 * the shared thread pool one item at a time, post status codes to uploadResult and downloadResult,
 * and stop between items once the matching volatile cancel flag is set. Deletes merge repository
 * observables and post refreshEvent when all of them complete.
 */
package com.pelrerel.glasses.phone.ui.gllary.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.database.AppDatabase;
import com.pelrerel.glasses.phone.database.RecordingDao;
import com.pelrerel.glasses.phone.entity.BasePageResponse;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.CloudMediaUploadEntity;
import com.pelrerel.glasses.phone.entity.RecordingEntity;
import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.ContentUriRequestBody;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.SingleLiveEvent;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.TimeUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.media.MediaRepository;

import gallery.model.GalleryItem;
import gallery.model.MediaItemState;
import gallery.model.MediaType;

import retrofit2.Call;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Its fields are public and written both by UI callers and by pool threads, so every result goes
 * out through postValue rather than setValue.
 */
public class ContentViewModel extends AndroidViewModel {

    /**
     * Holds cloud loads, deletes and the settings read, so clearSubscriptions can stop them
     * together; the local list load is kept apart in loadSubscription.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * One repository instance per view model; the static getRepository and the anonymous runnables
     * reach it through this field.
     */
    public final MediaRepository repository;

    public ContentViewModel(@NonNull Application application) {
        super(application);
        repository = new MediaRepository();
    }

    /**
     * Set by the upload loop for each item so setUploadCancelled can cancel the request in flight
     * from another thread.
     */
    public Call uploadCall = null;
    /**
     * Set by the download loop for each item; the loop itself cancels it when it sees
     * downloadCancelled at the start of an item.
     */
    public okhttp3.Call downloadCall = null;
    /**
     * Volatile because the cancel setters run on the caller's thread while the pool thread polls
     * these flags; without it the loops might not see the change.
     */
    public volatile boolean downloadCancelled;
    public volatile boolean uploadCancelled;
    /**
     * Both settings start false and are replaced by the stored preferences once loadCloudSettings
     * runs.
     */
    public MutableLiveData<Boolean> aiCloudEnabled = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> cloudSyncEnabled = new MutableLiveData<>(false);
    /**
     * selectTab treats 0 as the local tab and any other value as the cloud tab; it unboxes the
     * value, so this must not hold null.
     */
    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
    public SingleLiveEvent<Integer> refreshEvent = new SingleLiveEvent<Integer>();
    /**
     * Stamped with the current time whenever a cloud load or load-more ends, whether it errored or
     * completed.
     */
    public MutableLiveData<Long> lastLoadTime = new MutableLiveData<>();
    public MutableLiveData placeholderLiveData = new MutableLiveData();
    /**
     * Row count asked of the DAO for each local page in loadMediasPage.
     */
    public int queryLimit = 50;
    /**
     * pageNumber and itemsPerPage feed only getPageLimit; refreshMedias resets the page to 1.
     */
    public int pageNumber = 1;
    public int itemsPerPage = 20;

    /**
     * Time of the last cloud header found by loadMoreCloudMedias; groupMoreCloudMedias reads it to
     * decide whether the next page needs its own opening header.
     */
    public long lastCloudDate;
    /**
     * Receives both the paged local list and the whole list from loadAllMedias; header rows have
     * isLable set and item rows do not.
     */
    public final MutableLiveData<BasePageResponse<List<RecordingEntity>>> mediasResult = new MutableLiveData<>();
    public final MutableLiveData<List<GalleryItem>> cloudMediasResult = new MutableLiveData<>();
    /**
     * Grows as loadMediasPage keeps rows, across pages; only setMediaCount resets it.
     */
    public int mediaCount;
    public SingleLiveEvent<MediaItemState> mediaEvent = new SingleLiveEvent<MediaItemState>();
    public SingleLiveEvent<GalleryItem> cloudItemEvent = new SingleLiveEvent<GalleryItem>();
    /**
     * Local filter: 0 means all kinds, 1 images (type 3), 2 videos (type 4), 3 audio (type 1).
     */
    public int mediaFilter = 0;
    /**
     * Cloud filter with the same 1 images, 2 videos, 3 audios numbering; typeToFolder turns it
     * into a folder name, and 0 gives null.
     */
    public int cloudMediaType = 0;
    public SingleLiveEvent<Long> updateTimeEvent = new SingleLiveEvent<Long>();
    /**
     * Codes posted by uploadRecordings: 1 and 40002 carry the item, 5 ends the batch, 6 reports a
     * cancel. As LiveData postValue, several posts made before the main thread runs reach
     * observers as only the latest one.
     */
    public MutableLiveData<BaseResponse<RecordingEntity>> uploadResult = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> downloadResult = new MutableLiveData<BaseResponse>();

    public SingleLiveEvent<Long> finishEvent = new SingleLiveEvent<Long>();

    /**
     * Unsubscribing the previous load first means a slow earlier query cannot post over a newer
     * one. lastData is the DAO cursor (null starts from the top) and dataTime is the header date
     * the previous page ended on.
     */
    public void loadMediasAsync(Long lastData, String dataTime) {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // 耗时操作放到io线程中
        loadSubscription = Observable.fromCallable(() -> queryMedias(lastData, dataTime))
                .subscribeOn(Schedulers.io())
                .subscribe(this::onMediasLoaded);
    }

    /**
     * Kept outside subscriptions so a new local load can cancel just the previous local load.
     */
    public Subscription loadSubscription;


    /**
     * Builds the whole local list in one pass on the pool thread: the first limit rows of types 3,
     * 4 and 1 from offset 0, with no filter and no cursor, posted to mediasResult.
     */
    public void loadAllMedias(int limit) {
        NLog.d("getMediasAll=========1", "");
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BasePageResponse pageResponse = new BasePageResponse<>();
                List<RecordingEntity> mediaItems = new ArrayList<>();
                try {
                    RecordingDao recordingDao = AppDatabase.getInstance(App.instance).recordingDao();
                    // Type 3 rows are checked as images, 4 as videos and 1 as audio files in the
                    // loop below.
                    List<Integer> types = new ArrayList<>();
                    types.add(3);
                    types.add(4);
                    types.add(1);
                    List<RecordingEntity> entityList = recordingDao.getRecordingsByTypesPaged(types, limit, 0);
                    if (null == entityList || entityList.isEmpty()) {
                        // With no rows the response is posted with its data left unset.
                        mediasResult.postValue(pageResponse);
                        return;
                    }
                    String lastDataStr = "";
                    // The list opens with a date header built from the first row's date; it is
                    // dropped after the loop when no row of that date is kept.
                    // Later headers are added only when the formatted date changes, so rows must
                    // arrive grouped by date.
                    RecordingEntity recordingEntity = new RecordingEntity();
                    recordingEntity.isLable = true;
                    recordingEntity.data = entityList.get(0).data;
                    recordingEntity.dataStr = DateUtils.formatToStr(recordingEntity.data, App.instance.getString(R.string.media_simple_year_format));
                    lastDataStr = recordingEntity.dataStr;
                    mediaItems.add(recordingEntity);
                    for (int i = 0; i < entityList.size(); i++) {
                        RecordingEntity entity = entityList.get(i);
                        // An image row is kept only while hasDataFile finds its content; otherwise
                        // the row is deleted from the database.
                        if (entity.type == 3) {
                            Uri uri = Uri.parse(entity.imagePath);
                            boolean isFileExist = repository.hasDataFile(App.instance, uri);
                            if (isFileExist) {
                                String dataItem = DateUtils.formatToStr(entity.data, App.instance.getString(R.string.media_simple_year_format));
                                entity.uri = uri;
                                entity.dataStr = dataItem;
                                if (!dataItem.equals(lastDataStr)) {
                                    RecordingEntity dateHeader = new RecordingEntity();
                                    dateHeader.isLable = true;
                                    dateHeader.data = entity.data;
                                    dateHeader.dataStr = dataItem;
                                    lastDataStr = dateHeader.dataStr;
                                    mediaItems.add(dateHeader);
                                }
                                mediaItems.add(entity);
                            } else {
                                NLog.d("getMediasAll", entity.imagePath + " 文件不存在");
                                // Deleting here means a later load no longer returns the row, so
                                // the list shrinks to files that still exist.
                                recordingDao.delete(entity);
                            }
                        } else if (entity.type == 4) {
                            Uri uri = Uri.parse(entity.imagePath);
                            // getVideoDuration returning -1 is taken as a missing video, and that
                            // row is deleted; any other value, including 0, is stored as
                            // totalTime.
                            long totalTime = repository.getVideoDuration(App.instance, uri);
                            if (totalTime != -1) {
                                String dateStr = DateUtils.formatToStr(entity.data, App.instance.getString(R.string.media_simple_year_format));
                                entity.uri = uri;
                                entity.dataStr = dateStr;
                                entity.totalTime = totalTime;
                                if (!dateStr.equals(lastDataStr)) {
                                    RecordingEntity dateHeader = new RecordingEntity();
                                    dateHeader.isLable = true;
                                    dateHeader.data = entity.data;
                                    dateHeader.dataStr = dateStr;
                                    lastDataStr = dateHeader.dataStr;
                                    mediaItems.add(dateHeader);
                                }
                                mediaItems.add(entity);
                            } else {
                                NLog.d("getMediasAll", entity.imagePath + " 文件不存在");
                                recordingDao.delete(entity);
                            }
                        } else if (entity.type == 1) {
                            File file = new File(entity.auduoPath);
                            // The audio duration is looked up only when none is stored, and before
                            // the existence check.
                            if (entity.totalTime == 0) {
                                entity.totalTime = repository.getAudioDuration(entity.auduoPath);
                            }
                            // Audio rows are kept only when the file exists and the path ends in
                            // .mp3; rows failing this are skipped but not deleted.
                            if (file.exists() && entity.auduoPath.endsWith(".mp3")) {
                                Uri uri = Uri.parse(entity.auduoPath);
                                String dateStr = DateUtils.formatToStr(entity.data, App.instance.getString(R.string.media_simple_year_format));
                                entity.uri = uri;
                                entity.dataStr = dateStr;
                                if (!dateStr.equals(lastDataStr)) {
                                    RecordingEntity dateHeader = new RecordingEntity();
                                    dateHeader.isLable = true;
                                    dateHeader.data = entity.data;
                                    dateHeader.dataStr = dateStr;
                                    lastDataStr = dateHeader.dataStr;
                                    mediaItems.add(dateHeader);
                                }
                                mediaItems.add(entity);
                            }
                        }
                    }
                    // Drops the opening header when nothing of the first date survived. Example:
                    // rows dated A and B where A's only image is missing give [header A, header B,
                    // item], so index 1 is a header and header A goes; if every row fails, only
                    // the header is left and it is removed, giving an empty list.
                    if (mediaItems.size() == 1 || mediaItems.get(1).isLable) {
                        mediaItems.remove(0);
                    }
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e);
                }
                NLog.d(MediaRepository.class.getSimpleName(), "images size = %d", mediaItems.size());
                pageResponse.data = mediaItems;
                mediasResult.postValue(pageResponse);
            }
        });
    }

    /**
     * Maps an entity type: 1 is AUDIO, 3 is IMAGE, and every other value, 4 included, is VIDEO.
     */
    public MediaType toMediaType(int categoryId) {
        return categoryId==1? MediaType.AUDIO : categoryId==3? MediaType.IMAGE : MediaType.VIDEO;
    }

    /**
     * Converts the cloud tab filter into the folder name the repository expects; 0 or any unknown
     * value yields null.
     */
    public String typeToFolder(int mediaType) {
        String folder;
        switch (mediaType) {
            case 3:
                folder = "audios";
                break;
            case 1:
                folder = "images";
                break;
            case 2:
                folder = "videos";
                break;
            default:
                folder = null;
        }
        return folder;
    }

    /**
     * Reloads the first cloud page for the current cloudMediaType. Results are grouped under date
     * headers before posting, and no scheduler is set here, so threading follows the repository's
     * observable.
     */
    public void loadCloudMedias() {
        NLog.d("abc", "getCloudMedias");
        subscriptions.add(repository.fetchCloudMediaList(typeToFolder(cloudMediaType),
                                                         getApplication().getString(R.string.media_simple_year_format))
                .map(ContentViewModel::groupCloudMedias)
                .subscribe(cloudMediasResult::postValue, this::onCloudLoadError, this::onCloudLoadComplete));
    }

    /**
     * Finds the resume point by walking back to the last header (checked set). Example: [H(A), a1,
     * H(B), b1, b2] counts b2 and b1, stops at H(B), sets lastCloudDate to its time and sends its
     * day as yyyyMMdd with itemIndex 2. With no header, dateTime stays empty and itemIndex is the
     * list size.
     */
    public void loadMoreCloudMedias(List<GalleryItem> galleryItems) {
        String dateTime = "";
        int itemIndex = 0;
        // Count the items after the last date header
        for (int i=galleryItems.size()-1;i>=0;i--) {
            GalleryItem currItem = galleryItems.get(i);
            if (currItem.checked) {
                // Must be set before the fetch, because groupMoreCloudMedias in the map step reads
                // lastCloudDate.
                lastCloudDate = currItem.time;
                dateTime = TimeUtil.dataFomate(lastCloudDate, "yyyyMMdd");
                break;
            } else {
                itemIndex += 1;
            }
        }
        NLog.d("abc", "getMoreCloudMedias:0 date_time:" + dateTime);

        // This call takes the date format first and the folder second, the reverse of
        // fetchCloudMediaList.
        subscriptions.add(repository.fetchCloudMediaPage(getApplication().getString(R.string.media_simple_year_format),
                                                         typeToFolder(cloudMediaType),
                                                         dateTime,
                                                         itemIndex)
                .map(this::groupMoreCloudMedias)
                .subscribe(
                        it -> cloudPagingResult.postValue(it),
                        e -> onMoreCloudError(e),
                        () -> onMoreCloudComplete()
                )
        );
    }

    /**
     * Number of items covered by the pages so far, e.g. page 3 at 20 per page gives 60.
     */
    public int getPageLimit() {
        return pageNumber * itemsPerPage;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    /**
     * Resets paging and reloads only the cloud list; the local list is not touched.
     */
    public void refreshMedias() {
        setPageNumber(1);
        loadCloudMedias();
    }

    /**
     * The error is logged and the timestamp still updated, so an observer of lastLoadTime can end
     * its loading state either way.
     */
    public final void onCloudLoadError(Throwable throwable) {
        lastLoadTime.postValue(System.currentTimeMillis());
        NLog.e(ContentViewModel.class.getSimpleName(), throwable);
    }

    public final void onCloudLoadComplete() {
        lastLoadTime.postValue(System.currentTimeMillis());
    }

    /**
     * Runs on the io scheduler through loadMediasAsync; all the work is in loadMediasPage.
     */
    public final BasePageResponse queryMedias(Long lastIndex, String lastDataStr) {
        return loadMediasPage(lastIndex, lastDataStr);
    }

    /**
     * Starts the local list again from the top: a null cursor and no previous header date.
     */
    public void reloadMedias() {
        loadMediasAsync(null, null);
    }

    /**
     * postValue is needed because this runs on the io thread.
     */
    public final void onMediasLoaded(BasePageResponse response) {
        mediasResult.postValue(response);
    }

    /**
     * Inserts a header item (checked set, time and data from the first item of its group) each
     * time the data string changes. Example: data [A, A, B] gives [H(A), A, A, H(B), B]; ungrouped
     * input such as [A, B, A] gives three headers. Null or empty input yields an empty list.
     */
    public static List<GalleryItem> groupCloudMedias(List<GalleryItem> items) {
        NLog.d("abc", "getCloudMedias");
        List<GalleryItem> groupedItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            GalleryItem headerItem = new GalleryItem();
            headerItem.checked = true;
            headerItem.time = items.get(0).time;
            String thisDate = items.get(0).data;
            headerItem.data = thisDate;
            groupedItems.add(headerItem);

            for (GalleryItem item : items) {
                if (!item.data.equals(thisDate)) {
                    GalleryItem nextHeader = new GalleryItem();
                    nextHeader.checked = true;
                    nextHeader.time = item.time;
                    thisDate = item.data;
                    nextHeader.data = thisDate;
                    groupedItems.add(nextHeader);
                }
                groupedItems.add(item);
            }
        }
        return groupedItems;
    }

    /**
     * Receives only the grouped next page from loadMoreCloudMedias; the caller appends it to the
     * list it already shows.
     */
    public MutableLiveData<List<GalleryItem>> cloudPagingResult = new MutableLiveData<>();

    public final void onMoreCloudError(Throwable throwable) {
        lastLoadTime.postValue(System.currentTimeMillis());
        NLog.e(ContentViewModel.class.getSimpleName(), throwable);
    }

    public final void onMoreCloudComplete() {
        lastLoadTime.postValue(System.currentTimeMillis());
    }

    /**
     * Groups a further page like groupCloudMedias, except the opening header may be left out when
     * the page continues the group already on screen.
     */
    public final List<GalleryItem> groupMoreCloudMedias(List<GalleryItem> items) {
        NLog.d("abc", "getMoreCloudMedias:" + items.size() + " date_time:");
        List<GalleryItem> groupedItems = new ArrayList<>();
        if (items.size() > 0) {
            String thisDate = items.get(0).data;
            // The header is left out only when the first item's time exactly equals the time of
            // the header found in loadMoreCloudMedias.
            if (items.get(0).time != lastCloudDate) {
                GalleryItem headerItem = new GalleryItem();
                headerItem.checked = true;
                headerItem.time = items.get(0).time;
                headerItem.data = thisDate;
                groupedItems.add(headerItem);
            }

            for (GalleryItem item : items) {
                if (!item.data.equals(thisDate)) {
                    GalleryItem nextHeader = new GalleryItem();
                    nextHeader.checked = true;
                    nextHeader.time = item.time;
                    thisDate = item.data;
                    nextHeader.data = thisDate;
                    groupedItems.add(nextHeader);
                }
                groupedItems.add(item);
            }
        }
        return groupedItems;
    }

    /**
     * Static accessor used from the anonymous runnables and the delete methods.
     */
    public static MediaRepository getRepository(ContentViewModel thisVM) {
        return thisVM.repository;
    }

    /**
     * Completion action of the merged cloud deletes; posts the refresh signal.
     */
    public final void onUploadComplete() {
        refreshEvent.postValue(1);
    }

    /**
     * Per-item action for cloud deletes; does nothing with the id.
     */
    public static void onCloudItemDone(String docId) {
    }

    /**
     * Reads the two cloud switches from shared preferences, with AI cloud on and cloud sync off
     * when no value is stored.
     */
    public final void loadCloudSettings(Integer value) {
        aiCloudEnabled.postValue(WtContextSpUtil.getDefault().getBoolean("enabled_ai_cloud", true));

        cloudSyncEnabled.postValue(WtContextSpUtil.getDefault().getBoolean("enabled_cloud_sync", false));
    }

    /**
     * Downloads the items one by one on the pool thread, writing each into a new media entry and
     * adding a database row for it. Posts 1 or 40002 per item with the item attached, 6 on a
     * cancel seen between items, and 5 when the loop ends.
     */
    public void downloadCloudMedias(List<GalleryItem> items) {
        // Cleared first so a cancel from an earlier batch does not stop this one at once.
        downloadCancelled = false;
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RecordingDao recordingDao = AppDatabase.getInstance(App.instance).recordingDao();
                for (int i = 0; i < items.size(); i++) {
                    // Checked only at the start of each item; a cancel during a file is handled by
                    // the read loop below.
                    if (downloadCancelled) {
                        if (downloadCall != null) {
                            downloadCall.cancel();
                        }
                        BaseResponse baseResponse = new BaseResponse<>();
                        baseResponse.code = 6;
                        downloadResult.postValue(baseResponse);
                        return;
                    }
                    GalleryItem item = items.get(i);
                    try {
                        // A GET with user_id in the query and the item's cloud date, folder name
                        // and file name in headers.
                        Request request = new Request.Builder().url(NetServiceConfiguration.getBaseUrl() + "/wangpan/get_object?user_id=" + AcountManager.getInstance().getUserId())
                                .header("date-time", item.cloudDate)
                                .header("resource-type", repository.toFolderName(item.type))
                                .header("filename", item.name).get().build();
                        // Stored before execute so the cancel branch above can cancel it.
                        downloadCall = RetrofitClient.getInstance().getmOkHttpClient().newCall(request);
                        Response response = downloadCall.execute();
                        if (response.isSuccessful()) {
                            InputStream inputStream = response.body().byteStream();
                            NLog.d("response.code", "response.code2:" + item.totalTime);
                            RecordingEntity recordingEntity = repository.createRecordingEntity(App.instance, item.name, item.totalTime);
                            ParcelFileDescriptor descriptor = null;
                            FileOutputStream fos = null;
                            try {
                                // Mode rwt opens the new entry for writing and truncates anything
                                // already there.
                                descriptor = App.instance.getContentResolver().openFileDescriptor(recordingEntity.uri, "rwt");
                                fos = new FileOutputStream(descriptor.getFileDescriptor());
                                byte[] buffer = new byte[4096];
                                int byteRead;
                                // The cancel flag is checked per 4096-byte chunk, so a cancel
                                // stops writing mid-file.
                                while (((byteRead = inputStream.read(buffer)) != -1) && !downloadCancelled) {
                                    fos.write(buffer, 0, byteRead);
                                }
                            } finally {
                                inputStream.close();
                                if (fos != null) {
                                    fos.close();
                                }
                                if (descriptor != null) {
                                    descriptor.close();
                                }
                            }

                            // A row is inserted only when none with the same type and name exists,
                            // so downloading the same file again does not add a second row.
                            if (!downloadCancelled) {
                                NLog.d("response.code", "response.code2:");
                                RecordingEntity existing = recordingDao.getRecordingByFile(recordingEntity.type, recordingEntity.name);
                                if (null == existing) {
                                    recordingDao.insert(recordingEntity);
                                }
                            } else {
                                // On a cancel mid-file, partial image and video entries are
                                // removed through the content resolver.
                                if (recordingEntity.type == 3 || recordingEntity.type == 4) {
                                    App.instance.getContentResolver().delete(recordingEntity.uri, null, null);
                                }
                            }
                            // Code 1 is posted even after a mid-file cancel; the next iteration
                            // then sees the flag and posts 6, or the loop ends with 5 if this was
                            // the last item.
                            BaseResponse baseResponse = new BaseResponse<>();
                            baseResponse.code = 1;
                            baseResponse.data = item;
                            downloadResult.postValue(baseResponse);
                        } else {
                            // A failed response is closed here; a successful one is released when
                            // its body stream is closed in the finally block.
                            response.close();
                            BaseResponse baseResponse = new BaseResponse<>();
                            baseResponse.code = 40002;
                            baseResponse.data = item;
                            downloadResult.postValue(baseResponse);
                        }
                    } catch (Exception e) {
                        NLog.e(MediaRepository.class.getSimpleName(), e.getMessage());
                        BaseResponse baseResponse = new BaseResponse<>();
                        baseResponse.code = 40002;
                        baseResponse.data = item;
                        downloadResult.postValue(baseResponse);
                    }
                }
                // Reached only when the loop was not cancelled.
                BaseResponse baseResponse = new BaseResponse<>();
                baseResponse.code = 5;
                downloadResult.postValue(baseResponse);
            }
        });
    }

    /**
     * Uploads each entity in turn on the pool thread: an optional thumbnail first, then the media
     * file, updating the database row when the upload succeeds. Posts 1 or 40002 per item, 6 on
     * cancel and 5 at the end.
     */
    public void uploadRecordings(List<RecordingEntity> recordingEntities) {
        uploadCancelled = false;
        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Service fileApiService;
                RequestBody body;
                MultipartBody multipartBody;
                RecordingDao recordingDao = AppDatabase.getInstance(App.instance).recordingDao();
                // One file service is used for both the thumbnail and the media uploads.
                fileApiService = RetrofitClient.getInstance().getFileApiService();
                for (int i = 0; i < recordingEntities.size(); i++) {
                    if (uploadCancelled) {
                        if (uploadCall != null) {
                            uploadCall.cancel();
                        }
                        BaseResponse baseResponse = new BaseResponse<>();
                        baseResponse.code = 6;
                        uploadResult.postValue(baseResponse);
                        return;
                    }
                    RecordingEntity entity = recordingEntities.get(i);
                    try {
                        NLog.d("onClickCloudUpload", "RecordingEntity:" + entity.toString());
                        // Entities whose file is gone are skipped with no result posted and no
                        // pause.
                        if (repository.fileExists(App.instance, entity.uri, entity.auduoPath)) {

                            String name = entity.name;
                            String address = entity.address;
                            // date_time is the day of the upload in yyyyMMdd, not the day the
                            // media was recorded.
                            String dataTime = TimeUtil.dataFomate(System.currentTimeMillis(), "yyyyMMdd");
                            if (StringUtil.isEmpty(address)) {
                                address = "";
                            }
                            // Type 4 goes up as videos, type 1 as audios, and every other type as
                            // images.
                            if (entity.type == 4) {
                                RequestBody fileBody = null;
                                if (entity.imagePath.startsWith("content://")) {
                                    fileBody = new ContentUriRequestBody(App.instance.getContentResolver(), Uri.parse(entity.imagePath));
                                    if (TextUtils.isEmpty(name)) {
                                        name = repository.getDisplayName(App.instance, entity.imagePath);
                                    }
                                } else {
                                    File uploadFile = new File(entity.imagePath);
                                    fileBody = RequestBody.create((okhttp3.MediaType) null, uploadFile);
                                    if (TextUtils.isEmpty(name)) {
                                        name = uploadFile.getName();
                                    }
                                }
                                // Duration travels as JSON in the custom part, e.g. totalTime
                                // 12000 becomes {"duration":12000}.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("duration", entity.totalTime);
                                String paramsJson = new Gson().toJson(params);
                                multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("resource_type", "videos")
                                        .addFormDataPart("location", address)
                                        .addFormDataPart("date_time", dataTime)
                                        .addFormDataPart("file", name, fileBody)
                                        .addFormDataPart("custom", paramsJson)
                                        .build();
                            } else if (entity.type == 1) {
                                // Audio always uses the file's own name and is sent as audio/mpeg,
                                // whatever entity.name holds.
                                File file = new File(entity.auduoPath);
                                name = file.getName();
                                body = RequestBody.create(okhttp3.MediaType.parse("audio/mpeg"), file);
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("duration", entity.totalTime);
                                String paramsJson = new Gson().toJson(params);
                                multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("resource_type", "audios")
                                        .addFormDataPart("location", address)
                                        .addFormDataPart("date_time", dataTime)
                                        .addFormDataPart("file", file.getName(), body)
                                        .addFormDataPart("custom", paramsJson)
                                        .build();
                            } else {
                                // Images send no custom part; a null name is sent as an empty file
                                // name.
                                RequestBody fileBody = null;
                                if (entity.imagePath.startsWith("content://")) {
                                    fileBody = new ContentUriRequestBody(App.instance.getContentResolver(), Uri.parse(entity.imagePath));
                                    if (TextUtils.isEmpty(name)) {
                                        name = repository.getDisplayName(App.instance, entity.imagePath);
                                    }
                                } else {
                                    File uploadFile = new File(entity.imagePath);
                                    fileBody = RequestBody.create((okhttp3.MediaType) null, new File(entity.imagePath));
                                    if (TextUtils.isEmpty(name)) {
                                        name = uploadFile.getName();
                                    }
                                }
                                multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("resource_type", "images")
                                        .addFormDataPart("location", address)
                                        .addFormDataPart("date_time", dataTime)
                                        .addFormDataPart("file", name != null ? name : "", fileBody)
                                        .build();
                            }
                            // Looked up with toMediaType, so type 4 asks for a video thumbnail.
                            File thumbFile = getRepository(ContentViewModel.this).getThumbnail(App.instance, toMediaType(entity.type), entity.imagePath);
                            if (thumbFile != null && thumbFile.exists()) {
                                MultipartBody thumbBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("resource_type", "images")
                                        .addFormDataPart("location", address)
                                        .addFormDataPart("date_time", dataTime)
                                        .addFormDataPart("file", thumbFile.getName(), RequestBody.create((okhttp3.MediaType) null, thumbFile))
                                        .build();
                                // The thumbnail result is only logged; if this call throws, the
                                // catch below posts 40002 and the main file is not sent.
                                CloudMediaUploadEntity result = fileApiService.uploadCloudMedia(AcountManager.getInstance().getUserId(),
                                        thumbBody).execute().body();
                                NLog.d("onClickCloudUpload", "RecordingEntity2:" + (result != null ? result.getObject_name() : null));
                            }
                            // Stored before execute so setUploadCancelled can cancel it while it
                            // runs.
                            uploadCall = fileApiService.uploadCloudMedia(AcountManager.getInstance().getUserId(), multipartBody);
                            if (uploadCall.execute().isSuccessful()) {
                                // On success the uploaded name is saved in str3 and the row is
                                // updated. For audio this is the file's own name.
                                entity.str3 = name != null ? name : "";
                                recordingDao.update(entity);
                                BaseResponse baseResponse = new BaseResponse<>();
                                baseResponse.code = 1;
                                baseResponse.data = entity;
                                uploadResult.postValue(baseResponse);
                            } else {
                                BaseResponse baseResponse = new BaseResponse<>();
                                baseResponse.code = 40002;
                                baseResponse.data = entity;
                                uploadResult.postValue(baseResponse);
                            }
                            // Pauses 100 ms after each item that was sent, whether it succeeded or
                            // not.
                            Thread.sleep(100);
                        }
                    } catch (Exception e) {
                        // An exception prints the stack trace and posts 40002 for the item, and
                        // the loop moves on.
                        e.printStackTrace();
                        BaseResponse baseResponse = new BaseResponse<>();
                        baseResponse.code = 40002;
                        baseResponse.data = entity;
                        uploadResult.postValue(baseResponse);
                    }
                }

                // Reached only when the loop was not cancelled.
                BaseResponse baseResponse = new BaseResponse<>();
                baseResponse.code = 5;
                uploadResult.postValue(baseResponse);
            }
        });
    }

    /**
     * Deletes only items marked labeled from the cloud. postUpdateTime fires even when none are
     * marked.
     */
    public void deleteCloudItems(List<GalleryItem> items) {
        if (items == null || items.isEmpty()) return;

        List<Observable<String>> result = new ArrayList<>();
        MediaRepository repository = getRepository(ContentViewModel.this);
        for (int i = 0; i < items.size(); i++) {
            GalleryItem item = items.get(i);
            if (!item.labeled) continue;
            // The item's type, name and cloud date identify the object to delete.
            result.add(repository.deleteCloudMedia(item.type, item.name, item.cloudDate));
        }

        // Posted before any delete is subscribed, so it does not wait for the deletes to finish.
        postUpdateTime();
        // merge runs all deletes together. An error from any one of them ends the merged stream,
        // so onUploadComplete, and with it the refresh, runs only when every delete completes.
        if (!result.isEmpty()) {
            subscriptions.add(
                    Observable.merge(result).subscribe(
                            ContentViewModel::onCloudItemDone,
                            ContentViewModel::logCloudItemError,
                            this::onUploadComplete
                    )
            );
        }
    }

    /**
     * Only items with isSelected go to deleteRecording. Completion semantics match
     * deleteCloudItems.
     */
    public void deleteSelectedRecordings(List<RecordingEntity> recordings) {
        if (recordings == null || recordings.isEmpty()) return;

        List<Observable<RecordingEntity>> result = new ArrayList<>();
        for (int i=0;i<recordings.size();i++) {
            RecordingEntity item = recordings.get(i);
            if (!item.isSelected) continue;
            // Each delete gets the application context along with the entity.
            result.add(repository.deleteRecording(getApplication(), item));
        }

        postUpdateTime();
        if (!result.isEmpty()) {
            subscriptions.add(
                    Observable.merge(result).subscribe(
                            ContentViewModel::onRecordingDone,
                            ContentViewModel::logRecordingError,
                            this::onRecordingComplete
                    )
            );
        }
    }

    /**
     * Applies the new filter to whichever tab is selected and reloads that tab from its first
     * page.
     */
    public void selectTab(int mediaType) {
        if(((int)selectedTab.getValue()) == 0) {
            mediaFilter = mediaType;
            // An empty header date never matches a formatted date, so the first page always opens
            // with its own header.
            loadMediasAsync(null,"");
        } else {
            cloudMediaType = mediaType;
            loadCloudMedias();
        }
    }

    public void postMediaEvent(MediaItemState mediaItemState) {
        mediaEvent.postValue(mediaItemState);
    }
    public void postCloudItemEvent(GalleryItem cloudItem) {
        cloudItemEvent.postValue(cloudItem);
    }
    public void postSelectedTab(int tabPos) {
        selectedTab.postValue(tabPos);
    }
    /**
     * After unsubscribe, a CompositeSubscription in RxJava 1 unsubscribes anything added later at
     * once, so cloud loads, deletes and settings reads started afterwards never deliver.
     */
    public void clearSubscriptions() {
        subscriptions.unsubscribe();
        // cancel media loading
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }

    /**
     * Posts the current time in milliseconds.
     */
    public void postUpdateTime() {
        updateTimeEvent.postValue(System.currentTimeMillis());
    }

    /**
     * Only raises the flag; the download loop cancels its call at the next item and stops writing
     * at the next chunk.
     */
    public void setDownloadCancelled(boolean downloadCancelled) {
        this.downloadCancelled = downloadCancelled;
    }

    /**
     * Also cancels the upload in flight, so its execute fails and that item is posted as 40002
     * before the loop reports 6.
     */
    public void setUploadCancelled(boolean uploadCancelled) {
        this.uploadCancelled = uploadCancelled;
        if (uploadCancelled && uploadCall != null) {
            uploadCall.cancel();
        }
    }

    public static void logCloudItemError(Throwable throwable) {
        NLog.e(ContentViewModel.class.getSimpleName(), throwable);
    }

    public static void onRecordingDone(RecordingEntity e) {
    }

    /**
     * Only getPageLimit reads pageNumber.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * The only way to reset the running count that loadMediasPage adds to.
     */
    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public static void logRecordingError(Throwable throwable) {
        NLog.e(ContentViewModel.class.getSimpleName(), throwable);
    }

    public final void onRecordingComplete() {
        // Completion action of the merged recording deletes.
        refreshEvent.postValue(1);
    }

    /**
     * Moves the preference read onto the io scheduler; the value 0 only triggers it.
     */
    public void loadCloudSettingsAsync() {
        subscriptions.add(
                Observable.just(0).subscribeOn(Schedulers.io())
                .subscribe(
                        it -> loadCloudSettings(it),
                        ContentViewModel::logSettingsError
                )
        );
    }

    public static void logSettingsError(Throwable throwable) {
        NLog.e(ContentViewModel.class.getSimpleName(), throwable);
    }

    /**
     * Builds one local page from the cursor lastIndex: up to queryLimit rows matching mediaFilter,
     * kept or deleted by the same file checks as loadAllMedias, with a header before each new
     * date. Unlike loadAllMedias it also accepts type 5 as audio and counts kept rows into
     * mediaCount.
     */
    public BasePageResponse loadMediasPage(Long lastIndex, String lastDataStr) {
        NLog.d("getMediasAll=========1", "");
        BasePageResponse pageResponse = new BasePageResponse<>();
        List<RecordingEntity> mediaItems = new ArrayList<>();
        try {
            RecordingDao recordingDao = AppDatabase.getInstance(App.instance).recordingDao();
            List<RecordingEntity> entityList = null;
            // Filter 0 asks for all three kinds; 1, 2 and 3 each select one type, and any other
            // value gives an empty type list.
            if (mediaFilter == 0) {
                List<Integer> types = new ArrayList<>();
                types.add(3);
                types.add(4);
                types.add(1);
                entityList = recordingDao.getRecordingsByTypesAndTimePaged(types, lastIndex, queryLimit);
            } else {
                List<Integer> types = new ArrayList<>();
                if(mediaFilter == 1) {
                    types.add(3);
                }
                if(mediaFilter == 2) {
                    types.add(4);
                }
                if(mediaFilter == 3) {
                    types.add(1);
                }
                entityList = recordingDao.getRecordingsByTypesAndTimePaged(types, lastIndex, queryLimit);
            }
            if (null == entityList || entityList.isEmpty()) {
                // lastData echoes the cursor passed in, not a value from the last row, here and on
                // the normal path below.
                pageResponse.lastData = lastIndex;
                return pageResponse;
            }

            RecordingEntity recordingEntity = new RecordingEntity();
            recordingEntity.isLable = true;
            recordingEntity.data = entityList.get(0).data;
            recordingEntity.dataStr = DateUtils.formatToStr(recordingEntity.data, App.instance.getString(R.string.media_simple_year_format));
            // Tracks the date of the most recent header in this page, including when the opening
            // one is skipped.
            String lastHeaderStr = recordingEntity.dataStr;
            // The previous page may already end with a header for this date
            if (!recordingEntity.dataStr.equals(lastDataStr)) {
                mediaItems.add(recordingEntity);
            }
            for (int i = 0; i < entityList.size(); i++) {
                RecordingEntity entity = entityList.get(i);
                if (entity.type == 3) {
                    Uri uri = Uri.parse(entity.imagePath);
                    boolean isFileExist = repository.hasDataFile(App.instance, uri);
                    if (isFileExist) {
                        String dataItem = DateUtils.formatToStr(entity.data, App.instance.getString(R.string.media_simple_year_format));
                        entity.uri = uri;
                        entity.dataStr = dataItem;
                        if (!dataItem.equals(lastHeaderStr)) {
                            RecordingEntity dateHeader = new RecordingEntity();
                            dateHeader.isLable = true;
                            dateHeader.data = entity.data;
                            dateHeader.dataStr = dataItem;
                            lastHeaderStr = dateHeader.dataStr;
                            mediaItems.add(dateHeader);
                        }
                        mediaItems.add(entity);
                        // Image and video rows add to mediaCount only when kept.
                        mediaCount += 1;
                    } else {
                        NLog.d("getMediasAll", entity.imagePath + " 文件不存在");
                        recordingDao.delete(entity);
                    }
                } else if (entity.type == 4) {
                    Uri uri = Uri.parse(entity.imagePath);
                    long totalTime = repository.getVideoDuration(App.instance, uri);
                    if (totalTime != -1) {
                        String dateStr = DateUtils.formatToStr(entity.data, App.instance.getString(R.string.media_simple_year_format));
                        entity.uri = uri;
                        entity.dataStr = dateStr;
                        // Unlike loadAllMedias, a zero duration does not overwrite a stored
                        // totalTime.
                        if (totalTime > 0) {
                            entity.totalTime = totalTime;
                        }
                        if (!dateStr.equals(lastHeaderStr)) {
                            RecordingEntity dateHeader = new RecordingEntity();
                            dateHeader.isLable = true;
                            dateHeader.data = entity.data;
                            dateHeader.dataStr = dateStr;
                            lastHeaderStr = dateHeader.dataStr;
                            mediaItems.add(dateHeader);
                        }
                        mediaItems.add(entity);
                        mediaCount += 1;
                    } else {
                        NLog.d("getMediasAll", entity.imagePath + " 文件不存在");
                        recordingDao.delete(entity);
                    }
                } else if (entity.type == 1 || entity.type == 5) {
                    File file = new File(entity.auduoPath);
                    if (entity.totalTime == 0) {
                        entity.totalTime = repository.getAudioDuration(entity.auduoPath);
                    }
                    if (file.exists() && entity.auduoPath.endsWith(".mp3")) {
                        Uri uri = Uri.parse(entity.auduoPath);
                        String dateStr = DateUtils.formatToStr(entity.data, App.instance.getString(R.string.media_simple_year_format));
                        entity.uri = uri;
                        entity.dataStr = dateStr;
                        if (!dateStr.equals(lastHeaderStr)) {
                            RecordingEntity dateHeader = new RecordingEntity();
                            dateHeader.isLable = true;
                            dateHeader.data = entity.data;
                            dateHeader.dataStr = dateStr;
                            lastHeaderStr = dateHeader.dataStr;
                            mediaItems.add(dateHeader);
                        }
                        mediaItems.add(entity);
                    }
                    // Audio rows add to mediaCount whether or not they pass the file check.
                    mediaCount += 1;
                }
            }
            // Only the header created above can be dropped, and only when no row of its date
            // followed. If it was skipped because the previous page ended on the same date, item 0
            // is something else and nothing is removed.
            if (!mediaItems.isEmpty() && mediaItems.get(0) == recordingEntity
                    && (mediaItems.size() == 1 || mediaItems.get(1).isLable)) {
                mediaItems.remove(0);
            }
        } catch (Exception e) {
            NLog.e(MediaRepository.class.getSimpleName(), e);
        }
        NLog.d(MediaRepository.class.getSimpleName(), "images size = %d", mediaItems.size());
        // An exception still returns the rows gathered so far, with the cursor echoed.
        pageResponse.lastData = lastIndex;
        pageResponse.data = mediaItems;
        return pageResponse;
    }
}
