/*
 * Builds a modal loading indicator. Builder gathers a message, an optional icon and two cancel
 * flags. create() inflates the layout, starts a spinning animation when the default image is
 * shown, fills or hides the message, and returns the dialog unshown. The two flags are turned into
 * closing behaviour through backCancelable and the Dialog's own cancelable and touch-outside
 * settings.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.StringUtil;

/**
 * Loading dialog from progress_dialog: a turning progress image, or the icon given, above an
 * optional message. Builder creates it.
 */
public class LoadingDialog extends Dialog {

    /**
     * False keeps Back from closing the dialog even when a touch outside may.
     */
    public boolean backCancelable;

    /**
     * Builder always passes the MyProgressDialog theme.
     */
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed here before Dialog handles it, so the cancelable state turned on for
        // outside touches does not also let Back close the dialog.
        if (backCancelable) {
            super.onBackPressed();
        }
    }

    public static class Builder {
        public Context context;
        public String message;
        public boolean isShowMessage = true;
        public boolean isCancelable = false;
        public boolean isCancelOutside = false;
        /**
         * 0 means no icon was set, so create() uses the default progress drawable.
         */
        public int icon;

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

        /**
         * A drawable shown in place of the progress image; it turns only if it is that image.
         */
        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
            LoadingDialog dialog = new LoadingDialog(context, R.style.MyProgressDialog);
            ImageView iconView = view.findViewById(R.id.progress_bar);
            TextView messageView = view.findViewById(R.id.progress_loading_message);
            // 0 is never a valid resource id, so it safely marks "no icon".
            int image = icon != 0 ? icon : R.drawable.rotate_dialog_progress;
            iconView.setImageResource(image);
            // The test compares with the default id, so passing that same drawable to setIcon
            // still makes it spin.
            if (image == R.drawable.rotate_dialog_progress) {
                // The pivots at 0.5 of the view's own width and height make it turn about its
                // centre.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // One full turn every 1000 ms, repeated without end; the linear interpolator keeps
                // the speed steady across each loop.
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                iconView.startAnimation(rotate);
            }
            // When the message is switched off or empty, the text view is removed, so the box
            // holds only the image.
            if (isShowMessage && !StringUtil.isEmpty(message)) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            // Example: isCancelable false and isCancelOutside true make the Dialog cancelable, so
            // an outside touch closes it, while onBackPressed still blocks Back.
            dialog.backCancelable = isCancelable;
            // A Dialog closes on outside touch only while cancelable, so this is true when either
            // flag is set.
            dialog.setCancelable(isCancelable || isCancelOutside);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
