// Stand-in for L4Digital's FastScroller (com.l4digital.fastscroll, not served here): a handle on
// the right edge of a RecyclerView that follows its scrolling; dragging the handle scrolls the list
// and shows the section text of the row reached in a bubble.
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends View {

    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }

    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackWidth;
    private final float handleHeight;
    private final float bubbleSize;
    private RecyclerView recyclerView;
    private SectionIndexer sectionIndexer;
    private float handleTop;
    private boolean dragging;
    private CharSequence bubbleText;

    public FastScroller(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        trackWidth = 8 * density;
        handleHeight = 48 * density;
        bubbleSize = 56 * density;
        // The colors and text size are fixed in this stub, while the library's FastScroller lets a
        // caller set the handle, bubble and text colors.
        handlePaint.setColor(Color.GRAY);
        bubblePaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    public void attachRecyclerView(RecyclerView view) {
        recyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!dragging) {
                    int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    float fraction = range > 0 ? rv.computeVerticalScrollOffset() / (float) range : 0f;
                    handleTop = fraction * (getHeight() - handleHeight);
                    invalidate();
                }
            }
        });
    }

    public void setSectionIndexer(SectionIndexer indexer) {
        sectionIndexer = indexer;
    }

    private boolean canScroll() {
        return recyclerView != null
                && recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!canScroll()) {
            return;
        }
        float left = getWidth() - trackWidth;
        canvas.drawRect(left, handleTop, getWidth(), handleTop + handleHeight, handlePaint);
        if (dragging && bubbleText != null) {
            float cx = left - bubbleSize;
            float cy = Math.max(bubbleSize / 2, handleTop + handleHeight / 2);
            canvas.drawCircle(cx, cy, bubbleSize / 2, bubblePaint);
            canvas.drawText(bubbleText.toString(), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's strip is the scroller's; others go to the list.
                if (!canScroll() || event.getX() < getWidth() - 3 * trackWidth) {
                    return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubbleText = null;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void scrollTo(float y) {
        float fraction = Math.max(0f, Math.min(1f, y / getHeight()));
        handleTop = fraction * (getHeight() - handleHeight);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) {
            int position = Math.min(count - 1, (int) (fraction * count));
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
            bubbleText = sectionIndexer != null ? sectionIndexer.getSectionText(position) : null;
        }
        invalidate();
    }
}
