package com.solteren.cloudstorage.restoredata.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solteren.cloudstorage.restoredata.R;
import com.solteren.cloudstorage.restoredata.adapters.CourseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.backup.ContactPrefs;
import app.util.LocaleHelper;
import languages.CourseModel;
import listeners.CourseItemListener;

/**
 * Settings screen: the app language (stored as "selectedLanguage" in the "ContactBackup"
 * preferences, which SplashScreen and DashBoardActivity apply), the app lock, and back to the
 * dashboard. Started by DashBoardActivity and AddAppLock.
 */
public final class Settings extends AppCompatActivity implements CourseItemListener {
    // The names LocaleHelper.setLanguage knows.
    private static final List<String> LANGUAGES = Arrays.asList("English", "Arabic", "Bengali", "Burmese",
            "Chinese", "Chinese(Traditional)", "Filipino", "German", "Gujrati", "Hindi", "Hungarian",
            "Indonesian", "Italian", "Japanese", "Kannada", "Korean", "Malay", "Malayalam", "Marathi",
            "Persian", "Polish", "Portuguese", "Punjabi", "Russian", "Spanish", "Swedish", "Telugu", "Thai",
            "Turkish", "Ukrainian", "Urdu", "Vietnamese");

    private final ContactPrefs preferenceHelper = new ContactPrefs();
    // The language picked in the list, stored only on confirm.
    private String pickedLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.INSTANCE.setLanguage(storedLanguage(), this);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        findViewById(R.id.settings_back_btn).setOnClickListener(view -> openDashboard(this, view));
        findViewById(R.id.layout_language).setOnClickListener(view -> onChooseLanguageClick(this, view));
        findViewById(R.id.layout_applock).setOnClickListener(view -> openAppLock(this, view));
    }

    private String storedLanguage() {
        return String.valueOf(preferenceHelper.getSharedPreferenceString(this, "selectedLanguage", "0"));
    }

    @Override
    public void onItemClick(String language) {
        pickedLanguage = language;
    }

    // The language list in a dialog; the stored language starts checked.
    private void showLanguagesDialog() {
        View view = getLayoutInflater().inflate(R.layout.languages_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ArrayList<CourseModel> languages = new ArrayList<>();
        for (String language : LANGUAGES) {
            languages.add(new CourseModel(language));
        }
        pickedLanguage = storedLanguage();
        RecyclerView list = view.findViewById(R.id.rv_languages);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CourseAdapter(languages, this, this, LANGUAGES.indexOf(pickedLanguage)));
        view.findViewById(R.id.btn_confirm_language).setOnClickListener(v -> onLanguageConfirmClick(this, dialog, v));
        dialog.show();
    }

    public static void onChooseLanguageClick(Settings settings, View view) {
        settings.showLanguagesDialog();
    }

    public static void onLanguagesDialogTrigger(Settings settings, View view) {
        settings.showLanguagesDialog();
    }

    // Stores the picked language, applies it and shows this screen again in it.
    public static void onLanguageConfirmClick(Settings settings, AlertDialog dialog, View view) {
        settings.preferenceHelper.setSharedPreferenceString(settings, "selectedLanguage", settings.pickedLanguage);
        LocaleHelper.INSTANCE.setLanguage(settings.pickedLanguage, settings);
        dialog.dismiss();
        settings.recreate();
    }

    // The app lock row: AddAppLock turns the lock on or off and changes the passcode through AppLocker.
    public static void openAppLock(Settings settings, View view) {
        ContactPrefs.Companion.open_next_activity(settings, AddAppLock.class, settings);
    }

    public static void openDashboard(Settings settings, View view) {
        ContactPrefs.Companion.open_next_activity(settings, DashBoardActivity.class, settings);
    }
}
