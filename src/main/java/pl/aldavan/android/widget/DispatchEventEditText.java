/*
 * EditText that tells an optional listener when a touch ends and keeps the keyboard's enter action
 * in step with the configured IME action.
 */
package pl.aldavan.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class DispatchEventEditText extends EditText {

    public DispatchEventEditText(Context context) {
        super(context);
    }

    public DispatchEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchEventEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ImeListener imeListener;

    public interface ImeListener {
        void onClicked();
    }

    public void setImeListener(@Nonnull ImeListener imeListener) {
        // Guava's checkNotNull rejects null. Until a listener is set, touches are not reported.
        this.imeListener = Preconditions.checkNotNull(imeListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener fires on finger lift, before the event reaches normal EditText handling.
        if(event.getAction() == MotionEvent.ACTION_UP && imeListener!=null) {
            imeListener.onClicked();
        }
        // The event is always passed on, so focus and cursor placement still work after the
        // callback.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // The low byte of imeOptions holds the action (EditorInfo.IME_MASK_ACTION). This runs
        // after super has filled outAttrs, so it overrides whatever flag super set. When an action
        // is present, clearing IME_FLAG_NO_ENTER_ACTION lets the keyboard show that action on the
        // enter key.
        if ((outAttrs.imeOptions&EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_NONE) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        } else {
            outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return inputConnection;
    }
}
