package app.media;

import com.pelrerel.glasses.phone.network.NetServiceConfiguration;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.network.http.Service;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class CloudFileService {

    /**
     * The Retrofit service is obtained once per CloudFileService instance, from the RetrofitClient
     * singleton.
     */
    public final Service service = RetrofitClient.getInstance().getService(Service.class);

    public Call deleteQuickNote(String token,MultipartBody body) {
        // Each call rebuilds the URL from getCloudUrl(), so a changed cloud base takes effect on
        // the next request. Calls come back unexecuted; the caller must execute or enqueue them.
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/delete_quick_note";
        return service.delQuickNote(url, token, body);
    }

    public Call deleteCloudMedia(String token, MultipartBody body) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/delete_object";
        return service.deleteCloudMedia(url, token, body);
    }

    public Call listCloudMedia(String token, String path, String order) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/list_objects";
        return service.getCloudMediaList(url, token, path, order);
    }

    /**
     * Uses the same list_objects endpoint as listCloudMedia, adding directories and nextPageToken
     * to fetch the following page.
     */
    public Call listMoreCloudMedia(String token, String path, String order, int directories, String nextPageToken) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/list_objects";
        return service.getMoreCloudMediaList(url, token, path, order, directories, nextPageToken);
    }

    public Call getUserSpace(String token, String order) {
        String url = NetServiceConfiguration.getCloudUrl()+"/wangpan/get_user_space";
        return service.getUserSpace(url, token, order);
    }

}
