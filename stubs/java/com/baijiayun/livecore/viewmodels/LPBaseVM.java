// Stand-in for the maker's live SDK view-model base (not available here): answers on the main thread.
package com.baijiayun.livecore.viewmodels;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.context.LiveRoom;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.Subject;

public abstract class LPBaseVM {
    protected final LiveRoom room;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected LPBaseVM(LiveRoom room) {
        this.room = room;
    }

    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected <T> void emit(Subject<T> subject, T value) {
        post(() -> subject.onNext(value));
    }

    protected static <T> Observable<T> answer(T value) {
        return Observable.just(value).observeOn(AndroidSchedulers.mainThread());
    }

    protected static <T> Observable<T> fail(String message) {
        return Observable.<T>error(new Exception(message)).observeOn(AndroidSchedulers.mainThread());
    }
}
