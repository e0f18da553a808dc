package http;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * An Observer that hands each item to onSuccess and each error to onFailure. Anything onSuccess
 * throws goes to onError; an error that onFailure does not handle (false) is logged.
 */
public abstract class ObserverAdapter<T> implements Observer<T> {
    /**
     * The Disposable is dropped, so the stream cannot be cancelled from this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        try {
            // A throw here goes to onError while the stream continues; later items and onComplete
            // still arrive.
            onSuccess(t);
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!onFailure(e)) {
            Log.e("ObserverAdapter", "request failed", e);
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
