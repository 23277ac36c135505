package com.sollevia.whatsat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its horizontal offset to a listener and can be made to
 * ignore the user's drags while it is still scrolled from code. Java, so that Kotlin callers can
 * use both `listener = ...` and `setListener(...)`.
 */
public class HorizontalScrollViewWithListener extends HorizontalScrollView {

    private HorizontalScrollViewListener listener;
    private boolean scrollable = true;

    public HorizontalScrollViewWithListener(Context context) {
        super(context);
    }

    public HorizontalScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalScrollViewListener getListener() {
        return listener;
    }

    public void setListener(HorizontalScrollViewListener listener) {
        this.listener = listener;
    }

    public boolean getScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l);
        }
    }

    public interface HorizontalScrollViewListener {
        void onScrollChanged(int scrollX);
    }
}
