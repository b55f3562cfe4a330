/*
 * Builds a notification dialog from a SysNotifycation record, showing its title, its HTML content,
 * an optional top image loaded with Glide, and a close icon. When the dialog is created, the
 * notification's id is written to preferences under a fixed key, whether or not the dialog is
 * later shown.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.SysNotifycation;
import com.pelrerel.glasses.phone.utils.StringUtil;
import com.pelrerel.glasses.phone.utils.WtContextSpUtil;

import java.io.File;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public class SysNotifyDialog extends Dialog {


    public SysNotifyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * setNotification must be called before create, since create reads the notification's fields
     * without a null check.
     */
    public static class SysNotifyBuilder {
        public boolean canceledOnTouchOutside = false;
        public boolean cancelable = false;
        public SysNotifycation notification;
        public Context context;
        public File image;

        public SysNotifyBuilder(Context context) {
            this.context = context;
        }

        public SysNotifyBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public SysNotifyBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SysNotifyDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final View layout = inflater.inflate(R.layout.sys_notifycation_dialog, null);
            final SysNotifyDialog dialog = new SysNotifyDialog(context, R.style.MyProgressDialog);
            TextView content = layout.findViewById(R.id.content);
            TextView title = layout.findViewById(R.id.titleTextView);
            ImageView iv_topimage = layout.findViewById(R.id.iv_topimage);
            ImageView iv_close = layout.findViewById(R.id.iv_close);
            // The content view and cancel flags are set before the views are filled; the views
            // still belong to the same layout, so the later changes show in the dialog.
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            if (!StringUtil.isEmpty(notification.title)) {
                title.setVisibility(View.VISIBLE);
                title.setText(notification.title);
            } else {
                title.setVisibility(View.GONE);
            }
            // Content is parsed as HTML in legacy mode and made scrollable so long text fits; with
            // empty content the view keeps whatever the layout defines.
            if (!StringUtil.isEmpty(notification.content)) {
                Spanned spanned = Html.fromHtml(notification.content, Html.FROM_HTML_MODE_LEGACY);
                content.setMovementMethod(new ScrollingMovementMethod());
                content.setText(spanned);
            }
            // When no image file is given, the image view keeps its layout visibility.
            if (image != null) {
                iv_topimage.setVisibility(View.VISIBLE);
                // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left
                // radii, so only the top two corners are rounded, by the dp_8 dimension converted
                // to whole pixels.
                RequestOptions transform = RequestOptions.bitmapTransform(new GranularRoundedCorners((int) App.instance.getResources().getDimension(R.dimen.dp_8),
                        (int) App.instance.getResources().getDimension(R.dimen.dp_8), 0, 0));
                Glide.with(App.instance).load(image).apply(transform).into(iv_topimage);
            }
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The id is stored at build time, so building a dialog records this notification even
            // if show is never called.
            WtContextSpUtil.getDefault().put("SysNotifycationDialog", notification.id);
            return dialog;
        }

        public SysNotifyBuilder setImage(File image) {
            this.image = image;
            return this;
        }

        public SysNotifyBuilder setNotification(SysNotifycation notification) {
            this.notification = notification;
            return this;
        }
    }
}
