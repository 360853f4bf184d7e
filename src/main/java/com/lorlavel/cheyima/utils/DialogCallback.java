/*
 * Receives the result of the two-button dialog after the dialog has closed.
 */
package com.lorlavel.cheyima.utils;

/**
 * 自定义对话框回调. 在DialogFactory.showConfirmDialog中使用，需要处理“取消”，“确认”按钮
 */
public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
