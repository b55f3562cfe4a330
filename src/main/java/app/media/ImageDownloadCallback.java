/*
 * Bridges an enqueued Retrofit image download into an Rx subscriber. The response body is decoded
 * into a Bitmap and passed to MediaRepository.saveImageToAlbum, and the subscriber receives the
 * Response only when that save reports success. A transport failure, an empty body or a failed
 * save becomes onError, and onCompleted is called on every path.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class ImageDownloadCallback implements Callback {

    private final MediaRepository repository;

    private final Context context;
    private final String name;

    private final Subscriber subscriber;
    public ImageDownloadCallback(MediaRepository repository, Context context, String name, Subscriber subscriber) {
        this.repository = repository;
        this.context = context;
        this.name = name;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        subscriber.onError(t);
        subscriber.onCompleted();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Retrofit leaves body() null for a non-2xx reply, so an HTTP error lands in the else
            // branch with its status code.
            if (response.body() != null) {
                InputStream inputStream = ((ResponseBody) response.body()).byteStream();
                // An undecodable stream gives a null bitmap; saveImageToAlbum then catches the
                // failure and returns false, which is reported with the HTTP code.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // 图片保存到相册
                Boolean success = repository.saveImageToAlbum(context, bitmap, name, "打卡");
                if (success) {
                    subscriber.onNext(response);
                } else {
                    subscriber.onError(new Exception("error code = " + response.code()));
                }
            } else {
                subscriber.onError(new Exception("error code = " + response.code()));
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }
}
