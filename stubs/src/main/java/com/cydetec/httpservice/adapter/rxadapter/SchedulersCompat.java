package com.cydetec.httpservice.adapter.rxadapter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Stand-in for the maker's network library: RxJava 1 work on a background executor, results on
 * the main looper.
 */
public class SchedulersCompat {

    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    public static <T> Observable.Transformer<T, T> applyExecutorSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(MAIN);
            }
        };
    }
}
