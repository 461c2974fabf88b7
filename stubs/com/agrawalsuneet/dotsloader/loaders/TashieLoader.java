// Stand-in for agrawalsuneet's dots loader TashieLoader (not served here): a plain view that shows
// a row of five dots.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TashieLoader extends LinearLayout {

    private static final int DOTS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TashieLoader(Context context) {
        this(context, null);
    }

    public TashieLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs are ignored: five still dots in one fixed colour, where the library's loader reads XML
     * settings and animates them.
     */
    public TashieLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) DOTS;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
