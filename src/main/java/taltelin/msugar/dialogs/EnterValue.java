/*
 * Shows a modal dialog that asks for an integer, prefilled with a given value, and hands the
 * parsed number to the caller's Result callback when the set button is pressed. The cancel button
 * just closes the dialog without calling back.
 */
package taltelin.msugar.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.helpers.Utils;

public class EnterValue {
    public static void init(final Activity activity, final Result result, int value, String text){
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (d.getWindow()!=null)d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_value);
        ((TextView) d.findViewById(R.id.dvTitle)).setText(text);
        final EditText edittext = (EditText) d.findViewById(R.id.dvValue);
        // Locale.US keeps the prefilled digits in ASCII whatever the device locale.
        edittext.setText(String.format(Locale.US, "%d", value));
        d.findViewById(R.id.dvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.findViewById(R.id.dvSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and skips the callback, and text that fails to parse
                // is caught and ignored, so resultI only ever receives a parsed int. The dialog is
                // dismissed in every case.
                try {
                    if (((EditText) edittext).getText().toString().equals("")) {
                        Utils.toast(activity, activity.getString(R.string.EnterValueEmpty));
                    } else {
                        result.resultI(Integer.parseInt(((EditText) edittext).getText().toString()));
                    }
                } catch (Exception e) {
                }
                d.dismiss();
            }
        });


        // The animation and width are set before show(), so the first display already uses them.
        d.getWindow().getAttributes().windowAnimations = R.style.DialogPoint;
        d.getWindow().setLayout(Utils.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        d.show();
    }
    public interface Result{
        void resultI(int value);
    }
}
