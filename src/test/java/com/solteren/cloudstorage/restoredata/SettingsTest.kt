/*
 * Robolectric tests that drive the language dialog opened from the dashboard's settings row. Each
 * test checks two results: the locale that the next dashboard is built with, and the value stored
 * under selectedLanguage in ContactPrefs. chooseLanguage walks the whole click path, and stored
 * reads the saved value back. The After hook puts back the JVM default locale, so a locale one
 * test sets does not carry into the next test.
 */
package com.solteren.cloudstorage.restoredata

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.backup.ContactPrefs
import com.solteren.cloudstorage.restoredata.AppTestSupport.openNext
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val startLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(startLocale)

    // From the dashboard's settings row: the language dialog, the row at [row] picked (none: -1),
    // confirmed, then back to the dashboard; returns the language the dashboard shows.
    private fun chooseLanguage(row: Int): String {
        AppTestSupport.prepare()
        AppTestSupport.dashboard().findViewById<View>(R.id.layout_settings).performClick()
        val settings = openNext(Settings::class.java)
        settings.get().findViewById<View>(R.id.layout_language).performClick()
        AppTestSupport.idle(200)
        val dialog = ShadowDialog.getLatestDialog()
        // getChildAt counts the RecyclerView's attached child views, so row indexes the laid-out
        // rows; the Arabic test depends on row 1 being Arabic.
        if (row >= 0) dialog.findViewById<RecyclerView>(R.id.rv_languages).getChildAt(row).performClick()
        dialog.findViewById<View>(R.id.btn_confirm_language).performClick()
        AppTestSupport.idle(200)
        settings.get().findViewById<View>(R.id.settings_back_btn).performClick()
        // The first locale of the new dashboard's resources shows what that activity was created
        // with, not what the JVM default now holds.
        return openNext(DashBoardActivity::class.java).get().resources.configuration.locales[0].language
    }

    private fun stored() = ContactPrefs().getSharedPreferenceString(ApplicationClass.instance!!, "selectedLanguage", null)

    @Test
    fun chosenLanguageIsStoredAndTheNextScreenShowsIt() {
        assertEquals("ar", chooseLanguage(1))
        assertEquals("Arabic", stored())
    }

    @Test
    fun confirmWithNoLanguageChosenKeepsTheLanguage() {
        assertEquals(startLocale.language, chooseLanguage(-1))
        // Confirming with nothing picked still stores a value, the string "0", rather than leaving
        // the key missing and giving null.
        assertEquals("0", stored())
    }
}
