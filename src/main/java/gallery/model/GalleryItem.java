/*
 * Models one gallery entry, optionally built from a cloud storage path, and converts it to a
 * GllaryEntity for display. The path constructor derives the name, media type and date from the
 * path segments. toEntity then copies those fields into the entity.
 */
package gallery.model;

import android.net.Uri;

import com.pelrerel.glasses.phone.entity.GllaryEntity;
import com.pelrerel.glasses.phone.utils.DateUtils;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.TimeUtil;

import java.util.Date;

public class GalleryItem {
    public String name;
    /**
     * Stays "0:00" when the no-argument constructor is used.
     */
    public String duration ="0:00";
    public String url;
    public MediaType type;
    public Uri uri;
    public boolean checked,labeled;
    public long totalTime = 0 ;
    public String data="";
    public long time = 0;
    public String cloudPath;//当前文件/音频/视频 所在 云存储的地址
    public String cloudDate="";//当前文件/音频/视频 所在 云存储的日期

    public GalleryItem() {
    }

    /**
     * Splits cloudPath on "/". For example, "a/b/<yyyyMMdd>/images/x.jpg" gives the name "x.jpg",
     * the type IMAGE and cloudDate = split[2]. A path starting with "/" has an empty first
     * segment, so split[2] is then the second named segment. A null totalTime throws when it is
     * unboxed into the long field.
     */
    public GalleryItem(String cloudPath, String formatStr,Long totalTime) {
        this.cloudPath = cloudPath;
        this.duration = TimeUtil.convertMsToMinutesSeconds(totalTime);
        this.totalTime = totalTime;
        String[] split = cloudPath.split("/");
        this.name = split[split.length-1];
        if(cloudPath.contains("/images/")){
            this.type = MediaType.IMAGE;
        }else if(cloudPath.contains("/videos/")) {
            this.type =  MediaType.VIDEO;
        }

        // This is a separate if rather than an else, so "/audios/" overrides an earlier IMAGE or
        // VIDEO match. A path matching none of the three leaves type null.
        if(cloudPath.contains("/audios/")){
            this.type = MediaType.AUDIO;
        }

        // Only paths with at least three segments get a date. Shorter ones keep time 0 and data
        // "".
        if(split.length>2){
            cloudDate = split[2];
            // If the segment is not yyyyMMdd, the parse exception is logged and time and data keep
            // their defaults instead of failing construction.
            try {
                Date date = DateUtils.getDateFormat("yyyyMMdd").parse(cloudDate);
                if(date!=null){
                    long timestamp = date.getTime();
                    String formattedDate = DateUtils.formatToStr(timestamp, formatStr);
                    this.setTimeAndData(timestamp ,formattedDate);
                }
            }catch (Exception e){
                NLog.e(GalleryItem.class.getSimpleName(),e);
            }
        }
    }

    public void setTimeAndData(long time ,String data){
        this.time = time;
        this.data = data;
    }

    /**
     * Maps IMAGE to entity type 1 and both VIDEO and AUDIO to type 2. Only the image branch sets
     * dataTimestamp.
     */
    public GllaryEntity toEntity() {
        if(this.type == MediaType.IMAGE) {
            GllaryEntity gll = new GllaryEntity();
            gll.name = this.name;
            gll.address = "";
            gll.url = this.url;
            gll.cloudPath = this.cloudPath;
            gll.uri = this.uri;
            gll.type = 1;
            gll.time = this.time;
            gll.data = this.data;
            gll.isLable = false;
            gll.totalTime = totalTime;
            gll.dataTimestamp = this.time;
            gll.cloudDate = cloudDate;
            return gll;
        } else if(this.type == MediaType.VIDEO) {
            GllaryEntity gll = new GllaryEntity();
            gll.name = this.name;
            gll.address = "";
            gll.url = this.url;
            gll.cloudPath = this.cloudPath;
            gll.uri = this.uri;
            gll.type = 2;
            gll.time = this.time;
            gll.data = this.data;
            gll.isLable = false;
            gll.totalTime = totalTime;
            gll.cloudDate = cloudDate;
            return gll;
        } else if(this.type == MediaType.AUDIO) {
            GllaryEntity gll = new GllaryEntity();
            gll.name = this.name;
            gll.address = "";
            gll.url = this.url;
            gll.cloudPath = this.cloudPath;
            gll.uri = this.uri;
            gll.type = 2;
            gll.time = this.time;
            gll.data = this.data;
            gll.isLable = false;
            gll.totalTime = totalTime;
            gll.cloudDate = cloudDate;
            return gll;
        } else {
            // Returned when type is null, so callers must handle a null entity.
            return null;
        }
    }
}
