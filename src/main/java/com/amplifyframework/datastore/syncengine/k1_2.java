/*
 * One captured target serves three unrelated callback roles, and each method casts it to a
 * different type: an AppSync delete subscription, a consumer passing values to SyncProcessor.e,
 * and a completable source passing the subscriber to Orchestrator.b. Calling a method whose type
 * does not match the captured target throws ClassCastException.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.core.model.ModelSchema;
import com.amplifyframework.datastore.appsync.AppSync;

import le.d_2;

/**
 * Delete subscription method, disposable consumer and completable source sharing one target.
 */
public final class k1_2 implements SubscriptionProcessor.SubscriptionMethod, oe.c_2, d_2 {

    public final Object a;

    public k1_2(Object target) {
        this.a = target;
    }


    @Override
    public Cancelable subscribe(ModelSchema schema, Consumer onNext, Consumer onFailure, Consumer onSubscribe, Action onComplete) {
        return ((AppSync) a).onDelete(schema, onNext, onFailure, onSubscribe, onComplete);
    }


    @Override
    public void accept(Object value) {
        SyncProcessor.e((SyncProcessor) a, (me.b_2) value);
    }

    @Override
    public void c(te.c_2.a_2 subscriber) {
        Orchestrator.b((Orchestrator) a, subscriber);
    }
}
