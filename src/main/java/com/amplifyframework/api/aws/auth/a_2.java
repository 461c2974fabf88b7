/*
 * Adapts one stored object to five unrelated callback interfaces. Each callback method casts the
 * shared target to the type it needs and passes its argument on. An instance therefore works only
 * through the interface that matches the object it was built with, and calling any other method
 * fails with a ClassCastException.
 */
package com.amplifyframework.api.aws.auth;

import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.backup.GoogleMobileAdsConsentManager;

import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import la.c_2;
import la.e;

import tf.l_2;

import z6.r_2;

public final class a_2
		implements TokenRequestDecorator.TokenSupplier, IronSourceAds.AdCompletionListener, ActivityResultCallback, c_2.a_2, r_2.a_2 {
	/**
	 * Set once by the constructor and read by every method; its runtime type decides which of the
	 * callbacks can run.
	 */
	public final Object target;

	@Override
	public void onActivityResult(Object result) {
		l_2 callback = (l_2)this.target;
		callback.invoke((ActivityResult)result);
	}

	@Override
	public Object apply(Object input) {
		// The map passed as target is filled in place and null is returned. Keys are the boxed
		// long ids from column 0.
		Map index = (Map)this.target;
		Cursor cursor = (Cursor)input;
		// Groups rows by the id in column 0; columns 1 and 2 form each entry.
		while (cursor.moveToNext()) {
			long id = cursor.getLong(0);
			Set set = (Set)index.get(id);
			// The first row for an id creates its set, and later rows with that id add to the same
			// set. For example, rows with ids 5, 5, 7 leave key 5 with up to two entries and key 7
			// with one.
			if (set == null) {
				set = new HashSet<>();
				index.put(id, set);
			}
			set.add(new r_2.b_2(cursor.getString(1), cursor.getString(2)));
		}
		return null;
	}

	public a_2(Object target) {
		this.target = target;
	}

	@Override
	public void c(e result) {
		GoogleMobileAdsConsentManager.forwardResult((GoogleMobileAdsConsentManager.ConsentCallback)this.target, result);
	}

	@Override
	public String get() {
		return ApiRequestDecoratorFactory.b((String)this.target);
	}

	@Override
	public void onDoneWithAdd(int number) {
		DashBoardActivity.openMainActivity((DashBoardActivity)this.target, number);
	}

}
