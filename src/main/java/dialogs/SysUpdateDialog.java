/*
 * Builds a simple prompt dialog with an optional icon, one message line and OK and cancel buttons,
 * hiding each part when its builder value is empty or zero. Both buttons dismiss the dialog first
 * and then call their listener if one was given. create returns the dialog unshown.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.StringUtil;

public class SysUpdateDialog extends Dialog {


    /**
     * Settings are stored in public fields until create reads them, and setters return the builder
     * so calls can be chained. A new layout and a new dialog are built on every create call.
     */
    public static class SysUpdateBuilder {
        public String title;
        public boolean canceledOnTouchOutside = false;
        public boolean cancelable = false;
        public String okText;
        public View.OnClickListener cancelListener;
        public String cancelText;
        public Context context;
        public View.OnClickListener okListener;
        /**
         * Drawable resource id for the top icon; the default 0 means no icon.
         */
        public int iconRes;

        public SysUpdateBuilder(Context context) {
            this.context = context;
        }

        public SysUpdateBuilder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public SysUpdateBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public SysUpdateBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public SysUpdateBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SysUpdateBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SysUpdateDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final View layout = inflater.inflate(R.layout.sys_update_dialog, null);
            final SysUpdateDialog dialog = new SysUpdateDialog(context, R.style.MyProgressDialog);
            ImageView titleIcon = layout.findViewById(R.id.titleIcon);
            TextView countent = layout.findViewById(R.id.countent);
            TextView okButton = layout.findViewById(R.id.ok_button);
            TextView cancel = layout.findViewById(R.id.ok_cancle);
            // Android never assigns resource id 0, so it serves as the no-icon marker and hides
            // the image view.
            if (iconRes == 0) {
                titleIcon.setVisibility(View.GONE);
            } else {
                titleIcon.setImageResource(iconRes);
            }
            // The title string is shown in the countent text view, and an empty title hides that
            // view.
            if (StringUtil.isEmpty(title)) {
                countent.setVisibility(View.GONE);
            } else {
                countent.setText(title);
            }
            if (StringUtil.isEmpty(okText)) {
                okButton.setVisibility(View.GONE);
            } else {
                okButton.setText(okText);
            }
            if (StringUtil.isEmpty(cancelText)) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setText(cancelText);
            }
            // The listener is chosen here rather than at click time, so setting okListener after
            // create has no effect on this dialog.
            if (okListener == null) {
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismiss runs before the callback, so the callback runs with the dialog
                        // already closing.
                        dialog.dismiss();
                        okListener.onClick(view);
                    }
                });
            }
            // Same pattern as the OK button: without a cancel listener, the button just closes the
            // dialog.
            if (cancelListener == null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        cancelListener.onClick(view);
                    }
                });
            }
            // The cancel flags default to false, so unless the builder changes them the dialog can
            // only be closed with its buttons.
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        public SysUpdateBuilder setOkListener(View.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public SysUpdateBuilder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public SysUpdateBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }


    public SysUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
