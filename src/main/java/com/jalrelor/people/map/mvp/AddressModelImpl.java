/*
 * Wraps AddressHistoryManager calls in Observables so the presenter can subscribe to them. Insert
 * emits one Boolean and query emits one list. Clear emits no item and signals success only through
 * completion. clearAddressDatabase subscribes itself and hands nothing back.
 */
package com.jalrelor.people.map.mvp;

import com.jalrelor.dblib.bean.AddressHistoryBean;
import com.jalrelor.dblib.db.AddressHistoryManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Runs each address-history operation on Schedulers.io() and delivers results on the main thread.
 */
public class AddressModelImpl implements AddressContract2.AddressModel {

    @Override
    public void clearAddressDatabase() {
        // The caller gets no stream and no signal back; the manager call just runs on an io
        // thread.
        Observable.create(AddressModelImpl::emitClearDatabase)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public Observable<Boolean> insertAddress(String title, String subtitle, @androidx.annotation.NonNull String cityCode) {
        // emitInsertAddress calls onNext once and never onComplete, so subscribers see a single
        // Boolean and no completion.
        return Observable.<Boolean>create(emitter -> emitInsertAddress(title, subtitle, cityCode, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<AddressHistoryBean>> queryAddressHistory() {
        return Observable.<List<AddressHistoryBean>>create(AddressModelImpl::emitQueryHistory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> clearAddressHistory() {
        return Observable.<Boolean>create(AddressModelImpl::emitClearHistory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    private static void emitClearDatabase(ObservableEmitter emitter) throws Exception {
        AddressHistoryManager.trimToLimit();
    }

    private static void emitInsertAddress(String title, String subtitle, String cityCode, ObservableEmitter emitter) throws Exception {
        // saveAddress returns a long, and any value above -1 counts as saved: 0 or 5 give true, -1
        // gives false.
        emitter.onNext(AddressHistoryManager.saveAddress(title, subtitle, cityCode) > -1L);
    }

    private static void emitQueryHistory(ObservableEmitter emitter) throws Exception {
        // Emits whatever loadRecent returns, as one item, without completing.
        emitter.onNext(AddressHistoryManager.loadRecent());
    }

    private static void emitClearHistory(ObservableEmitter emitter) throws Exception {
        // An exception from clearAll is routed to onError by Observable.create, which the
        // presenter reports as a failed clear.
        AddressHistoryManager.clearAll();
        // With no onNext, completion is the only success signal; the presenter's onComplete turns
        // it into onAddressHistoryCleared(true).
        emitter.onComplete();
    }
}
