/*
 * Supplies compose transformers that run the upstream on RxJava's io scheduler and hand each item
 * to the Android main looper. forString also reads a raw response body as text on the io thread.
 * forObject reuses the shared DEFAULT for any item type.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Each transformer subscribes on a background thread and delivers on Android's main looper.
 */
public class SchedulerTransformers {
    /**
     * For both Observable.compose and Flowable.compose.
     */
    @SuppressWarnings("rawtypes")
    public static final Transformer DEFAULT = new Transformer();

    /**
     * One class implements both interfaces, so the single raw DEFAULT fits both Observable.compose
     * and Flowable.compose.
     */
    public static class Transformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn moves the request off the caller's thread; observeOn moves each item
            // back to the main looper.
            return upstream.subscribeOn(Schedulers.io()).observeOn(mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(mainThread());
        }
    }

    /**
     * The response body's text.
     */
    public static FlowableTransformer<ResponseBody, String> forString() {
        // string() reads the whole body on the io thread and closes it; an IOException from it
        // reaches onError.
        return upstream -> upstream.map(ResponseBody::string).subscribeOn(Schedulers.io()).observeOn(mainThread());
    }

    @SuppressWarnings("unchecked")
    public static <T> FlowableTransformer<T, T> forObject() {
        // The cast holds because DEFAULT passes items through with their type unchanged.
        return (FlowableTransformer<T, T>) DEFAULT;
    }

    private static Scheduler mainThread() {
        // Each task makes a new Handler and posts to the main looper, so it runs on a later loop
        // turn, even when the caller is already on the main thread.
        return Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
    }
}
