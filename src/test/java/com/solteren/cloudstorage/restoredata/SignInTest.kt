/*
 * Robolectric tests that follow sign-in (Google, Facebook and a phone code) and the profile
 * screen, and check the outcome as files and state: the user's JSON record under Users in
 * AppTestSupport.cloudDir, the downloaded vcf, preferences and AppState. signInScreen sets up the
 * app and walks the login pop-up to a sign-in screen; signIn taps a provider button, lets the test
 * edit the outgoing request, and feeds that same intent back as the result. openProfile seeds a
 * record and opens the profile directly, and settled waits for its progress dialog to close.
 * System properties, AppState fields, toasts and the started-activity queue are process-wide, so
 * their order within a test matters.
 */
package com.solteren.cloudstorage.restoredata

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.facebook.AccessToken
import com.google.firebase.auth.FirebaseAuth
import com.hbb20.CountryCodePicker
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.EditContact
import com.solteren.cloudstorage.restoredata.activities.SendOtp
import com.solteren.cloudstorage.restoredata.activities.Signin
import com.solteren.cloudstorage.restoredata.activities.Signin_new
import com.solteren.cloudstorage.restoredata.activities.VerifyOtp
import app.backup.AppState
import app.backup.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Sign-in (Google, Facebook, phone code) from the dashboard's login pop-up, and the profile. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private fun record(id: String) = File(AppTestSupport.cloudDir, "Users/$id.json")

    /** The dashboard as the app opens it; its login pop-up leads to the sign-in screen for [country], a [type]. */
    private fun <A : Activity> signInScreen(type: Class<A>, country: String, account: String? = "Ann Lee"): A {
        val app = AppTestSupport.prepare()
        // The cancelled-sign-in test passes null, so no account is set here; these properties are
        // process-wide, which is why the step that switches to Bo Ray sets them again itself.
        if (account != null) {
            System.setProperty("signin.email", "ann.lee@gmail.com")
            System.setProperty("signin.name", account)
        }
        // The SIM country is set together with the screen type the caller expects; the tests pair
        // "us" with Signin and "gb" with Signin_new.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso(country)
        val dash = AppTestSupport.dashboard(signedIn = false)
        dash.findViewById<View>(R.id.alert).performClick()
        // getLatestDialog is read again for the okay button, so it is found on whichever dialog is
        // newest after the login image is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.log_in_btn_img).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay_btn).performClick()
        return AppTestSupport.openNext(type).get()
    }

    /**
     * Taps [button] on [screen] and hands the sign-in screen it starts back as the result, after
     * [answer] (what the user does there: the account picked, the permissions allowed).
     */
    private fun signIn(screen: Activity, button: Int, answer: (Intent) -> Unit = {}) {
        screen.findViewById<View>(button).performClick()
        // The !! fails the test at once if the tap started no activity.
        val request = AppTestSupport.nextStarted()!!
        answer(request)
        // The request intent doubles as the result data: answer edits its extras first (removing
        // email, replacing idToken), then the same object comes back with RESULT_OK.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, request)
    }

    @Test
    fun googleSignInMakesTheUsersRecordDownloadsTheBackupAndOpensTheProfile() {
        val signin = signInScreen(Signin::class.java, "us")
        // This backup is seeded with one vCard so the later check can compare the local download
        // with it text for text.
        val backup = AppTestSupport.cloudFile("ann.lee")
        backup.parentFile!!.mkdirs()
        backup.writeText(AppTestSupport.vcard("Bob" to "+15550001"))
        signIn(signin, R.id.ll_signin)

        // waitFor polls until the lambda gives a non-null value and returns that value, because
        // sign-in finishes after the click returns.
        val next = AppTestSupport.waitFor { AppTestSupport.nextStarted() }
        assertEquals(EditContact::class.java.name, next.component!!.className)
        // The record is matched as the exact substring "name":"Ann Lee", with no spaces, so it
        // relies on compact JSON.
        assertTrue(record("ann.lee").readText().contains("\"name\":\"Ann Lee\""))
        val local = File(signin.filesDir, "backup_contacts/backup_contacts.vcf")
        AppTestSupport.waitFor { local.isFile && local.readText() == backup.readText() }
        // 1 is the signed-in status; the wrong-code test expects 0 after a failed attempt.
        assertEquals(1, AppState.userRegisterStatus)
    }

    @Test
    fun profileShowsTheUsersRecordAndSavesTheEditedName() {
        val signin = signInScreen(Signin_new::class.java, "gb")
        signIn(signin, R.id.login_google)
        val profile = AppTestSupport.openNext(EditContact::class.java).get()

        val name = profile.findViewById<EditText>(R.id.ec_name)
        // The name field fills only once the record has been fetched, so the test waits for it.
        AppTestSupport.waitFor { name.text.toString() == "Ann Lee" }
        assertEquals("ann.lee@gmail.com", profile.findViewById<EditText>(R.id.ec_email).text.toString())
        // A name that is only a space is refused like an empty one: the field gets an error and no
        // screen opens.
        name.setText(" ")
        profile.findViewById<View>(R.id.BtnSaveContact).performClick()
        assertEquals("Please enter user name", name.error.toString())
        name.setText("Ann Smith")
        profile.findViewById<View>(R.id.BtnSaveContact).performClick()

        val next = AppTestSupport.waitFor { AppTestSupport.nextStarted() }
        assertEquals(DashBoardActivity::class.java.name, next.component!!.className)
        assertTrue(record("ann.lee").readText().contains("\"name\":\"Ann Smith\""))
        // The edited name reaches both the server record and the User_Name preference.
        assertEquals("Ann Smith", AppUtils.getPreference(profile, "User_Name"))
    }

    /** The profile screen of the user signed in as [email], whose `Users` record is [json], opened as the app opens it. */
    private fun openProfile(email: String, json: String) = AppTestSupport.prepare().let { app ->
        AppUtils.setPreference(app, "userEmail", email)
        record(email.replace("@gmail.com", "")).apply { parentFile!!.mkdirs(); writeText(json) }
        // settled runs before returning, so callers get a screen whose first fetch has answered.
        AppTestSupport.open(EditContact::class.java, Intent(app, EditContact::class.java)).also { settled() }
    }

    /** Waits until no progress dialog is showing (the fetch or the save has answered). */
    private fun settled() = AppTestSupport.waitFor {
        // Only dialogs holding lottieAnimation count as progress dialogs, so other dialogs that
        // are still showing do not block the wait; with no such dialog the check passes at once.
        ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.lottieAnimation) != null }
    }

    @Test
    fun aReopenedProfileKeepsItsNumberAndSavesTheNewlyPickedPicture() {
        // The inapps_purchase value is only a marker, which the final assert checks is gone from
        // the saved record.
        val screen = openProfile("ann.lee@gmail.com", """{"id":"ann.lee","name":"Ann Lee","email":"ann.lee","phonenumber":"+1 202 555 0123","inapps_purchase":"b2xk"}""")
        val profile = screen.get()
        assertEquals("+1 202 555 0123", profile.findViewById<EditText>(R.id.ec_contact).text.toString())

        // A picture picked: the screen comes back from the picker and fetches the record again.
        profile.findViewById<View>(R.id.capture_img_icon).performClick()
        val pick = AppTestSupport.nextStarted()!!
        // The result is delivered while the screen is stopped, and the screen is restarted
        // afterwards.
        screen.pause().stop()
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(android.net.Uri.parse("android.resource://${profile.packageName}/${R.drawable.ic_person_vector}")))
        screen.restart().resume()
        settled()
        profile.findViewById<EditText>(R.id.ec_name).setText("Ann Smith")
        profile.findViewById<View>(R.id.BtnSaveContact).performClick()

        assertEquals(DashBoardActivity::class.java.name, AppTestSupport.waitFor { AppTestSupport.nextStarted() }.component!!.className)
        val saved = record("ann.lee").readText()
        // Passing saved as the message prints the whole record on failure; the number must survive
        // the save and the marker must not.
        assertTrue(saved, saved.contains("\"phonenumber\":\"+1 202 555 0123\"") && !saved.contains("b2xk"))
    }

    @Test
    fun aProfileWithAnAddressOutsideGmailSavesAndAFailedSaveFreesTheScreen() {
        // Here the phonenumber field holds an address, and the id is the full address too.
        val json = """{"id":"ann@outlook.com","name":"Ann Lee","email":"ann@outlook.com","phonenumber":"ann@outlook.com","inapps_purchase":"1"}"""
        val profile = openProfile("ann@outlook.com", json).get()
        assertEquals("ann@outlook.com", profile.findViewById<EditText>(R.id.ec_email).text.toString())

        // Offline, a save says so and lets the screen go.
        val network = shadowOf(profile.getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        profile.findViewById<View>(R.id.BtnSaveContact).performClick()
        assertEquals("Internet Error", ShadowToast.getTextOfLatestToast())
        // After the offline toast, the progress dialog must close so the screen can be used again.
        settled()
        network.setDefaultNetworkActive(true)

        // The record is gone from the server: the update answers without data.
        record("ann@outlook.com").delete()
        profile.findViewById<View>(R.id.BtnSaveContact).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        settled()
        assertNull(AppTestSupport.nextStarted())

        // Writing the record back lets the third save go through to the dashboard.
        record("ann@outlook.com").writeText(json)
        profile.findViewById<EditText>(R.id.ec_name).setText("Ann Smith")
        profile.findViewById<View>(R.id.BtnSaveContact).performClick()
        assertEquals(DashBoardActivity::class.java.name, AppTestSupport.waitFor { AppTestSupport.nextStarted() }.component!!.className)
        assertTrue(record("ann@outlook.com").readText().contains("\"name\":\"Ann Smith\""))
    }

    @Test
    fun facebookSignInCreatesTheRecordOnSigninAndFetchesItOnSigninNew() {
        val signin = signInScreen(Signin::class.java, "us")
        signIn(signin, R.id.facebook_btn_new)
        assertEquals(EditContact::class.java.name, AppTestSupport.waitFor { AppTestSupport.nextStarted() }.component!!.className)
        // The record from the first sign-in is kept; equality after the Signin_new sign-in shows
        // that the record was fetched, not written again.
        val created = record("ann.lee").readText()

        val again = AppTestSupport.open(Signin_new::class.java, Intent(signin, Signin_new::class.java)).get()
        signIn(again, R.id.login_fb)
        assertEquals(EditContact::class.java.name, AppTestSupport.waitFor { AppTestSupport.nextStarted() }.component!!.className)
        assertEquals(created, record("ann.lee").readText())
    }

    @Test
    fun facebookUsersWithoutAnEmailEachGetTheirOwnRecord() {
        val signin = signInScreen(Signin::class.java, "us")
        val ids = ArrayList<String>()
        // Each user allows the public profile but not the email.
        signIn(signin, R.id.facebook_btn_new) { ids.add(it.getStringExtra("id")!!); it.removeExtra("email") }
        AppTestSupport.waitFor { AppTestSupport.nextStarted() }

        // Switching the account properties before the second screen opens makes it sign in a
        // different user.
        System.setProperty("signin.email", "bo.ray@gmail.com")
        System.setProperty("signin.name", "Bo Ray")
        val other = AppTestSupport.open(Signin_new::class.java, Intent(signin, Signin_new::class.java)).get()
        signIn(other, R.id.login_fb) { ids.add(it.getStringExtra("id")!!); it.removeExtra("email") }
        AppTestSupport.waitFor { AppTestSupport.nextStarted() }

        // Two distinct ids give two separate records, each with its own name.
        assertTrue(record(ids[0]).readText().contains("\"name\":\"Ann Lee\""))
        assertTrue(record(ids[1]).readText().contains("\"name\":\"Bo Ray\""))
    }

    @Test
    fun cancelledOrFailedSignInLeavesNoRecordAndNoDialog() {
        val signin = signInScreen(Signin::class.java, "us", account = null)
        signIn(signin, R.id.ll_signin)
        val other = AppTestSupport.open(Signin_new::class.java, Intent(signin, Signin_new::class.java)).get()
        signIn(other, R.id.login_fb)
        // Idling lets posted callbacks run before the asserts below.
        AppTestSupport.idle()

        assertNull(AppTestSupport.nextStarted())
        assertFalse(signin.progressDilaog.isShowing)
        assertFalse(other.progressDilaog.isShowing)

        // A Google account whose ID token Firebase refuses (expired), on both screens.
        System.setProperty("signin.email", "ann.lee@gmail.com")
        // Both screens are run through the same expired-token path with their own Google button.
        for ((screen, button) in listOf(signin to R.id.ll_signin, other to R.id.login_google)) {
            // Resetting toasts makes the latest toast belong to this round only.
            ShadowToast.reset()
            // Replacing idToken inside the googleSignInAccount bundle of the request makes
            // Firebase get an expired token back.
            signIn(screen, button) { it.getBundleExtra("googleSignInAccount")!!.putString("idToken", "expired") }
            AppTestSupport.idle()
            assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        }
        assertFalse(signin.progressDilaog.isShowing)
        assertFalse(other.progressDilaog.isShowing)

        // A Facebook profile request that fails (its token expired) answers no profile.
        ShadowToast.reset()
        // GraphLoginRequest is called directly with a token whose string is "expired", bypassing
        // the button flow.
        signin.GraphLoginRequest(AccessToken("expired", "1"))
        AppTestSupport.idle()
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Showing the dialog first lets the check prove that the failure path is what hides it.
        other.progressDilaog.show()
        // The static handler gets null for both the profile and the response, which must still end
        // in the failure toast.
        Signin_new.onGraphResponse(other, AccessToken("expired", "1"), null, null)
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        assertFalse(other.progressDilaog.isShowing)

        assertNull(AppTestSupport.nextStarted())
        // No failed path may create the Users folder at all.
        assertFalse(File(AppTestSupport.cloudDir, "Users").exists())
    }

    /** Signin's phone button to SendOtp, [number] sent with United States chosen; returns the VerifyOtp screen it opens. */
    private fun sendCode(number: String): VerifyOtp {
        val signin = signInScreen(Signin::class.java, "us")
        // The code that the verify tests type (123456) is set before sending.
        System.setProperty("phone.code", "123456")
        // AppState outlives each test, so this counter is reset before every send.
        AppState.registration_timer_try = 0
        signin.findViewById<View>(R.id.ll_continueWithNumber).performClick()
        val send = AppTestSupport.openNext(SendOtp::class.java).get()
        // The picker is set to United States here, whatever the SIM country is.
        send.findViewById<CountryCodePicker>(R.id.countryCode_picker).setCountryForNameCode("us")
        send.findViewById<EditText>(R.id.ed_number).setText(number)
        send.findViewById<View>(R.id.sendOtp).performClick()
        return AppTestSupport.openNext(VerifyOtp::class.java).get()
    }

    @Test
    fun phoneCodeSignsInAndOpensTheProfileWithTheNumber() {
        val verify = sendCode("2025550123")
        val number = AppUtils.getPreference(verify, "mobilenumber")
        // The country code 1 is prepended to 2025550123 with no plus sign or spaces, giving
        // 12025550123.
        assertEquals("12025550123", number)
        verify.findViewById<EditText>(R.id.et_otp).setText("123456")

        val profile = AppTestSupport.openNext(EditContact::class.java).get()
        assertTrue(record(number).readText().contains("\"inapps_purchase\":\"1\""))
        AppTestSupport.waitFor { profile.findViewById<EditText>(R.id.ec_contact).text.toString() == number }
        // The sign-in tokens stay out of the log.
        val header = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token!!.substringBefore('.')
        assertTrue(ShadowLog.getLogs().none { it.msg?.contains(header) == true })
    }

    @Test
    fun phoneCodeStepsThatFailCloseTheirProgressDialog() {
        val verify = sendCode("2025550123")
        // The cloud API cannot save the user's record: the code is right, the sign-in fails.
        System.setProperty("cloud.dir", File(AppTestSupport.cloudDir, "full").apply { writeText("") }.path)
        verify.findViewById<EditText>(R.id.et_otp).setText("123456")
        AppTestSupport.waitFor { !verify.progressDilaog.isShowing }
        // The toast is checked only after idling, once the dialog has closed.
        AppTestSupport.idle()
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        assertNull(AppTestSupport.nextStarted())

        // Without a network, neither a resend nor a first send gets a code.
        shadowOf(verify.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        // 61 seconds is past the resend cooldown, which the wrong-code test shows ending by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        verify.findViewById<View>(R.id.tv_resend).performClick()
        AppTestSupport.idle()
        assertFalse(verify.progressDilaog.isShowing)
        // A fresh SendOtp is opened with an explicit intent to check the first-send path while
        // still offline.
        val send = AppTestSupport.open(SendOtp::class.java, Intent(verify, SendOtp::class.java)).get()
        send.findViewById<EditText>(R.id.ed_number).setText("2025550123")
        send.findViewById<View>(R.id.sendOtp).performClick()
        AppTestSupport.idle()
        assertFalse(send.progressDilaog.isShowing)
        assertNull(AppTestSupport.nextStarted())
    }

    @Test
    fun sendOtpRefusesAnEmptyNumberAndDropsALeadingZero() {
        val send = AppTestSupport.open(SendOtp::class.java, Intent(AppTestSupport.prepare(), SendOtp::class.java)).get()
        val field = send.findViewById<EditText>(R.id.ed_number)
        send.findViewById<View>(R.id.sendOtp).performClick()
        AppTestSupport.idle()
        // The error text starts with a space, and the match is exact.
        assertEquals(" Please enter mobile number", field.error.toString())
        assertFalse(send.progressDilaog.isShowing)
        assertNull(AppTestSupport.nextStarted())

        // The leading zero is removed as the text is set, so "0202" reads back as "202", with a
        // toast.
        field.setText("0202")
        assertEquals("202", field.text.toString())
        assertEquals(send.getString(R.string.you_are_not_allowed_to_enter_zero), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongCodeFailsResendWaitsOutTheCooldownAndTheSmsFillsTheCode() {
        val verify = sendCode("2025550123")
        val code = verify.findViewById<EditText>(R.id.et_otp)
        code.setText("000000")
        AppTestSupport.idle()
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        // A wrong code leaves the status at 0, not signed in.
        assertEquals(0, AppState.userRegisterStatus)
        assertFalse(verify.progressDilaog.isShowing)
        assertNull(AppTestSupport.nextStarted())

        val resend = verify.findViewById<View>(R.id.tv_resend)
        // Resend stays hidden during the cooldown and shows once it has run out.
        assertEquals(View.GONE, resend.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, resend.visibility)
        resend.performClick()
        AppTestSupport.idle()
        assertEquals(View.GONE, resend.visibility)
        // A resend hides the link again and brings back the timer, starting a new cooldown.
        assertEquals(View.VISIBLE, verify.findViewById<View>(R.id.timer_layout).visibility)

        // Status(0) is CommonStatusCodes.SUCCESS, so the message is handled as a retrieved SMS.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(0))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 123456. Do not share it.")
        // The broadcast goes through the application, so receivers that the screen has registered
        // get it.
        RuntimeEnvironment.getApplication().sendBroadcast(sms)
        AppTestSupport.idle()
        // The six digits are taken from the message text, and filling the field starts
        // verification without a tap.
        assertEquals("123456", code.text.toString())
        assertEquals(EditContact::class.java.name, AppTestSupport.waitFor { AppTestSupport.nextStarted() }.component!!.className)
    }
}
