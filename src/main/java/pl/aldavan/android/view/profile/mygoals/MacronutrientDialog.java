/*
 * Shows a dialog for editing one macronutrient goal and reports a valid number back to the hosting
 * activity. newInstance() packs the initial value as a string, a title resource and the
 * macronutrient id into the fragment arguments, and onCreate() reads them back into fields.
 * onCreateDialog() builds an AlertDialog whose positive button checks the text before calling the
 * activity's OnChangeMacronutrientGoalListener.
 */
package pl.aldavan.android.view.profile.mygoals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.common.primitives.Floats;

import javax.annotation.Nonnull;

import pl.aldavan.android.R;
import pl.aldavan.android.api.model.MacronutrientField;

public class MacronutrientDialog extends DialogFragment {

    public static final String ARG_VALUE = "value";
    public static final String ARG_TITLE = "title";
    public static final String ARG_ID = "id";

    /**
     * myGoalDialogData.initialValue must not be null, because toString() is called on it. Keeping
     * the data in arguments lets it survive the fragment being recreated.
     */
    public static MacronutrientDialog newInstance(MyGoalsPresenter.MyGoalDialogData myGoalDialogData,
                                                  @StringRes int title) {
        MacronutrientDialog dialog = new MacronutrientDialog();
        Bundle args = new Bundle();
        args.putString(ARG_VALUE, myGoalDialogData.initialValue.toString());
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_ID, myGoalDialogData.macronutrientId);
        dialog.setArguments(args);
        return dialog;
    }

    private String value;
    private int title;
    private int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        value = getArguments().getString(ARG_VALUE);
        title = getArguments().getInt(ARG_TITLE);
        id = getArguments().getInt(ARG_ID);
    }

    @Nonnull @Override public Dialog onCreateDialog(@Nonnull Bundle saveInstanceState) {
        // Inflated with no parent because the AlertDialog provides the container through setView.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.my_goals_dialog, null);
        final EditText fieldValue = (EditText) view.findViewById(R.id.my_goals_dialog_edit_text);
        fieldValue.setText(value);
        // The positive button gets a null listener here, and its real click handler is attached in
        // onShow below.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .create();

        // The positive button is wired up here so the dialog stays open when the input is empty.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    // The hosting activity must implement OnChangeMacronutrientGoalListener.
                    // Otherwise the cast throws a ClassCastException when a valid number is
                    // confirmed.
                    @Override
                    public void onClick(View v) {
                        // Checks empty text first, then text that Floats.tryParse rejects, such as
                        // "abc". Text like "12.5" passes and is parsed by Float.parseFloat to
                        // 12.5f.
                        String value = fieldValue.getText().toString();
                        if (value.isEmpty()) {
                            fieldValue.setError("Pole nie może być puste!");
                        } else if (Floats.tryParse(value) == null) {
                            fieldValue.setError("Niepoprawna liczba!");
                        } else {
                            ((OnChangeMacronutrientGoalListener) getActivity()).onChangeGoal(new MacronutrientField(id, Float.parseFloat(value)));
                            // Closed manually only after a number has been reported. On empty
                            // input or text that is not a number the dialog stays open and shows
                            // the error.
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });

        return alertDialog;
    }

    /**
     * Implemented by the hosting activity. It receives the id from the arguments together with the
     * parsed value.
     */
    public interface OnChangeMacronutrientGoalListener {
        void onChangeGoal(@Nonnull MacronutrientField macronutrientField);
    }
}
