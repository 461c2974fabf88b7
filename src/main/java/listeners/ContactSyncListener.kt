package listeners

import android.widget.ImageView
import android.widget.ProgressBar
import models.ContactModel

/**
 * Asked to back one contact up (or take it out of the backup) from its row. The row's icons and
 * progress bars come along so the answer can be shown on them.
 */
interface ContactSyncListener {
    fun sycContact(
        contact: ContactModel,
        navigatorIcon: ImageView,
        nav_icon: ImageView,
        innerProgress: ProgressBar,
        multiProgress: ProgressBar,
        restore: Boolean,
        totalTrue: Boolean = false,
        isSyncContact: Boolean = false
    )
}
