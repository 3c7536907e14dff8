/*
 * Draws a progress arc with a gap centred at the bottom, using a solid background arc and a
 * sweep-gradient foreground arc over it. Attributes or setters store colours, progress, arc angle
 * and stroke width. invalidate() rebuilds the background paint before every redraw. onMeasure fits
 * the arc rectangle and gradient to the view size, and onDraw paints both arcs in a frame rotated
 * by 90 degrees. All six values go through a Bundle so they survive state save and restore.
 */
package pl.aldavan.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import pl.aldavan.android.R;
import pl.aldavan.android.utils.MathUtils;

public class ArcProgress extends View {

    /**
     * Bundle keys; the first holds the superclass state nested inside this view's Bundle.
     */
    private static final String INSTANCE_SAVE_INSTANCE_STATE = "save_instance_state";
    private static final String INSTANCE_PROGRESS_FOREGROUND_COLOR_START = "progress_foreground_color_start";
    private static final String INSTANCE_PROGRESS_FOREGROUND_COLOR_END = "progress_foreground_color_end";
    private static final String INSTANCE_PROGRESS_BACKGROUND_COLOR = "progress_background_color";
    private static final String INSTANCE_PROGRESS = "progress";
    private static final String INSTANCE_ARC_ANGLE = "arc_angle";
    private static final String INSTANCE_ARC_STROKE_WIDTH = "arc_stroke_width";

    /**
     * Start and end colours of the SweepGradient that onMeasure builds for the foreground paint.
     */
    private int progressForegroundColorStart;
    private int progressForegroundColorEnd;
    private int progressBackgroundColor;

    /**
     * Arc bounds, inset by half the stroke width in onMeasure and read by onDraw.
     */
    private final RectF rectF = new RectF();
    private final Paint progressBackgroundPaint = new Paint();
    private final Paint progressForegroundPaint = new Paint();

    /**
     * progress is a fraction of the arc, since onDraw sweeps progress * arcAngle degrees; arcAngle
     * is the total sweep of the background arc.
     */
    private float progress;
    private float arcAngle;
    private float arcStrokeWidth;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the ArcProgress styleable; the array is recycled as soon as initByAttributes has
        // copied the values out.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcProgress, defStyleAttr, 0);
        initByAttributes(typedArray);
        typedArray.recycle();

