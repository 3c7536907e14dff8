/*
 * Compound LinearLayout that inflates a macronutrient row, binds its child views with ButterKnife
 * and keeps name, mass, progress and drawables in fields. setViews copies all the fields into the
 * children. invalidate() is overridden to call setViews, so any setter that invalidates refreshes
 * the whole row.
 */
package pl.aldavan.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.aldavan.android.R;
import pl.aldavan.android.utils.MathUtils;

public class Macronutrient extends LinearLayout {

    @BindView(R.id.macronutrient_name) TextView nameTextView;
    @BindView(R.id.macronutrient_mass) TextView massTextView;
    @BindView(R.id.macronutrient_progress) ProgressBar progressBar;
    @BindView(R.id.macronutrient_unit) TextView massUnit;
    @BindView(R.id.macronutrient_divider) View divider;

    private String name;
    private float mass;
    private float progressValue;
    private Drawable progressDrawable;
    private Drawable dividerDrawable;

    public Macronutrient(Context context) {
        this(context, null);
    }

    public Macronutrient(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Macronutrient(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The children must be inflated and bound before the attributes are read: the setters in
        // initByAttributes call invalidate, which reaches setViews and uses the bound views.
        LayoutInflater.from(context).inflate(R.layout.macronutrient, this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Macronutrient, defStyleAttr, 0);
        initByAttributes(typedArray);
        typedArray.recycle();

        // A final push is needed because setName, setProgressDrawable and setDividerDrawable only
        // store their values and never invalidate.
        setViews();
    }

    protected void initByAttributes(TypedArray attributes) {
        // The name and drawables may be null when the attribute is absent.
        setName(attributes.getString(R.styleable.Macronutrient_macro_label));
        setMass(attributes.getFloat(R.styleable.Macronutrient_macro_mass, 0f));
        setProgressValue(attributes.getFloat(R.styleable.Macronutrient_macro_progress, 0f));
        setProgressDrawable(attributes.getDrawable(R.styleable.Macronutrient_macro_progress_drawable));
        setDividerDrawable(attributes.getDrawable(R.styleable.Macronutrient_macro_separator));
    }

    private void setViews() {
        nameTextView.setText(name);
        massTextView.setText(getResources().getString(
                R.string.activity_journal_macronutrient_mass_fmt,
                mass));
        // Scales the fraction to the bar's max and truncates: max 100 and progressValue 0.376 give
        // progress 37.
        progressBar.setProgress((int) (progressBar.getMax() * MathUtils.between(progressValue, 0f, 1f)));
        // Without a drawable of its own the bar keeps the one it has.
        if (progressDrawable != null) {
            progressBar.setProgressDrawable(progressDrawable);
        }
        // The divider is an inflated child view, so its drawable is set as that view's background.
        divider.setBackground(dividerDrawable);
    }

    public String getName() {
        return name;
    }

    /**
     * Does not refresh the text view; a new name shows only after a later setter calls invalidate.
     */
    public void setName(String name) {
        this.name = name;
    }

    public float getMass() {
        return mass;
    }

    public void setMass(float mass) {
        this.mass = mass;
        invalidate();
    }

    /**
     * Visibility and unit go straight to the child views and are not stored, so setViews does not
     * reapply them.
     */
    public void setProgressBarVisibility(int visibility) {
        this.progressBar.setVisibility(visibility);
        invalidate();
    }

    public void setUnit(String unit) {
        massUnit.setText(unit);
        invalidate();
    }

    public float getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(float progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        this.progressDrawable = progressDrawable;
    }

    @Override
    public void setDividerDrawable(Drawable dividerDrawable) {
        this.dividerDrawable = dividerDrawable;
    }

    @Override
    public void invalidate() {
        setViews();
        super.invalidate();
    }
}
