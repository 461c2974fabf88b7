/*
 * Builds the backup history screen. It applies the stored night mode, lists the regular files in
 * the backup_contacts folder under internal storage newest first, and gives the adapter one entry
 * per file, labelled Backup and dated by the file's last change.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solteren.cloudstorage.restoredata.R;
import com.solteren.cloudstorage.restoredata.adapters.HistoryAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import models.BackupFile;

import app.backup.ContactPrefs;

/**
 * Lists the backup files in a RecyclerView through HistoryAdapter.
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
        String darkMode = ContactPrefs.Companion.getPreference(this,"isDarkModeOn");
        // Only the stored string 1 selects night mode; any other value selects day. The mode
        // applies app-wide, and AppCompat recreates running activities when it changes.
        AppCompatDelegate.setDefaultNightMode(darkMode.equals("1") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        RecyclerView historyList = findViewById(R.id.rv_history);
        Intrinsics.checkNotNullExpressionValue(historyList, "findViewById(R.id.rv_history)");
        // One row per file in the backup folder, newest first, dated by its last change.
        File[] backups = new File(getFilesDir(), "backup_contacts").listFiles(File::isFile);
        // listFiles returns null when the folder is missing or unreadable, which becomes an empty
        // list rather than an error.
        if (backups == null) {
            backups = new File[0];
        }
        // Descending order: for files changed at times 100 and 200, compare(200, 100) is positive,
        // so the file at 200 comes first.
        Arrays.sort(backups, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // Full English month name, day without padding and four-digit year, separated by slashes,
        // fixed to US names whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM/d/yyyy", Locale.US);
        ArrayList historyContacts = new ArrayList();
        for (File backup : backups) {
            // Every entry has the same label; only the date tells files apart, and two files
            // changed on the same day look alike.
            historyContacts.add(new BackupFile("Backup", dateFormat.format(new Date(backup.lastModified()))));
        }
        HistoryAdapter adapter = new HistoryAdapter(this,historyContacts);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(adapter);

    }
}
