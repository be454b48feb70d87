/*
 * Runs an Alipay payment through PayTask.pay and posts the raw result string to activity.handler
 * as a message with what 1, the case PayResultHandler acts on.
 */
package com.xh.xh_drinktea.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付
 */
class AlipayPayTask implements Runnable
{
    AlipayPayTask(PayActivity activity, String orderInfo)
    {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() 
    {
        // 构造PayTask对象
        PayTask alipay = new PayTask(activity.activity);

        // 调用支付接口
        String result = alipay.pay(orderInfo);

        // The result string travels in obj, and what must stay 1 to match the handler's case.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

    final PayActivity activity;

    private final String orderInfo;
}
