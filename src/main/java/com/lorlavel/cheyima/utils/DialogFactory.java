/*
 * Builds dialogs in the CustomDialog style from layout resources: a two-button confirm dialog, a
 * one-button notice and a loading dialog with an animated image. The two button dialogs are shown
 * at once, and their buttons get listeners that dismiss the dialog and then call the given
 * callback. The loading dialog is returned unshown, so the caller decides when to show and dismiss
 * it.
 */
package com.lorlavel.cheyima.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

/**
 * 自定义对话框.
 */
public class DialogFactory {

    public static Dialog showConfirmDialog(final Context context,  String msg, final DialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        // Inflated with no parent, since setContentView below attaches it to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_message, null, false);

        TextView textMessage = (TextView) view.findViewById(R.id.text_message);
        textMessage.setText(msg);

        TextView buttonCancel = (TextView) view.findViewById(R.id.button_cancel);
        TextView buttonConfirm = (TextView) view.findViewById(R.id.button_confirm);
        // Each button press fires exactly one of onCancel or onConfirm; closing the dialog with
        // the back key fires neither.
        buttonCancel.setOnClickListener(new CancelClickListener(dialog, callback));
        buttonConfirm.setOnClickListener(new ConfirmClickListener(dialog, callback));

        dialog.setContentView(view);
        // The dialog is already showing when it is returned; the caller can keep it to dismiss it
        // from code.
        dialog.show();
        return dialog;
    }

    public static Dialog showSingleButtonDialog(final Context context,  String msg, final SingleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_message, null, false);

        TextView textMessage = (TextView) view.findViewById(R.id.text_message);
        textMessage.setText(msg);
        TextView buttonConfirm = (TextView) view.findViewById(R.id.button_confirm);
        // Only the confirm button is wired; the callback's onClick runs after the dialog closes.
        buttonConfirm.setOnClickListener(new SingleButtonClickListener(dialog, callback));

        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static Dialog showLoadingDialog(Context context, String msg, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);// 得到加载view
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loadingdialog_anim);
        // The animation starts on the image inside the inflated view before the dialog is ever
        // shown.
        spaceshipImage.startAnimation(hyperspaceJumpAnimation); // 实现动画控制
        // Only null falls back to the default loading text; an empty string is kept and shows
        // blank.
        msg = msg == null ? "正在玩命加载中..." : msg;
        tipTextView.setText(msg);// 设置加载信息
        // The tip text is always orange, #FF8000, whatever colour the layout sets.
        tipTextView.setTextColor(Color.parseColor("#FF8000"));
        Dialog dialog = new Dialog(context, R.style.CustomDialog);// 创建自定义样式dialog
        // With cancelable false the back key cannot close it, so the caller must dismiss it.
        dialog.setCancelable(cancelable);// 是否可以按“返回键”取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        // Unlike the other two, this dialog is not shown; call show() on the result.
        return dialog;
    }
}
