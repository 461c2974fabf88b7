/*
 * Shrinks and fades ViewPager2 pages as they move off center. The effect applies only when
 * ZoomPageTransformer.Companion is the transformer set on the pager.
 */
package app.backup;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ZoomPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_ALPHA = 0.5F;
    private static final float MIN_SCALE = 0.85F;
    public static final Companion Companion = new Companion();

    // Applies no transformation; the zoom effect lives in Companion.
    @Override
    public void transformPage(View page, float position) {
    }

    public static final class Companion implements ViewPager2.PageTransformer {
        private Companion() {
        }

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();
            int pageHeight = page.getHeight();
            // Pages more than one page from center, and any NaN position, are made fully
            // transparent.
            if (position < -1.0F || !(position <= 1.0F)) {
                page.setAlpha(0.0F);
            } else {
                // E.g. position 0.1 gives scale max(0.85, 0.9) = 0.9 and alpha 0.5 + (0.05 / 0.15)
                // · 0.5 ≈ 0.67. From |position| 0.15 on, scale stays 0.85 and alpha stays 0.5.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Shifts the shrunken page back toward center: to the right for pages left of
                // center, to the left for pages right of it.
                if (position < 0) {
                    page.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    page.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1).
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }
}
