package pl.aldavan.android.widget.fastscroller;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.annotation.Nonnull;

/**
 * Fast scroller beside a RecyclerView: list scrolling moves the handle, and dragging the handle
 * scrolls the list and shows the adapter's bubble text for the reached position. The views come
 * from the layout given to setViewsToUse (a bubble TextView and a handle, as direct children).
 */
public class RecyclerViewFastScroller extends LinearLayout {

    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // While the handle is dragged it follows the finger instead.
            if (!handle.isSelected()) {
                final int range = recyclerView.computeVerticalScrollRange()
                        - recyclerView.computeVerticalScrollExtent();
                setPosition(range > 0 ? (float) recyclerView.computeVerticalScrollOffset() / range : 0f);
            }
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * The list's adapter must be a BubbleTextGetter and its layout manager a LinearLayoutManager.
     */
    public void setRecyclerView(@Nonnull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void setViewsToUse(@LayoutRes int layoutResId, @IdRes int bubbleResId, @IdRes int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = (TextView) findViewById(bubbleResId);
        bubble.setVisibility(INVISIBLE);
        handle = findViewById(handleResId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's column starts a drag; others go to the list below.
                if (event.getX() < handle.getX()) {
                    return false;
                }
                handle.setSelected(true);
                // Falls through: the list jumps to the touched point at once.
            case MotionEvent.ACTION_MOVE:
                final float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                setPosition(proportion);
                scrollListTo(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setPosition(float proportion) {
        handle.setY((getHeight() - handle.getHeight()) * proportion);
        bubble.setY((getHeight() - bubble.getHeight()) * proportion);
    }

    private void scrollListTo(float proportion) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        final int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        final int position = Math.min(itemCount - 1, (int) (proportion * itemCount));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Null means no text for this position, so the bubble stays hidden.
        final String text = ((BubbleTextGetter) adapter).getTextToShowInBubble(position);
        bubble.setText(text);
        bubble.setVisibility(text == null ? INVISIBLE : VISIBLE);
    }
}
