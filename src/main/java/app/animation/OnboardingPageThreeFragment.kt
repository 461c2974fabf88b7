/*
 * Inflates the last onboarding page and starts a shake animation on one cloud image and a
 * right-to-left animation on the other.
 */
package app.animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.databinding.IntroScreen3Binding
import com.solteren.cloudstorage.restoredata.R

/**
 * Third and last onboarding page: its clouds move as on the first page.
 */
class OnboardingPageThreeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = IntroScreen3Binding.inflate(inflater, container, false)
        binding.cloud1.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.shake))
        binding.cloud2.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.righttoleft))
        return binding.root
    }
}
