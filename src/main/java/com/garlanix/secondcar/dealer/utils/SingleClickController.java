/*
 * Turns a view's RxBinding click stream into at most one callback per second. throttleFirst passes
 * the first click of each one-second window and drops the others.
 */
package com.garlanix.secondcar.dealer.utils;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class SingleClickController {

    public static void setSingleClickView(View view, final SingleClickController.ISingleClickable listener) {
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(Void aVoid) {
                       // With a null listener the subscription still exists, so clicks are
                       // throttled and then ignored.
                       if(listener!=null){
                           listener.onSingleClick();
                       }
                    }
                });
    }

    public interface ISingleClickable{

        void onSingleClick();
    }
}
