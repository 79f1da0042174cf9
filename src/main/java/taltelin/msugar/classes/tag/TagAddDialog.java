/*
 * Creates or edits a Tag through a dialog: tag id -1 starts a new Tag, and any other id loads that
 * tag. The user types a name and picks a colour, and OK saves and passes the tag to the callback,
 * unless the name is empty. For an existing tag, delete asks for confirmation, deletes it and
 * reports null. The constructor does all the work, including show, so the init overloads only
 * construct.
 */
package taltelin.msugar.classes.tag;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import taltelin.msugar.R;
import taltelin.msugar.dialogs.ColorSelect;
import taltelin.msugar.helpers.Utils;

public class TagAddDialog {
    public interface Resultant{
        void result(Tag tag);
    }
    private final Activity context;
    private final Tag tag;
    private ImageView dtaColor;
    private TagAddDialog(Activity context, int tag_id, Resultant resultant){
        this.context = context;
        // -1 is the marker for a new tag; the delete button and the title both depend on this
        // choice.
        if(tag_id==-1) tag = new Tag(this.context); else tag = new Tag(this.context, tag_id);
        Dialog d = new Dialog(this.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (d.getWindow() != null)
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_tag_add);
        ((TextView)d.findViewById(R.id.dtaTitle)).setText(this.context.getString(tag.name.equals("")?R.string.addTag:R.string.edit));
        final EditText dtaName = d.findViewById(R.id.dtaName);
        d.findViewById(R.id.dtaDelete).setVisibility(tag.tag_id == -1 ? View.GONE : View.VISIBLE);
        d.findViewById(R.id.dtaDelete).setOnClickListener(v -> {
            AlertDialog.Builder deleteb = new AlertDialog.Builder(context);
            deleteb.setTitle(R.string.paDeleteTitle).setPositiveButton(R.string.delete, (dialog, which) -> {
                tag.delete();
                dialog.dismiss();
                d.dismiss();
                Utils.toast(context, context.getString(R.string.paDeleted));
                // A null result tells the caller that the tag was deleted, not saved.
                if (resultant != null) resultant.result(null);

            }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            AlertDialog alert = deleteb.create();
            if (alert.getWindow() != null) alert.getWindow().getAttributes().windowAnimations = R.style.DialogPoint;
            alert.show();
        });

        if(!tag.name.equals(""))
            dtaName.setText(tag.name);


        dtaColor = d.findViewById(R.id.dtaColor);
        // The colour filter tints the icon so it shows the tag's current colour.
        dtaColor.getDrawable().setColorFilter(tag.color, PorterDuff.Mode.SRC_ATOP);
        d.findViewById(R.id.dtaColor).setOnClickListener(v -> setColor());

        d.findViewById(R.id.dtaOk).setOnClickListener(v ->{
            // The name is read only here, while the colour was already written to the tag by
            // setColor; an empty name keeps the dialog open and saves nothing.
            tag.name = dtaName.getText().toString();
            if(tag.name.equals("")){
                Utils.toast(context, context.getString(R.string.ddaNameHint));
                return;
            }
            tag.save();
            if(resultant!=null) resultant.result(tag);
            d.dismiss();
        });
        d.findViewById(R.id.dtaCancel).setOnClickListener(v -> d.dismiss());
        // post delays the focus and keyboard request until the field is attached, after the dialog
        // is shown.
        d.setOnShowListener(dialog ->
                dtaName.post(() -> {
                    InputMethodManager imm = (InputMethodManager)dtaName.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(dtaName, InputMethodManager.SHOW_IMPLICIT);
                    dtaName.requestFocus();
                })
        );
        d.getWindow().getAttributes().windowAnimations = R.style.DialogPoint;
        d.getWindow().setLayout(Utils.getDialogWidth(this.context), -2);
        d.show();
    }

    public static void init(Activity context, Tag tag, Resultant resultant){
        // A null Tag becomes id -1, so this opens the dialog for a new tag.
        new TagAddDialog(context, tag==null?-1:tag.tag_id, resultant);
    }
    public static void init(Activity context, int tag_id, Resultant resultant){
        new TagAddDialog(context, tag_id, resultant);
    }

    private void setColor() {
        // The picked colour changes only the in-memory tag and the icon; it reaches storage only
        // through save on OK.
        ColorSelect.init(context, tag.color, color -> {
            tag.color = color;
            dtaColor.getDrawable().setColorFilter(tag.color, PorterDuff.Mode.SRC_ATOP);
        });
    }
}
