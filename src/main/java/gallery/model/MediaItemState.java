/*
 * Holds the UI state of one media entry: plain descriptive fields plus two observable LiveData
 * values. syncState starts as UNKNOWN and loading starts as false, so observers receive an initial
 * value right away.
 */
package gallery.model;

import androidx.lifecycle.MutableLiveData;

import com.pelrerel.glasses.phone.utils.TimeUtil;

public class MediaItemState {
    public MediaType mediaType;
    public MutableLiveData<SyncState> syncState;
    public MutableLiveData<Boolean> loading;
    public String name;
    public String address = "";
    public String uri;
    public long time;
    /**
     * A separate value from totalTime; only this field feeds formattedDuration.
     */
    public long duration = 0 ;
    public String formattedDuration;
    public String data;
    public int sortIndex;
    public String cloudDate ;//当前文件/音频/视频 所在 云存储的日期
    public String cloudPath;//当前文件/音频/视频 所在 云存储的路径
    public long dataTimestamp;//当前文件/音频/视频的日期
    public long totalTime;

    public MediaItemState(MediaType mediaType, String name, String uri, long time, long duration, String data, int sortIndex,
                          String cloudDate, String cloudPath, long dataTimestamp, long totalTime) {
        this.syncState = new MutableLiveData<>(SyncState.UNKNOWN);
        this.loading = new MutableLiveData<>(false);
        this.cloudDate = cloudDate;
        this.cloudPath = cloudPath;
        this.dataTimestamp = dataTimestamp;
        this.mediaType = mediaType;
        this.name = name;
        this.time = time;
        this.duration = duration;
        this.data = data;
        this.totalTime = totalTime;
        this.uri = uri;
        this.sortIndex = sortIndex;
        // Computed once here. Changing duration later does not update formattedDuration.
        this.formattedDuration = TimeUtil.convertMsToMinutesSeconds(duration);
    }
}
