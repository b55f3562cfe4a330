/*
 * Builds request calls for the cloud-storage endpoints and hands them back without running them.
 * Each method appends a fixed endpoint path to the base URL from NetServiceConfiguration, then
 * passes that URL and its arguments to the shared Retrofit Service. Nothing is sent until the
 * caller executes or enqueues the returned Call.
 */
package app.media;

import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class CloudFileService {

    /**
     * Fetched once per instance from the RetrofitClient singleton and reused by every method
     * below.
     */
    public final Service service = RetrofitClient.getInstance().getService(Service.class);

    public Call deleteQuickNote(String userId,MultipartBody body) {
        // The base URL is read on every call, so a changed cloud address takes effect for the next
        // request.
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/delete_quick_note";
        return service.delQuickNote(url, userId, body);
    }

    public Call deleteCloudMedia(String userId, MultipartBody body) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/delete_object";
        return service.deleteCloudMedia(url, userId, body);
    }

    public Call listCloudMedia(String resourceType, String filters, String userId) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/list_objects";
        return service.getCloudMediaList(url, resourceType, filters, userId);
    }

    /**
     * Uses the same list_objects endpoint as listCloudMedia, adding dateTime and maxObjects to
     * fetch the following page.
     */
    public Call listMoreCloudMedia(String resourceType, String filters, String dateTime, int maxObjects, String userId) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/list_objects";
        return service.getMoreCloudMediaList(url, resourceType, filters, dateTime, maxObjects, userId);
    }

    public Call getUserSpace(String dateTime, String userId) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/get_user_space";
        return service.getUserSpace(url, dateTime, userId);
    }

}
