/*
 * Shows a three-page onboarding pager and leads to the dashboard, recording that onboarding was
 * viewed. onCreate sets the layout, then init looks up the views, fills the adapter with three
 * fragments, and wires the pager, dots indicator, page callback and skip button. Skip goes through
 * ObjectClickListener to onSkipClick, which saves the preference, shows progress bars and, after
 * 2000 ms, runs ActivityRunnable kind 0 to call openDashboard. On the last page, Next, handled in
 * SliderPageCallback, ends onboarding the same way after 1000 ms. The ProgressBar getters throw if
 * read before init stores their views.
 */
package com.solteren.cloudstorage.restoredata;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.adapters.IntroPagerAdapter;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import app.animation.AnimationFragment;
import app.animation.OnboardingPageThreeFragment;
import app.animation.OnboardingPageTwoFragment;
import app.backup.AppUtils;
import app.backup.ZoomPageTransformer;
import kotlin.jvm.internal.Intrinsics;

public final class Slider extends AppCompatActivity {
    private IntroPagerAdapter adapter;
    private Button btn_next;
    private TextView btn_skip;
    /**
     * Index of the page last selected, written by SliderPageCallback on each selection. The Next
     * button moves the pager to this value plus one.
     */
    private int currentPosition;
    private DotsIndicator indicator;
    /**
     * Set in init from the progress_next1 and progress_next2 views. These bars are shown during
     * the final Next wait and hidden again just before the dashboard opens.
     */
    public ProgressBar intro_progress;
    public ProgressBar intro_progress2;
    private int isSetIntro;
    /**
     * Set in init from the views with ids intro_progress and intro_progress2, not from the
     * progress_next ones. onSkipClick makes both visible.
     */
    public ProgressBar skip_progress1;
    public ProgressBar skip_progress2;
    ViewPager2 viewPager2;

    /**
     * Needs the layout already set by onCreate, because each lookup reads it. A missing id makes a
     * later checkNotNull or ProgressBar setter throw.
     */
    private final void init() {
        this.viewPager2 = findViewById(R.id.viewPager);
        this.indicator = findViewById(R.id.SliderDots);
        this.btn_next = findViewById(R.id.btn_next);
        ProgressBar progressNext1 = findViewById(R.id.progress_next1);
        Intrinsics.checkNotNullExpressionValue(progressNext1, "findViewById(R.id.progress_next1)");
        setIntro_progress(progressNext1);
        ProgressBar progressNext2 = findViewById(R.id.progress_next2);
        Intrinsics.checkNotNullExpressionValue(progressNext2, "findViewById(R.id.progress_next2)");
        setIntro_progress2(progressNext2);
        ProgressBar introProgress = findViewById(R.id.intro_progress);
        Intrinsics.checkNotNullExpressionValue(introProgress, "findViewById(R.id.intro_progress)");
        setSkip_progress1(introProgress);
        ProgressBar introProgress2 = findViewById(R.id.intro_progress2);
        Intrinsics.checkNotNullExpressionValue(introProgress2, "findViewById(R.id.intro_progress2)");
        setSkip_progress2(introProgress2);
        this.btn_skip = findViewById(R.id.btn_skip);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // The adapter uses this activity's fragment manager and lifecycle and gets pages at
        // positions 0, 1 and 2. SliderPageCallback treats position 2 as the last page.
        this.adapter = new IntroPagerAdapter(supportFragmentManager, lifecycle);
        this.adapter.fragments.add(0, new AnimationFragment());
        this.adapter.notifyItemChanged(0);
        this.adapter.fragments.add(1, new OnboardingPageTwoFragment());
        this.adapter.notifyItemChanged(1);
        this.adapter.fragments.add(2, new OnboardingPageThreeFragment());
        this.adapter.notifyItemChanged(2);

        // Each checkNotNull throws if its view was not found, before the view is used.
        Intrinsics.checkNotNull(this.btn_next);
        this.btn_next.setText(getResources().getString(R.string.next));
        Intrinsics.checkNotNull(this.viewPager2);
        this.viewPager2.setAdapter(this.adapter);
        Intrinsics.checkNotNull(this.indicator);
        this.indicator.setViewPager2(this.viewPager2);
        this.viewPager2.setPageTransformer(ZoomPageTransformer.Companion);
        this.viewPager2.registerOnPageChangeCallback(new SliderPageCallback(this));
        Intrinsics.checkNotNull(this.btn_skip);
        this.btn_skip.setOnClickListener(new ObjectClickListener(0, this));
    }

    /**
     * Called from ActivityRunnable. finish() removes the slider from the back stack, so Back from
     * the dashboard does not return to onboarding.
     */
    public static void openDashboard(Slider slider) {
        slider.startActivity(new Intent(slider, DashBoardActivity.class));
        slider.finish();
    }

    /**
     * The preference is written at once. Blanking and disabling the skip button keep a second tap
     * from posting another delayed launch during the 2000 ms wait.
     */
    public static void onSkipClick(Slider slider, View view) {
        Intrinsics.checkNotNullParameter(slider, "this$0");
        AppUtils.INSTANCE.setPreference(slider, "onboarding_viewed", "1");
        TextView skipButton = slider.btn_skip;
        Intrinsics.checkNotNull(skipButton);
        skipButton.setText(" ");
        skipButton.setEnabled(false);
        slider.getSkip_progress1().setVisibility(View.VISIBLE);
        slider.getSkip_progress2().setVisibility(View.VISIBLE);
        // The main-looper Handler runs ActivityRunnable kind 0, which calls openDashboard on the
        // UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(slider, 0), 2000L);
    }

    public final IntroPagerAdapter getAdapter() {
        return this.adapter;
    }

    public final Button getBtn_next() {
        return this.btn_next;
    }

    public final TextView getBtn_skip() {
        return this.btn_skip;
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    public final DotsIndicator getIndicator() {
        return this.indicator;
    }

    /**
     * Reading this before init stores a bar throws UninitializedPropertyAccessException. The throw
     * null is never reached because that call always throws.
     */
    public final ProgressBar getIntro_progress() {
        ProgressBar progressBar = this.intro_progress;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("intro_progress");
        throw null;
    }

    public final ProgressBar getIntro_progress2() {
        ProgressBar progressBar = this.intro_progress2;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("intro_progress2");
        throw null;
    }

    public final ProgressBar getSkip_progress1() {
        ProgressBar progressBar = this.skip_progress1;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("skip_progress1");
        throw null;
    }

    public final ProgressBar getSkip_progress2() {
        ProgressBar progressBar = this.skip_progress2;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("skip_progress2");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, whose lookups depend on it. The action bar is hidden
        // only when the theme provides one.
        setContentView(R.layout.activity_slider);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        init();
    }

    public final void setAdapter(IntroPagerAdapter introPagerAdapter) {
        this.adapter = introPagerAdapter;
    }

    public final void setBtn_next(Button button) {
        this.btn_next = button;
    }

    public final void setBtn_skip(TextView textView) {
        this.btn_skip = textView;
    }

    public final void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public final void setIndicator(DotsIndicator dotsIndicator) {
        this.indicator = dotsIndicator;
    }

    public final void setIntro_progress(ProgressBar progressBar) {
        // Null is rejected with an exception, so the matching getter can only see null before the
        // first set.
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.intro_progress = progressBar;
    }

    public final void setIntro_progress2(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.intro_progress2 = progressBar;
    }

    public final void setSkip_progress1(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.skip_progress1 = progressBar;
    }

    public final void setSkip_progress2(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.skip_progress2 = progressBar;
    }
}
