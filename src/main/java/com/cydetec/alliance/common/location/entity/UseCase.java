/*
 * Runs one request at a time through an abstract interactor and delivers the result to an
 * Observer. subscribe first cancels any earlier run. It then wraps the request, maps it through
 * interactor using its URL and params, and applies SchedulersCompat's executor schedulers. The
 * resulting Subscription is stored, and unsubscribe cancels it. Subclasses supply only interactor.
 */
package com.cydetec.alliance.common.location.entity;

import com.cydetec.httpservice.adapter.rxadapter.SchedulersCompat;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public abstract class UseCase<R extends LocationRequest, S> {
    /**
     * 负责管理该useCase的所有 Subscriptions
     */
    private Subscription subscription = Subscriptions.empty();

    public void subscribe(R request, Observer<S> useCaseSubscriber) {
        // Each call stops the stored subscription before replacing it.
        unsubscribe();
        subscription = Observable.just(request)
                .concatMap(new Func1<R, Observable<S>>() {
                    @Override
                    public Observable<S> call(R locationRequest) {
                        return interactor(locationRequest.getUrl(), locationRequest.getParams());
                    }
                })
                .compose(SchedulersCompat.<S>applyExecutorSchedulers())
                .subscribe(useCaseSubscriber);
    }

    /**
     * The field starts as Subscriptions.empty(), so it is never null and this check works even
     * before the first subscribe.
     */
    public void unsubscribe() {
        if (! subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Receives getUrl() and getParams() of the request; url is null for requests built with the
     * one-argument constructor.
     */
    protected abstract Observable<S> interactor(String url, Map<String, String> params);
}
