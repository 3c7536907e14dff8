/*
 * A DialogFragment that shows a DatePickerDialog opened at a given date, with a custom colored
 * title view. The date travels as a serialized Calendar in the fragment's argument Bundle, set by
 * newInstance, so it is available again when the fragment is recreated. The picked date is
 * delivered to the hosting activity, which must implement DatePickerDialog.OnDateSetListener.
 */
package pl.aldavan.android.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.common.base.Preconditions;

import java.util.Calendar;

import javax.annotation.Nonnull;

import pl.aldavan.android.R;

public class CalendarDialog extends DialogFragment {
    private static final String ARG_CALENDAR = "calendar";

    /**
     * Create instances through this method rather than the constructor, because onCreateDialog
     * requires the calendar argument.
     */
    public static CalendarDialog newInstance(Calendar calendar) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CALENDAR, calendar);
        CalendarDialog calendarDialog = new CalendarDialog();
        calendarDialog.setArguments(args);
        return calendarDialog;
    }

    @Override
    @Nonnull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the arguments hold no calendar.
        Calendar calendar = (Calendar) Preconditions.checkNotNull(getArguments().getSerializable(ARG_CALENDAR));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches the month DatePickerDialog expects, so no
        // adjustment is needed.
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(),
                R.style.CalendarDialogTheme,
                (DatePickerDialog.OnDateSetListener) getActivity(),
                year, month, dayOfMonth);
        dialog.setCustomTitle(titleView(getActivity()));
        return dialog;
    }

    @Nonnull
    private TextView titleView(Context context) {
        TextView text = new TextView(context);
        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, with +0.5 for rounding. For example, at density 1.5: 24 * 1.5 +
        // 0.5 = 36.5, which truncates to 36.
        int paddingLeftPixels = (int) ((24 * scale) + 0.5f);
        int paddingTopPixels = (int) ((20 * scale) + 0.5f);
        int paddingBottomPixels = (int) ((4 * scale) + 0.5f);
        text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        text.setText(R.string.activity_journal_date_picker_title);
        text.setTextColor(Color.WHITE);
        // The size is in sp, so the title follows the user's font scale setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        text.setPadding(paddingLeftPixels, paddingTopPixels, 0, paddingBottomPixels);
        return text;
    }
}