        // The paints are set up only after the attributes are read, because they take
        // arcStrokeWidth and progressBackgroundColor from the fields.
        initBackgroundPaint();
        initForegroundPaint();
    }

    /**
     * Missing attributes fall back to grey colours, zero progress and a 270-degree arc.
     */
    protected void initByAttributes(TypedArray attributes) {
        float defaultArcStrokeWidth = dpToPx(4);

        setProgressBackgroundColor(attributes.getColor(R.styleable.ArcProgress_arc_background_color, 0xFFCCCCCC));
        setProgressForegroundColorStart(attributes.getColor(R.styleable.ArcProgress_arc_foreground_color_from, 0xFF444444));
        setProgressForegroundColorEnd(attributes.getColor(R.styleable.ArcProgress_arc_foreground_color_to, 0xFF888888));
        setProgress(attributes.getFloat(R.styleable.ArcProgress_arc_progress, 0));
        setArcAngle(attributes.getFloat(R.styleable.ArcProgress_arc_sweep_angle, 270));
        setArcStrokeWidth(attributes.getDimension(R.styleable.ArcProgress_arc_thickness, defaultArcStrokeWidth));
    }

    /**
     * Scales by screen density and adds 0.5; for density 2.0, 4 dp gives 8.5 px.
     */
    protected float dpToPx(float dp) {
        return (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void initBackgroundPaint() {
        // reset() clears any earlier shader or colour, so each call rebuilds the paint from the
        // current fields alone.
        progressBackgroundPaint.reset();
        progressBackgroundPaint.setAntiAlias(true);
        progressBackgroundPaint.setStrokeWidth(arcStrokeWidth);
        progressBackgroundPaint.setStyle(Paint.Style.STROKE);
        progressBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        progressBackgroundPaint.setColor(progressBackgroundColor);
    }

    /**
     * No colour is set here; the colour comes from the shader that onMeasure attaches.
     */
    private void initForegroundPaint() {
        progressForegroundPaint.reset();
        progressForegroundPaint.setAntiAlias(true);
        progressForegroundPaint.setStrokeWidth(arcStrokeWidth);
        progressForegroundPaint.setStyle(Paint.Style.STROKE);
        progressForegroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgressBackgroundColor() {
        return progressBackgroundColor;
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
        invalidate();
    }

    public int getProgressForegroundColorStart() {
        return progressForegroundColorStart;
    }

    public void setProgressForegroundColorStart(int progressForegroundColorStart) {
        this.progressForegroundColorStart = progressForegroundColorStart;
        requestLayout();
        invalidate();
    }

    public int getProgressForegroundColorEnd() {
        return progressForegroundColorEnd;
    }

    public void setProgressForegroundColorEnd(int progressForegroundColorEnd) {
        this.progressForegroundColorEnd = progressForegroundColorEnd;
        requestLayout();
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = MathUtils.between(progress, 0f, 1f);
        invalidate();
    }

    public float getArcAngle() {
        return arcAngle;
    }

    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
        invalidate();
    }

    public float getArcStrokeWidth() {
        return arcStrokeWidth;
    }

    public void setArcStrokeWidth(float arcStrokeWidth) {
        this.arcStrokeWidth = arcStrokeWidth;
        progressForegroundPaint.setStrokeWidth(arcStrokeWidth);
        requestLayout();
        invalidate();
    }

    /**
     * Every setter ends here, so the background paint picks up new colour and stroke width before
     * the view is redrawn. The gradient colours and the arc bounds change with a new measure, which
     * their setters request.
     */
    @Override
    public void invalidate() {
        initBackgroundPaint();
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Insetting by half the stroke keeps the thick stroke inside the view: width 200 and
        // stroke 8 give a rectangle from 4 to 196.
        rectF.set(
                arcStrokeWidth / 2,
                arcStrokeWidth / 2,
                measuredWidth - arcStrokeWidth / 2,
                MeasureSpec.getSize(heightMeasureSpec) - arcStrokeWidth / 2);

        // The gradient is centred on the view, so colour changes with the angle around the arc and
        // not with the distance along it.
        SweepGradient sweepGradient = new SweepGradient(0.5f * measuredWidth, 0.5f * measuredHeight, progressForegroundColorStart, progressForegroundColorEnd);
        progressForegroundPaint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = 0.5f * getWidth();
        float centerY = 0.5f * getHeight();
        // Android measures arc angles clockwise from three o'clock. Rotating by 90 degrees moves
        // angle 0 to six o'clock, so the shift below centres the gap at the bottom.
        canvas.rotate(90, centerX, centerY);

        // For arcAngle 270 the shift is 45, so the arc runs from 45 to 315 degrees in the rotated
        // frame and leaves a 90-degree gap at the bottom.
        float angleShift = (360 - arcAngle) / 2;
        canvas.drawArc(rectF, angleShift, arcAngle, false, progressBackgroundPaint);
        // The foreground starts at the same point and covers the same fraction of the sweep:
        // progress 0.5 on a 270-degree arc draws 135 degrees.
        canvas.drawArc(rectF, angleShift, progress * arcAngle, false, progressForegroundPaint);

        // Rotating back undoes the earlier rotate, so the canvas leaves onDraw in the state it
        // arrived in.
        canvas.rotate(-90, centerX, centerY);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is stored under its own key so that onRestoreInstanceState can hand
        // it back unchanged.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_SAVE_INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(INSTANCE_PROGRESS_FOREGROUND_COLOR_START, getProgressForegroundColorStart());
        bundle.putInt(INSTANCE_PROGRESS_FOREGROUND_COLOR_END, getProgressForegroundColorEnd());
        bundle.putInt(INSTANCE_PROGRESS_BACKGROUND_COLOR, getProgressBackgroundColor());
        bundle.putFloat(INSTANCE_PROGRESS, getProgress());
        bundle.putFloat(INSTANCE_ARC_ANGLE, getArcAngle());
        bundle.putFloat(INSTANCE_ARC_STROKE_WIDTH, getArcStrokeWidth());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle holds this view's values; any other Parcelable goes straight to the
        // superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setProgressBackgroundColor(bundle.getInt(INSTANCE_PROGRESS_BACKGROUND_COLOR));
            setProgressForegroundColorStart(bundle.getInt(INSTANCE_PROGRESS_FOREGROUND_COLOR_START));
            setProgressForegroundColorEnd(bundle.getInt(INSTANCE_PROGRESS_FOREGROUND_COLOR_END));
            setProgress(bundle.getFloat(INSTANCE_PROGRESS));
            setArcAngle(bundle.getFloat(INSTANCE_ARC_ANGLE));
            setArcStrokeWidth(bundle.getFloat(INSTANCE_ARC_STROKE_WIDTH));
            initBackgroundPaint();
            // Passes on the nested superclass state that onSaveInstanceState saved.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_SAVE_INSTANCE_STATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
