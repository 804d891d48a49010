/*
 * Generic presenter that holds a view reference and the ApiService taken from the RetrofitFactory
 * singleton. addSubscription subscribes on the io scheduler, delivers results on the Android main
 * thread and collects each Disposable in a CompositeDisposable created on first use. detachView
 * clears the view and disposes all collected subscriptions, while detach only clears the view and
 * leaves them running.
 */
package com.garvilor.jzApp.base;

import com.garvilor.jzApp.api.ApiService;
import com.garvilor.jzApp.api.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter2<V> {
    protected ApiService mApiService;
    protected V mView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter2(V view) {
        mApiService = RetrofitFactory.getInstance().API();
        attachView(view);
    }

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        this.unDisposable();
    }

    public void addSubscription(Observable ob, Consumer objectConsumer, Consumer<? super Throwable> throwableConsumer, Action action, Consumer<? super Disposable> disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Once the composite has been disposed by unDisposable, anything added to it is disposed
        // at once, so subscriptions started after detachView never deliver.
        mCompositeDisposable.add(ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectConsumer, throwableConsumer, action, disposable));
    }


    /**
     * 去除订阅
     */
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // Disposes every subscription collected so far and keeps the composite, so the
            // disposed state persists.
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Unlike detachView, this keeps running subscriptions alive; their callbacks then see a null
     * mView.
     */
    public void detach() {
        this.mView = null;
    }
}
