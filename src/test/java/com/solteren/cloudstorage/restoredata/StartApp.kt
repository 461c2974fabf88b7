package com.solteren.cloudstorage.restoredata

import android.graphics.Bitmap
import android.graphics.Canvas
import app.backup.BackupHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start command (`-Dtest=StartApp`). It starts the app in Robolectric as
 * the launcher does, with the phone's contacts seeded from stubs/contacts.vcf, prints what the
 * first screen shows and how many contacts it read into the database, and saves a picture of the
 * screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppTestSupport.prepare()
        val screen = AppTestSupport.launch().get()
        // Get Started is enabled once the phone's contacts are in the database.
        AppTestSupport.getStarted(screen)
        val root = screen.window.decorView
        println("Screen: " + screen.javaClass.simpleName)
        AppTestSupport.texts(root).forEach { println("  " + it) }
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("Dialog:")
            AppTestSupport.texts(dialog.window!!.decorView).forEach { println("  " + it) }
        }
        println("Contacts in the database: " + BackupHelper.getDataBaseObject().phoneContactDao().getCount())
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }
}
