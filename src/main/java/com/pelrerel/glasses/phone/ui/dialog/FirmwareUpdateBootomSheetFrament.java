/*
 * Full-height bottom sheet offering a firmware upgrade, with a two-step confirmation. Tapping the
 * confirm text opens a CommonDialog. Confirming that dialog builds an UpgradeCommand holding a
 * StartUpgrade and enqueues it on BleManager. It then closes the sheet and opens MainActivity with
 * show_index 0. The steps run in a fixed order: the dialog is dismissed, the command is queued,
 * the sheet is dismissed, and navigation follows.
 */
package com.pelrerel.glasses.phone.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrerel.glasses.phone.MainActivity;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.protobuf.UpgradeCommandOuterClass;

import app.ble.BleManager;

public class FirmwareUpdateBootomSheetFrament extends BottomSheetDialogFragment {
    /**
     * Holds the confirmation dialog so its own OK listener can dismiss it; each tap replaces it
     * with a new instance.
     */
    public CommonDialog dialog;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogCustomTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.firmware_update_bottom_sheet, container, false);
    }

    /**
     * Runs on every start, so the sheet reopens fully expanded instead of at its peek height.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getView() != null) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

            // 获取 BottomSheet 容器
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // from() requires a view that carries BottomSheetBehavior in its layout params, which
            // the Material design_bottom_sheet container does.
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

            // 设置面板状态为 EXPANDED（展开至全高）
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // MATCH_PARENT lets the expanded state fill the screen rather than wrap the content
            // height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView queding = view.findViewById(R.id.tv_update_quding);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new CommonDialog.Builder(getActivity()).setTitle(getString(R.string.firmware_upgrade_started))
                    .setContent(FirmwareUpdateBootomSheetFrament.this.getString(R.string.firmware_upgrade_restart_message))
                    .setOkText(getString(R.string.queren))
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The command is sent over BLE, not HTTP; the StartUpgrade version is
                            // filled as written on the next line.
                            UpgradeCommandOuterClass.UpgradeCommand.Builder builder = UpgradeCommandOuterClass.UpgradeCommand.newBuilder();
                            UpgradeCommandOuterClass.StartUpgrade.Builder startUpgradeBuilder = UpgradeCommandOuterClass.StartUpgrade.newBuilder();
                            startUpgradeBuilder.setVersion("");
                            builder.setStartUpgrade(startUpgradeBuilder.build());
                            // 开启升级命令
                            BleManager.getInstance().enqueueMessage(builder.build());
                            // 把当前页面关闭
                            dismiss();
                            // The extra show_index 0 asks MainActivity to select its first tab.
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            // 跳第一个tab页面
                            intent.putExtra("show_index", 0);
                            startActivity(intent);
                        }
                    }).setCancelable(true).setCanceledOnTouchOutside(false).build();
                dialog.show();
            }
        });
    }
}
