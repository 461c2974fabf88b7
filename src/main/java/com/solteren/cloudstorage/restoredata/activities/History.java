package com.solteren.cloudstorage.restoredata.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solteren.cloudstorage.restoredata.R;
import com.solteren.cloudstorage.restoredata.adapters.HistoryAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import models.BackupFile;

import app.backup.ContactPrefs;

/**
 * Lists backup entries in a RecyclerView through HistoryAdapter.
 */
public final class History extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // Only "1" selects night mode; any other value selects light mode. setDefaultNightMode
        // applies to the whole app, and AppCompat recreates running activities when the mode
        // changes.
        String darkMode = ContactPrefs.Companion.getPreference(this,"isDarkModeOn");
        AppCompatDelegate.setDefaultNightMode(darkMode.equals("1") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        View findViewById = findViewById(R.id.rv_history);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.rv_history)");
        RecyclerView t_history = (RecyclerView) findViewById;
        ArrayList historyContacts = new ArrayList();
        historyContacts.add(new BackupFile("Backup", "January/5/2022"));
        historyContacts.add(new BackupFile("Backup", "January/5/2022"));
        historyContacts.add(new BackupFile("Backup", "January/5/2022"));

        historyContacts.add(new BackupFile("Backup", "January/5/2022"));
        HistoryAdapter adapter = new HistoryAdapter(this,historyContacts);
        t_history.setLayoutManager(new LinearLayoutManager(this));
        t_history.setAdapter(adapter);

    }
}
