/*
 * Robolectric tests of the app lock. Each test reaches AddAppLock through the dashboard and
 * Settings, clicks its switch to open AppLocker, and enters codes on the keypad. It then checks
 * the prompt text, whether AppLocker finishes, and the stored islogin and entered_password
 * preferences. The cases are setting a code with a confirm step, a confirm that differs, changing
 * the code after the old one, turning the lock off, and the forgotten-code dialog.
 */
package com.solteren.cloudstorage.restoredata

import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.backup.ContactPrefs
import com.solteren.cloudstorage.restoredata.AppTestSupport.openNext
import com.solteren.cloudstorage.restoredata.activities.AddAppLock
import com.solteren.cloudstorage.restoredata.activities.AppLocker
import com.solteren.cloudstorage.restoredata.activities.ForgetPassword
import com.solteren.cloudstorage.restoredata.activities.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /**
     * Indexed by digit, so keys[3] is the button for 3.
     */
    private val keys = intArrayOf(R.id.btn_Zero, R.id.btn_One, R.id.btn_Two, R.id.btn_Three, R.id.btn_Four,
        R.id.btn_Five, R.id.btn_Six, R.id.btn_Seven, R.id.btn_Eight, R.id.btn_Nine)
    private val mismatch = "Password don't match, Set Again"

    private fun type(lock: AppLocker, code: String) {
        // it - '0' turns a digit character into its index, e.g. '7' - '0' = 7. Any non-digit
        // character falls outside the array.
        code.forEach { lock.findViewById<View>(keys[it - '0']).performClick() }
        // A short idle lets the work posted by the clicks run before the test reads the screen.
        AppTestSupport.idle(100)
    }

    /**
     * Reads the stored string. In these tests islogin is "1" while a lock is on and "0" while it
     * is off.
     */
    private fun lockPref(key: String) = ContactPrefs.getPreference(ApplicationClass.instance!!, key)

    // The dashboard's settings row, then the app lock row.
    private fun addAppLock(): ActivityController<AddAppLock> {
        AppTestSupport.prepare()
        AppTestSupport.dashboard().findViewById<View>(R.id.layout_settings).performClick()
        openNext(Settings::class.java).get().findViewById<View>(R.id.layout_applock).performClick()
        return openNext(AddAppLock::class.java)
    }

    /**
     * Clicking the switch makes the app start AppLocker. openNext fails if any other activity
     * comes next.
     */
    private fun switchLock(addLock: AddAppLock): AppLocker {
        addLock.findViewById<Switch>(R.id.sw_applock).performClick()
        return openNext(AppLocker::class.java).get()
    }

    @Test
    fun lockSetInSettingsAsksForTheCodeWhenTheDashboardOpens() {
        val lock = switchLock(addAppLock().get())
        type(lock, "1234")
        // After four digits the same screen asks for confirmation instead of finishing.
        assertEquals(lock.getString(R.string.confir_password), lock.findViewById<TextView>(R.id.tv_enter_passcode).text)
        type(lock, "1234")
        assertTrue(lock.isFinishing)
        // The lock is stored as on only after a matching confirm.
        assertEquals("1", lockPref("islogin"))

        AppTestSupport.dashboard()
        // With a lock set, opening the dashboard starts AppLocker first.
        val unlock = openNext(AppLocker::class.java).get()
        type(unlock, "9999")
        assertEquals(mismatch, ShadowToast.getTextOfLatestToast())
        // A wrong code shows the mismatch toast and leaves the lock screen open.
        assertFalse(unlock.isFinishing)
        type(unlock, "1234")
        assertTrue(unlock.isFinishing)
    }

    @Test
    fun confirmThatDiffersIsRejectedAndTheFirstCodeStillCounts() {
        val lock = switchLock(addAppLock().get())
        type(lock, "1234")
        type(lock, "5678")
        assertEquals(mismatch, ShadowToast.getTextOfLatestToast())
        // A mismatch keeps the lock off. The first code is kept, so a single further 1234
        // completes the confirm.
        assertEquals("0", lockPref("islogin"))
        type(lock, "1234")
        assertEquals("1", lockPref("islogin"))
        assertEquals("1234", lockPref("entered_password"))
    }

    @Test
    fun changeNeedsTheOldCodeThenTakesTheNewOne() {
        val addLock = addAppLock().get()
        // Sets and confirms 1234 first, so tv_changepw has an old code to check against.
        switchLock(addLock).let { type(it, "1234"); type(it, "1234") }
        addLock.findViewById<View>(R.id.tv_changepw).performClick()
        val old = openNext(AppLocker::class.java).get()
        assertEquals(old.getString(R.string.enter_previous_passcode), old.findViewById<TextView>(R.id.tv_enter_passcode).text)
        type(old, "9999")
        assertFalse(old.isFinishing)
        type(old, "1234")
        // Only after the right old code does the app start a second AppLocker, which asks for the
        // new code.
        val new = openNext(AppLocker::class.java).get()
        assertEquals(new.getString(R.string.enter_new_passcode), new.findViewById<TextView>(R.id.tv_enter_passcode).text)
        type(new, "5555")
        type(new, "5555")
        assertEquals("1", lockPref("islogin"))
        assertEquals("5555", lockPref("entered_password"))
    }

    @Test
    fun turningTheLockOffNeedsTheCode() {
        val controller = addAppLock()
        switchLock(controller.get()).let { type(it, "1234"); type(it, "1234") }
        // Runs AddAppLock through pause and resume, as returning from AppLocker would, before its
        // switch is clicked again.
        controller.pause().resume()
        val lock = switchLock(controller.get())
        // The lock stays on until the code is entered.
        assertEquals("1", lockPref("islogin"))
        type(lock, "9999")
        assertEquals("1", lockPref("islogin"))
        type(lock, "1234")
        assertEquals("0", lockPref("islogin"))
        controller.pause().resume()
        // After another resume, the switch shows the lock as off.
        assertFalse(controller.get().findViewById<Switch>(R.id.sw_applock).isChecked)
    }

    @Test
    fun forgotRowShowsTheRecoveryDialog() {
        addAppLock().get().findViewById<View>(R.id.tv_forgetPasscode).performClick()
        // The send button shows a dialog rather than starting another screen, and that dialog's
        // Okay button dismisses it.
        openNext(ForgetPassword::class.java).get().findViewById<View>(R.id.btn_SendEmail).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_Okay).performClick()
        assertFalse(dialog.isShowing)
    }
}
