/*
 * Gives the restore control its enabled look: it sets the rounded restore background, colors the
 * label and tints the icon with main_color, then makes restore_disabled enabled and clickable. A
 * null restore_disabled throws NullPointerException.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.solteren.cloudstorage.restoredata.R

fun styleRestoreButton(activity: DashBoardActivity) {
    with(activity) {
        restore_disabled!!.setBackgroundResource(R.drawable.round_corner_new_restore)
        findViewById<TextView>(R.id._restore)
            .setTextColor(ContextCompat.getColor(this, R.color.main_color))
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.image_restore).drawable,
            ContextCompat.getColor(this, R.color.main_color))
        restore_disabled!!.isEnabled = true
        restore_disabled!!.isClickable = true
    }
}
