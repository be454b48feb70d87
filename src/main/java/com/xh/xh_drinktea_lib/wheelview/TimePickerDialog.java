/*
 * A dialog anchored at the bottom with hour and minute wheels that reports the chosen time as
 * HH:mm. With isToday it starts at the current hour and minute; otherwise both wheels start at 0.
 * Confirm passes the time and the confirm button's id to the listener, and either button dismisses
 * the dialog.
 */
package com.xh.xh_drinktea_lib.wheelview;

import java.util.Calendar;
import java.util.Locale;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.xh.xh_drinktea_lib.R;
import com.xh.xh_drinktea_lib.client.selview.weelview.WheelView;
import com.xh.xh_drinktea_lib.client.selview.weelview.adapter.ArrayWheelAdapter;

/**
 * 时间选择对话框（时、分），确定后回调 HH:mm；选的是今天时从当前时间开始
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private OnTimeSelectedListener listener;

    public TimePickerDialog(Context context, boolean isToday) {
        super(context, R.style.user_selected_dialog);
        setContentView(R.layout.dialog_time_pick_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.minute);
        // Labels start at 0, so each wheel index equals its value.
        hourWheel.setViewAdapter(new ArrayWheelAdapter<String>(context,
                DatePickerDialog.numbers(context, 0, 23, R.string.hour)));
        minuteWheel.setViewAdapter(new ArrayWheelAdapter<String>(context,
                DatePickerDialog.numbers(context, 0, 59, R.string.minute)));
        if (isToday) {
            Calendar now = Calendar.getInstance();
            hourWheel.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
            minuteWheel.setCurrentItem(now.get(Calendar.MINUTE));
        }
        findViewById(R.id.btn_time_cancel).setOnClickListener(this);
        findViewById(R.id.btn_time_sure).setOnClickListener(this);
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_time_sure && listener != null) {
            // Formatted straight from the indices. Example: hour 9 and minute 5 give 09:05.
            listener.onTimeSelected(String.format(Locale.US, "%02d:%02d", hourWheel.getCurrentItem(),
                    minuteWheel.getCurrentItem()), v.getId());
        }
        dismiss();
    }
}
