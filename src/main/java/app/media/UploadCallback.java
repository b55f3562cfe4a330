/*
 * Turns an enqueued Retrofit call whose reply body is a CloudMediaUploadEntity into Rx signals;
 * MediaRepository.deleteCloudMedia maps the emitted entity to its object name. A success with a
 * body goes to onNext. An error status, a missing body or a transport failure goes to onError, and
 * onCompleted follows on every path.
 */
package app.media;

import com.pelrerel.glasses.phone.entity.CloudMediaUploadEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class UploadCallback implements Callback {

    private final MediaRepository repository;

    private final Subscriber subscriber;

    public UploadCallback(MediaRepository repository, Subscriber subscriber) {
        this.repository = repository;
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
            CloudMediaUploadEntity cloudMediaUploadEntity = (CloudMediaUploadEntity) response.body();
            if (response.isSuccessful() && cloudMediaUploadEntity != null) {
                subscriber.onNext(response.body());
            } else {
                subscriber.onError(new Exception("error code = " + response.code()));
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }
}
