package com.alrolix.gugureader.util;

import android.content.Context;
import android.widget.PopupWindow;

import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.event.IntValueHolder;
import com.alrolix.gugureader.event.LongHolder;
import com.alrolix.gugureader.pay.PayConfig;
import com.altavia.pay.api.StartMode;
import com.altavia.pay.view.inter.PayCallback;
import com.altavia.zxfdplugin.bean.ZXFDPayResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the chosen goods to the pay plugin (com.altavia.pay) and reports its answer.
 */
public class PayManager {
    private static PayManager instance;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * goodsType 1 = read points (goodsId = ydId), 2 = VIP (goodsId = vipId). The popup is closed
     * once the plugin answers; only a paid answer reloads the balance and VIP state.
     */
    public void startPay(final Context context, final PopupWindow popupWindow, int goodsType, int goodsId) {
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
                    refreshAccount(context);
                } else {
                    DensityUtil.showToast(context, "支付未完成：" + result.getPayMessage());
                }
            }
        });
    }

    /**
     * Reads balance and VIP state from the mine page, as Main_Fr_Mine does, and tells the open
     * screens (Mine_MyReadPoint, Mine_Vip).
     */
    private void refreshAccount(final Context context) {
        BookApi.getInstance(context).fetchMinePage(new NetworkCallback(context, "支付后刷新") {
            @Override
            protected void handleResult(Object data) throws JSONException {
                if (BookApi.getInstance(context).parseCode(data.toString()) == 200) {
                    JSONObject userInfo = new JSONObject(data.toString()).getJSONObject("obj").getJSONObject("user_info");
                    int balance = userInfo.getInt("balance");
                    long vipLastTime = userInfo.optLong("vip_lastTime");
                    PreferenceHelper.getInstance(context).putInt("balance", balance);
                    PreferenceHelper.getInstance(context).putInt("isVIP", userInfo.getInt("isVip"));
                    EventBus.getDefault().post(new IntValueHolder(balance));
                    if (vipLastTime != 0) {
                        PreferenceHelper.getInstance(context).putLong("vip_lastTime", vipLastTime);
                        if (ReadApplication.getInstance().isVip()) {
                            EventBus.getDefault().post(new LongHolder(TimeUtils.getDaysUntil(vipLastTime)));
                        }
                    }
                }
            }
        });
    }
}
