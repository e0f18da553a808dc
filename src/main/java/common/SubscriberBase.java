package common;

import android.util.Log;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A Subscriber that requests every item, hands each one to onSuccess and each error to
 * onFailure. Anything onSuccess throws goes to onError; an error that onFailure does not handle
 * (false) is logged.
 */
public abstract class SubscriberBase<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        // Asks for every item at once, so no backpressure reaches the source.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        try {
            // A throw here goes to onError, but the subscription stays live: more items and
            // onComplete can still follow.
            onSuccess(t);
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!onFailure(e)) {
            Log.e("SubscriberBase", "request failed", e);
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t) throws Throwable;

    /**
     * @return true when the error is handled
     */
    public boolean onFailure(Throwable e) {
        return false;
    }
}
