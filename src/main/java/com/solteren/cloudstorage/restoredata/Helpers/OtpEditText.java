package com.solteren.cloudstorage.restoredata.Helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.solteren.cloudstorage.restoredata.R;

/**
 * Draws one underline per expected character and centres each typed character above its line, in
 * place of the normal background.
 */
public class OtpEditText extends AppCompatEditText {

    private Paint mLinesPaint;
    private View.OnClickListener mClickListener;

    private float mSpace = 24; //24 dp by default, space between the lines
    private float mNumChars = 6;//number of lines
    private float mLineSpacing = 8; //8dp by default, height of the text from our lines
    private int mMaxLength = 6;//maxlength of text

    private float mLineStroke = 2; //2dp by default
    public OtpEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Scales the dp fields to pixels in place, so it must run only once per instance or they are
     * scaled again.
     */
    private void init(Context context, AttributeSet attrs){
        float multi = context.getResources().getDisplayMetrics().density;
        mLineStroke = multi * mLineStroke;

        // A copy of the text paint, so the stroke width and colour set for the lines leave the
        // text paint unchanged.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        mLinesPaint.setColor(getResources().getColor(R.color.main_color));

        //disables background drawable
        setBackgroundResource(0);

        mSpace = multi * mSpace; //convert to pixels for our density
        mLineSpacing = multi * mLineSpacing; //convert to pixels for our density

        mNumChars = mMaxLength;

        //Clicks move the cursor to the end before reaching the user's listener
        super.setOnClickListener(view -> onTextClick(view));
    }

    private void onTextClick(View clicked) {
        //Always set the cursor at the end of input
        setSelection(getText().length());
        if (mClickListener != null)
            mClickListener.onClick(clicked);
    }

    // The same click, for callers that hold the view.
    public static void forwardClick(OtpEditText editText, View clicked) {
        editText.onTextClick(clicked);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int availableWidth = (this.getWidth() - this.getPaddingRight()) - this.getPaddingLeft();
        float mCharSize;

        if (mSpace < 0) {
            // A negative spacing makes each gap as wide as a character: 6 slots split the width
            // into 11 equal parts.
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            // E.g. 400px wide at density 2: gaps are 48px, 5 gaps take 240px, so each slot is (400
            // - 240) / 6 ≈ 26.7px.
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        int startX = this.getPaddingLeft();
        int bottom = this.getHeight() - getPaddingBottom();

        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        // Measured widths let each glyph be centred on its line; characters beyond mNumChars are
        // never drawn.
        this.getPaint().getTextWidths(this.getText(), 0, textLength, textWidths);

        for (int i = 0; i < mNumChars; i++) {
            canvas.drawLine(startX, bottom, startX + mCharSize, bottom, mLinesPaint);
            if (getText().length() > i) {
                float middle = startX + mCharSize / 2;
                canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, bottom - mLineSpacing, this.getPaint());
            }

            if (mSpace < 0) {
                startX += mCharSize * 2;
            } else {
                startX += mCharSize + mSpace;
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stored rather than passed to super, so the listener set in init keeps moving the cursor
        // to the end first.
        mClickListener = l;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Custom selection action modes are refused: any caller replacing the callback gets an
        // exception.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }
}
