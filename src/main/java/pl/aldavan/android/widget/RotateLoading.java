/*
 * Draws a stroked 270-degree arc whose start angle comes from system uptime on each frame, and
 * asks for the next frame while the view is shown, so no timer or animator object is needed.
 * onSizeChanged fits the arc's oval to the view's size. start and stop change only visibility.
 */
package pl.aldavan.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: an orange arc that turns once a second. It spins from inflation whenever it is
 * shown; start() shows it and stop() hides it.
 */
public class RotateLoading extends View {

    private static final long TURN_MILLIS = 1000;
    private static final float SWEEP_DEGREES = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 4 dp stroke converted to pixels: 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF8F00);
    }

    public void start() {
        setVisibility(VISIBLE);
        // invalidate restarts the redraw loop that onDraw then keeps going.
        invalidate();
    }

    public void stop() {
        // INVISIBLE keeps the view's layout space. isShown turns false, which ends the redraw
        // loop.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke is inset on each side so the rounded stroke edge stays inside the view.
        final float inset = paint.getStrokeWidth() / 2;
        final float size = Math.min(w, h) - 2 * inset;
        // For example, w 100, h 60 and a 12 px stroke give size 48 and an oval from (26,6) to
        // (74,54), centred in the view.
        oval.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An uptime ending in 250 ms within its second gives 90 degrees. The angle wraps back to 0
        // every second.
        final float angle = 360f * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS;
        canvas.drawArc(oval, angle, SWEEP_DEGREES, false, paint);
        // Drawing is asked for again only while the spinner is on screen.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
