/*
 * Feeds the paged cloud media listing that MediaRepository.fetchCloudMediaPage enqueues into an Rx
 * subscriber. Only a successful reply carrying a CloudMediaListEntity is emitted through onNext;
 * an error status, an empty body or a transport failure goes to onError, with onCompleted called
 * afterwards in each case.
 */
package app.media;

import com.pelrerel.glasses.phone.entity.CloudMediaListEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class MediaPageCallback implements Callback {

    private final MediaRepository repository;

    private final Subscriber subscriber;

    public MediaPageCallback(MediaRepository repository, Subscriber subscriber) {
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
            // Casting a null body is allowed, so an error reply reaches the else branch rather
            // than the catch.
            CloudMediaListEntity cloudMediaListEntity = (CloudMediaListEntity) response.body();
            if (response.isSuccessful() && cloudMediaListEntity != null) {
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
