/*
 * Inflates the intro screen binding and starts view animations on its main image, two cloud views
 * and two person views. onCreateView stores the binding and then calls startAnimations, and
 * onResume calls it again. Each call reloads the animations from resources and restarts them, so
 * on first display they start twice and restart on every resume. startAnimations reads the binding
 * field, so it may only run after onCreateView has assigned it.
 */
package app.animation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.solteren.cloudstorage.restoredata.R;

import java.util.LinkedHashMap;

import app.databinding.IntroScreen1Binding;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationFragment extends Fragment {

    /**
     * Emptied when the view is destroyed so no entries outlive the view they belong to.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Replaced by a freshly loaded instance on every startAnimations call.
     */
    public Animation shakeAnimation;

    public Animation personAnimation;
    public Animation rightToLeftAnimation;

    /**
     * Null until onCreateView assigns it; any read through startAnimations before that throws.
     */
    public IntroScreen1Binding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the root to the fragment manager, which adds the returned
        // view itself.
        IntroScreen1Binding inflatedBinding = IntroScreen1Binding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        // Must follow the assignment above, because startAnimations reads binding.
        startAnimations();
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // Runs before super.onResume and also right after the first onCreateView, replacing the
        // animations started there with new instances.
        startAnimations();
        super.onResume();
    }

    public final void startAnimations() {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.lefttoright);
        // cloud2 uses the right-to-left animation below.
        this.rightToLeftAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.righttoleft);
        AnimationUtils.loadAnimation(requireActivity(), R.anim.top_animation);
        this.shakeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake);
        AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate);
        // This single instance drives both person1 and person2, so the two views share one
        // timeline.
        this.personAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.bottom_animation);
        AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce);
        Animation blinkAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.blink_for_tick);
        // Each read re-checks binding; the Intrinsics call throws
        // UninitializedPropertyAccessException naming "binding", so the throw null after it is
        // never reached.
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.mainImage.startAnimation(blinkAnimation);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.cloud1.startAnimation(this.shakeAnimation);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.cloud2.startAnimation(this.rightToLeftAnimation);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.person1.startAnimation(this.personAnimation);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.person2.startAnimation(this.personAnimation);
    }
}
