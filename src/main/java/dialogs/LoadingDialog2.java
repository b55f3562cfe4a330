/*
 * Wraps a themed Dialog around a view made by inflateLayout, building the Dialog lazily on the
 * first show call and reusing it afterwards; dismiss acts only on a dialog that is showing.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelrerel.glasses.phone.R;

public class LoadingDialog2 {
    public final Context context;
    public Dialog dialog;


    public View view;
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;

    public LoadingDialog2(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public View getView() {
        return view;
    }

    public LoadingDialog2 inflateLayout(int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(layoutRes, null);
        return this;
    }

    /**
     * Call inflateLayout before the first show; the cancel flags are read only when the Dialog is
     * first built, so later changes to them do not apply.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyProgressDialog);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        dialog.show();
    }
}
