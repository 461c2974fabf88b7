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
 * What every test of a job sets up: the stand-ins' settings (a fresh cloud folder, no signed-in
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

    /** The row of [list] that shows [text], with the list laid out tall enough for every row. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, text: String): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /** The phone's contacts as "name: number", one a phone row, from the provider stand-in. */
    fun phoneBook(): List<String> {
        val phone = android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val rows = RuntimeEnvironment.getApplication().contentResolver
            .query(phone, arrayOf("display_name", "data1"), null, null, null)!!
        return rows.use { generateSequence { if (it.moveToNext()) it.getString(0) + ": " + it.getString(1) else null }.toList() }
    }
}
