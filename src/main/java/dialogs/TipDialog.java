/*
 * Builds a message-only dialog. Builder gathers text and two cancel flags. create() inflates the
 * layout, fills or hides the text view and returns the dialog unshown. Closing works as in
 * LoadingDialog: backCancelable gates Back in onBackPressed, while the Dialog's cancelable and
 * touch-outside settings come from both flags.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.StringUtil;

/**
 * A message in a toast-like box (toast_dialog). Builder creates it.
 */
public class TipDialog extends Dialog {

    /**
     * False keeps Back from closing the dialog even when a touch outside may.
     */
    public boolean backCancelable;

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        // Back reaches Dialog's own handling only when the builder's isCancelable was true.
        if (backCancelable) {
            super.onBackPressed();
        }
    }

    public static class Builder {
        public Context context;
        public String message;
        public boolean isShowMessage = true;
        public boolean isCancelable = false;
        /**
         * With both defaults the dialog has no button and ignores Back and outside touches, so
         * only code calling dismiss or cancel closes it.
         */
        public boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public TipDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.toast_dialog, null);
            TipDialog dialog = new TipDialog(context, R.style.MyProgressDialog);
            TextView messageView = view.findViewById(R.id.tv_toast);
            // When the message is switched off or empty, the only text view is GONE and the box
            // shows no text.
            if (isShowMessage && !StringUtil.isEmpty(message)) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            // Example: isCancelable true and isCancelOutside false lets Back close the dialog but
            // not an outside touch.
            dialog.backCancelable = isCancelable;
            // Outside touches only work while the Dialog is cancelable, hence the OR of both
            // flags.
            dialog.setCancelable(isCancelable || isCancelOutside);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
