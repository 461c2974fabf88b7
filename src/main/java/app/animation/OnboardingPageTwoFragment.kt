/*
 * Inflates the second onboarding page and starts three view animations: a shake on one cloud, a
 * right-to-left move on the other, and a blink on the tick image.
 */
package app.animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.databinding.IntroScreen2Binding
import com.solteren.cloudstorage.restoredata.R

/**
 * Second onboarding page: its clouds move as on the first page and its tick blinks.
 */
class OnboardingPageTwoFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = IntroScreen2Binding.inflate(inflater, container, false)
        // startAnimation on a view that has not been drawn yet begins the animation with its first
        // drawn frame, so starting them before the root is attached works.
        binding.cloud1.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.shake))
        binding.cloud2.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.righttoleft))
        binding.tick.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.blink_for_tick))
        return binding.root
    }
}
