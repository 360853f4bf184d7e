/*
 * Notified after the single-button dialog's confirm button has closed it.
 */
package com.lorlavel.cheyima.utils;

/**
 * 单一按钮回调. 在DialogFactory.showSingleButtonDialog中使用，需要处理“确认”按钮
 */
public interface SingleCallback {
    void onClick();
}
