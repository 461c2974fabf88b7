/*
 * Shows the contact fetching layout with the action bar hidden when there is one, and keeps no
 * state or logic of its own.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solteren.cloudstorage.restoredata.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactFetchingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_contact);
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.hide();
        }
    }
    /**
     * Adds nothing beyond the superclass start.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

}
