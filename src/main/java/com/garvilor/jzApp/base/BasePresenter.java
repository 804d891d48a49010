/*
 * Base for presenters: holds the shared ApiService and a view reference, and runs requests so that
 * they can be cancelled together. Subclasses pass each Observable with its Subscriber to
 * addSubscription. detachView drops the view and unsubscribes everything added so far, so late
 * replies do not reach a closed screen.
 */
package com.garvilor.jzApp.base;

import com.garvilor.jzApp.api.ApiService;
import com.garvilor.jzApp.api.RetrofitFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {
    protected ApiService mApiService;
    protected V mView;
    /**
     * Created by the first addSubscription and null until then, which detachView checks.
     */
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        mApiService = RetrofitFactory.getInstance().API();
        attachView(view);
    }

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        if (mCompositeSubscription != null) {
            // In RxJava 1 an unsubscribed CompositeSubscription unsubscribes anything added to it
            // later right away, so requests started after detachView are cancelled at once.
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Requests run on the IO scheduler and their results arrive on the main thread.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
