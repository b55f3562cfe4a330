/*
 * Builds a report dialog whose builder fills a title, a message and two buttons from strings,
 * hiding any part whose string is empty. It also wires six report-type options to the dialog's
 * shared typeClickListener. Tapping an option stores its tag number in selectedType and swaps the
 * highlight backgrounds. Pressing OK dismisses the dialog and hands the OK listener the button,
 * with selectedType attached as its tag.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.view.CustomTextView;
import com.pelrerel.glasses.phone.utils.StringUtil;

/**
 * 举报弹框
 */

public class ReportDialog extends Dialog {


    /**
     * Holds plain settings until create is called, and each setter returns the builder so calls
     * can be chained. The cancel listener has no setter and is read from its public field.
     */
    public static class ReportBuilder {
        public String title;
        public boolean canceledOnTouchOutside = false;
        public boolean cancelable = false;
        public String okText;
        public View.OnClickListener cancelListener;
        public String cancelText;
        public Context context;
        public View.OnClickListener okListener;
        public String content;

        public ReportBuilder(Context context) {
            this.context = context;
        }

        public ReportBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ReportBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ReportBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ReportBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ReportBuilder setOkListener(View.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public ReportBuilder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public ReportBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Inflates a new layout and a new dialog on every call, so each created dialog has its own
         * selection state.
         */
        public ReportDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final View layout = inflater.inflate(R.layout.report_dialog, null);
            final ReportDialog dialog = new ReportDialog(context, R.style.MyProgressDialog);
            TextView titleTextView = layout.findViewById(R.id.titleTextView);
            TextView content = layout.findViewById(R.id.countent);
            TextView okButton = layout.findViewById(R.id.ok_button);
            TextView cancel = layout.findViewById(R.id.ok_cancle);
            // An empty title, as judged by StringUtil.isEmpty, hides the view rather than showing
            // blank text.
            if (StringUtil.isEmpty(title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(title);
            }
            if (StringUtil.isEmpty(this.content)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(this.content);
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
            // The dialog is dismissed before the listener runs; when no OK listener is set, the
            // button only closes the dialog.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (okListener != null) {
                        // The listener reads the chosen type from view.getTag(): 1 to 6 for a
                        // tapped option, or 0 when nothing was tapped, because selectedType is an
                        // int field left at its default.
                        view.setTag(dialog.selectedType);
                        okListener.onClick(view);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                }
            });

            // Each option is tagged with an Integer from 1 to 6; typeClickListener casts the tag
            // to Integer, so the tag must stay an Integer.
            CustomTextView report_type_1 = layout.findViewById(R.id.report_type_1);
            report_type_1.setOnClickListener(dialog.typeClickListener);
            report_type_1.setTag(1);
            CustomTextView report_type_2 = layout.findViewById(R.id.report_type_2);
            report_type_2.setTag(2);
            report_type_2.setOnClickListener(dialog.typeClickListener);
            CustomTextView report_type_3 = layout.findViewById(R.id.report_type_3);
            report_type_3.setTag(3);
            report_type_3.setOnClickListener(dialog.typeClickListener);

            CustomTextView report_type_4 = layout.findViewById(R.id.report_type_4);
            report_type_4.setTag(4);
            report_type_4.setOnClickListener(dialog.typeClickListener);

            CustomTextView report_type_5 = layout.findViewById(R.id.report_type_5);
            report_type_5.setTag(5);
            report_type_5.setOnClickListener(dialog.typeClickListener);

            CustomTextView report_type_6 = layout.findViewById(R.id.report_type_6);
            report_type_6.setTag(6);
            report_type_6.setOnClickListener(dialog.typeClickListener);

            // The content view and cancel flags are applied last, after all wiring, and the dialog
            // is returned unshown for the caller to show.
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }

    /**
     * Last option view given the highlight, used to reset its background when another option is
     * chosen; null until the first tap.
     */
    public View selectedView;
    public int selectedType;

    public ReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    //记录选中的举报类型，并切换选中项背景
    public View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example: tapping option 3 sets selectedType to 3, gives that view bg_report_check,
            // returns the previously chosen view to border_black and remembers option 3 as
            // selectedView.
            selectedType = (Integer) view.getTag();
            view.setBackgroundResource(R.drawable.bg_report_check);
            if (selectedView != null) {
                selectedView.setBackgroundResource(R.drawable.border_black);
            }
            selectedView = view;
        }
    };
}
