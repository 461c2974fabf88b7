/*
 * Drives the first-run onboarding from the splash screen's Get Started button through the
 * three-page slider to the dashboard. Each test reaches the slider through openOnboarding, which
 * presets the dialogShown preference before launch. Each test ends in dashboardOpened, which
 * checks the activity started next, that the slider is finishing, and that the onboarding
 * preference was written.
 */
package com.solteren.cloudstorage.restoredata

import androidx.viewpager2.widget.ViewPager2
import app.backup.AppUtils
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Slider as Get Started opens it on the first run. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /** Starts the app and taps Get Started; returns the onboarding screen it opens. */
    private fun openOnboarding(): Slider {
        val app = AppTestSupport.prepare()
        AppUtils.setPreference(app, "dialogShown", "1")
        AppTestSupport.getStarted(AppTestSupport.launch().get()).performClick()
        return AppTestSupport.openNext(Slider::class.java).get()
    }

    private fun dashboardOpened(slider: Slider) {
        // Polls with the test clock until an activity start is recorded; the assertion fails if
        // none is, or if it is not the dashboard.
        val next = AppTestSupport.waitWithClock { AppTestSupport.nextStarted() }
        assertEquals(DashBoardActivity::class.java.name, next.component!!.className)
        assertTrue(slider.isFinishing)
        assertEquals("1", AppUtils.getPreference(slider, "onboarding_viewed"))
    }

    @Test
    fun nextWalksTheThreePagesThenOpensTheDashboard() {
        val slider = openOnboarding()
        val pager = slider.findViewById<ViewPager2>(R.id.viewPager)
        val titles = listOf(R.string.backup_your_data, R.string.secure_your_contacts, R.string.restore_anytime)
        // Three titles mean three Next taps: the first two advance the pager, and the third, on
        // the last page, is expected to leave for the dashboard.
        for ((page, title) in titles.withIndex()) {
            assertEquals(page, pager.currentItem)
            // Lets the new page settle before its texts are read.
            AppTestSupport.idle(100)
            assertTrue(AppTestSupport.texts(pager).contains(slider.getString(title)))
            slider.btn_next.performClick()
        }
        dashboardOpened(slider)
    }

    @Test
    fun skipOpensTheDashboard() {
        val slider = openOnboarding()
        slider.btn_skip.performClick()
        dashboardOpened(slider)
    }
}
