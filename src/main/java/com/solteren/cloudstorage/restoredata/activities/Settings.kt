package com.solteren.cloudstorage.restoredata.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The settings screen the dashboard's drawer and AddAppLock open. For now it only opens; its
 * language list and app-lock rows come with job 15.
 */
class Settings : AppCompatActivity()
