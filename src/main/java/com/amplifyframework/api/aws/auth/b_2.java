/*
 * Like its sibling adapter, it wraps one target object and exposes it through four callback
 * interfaces, each method casting the target to the type it needs before forwarding.
 */
package com.amplifyframework.api.aws.auth;

import com.amplifyframework.datastore.AWSDataStorePlugin;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.j0_2;

import y6.j_2;

public final class b_2 implements TokenRequestDecorator.TokenSupplier, oe.a_2, a7.b_2.a_2, OnSuccessListener {
	public final Object target;

	@Override
	public final Object b() {
		((j_2)this.target).i.b();
		return null;
	}

	@Override
	public final void onSuccess(Object result) {
		FirebaseMessaging messaging = (FirebaseMessaging)this.target;
		j0_2 subscriber = (j0_2)result;
		if (messaging.g() && subscriber.h.a() != null) {
			boolean flag;
			// The flag is read while holding the subscriber's monitor, so the value seen is the
			// one last written under that same lock.
			synchronized (subscriber) {
				flag = subscriber.g;
			}
			// The call with 0L happens only when both checks above pass and the flag read under
			// the lock is false.
			if (!flag) {
				subscriber.h(0L);
			}
		}
	}

	public b_2(Object target) {
		this.target = target;
	}

	@Override
	public final String get() {
		return ApiRequestDecoratorFactory.a((String)this.target);
	}

	@Override
	public final void run() throws InterruptedException {
		AWSDataStorePlugin.A((AWSDataStorePlugin)this.target);
	}

}
