/*
 * Forwards the user-space reply of an enqueued Retrofit call to an Rx subscriber. A failed status
 * or an empty body is not treated as an error: nothing is emitted and the subscriber just
 * completes, so MediaRepository.fetchSpaceUsage finishes without a value. Transport failures still
 * reach onError.
 */
package app.media;

import com.pelrerel.glasses.phone.entity.CloudUserSpaceEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

public class SpaceUsageCallback implements Callback {

    private final MediaRepository repository;

    private final Subscriber subscriber;

    public SpaceUsageCallback(MediaRepository repository, Subscriber subscriber) {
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
            CloudUserSpaceEntity cloudUserSpaceEntity = (CloudUserSpaceEntity) response.body();
            if (response.isSuccessful() && cloudUserSpaceEntity != null) {
                subscriber.onNext(response.body());
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            // Catches a throw from the cast, onNext or onCompleted; this path ends with onError
            // alone.
            subscriber.onError(e);
        }
    }
}
