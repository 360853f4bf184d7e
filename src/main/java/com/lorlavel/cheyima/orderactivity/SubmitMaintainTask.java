/*
 * Posts the maintenance item id list, productDC value and composite id given at construction to
 * newMaintenanceDataProductUrl. The raw reply goes to the handler as Message.obj.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

// ------------------------------------------------------------------------
// 提交保养信息线程 — 将选中保养项和车型信息提交至服务器
// ------------------------------------------------------------------------
class SubmitMaintainTask implements Runnable {

    final RepairShopActivity activity;
    /**
     * Sent unchanged as CYMCarMaintainTiemIdList; no splitting or validation happens here.
     */
    private final String maintainTimeIds;
    private final String productDc;
    private final String compositeId;
    private final Handler handler;

    /**
     * All request values are captured here rather than read from the activity at run time, so
     * later changes in the activity do not affect this request.
     */
    SubmitMaintainTask(RepairShopActivity activity, String ids, String dc, String cid, Handler h) {
        this.activity = activity;
        this.maintainTimeIds = ids;
        this.productDc = dc;
        this.compositeId = cid;
        this.handler = h;
    }

    @Override
    public void run() {
        // 将保养项、车型信息提交至服务器，获取保养方案日期
        Map<String, String> maintainParams = new HashMap<String, String>();
        maintainParams.put("CYMCarMaintainTiemIdList", maintainTimeIds);
        maintainParams.put("productDC", productDc);
        maintainParams.put("CheBaoCarCompositeId", compositeId);
        String response = HttpUtils.post(
                AppConfig.newMaintenanceDataProductUrl, maintainParams,
                AppConfig.charset);
        Message m = new Message();
        m.obj = response;
        handler.sendMessage(m);
    }
}
