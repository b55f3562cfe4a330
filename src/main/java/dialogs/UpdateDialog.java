/*
 * Shows an app update prompt built from an UpdateEntity and, on OK, downloads the APK on a pool
 * thread while the dialog switches to a progress view. The background task streams the response
 * into a fixed file in the app's external downloads folder and posts progress to the UI thread. On
 * success it starts the install, dismisses the dialog and posts two bus events. Every failure path
 * restores the prompt view and shows a toast, and when the update is forced the cancel button
 * stays hidden throughout.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrerel.glasses.phone.App;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.common.PoolThreadExecutor;
import com.pelrerel.glasses.phone.entity.UpdateEntity;
import com.pelrerel.glasses.phone.network.http.RetrofitClient;
import com.pelrerel.glasses.phone.utils.AndroidUtil;
import com.pelrerel.glasses.phone.utils.MainHandler;
import com.pelrerel.glasses.phone.utils.NLog;
import com.pelrerel.glasses.phone.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

import app.media.MediaRepository;

import app.bus.EventBusClient;

public class UpdateDialog extends Dialog {

    public UpdateEntity entity;
    public TextView contentText;
    public TextView okButton;
    public TextView cancelButton;
    public TextView downloadTitleText;
    public TextView titleText;
    public ProgressBar progressBar;

    /**
     * The layout is built in the constructor, so entity must be non-null before initView reads it.
     */
    public UpdateDialog(Context context, UpdateEntity entity) {
        super(context, R.style.MyProgressDialog);
        this.entity = entity;
        initView(context);
    }


    /**
     * May be called from the download thread, so view changes are posted to the main thread; the
     * cancel button comes back only when isForce is not 1.
     */
    public final void showDownloadFailedUi() {
        MainHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                downloadTitleText.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(entity.isForce == 1 ? View.GONE : View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), R.string.apk_down_fail, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public final void showDownloadSuccessUi(File apkFile) {
        MainHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(100);
                Toast.makeText(getContext(), R.string.apk_down_success, Toast.LENGTH_SHORT).show();
                AndroidUtil.installApk(apkFile);
                UpdateDialog.this.dismiss();

                // After starting the install and dismissing the dialog, a forced update also
                // finishes the activity held in App.activityRef, if it is still present.
                if (entity.isForce == 1) {
                    if (App.activityRef.get() != null) {
                        App.activityRef.get().finish();
                    }
                }
            }
        });

    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.update_dialog, null);
        downloadTitleText = layout.findViewById(R.id.tv_downloadTitle);
        progressBar = layout.findViewById(R.id.down_progress);

        titleText = layout.findViewById(R.id.titleText2);
        // The update_code string is used as a format pattern, with the version as its argument.
        titleText.setText(String.format(getContext().getString(R.string.update_code), entity.version));

        okButton = layout.findViewById(R.id.ok_button);
        //强制升级 不允许取消
        cancelButton = layout.findViewById(R.id.ok_cancle);
        if (entity.isForce == 1) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        contentText = layout.findViewById(R.id.countent);
        NLog.d("updateMessage:",entity.content);
        if (entity.content != null) {
            Spanned spanned = Html.fromHtml(entity.content, Html.FROM_HTML_MODE_LEGACY);
            contentText.setMovementMethod(new ScrollingMovementMethod());
            contentText.setText(spanned);
        }
        setContentView(layout);


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadApk(entity.url, entity.version);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDialog.this.dismiss();
            }
        });
    }

    /**
     * Runs on the UI thread from the OK click; it hides the prompt views and shows the progress
     * bar before starting the background task, so the user sees progress at once.
     */
    public void downloadApk(final String url, final String version) {

        progressBar.setVisibility(View.VISIBLE);
        downloadTitleText.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);

        PoolThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder()
                            .url(url).get()
                            .build();
                    Response response = RetrofitClient.getInstance().getmOkHttpClient().newCall(request).execute();
                    // A response outside the 2xx range is closed here; on the normal path the body
                    // stream is closed by try-with-resources instead.
                    if (!response.isSuccessful()) {
                        response.close();
                        showDownloadFailedUi();
                        return;
                    }
                    InputStream apkInputStream = response.body().byteStream();
                    NLog.d("selectGllaryEntity", StringUtil.getImageName(url));
                    // getExternalFilesDir returns null when shared storage is unavailable, and in
                    // that case the download is abandoned.
                    File file = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (file == null) {
                        response.close();
                        showDownloadFailedUi();
                        return;
                    }
                    // Because the file name is fixed, each download replaces the previous APK.
                    File apkFile = new File(file, "pelrerel_relesase.apk");
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    try (InputStream bodyStream = apkInputStream;
                         FileOutputStream fileOutputStream = new FileOutputStream(apkFile)) {
                        byte[] tmp = new byte[1024 * 4];
                        int len;
                        int currentProgress = 0;
                        long all = 0;
                        //按固定的50MB估算安装包总大小
                        long size = 1024 * 1024 * 50;
                        while ((len = apkInputStream.read(tmp)) != -1) {
                            fileOutputStream.write(tmp, 0, len);
                            all += len;
                            //计算已读取的百分比
                            int progress = (int) (all * 100 / size);
                            // Posting only when the whole percent changes limits main-thread posts
                            // to about one per percent, rather than one per 4 KB read.
                            if (progress != currentProgress) {
                                //防止多次setProgress(0)
                                setDownloadProgress(progress);
                                currentProgress = progress;
                            }
                        }
                    }
                    showDownloadSuccessUi(apkFile);
                    // The two events are posted from the download thread, after the success UI has
                    // been queued.
                    EventBusClient.getEvent("download_media").post(true);
                    EventBusClient.getEvent("update_local_medias").post(true);
                } catch (Exception e) {
                    NLog.e(MediaRepository.class.getSimpleName(), e.getMessage());
                    showDownloadFailedUi();
                }
            }
        });
    }

    public void setTouchOutsideCancelable(boolean canceledOnTouchOutside) {
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public final void setDownloadProgress(int progress) {
        MainHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }


    /**
     * Replaces the default dismiss listener, so a listener given here must dismiss the dialog
     * itself if that is wanted.
     */
    public void setCancelOnclick(View.OnClickListener onclick) {
        cancelButton.setOnClickListener(onclick);
    }

}
