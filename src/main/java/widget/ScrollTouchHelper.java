package widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.pelrerel.glasses.phone.listener.OnTouchScrollListener;

/**
 * Tells a listener when the user starts dragging a ScrollView, while the drag goes on, and when it
 * ends. Touches on the scroll view itself are watched; children that take their own touches hand
 * them on through onTouchEvent.
 */
public class ScrollTouchHelper {
    public ScrollView scrollView;
    public OnTouchScrollListener listener;
    public final int touchSlop;
    public float downY;
    public boolean dragging;

    public ScrollTouchHelper(ScrollView scrollView, OnTouchScrollListener listener) {
        this.scrollView = scrollView;
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(scrollView.getContext()).getScaledTouchSlop();
        scrollView.setOnTouchListener((v, event) -> {
            onTouchEvent(event);
            return false;
        });
    }

    public void onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    listener.onTouchScrollStart();
                }
                if (dragging) {
                    listener.onTouchScrolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    listener.onTouchScrollEnd();
                }
                break;
        }
    }

    public void release() {
        scrollView.setOnTouchListener(null);
        listener = null;
    }
}
