/*
 * Builds a modal dialog from one fixed layout with an optional title, message, OK button and
 * cancel button. Builder collects the values through chained setters. build() inflates the layout
 * and hides each text view whose string StringUtil.isEmpty reports as empty. It wires both buttons
 * to dismiss the dialog before calling the caller's listener, if one was set. The back key and
 * touches outside the dialog close it only when the matching flags are set to true.
 */
package com.pelrerel.glasses.phone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.StringUtil;

/**
 * Adds nothing beyond the theme-taking constructor; instances come from Builder.build(), which
 * always passes R.style.MyProgressDialog.
 */
public class CommonDialog extends Dialog {
    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder{
        public Context context;
        public String title, content, okText, cancelText;
        /**
         * Both default to false, so a dialog built without calling these setters can be closed
         * only through its buttons.
         */
        public boolean cancelable = false, canceledOnTouchOutside = false;
        public View.OnClickListener okListener, cancelListener;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOkListener(View.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }


        /**
         * Each call inflates a fresh view and creates a new dialog, so one builder can produce
         * several independent dialogs; the caller still has to call show().
         */
        public CommonDialog build() {
            View view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
            CommonDialog dialog = new CommonDialog(context, R.style.MyProgressDialog);
            TextView titleView = view.findViewById(R.id.titleTextView);
            TextView countentView = view.findViewById(R.id.countent);

            TextView okView = view.findViewById(R.id.ok_button);
            TextView cacelView = view.findViewById(R.id.ok_cancle);
            // A hidden view is set to GONE rather than INVISIBLE, so it leaves no blank space; for
            // example, a dialog with only content and okText shows just the message and one
            // button.
            if (StringUtil.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            if (StringUtil.isEmpty(content)) {
                countentView.setVisibility(View.GONE);
            } else {
                countentView.setText(content);
            }

            if (StringUtil.isEmpty(okText)) {
                okView.setVisibility(View.GONE);
            } else {
                okView.setText(okText);
            }

            if (StringUtil.isEmpty(cancelText)) {
                cacelView.setVisibility(View.GONE);
            } else {
                cacelView.setText(cancelText);
            }

            // dismiss() runs before the listener, so the listener sees an already closed dialog;
            // with no listener the tap only closes it.
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                }
            });
            // Same order as the OK button; a hidden button keeps this listener but cannot be
            // tapped.
            cacelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });

            // Applied after every child view is configured; the two flags then govern the back key
            // and outside touches for this instance.
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }



    }
}
