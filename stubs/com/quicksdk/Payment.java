// Stand-in for QuickSDK's Payment (billing service). It takes no payment: every order is
// answered unpaid, on the main thread.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * pay always answers onFailed with code "-1"; QuickSDK itself opens a payment screen instead.
 */
public class Payment {
    private static Payment instance = new Payment();

    protected Payment() {
    }

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().getPayNotifier().onFailed("-1",
                        "billing is not available, order " + orderInfo.getCpOrderID() + " unpaid: "
                                + orderInfo.getCount() + " x " + orderInfo.getGoodsName() + " (" + orderInfo.getGoodsID()
                                + "), amount " + orderInfo.getAmount(),
                        orderInfo.getExtrasParams());
            }
        });
    }
}
