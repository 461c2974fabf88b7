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
     * Cleared when the view is destroyed.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public Animation shakeAnimation;

    public Animation personAnimation;
    public Animation section;

    public IntroScreen1Binding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // binding must be assigned before startAnimations, because that method throws if binding
        // is still null.
        IntroScreen1Binding inflatedBinding = IntroScreen1Binding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        startAnimations();
        IntroScreen1Binding introScreen1Binding = this.binding;
        // binding was just assigned, so this branch does not run.
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached.
        if (introScreen1Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return introScreen1Binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // This also runs on the first resume, so on first display the animations start twice: once
        // from onCreateView and once here. Each call loads new Animation instances.
        startAnimations();
        super.onResume();
    }

    public final void startAnimations() {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.lefttoright);
        // section holds the right-to-left animation, which cloud2 uses below.
        this.section = AnimationUtils.loadAnimation(requireActivity(), R.anim.righttoleft);
        AnimationUtils.loadAnimation(requireActivity(), R.anim.top_animation);
        this.shakeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake);
        AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate);
        this.personAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.bottom_animation);
        AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce);
        // The blink animation goes only to mainImage and is not kept in a field.
        Animation blinkAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.blink_for_tick);
        IntroScreen1Binding introScreen1Binding = this.binding;
        if (introScreen1Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        introScreen1Binding.mainImage.startAnimation(blinkAnimation);
        IntroScreen1Binding introScreen1Binding2 = this.binding;
        if (introScreen1Binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        introScreen1Binding2.cloud1.startAnimation(this.shakeAnimation);
        IntroScreen1Binding introScreen1Binding3 = this.binding;
        if (introScreen1Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        introScreen1Binding3.cloud2.startAnimation(this.section);
        IntroScreen1Binding introScreen1Binding4 = this.binding;
        if (introScreen1Binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        introScreen1Binding4.person1.startAnimation(this.personAnimation);
        IntroScreen1Binding introScreen1Binding5 = this.binding;
        if (introScreen1Binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // person1 and person2 get the same Animation instance.
        introScreen1Binding5.person2.startAnimation(this.personAnimation);
    }
}
