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
     * Visibility 8 is View.GONE. The preference is written before the dashboard starts, and
     * finish() keeps this screen out of the back stack.
     */
    public static void completeOnboarding(Slider slider) {
        slider.getIntro_progress().setVisibility(8);
        slider.getIntro_progress2().setVisibility(8);
        AppUtils.INSTANCE.setPreference(slider, "onboarding_viewed", "1");
        slider.startActivity(new Intent(slider, DashBoardActivity.class));
        slider.finish();
    }

    @Override
    public void onPageSelected(final int i10) {
        // The base method is empty, so passing the previous position here has no effect.
        super.onPageSelected(this.slider.getCurrentPosition());
        this.slider.setCurrentPosition(i10);
        View btn_next = this.slider.getBtn_next();
        Intrinsics.checkNotNull(btn_next);
        // A new listener replaces the old one on every selection. Each captures i10, so a tap acts
        // on the page that was selected when the listener was set.
        btn_next.setOnClickListener(new View.OnClickListener() {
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
                if (i10 != 2) {
                    return;
                }
                slider.getIntro_progress().setVisibility(0);
                slider.getIntro_progress2().setVisibility(0);
                View btn_next2 = slider.getBtn_next();
                Intrinsics.checkNotNull(btn_next2);
                // Visibility 8 (GONE) hides the button so it cannot be tapped again during the
                // 1000 ms wait.
                btn_next2.setVisibility(8);
                new Handler(Looper.getMainLooper()).postDelayed(() -> completeOnboarding(slider), 1000L);
            }
        });
    }
}
