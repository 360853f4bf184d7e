package com.lorlavel.cheyima;

import android.support.v4.app.FragmentActivity;

/**
 * 消息中心：订单提醒、挪车提醒、问题咨询和技师的聊天标签
 */
public class InteractionActivity extends FragmentActivity {
}
