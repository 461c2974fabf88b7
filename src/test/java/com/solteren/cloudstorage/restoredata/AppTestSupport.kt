package com.solteren.cloudstorage.restoredata

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amazonaws.mobile.client.AWSMobileClient
import com.android.providers.contacts.PhoneContactsProvider
import com.google.firebase.auth.FirebaseAuth
import com.solteren.cloudstorage.restoredata.activities.SplashScreen
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files

/**
 * What every test sets up: the stand-ins' settings (a fresh cloud folder, no signed-in
 * account, the sample phone book), the phone's contacts provider stand-in, the permissions the
 * app asks for, and helpers that run the app from its launcher intent and wait for its
 * background work.
 */
object AppTestSupport {
    const val SEED = "stubs/contacts.vcf"

    lateinit var cloudDir: File

    /** Prepares the stand-ins; [seed] is the vCard the phone book starts with (null: empty). */
    fun prepare(seed: String? = SEED, grant: Boolean = true): Application {
        cloudDir = Files.createTempDirectory("cloud").toFile()
        System.setProperty("cloud.dir", cloudDir.path)
        if (seed != null) System.setProperty("contacts.seed", seed) else System.clearProperty("contacts.seed")
        listOf("signin.email", "signin.name", "phone.code").forEach { System.clearProperty(it) }
        FirebaseAuth.getInstance().signOut()
        AWSMobileClient.getInstance().signOut()
        Robolectric.setupContentProvider(PhoneContactsProvider::class.java, "com.android.contacts;contacts")
        val app = RuntimeEnvironment.getApplication()
        if (grant) {
            shadowOf(app).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
        return app
    }

    /** Starts the app as the launcher does: its MAIN/LAUNCHER intent to SplashScreen. */
    fun launch(): ActivityController<SplashScreen> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, SplashScreen::class.java.name)
        return Robolectric.buildActivity(SplashScreen::class.java, intent).setup()
    }

    /** Runs the main looper and lets background threads work, for [millis]. */
    fun idle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until [condition] holds (or fails after [millis]); returns its last value. */
    fun <T> waitFor(millis: Long = 10_000, condition: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = condition()
            if (value != null && value != false) return value
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $millis ms")
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, as an intent (null when none). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Builds and starts the activity [intent] names, as the system would on startActivity. */
    fun <A : Activity> open(type: Class<A>, intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup()

    /** The texts of the visible views under [view], in order: what the screen shows. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    /** The text of the view [id] on [screen]. */
    fun text(screen: Activity, id: Int): String = screen.findViewById<TextView>(id).text.toString()

    /** Like [waitFor], moving the main looper's clock on as it waits, so delayed posts run. */
    fun <T> waitWithClock(millis: Long = 10_000, condition: () -> T?): T =
        waitFor(millis) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); condition() }

    /** The enabled Get Started button of [splash], once the phone's contacts are in Room. */
    fun getStarted(splash: SplashScreen): android.widget.Button {
        val button = splash.findViewById<android.widget.Button>(R.id.get_started)
        waitWithClock { button.isEnabled }
        return button
    }

    /** User [id]'s backup in the cloud stand-in (`<id>/<id>.vcf`), as the app names it. */
    fun cloudFile(id: String) = File(cloudDir, "public/$id/$id.vcf")

    /** A vCard of [cards] (name to number), as the app writes its backup. */
    fun vcard(vararg cards: Pair<String, String>): String =
        cards.joinToString("") { "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:${it.first}\r\nTEL:${it.second}\r\nEND:VCARD\r\n" }

    /**
     * Signs [email] in as Google sign-in leaves it: the Firebase user, the user's email and
     * register status in the preferences, and [backup] (null: none) as the user's cloud file
     * `<id>/<id>.vcf` and the copy sign-in downloads.
     */
    fun signIn(email: String, backup: String?) {
        val context = RuntimeEnvironment.getApplication()
        System.setProperty("signin.email", email)
        val google = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context,
            com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("client").requestEmail().build())
        val token = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(google.signInIntent).result.idToken
        FirebaseAuth.getInstance().signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(token, null))
        app.backup.AppUtils.setPreference(context, context.getString(R.string.userEmail), email)
        app.backup.AppState.userRegisterStatus = 1
        ApplicationClass.instance!!.SaveSettings()
        val id = email.replace("@gmail.com", "")
        val local = File(context.filesDir, "backup_contacts/" + app.backup.ContactPrefs.backupFileName)
        if (backup != null) for (file in listOf(cloudFile(id), local)) {
            file.parentFile!!.mkdirs()
            file.writeText(backup)
        }
    }

    /** Opens the contacts screen as the dashboard does, on its phone (0) or cloud (1) [tab]. */
    fun openContacts(tab: Int = 0) = com.solteren.cloudstorage.restoredata.activities.MainActivity::class.java.let {
        open(it, Intent(RuntimeEnvironment.getApplication(), it)).get().also { main -> main.viewPager!!.currentItem = tab; idle(1000) }
    }

    /** Runs the services the app started, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun runStartedServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<android.app.Service>, intent).create().startCommand(0, 1)
        }
        idle()
    }

    /**
     * [list] (a RecyclerView, or the FastScrollView around one) laid out on a phone screen tall
     * enough for every row, so that each row is bound.
     */
    fun rows(list: View): androidx.recyclerview.widget.RecyclerView {
        val rows = list as? androidx.recyclerview.widget.RecyclerView ?: (list as ViewGroup).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20000)
        return rows
    }

    /** The phone's contacts as "name number", from the contacts provider. */
    fun phoneContacts(): List<String> {
        val out = ArrayList<String>()
        RuntimeEnvironment.getApplication().contentResolver.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf("display_name", "data1"), null, null, null)!!.use {
            while (it.moveToNext()) out.add(it.getString(0) + " " + it.getString(1))
        }
        return out
    }

    /** Opens the dashboard as the splash does; [signedIn]: for a user who has signed in before. */
    fun dashboard(signedIn: Boolean = true): com.solteren.cloudstorage.restoredata.activities.DashBoardActivity {
        if (signedIn) {
            app.backup.AppState.userRegisterStatus = 1
            ApplicationClass.instance!!.SaveSettings()
        }
        val type = com.solteren.cloudstorage.restoredata.activities.DashBoardActivity::class.java
        return open(type, Intent(RuntimeEnvironment.getApplication(), type)).get().also { idle() }
    }

    /** Opens the next activity the app starts (waiting for it), which must be a [type], as the system would. */
    fun <A : Activity> openNext(type: Class<A>): ActivityController<A> {
        val intent = waitFor { nextStarted() }
        org.junit.Assert.assertEquals(type.name, intent.component?.className)
        return open(type, intent).also { idle(200) }
    }

    /** The row of [list] (as [rows] takes it) that shows [text]. */
    fun row(list: View, text: String): View =
        rows(list).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in texts(it) } }
}
