package com.solteren.cloudstorage.restoredata;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;

import app.backup.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the selected page and rebinds btn_next each time the selection changes.
 */
public final class SliderPageCallback extends ViewPager2.OnPageChangeCallback {
    final Slider slider;

    public SliderPageCallback(Slider slider) {
        this.slider = slider;
    }

    /**
     * The preference is written before the dashboard starts, and finish() keeps this screen out of
     * the back stack.
     */
    public static void completeOnboarding(Slider slider) {
        slider.getIntro_progress().setVisibility(View.GONE);
        slider.getIntro_progress2().setVisibility(View.GONE);
        AppUtils.INSTANCE.setPreference(slider, "onboarding_viewed", "1");
        slider.startActivity(new Intent(slider, DashBoardActivity.class));
        slider.finish();
    }

    @Override
    public void onPageSelected(final int position) {
        // The base method is empty, so passing the previous position here has no effect.
        super.onPageSelected(this.slider.getCurrentPosition());
        this.slider.setCurrentPosition(position);
        View nextButton = this.slider.getBtn_next();
        Intrinsics.checkNotNull(nextButton);
        // A new listener replaces the old one on every selection. Each captures position, so a tap
        // acts on the page that was selected when the listener was set.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Slider slider = SliderPageCallback.this.slider;
                RecyclerView.Adapter<?> adapter = slider.getAdapter();
                Intrinsics.checkNotNull(adapter);
                adapter.notifyDataSetChanged();
                ViewPager2 viewPager2 = slider.viewPager2;
                Intrinsics.checkNotNull(viewPager2);
                viewPager2.setCurrentItem(slider.getCurrentPosition() + 1);
                // Only page index 2, the last of the three, goes on to the finishing steps.
                if (position != 2) {
                    return;
                }
                slider.getIntro_progress().setVisibility(View.VISIBLE);
                slider.getIntro_progress2().setVisibility(View.VISIBLE);
                View button = slider.getBtn_next();
                Intrinsics.checkNotNull(button);
                // GONE hides the button so it cannot be tapped again during the 1000 ms wait.
                button.setVisibility(View.GONE);
                new Handler(Looper.getMainLooper()).postDelayed(() -> completeOnboarding(slider), 1000L);
            }
        });
    }
}
