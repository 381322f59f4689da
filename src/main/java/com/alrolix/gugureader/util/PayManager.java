/*
 * Builds a pay URL from the goods type, the goods id and the current user's code, and hands it to
 * the pay plugin's web pay entry. The plugin's single answer becomes a toast and closes the
 * caller's popup. A paid answer is also posted as a BalanceChangedEvent on the default EventBus.
 */
package com.alrolix.gugureader.util;

import android.content.Context;
import android.widget.PopupWindow;

import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.event.BalanceChangedEvent;
import com.alrolix.gugureader.pay.PayConfig;
import com.altavia.pay.api.StartMode;
import com.altavia.pay.view.inter.PayCallback;
import com.altavia.zxfdplugin.bean.ZXFDPayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the chosen goods to the pay plugin (com.altavia.pay) and reports its answer.
 */
public class PayManager {
    private static PayManager instance;

    /**
     * Created lazily on the first call; the object holds no state, so every caller shares the same
     * one.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * goodsType 1 = read points (goodsId = ydId), 2 = VIP (goodsId = vipId). The popup is closed
     * once the plugin answers; only a paid answer has the balance and VIP state reloaded.
     */
    public void startPay(final Context context, final PopupWindow popupWindow, int goodsType, int goodsId) {
        // Example: goodsType 2 and goodsId 5 give payUrl?goodsType=2&goodsId=5&userCode= followed
        // by the current user's code.
        String payInfo = PayConfig.payUrl + "?goodsType=" + goodsType + "&goodsId=" + goodsId
                + "&userCode=" + ReadApplication.getInstance().getUserCode();
        Logger.logInfo("支付", payInfo);
        StartMode.appWebPay(context, payInfo, new PayCallback() {
            @Override
            public void payResult(ZXFDPayResult result) {
                Logger.logInfo("支付结果", result.toString());
                popupWindow.dismiss();
                if ("0000".equals(result.getPayCode())) {
                    DensityUtil.showToast(context, "支付成功");
                    // Main_Fr_Mine reloads the balance and VIP state and tells the open pay screens
                    EventBus.getDefault().post(new BalanceChangedEvent());
                } else {
                    // getPayMessage carries the plugin's reason, for instance 未支付 as answered by
                    // ZXFDWebPayActivity.
                    DensityUtil.showToast(context, "支付未完成：" + result.getPayMessage());
                }
            }
        });
    }
}
