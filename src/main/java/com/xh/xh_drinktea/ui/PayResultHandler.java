/*
 * Receives the Alipay result posted by AlipayPayTask as a message with what 1. It parses the
 * result with PayResult, turns resultStatus into a long toast and then finishes PayActivity
 * whatever the outcome. Messages with any other what are ignored.
 */
package com.xh.xh_drinktea.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.xh.xh_drinktea.pay.PayResult;

class PayResultHandler extends Handler 
{
    PayResultHandler(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) 
    {
        switch (msg.what) 
        {
        case 1:
        {
            // msg.obj must be the raw result string from PayTask.pay, or this cast throws.
            PayResult payResult = new PayResult((String) msg.obj);

            String resultStatus = payResult.getResultStatus();
            payResult.getResult();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) 
            {
                activity.showLongToast("支付成功");
            }
            else 
            {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) 
                {
                    activity.showLongToast("支付结果确认中");
                }
                else 
                {
                    // 其他值判断为支付失败
                    activity.showLongToast("支付失败");
                }
            }
            // finish runs after all three outcomes, including the pending-confirmation one, so the
            // screen closes as soon as any result arrives.
            activity.finish();
            break;
        }
        default:
            break;
        }
    };

    final PayActivity activity;
}
