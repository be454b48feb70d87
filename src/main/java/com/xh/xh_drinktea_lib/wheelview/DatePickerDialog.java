/*
 * A dialog anchored at the bottom with year, month and day wheels that reports the chosen date as
 * yyyy-MM-dd. The year wheel covers the current year and the next nine. Any change on the year or
 * month wheel rebuilds the day list to fit that month. Confirm builds the date from the three
 * wheel indices and tells the listener whether it equals today; either button dismisses the
 * dialog.
 */
package com.xh.xh_drinktea_lib.wheelview;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.xh.xh_drinktea_lib.R;
import com.xh.xh_drinktea_lib.client.selview.weelview.OnWheelChangedListener;
import com.xh.xh_drinktea_lib.client.selview.weelview.WheelView;
import com.xh.xh_drinktea_lib.client.selview.weelview.adapter.ArrayWheelAdapter;

/**
 * 日期选择对话框（年、月、日），确定后回调 yyyy-MM-dd
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Number of years offered, counting the current year as the first.
     */
    private static final int YEARS = 10;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final int startYear;
    private OnDateSelectedListener listener;

    public DatePickerDialog(Context context) {
        super(context, R.style.user_selected_dialog);
        setContentView(R.layout.dialog_date_pick_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR);
        yearWheel.setViewAdapter(new ArrayWheelAdapter<String>(context,
                numbers(context, startYear, startYear + YEARS - 1, R.string.year)));
        monthWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, numbers(context, 1, 12, R.string.month)));
        // Calendar.MONTH counts from 0, which matches the month wheel's index.
        monthWheel.setCurrentItem(now.get(Calendar.MONTH));
        // Days are built before today's day is selected, so that index exists.
        updateDays();
        dayWheel.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        // Added last, so the starting positions set above trigger no callbacks.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        findViewById(R.id.btn_datetime_cancel).setOnClickListener(this);
        findViewById(R.id.btn_datetime_sure).setOnClickListener(this);
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    static String[] numbers(Context context, int from, int to, int unit) {
        // Makes one label per value from `from` to `to` inclusive, padded to two digits and
        // followed by the unit string. Example: 1..12 gives 12 labels starting at 01.
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.US, "%02d", from + i) + context.getString(unit);
        }
        return items;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        // clear() drops the time-of-day fields, so only the year, month and day 1 define the date.
        month.clear();
        month.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        // The new adapter clamps the day index. Example: day 31 of January becomes 28 or 29 after
        // switching to February.
        dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(),
                numbers(getContext(), 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), R.string.day)));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_datetime_sure && listener != null) {
            String date = String.format(Locale.US, "%04d-%02d-%02d", startYear + yearWheel.getCurrentItem(),
                    monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
            // isToday compares the string with today's date formatted the same way.
            listener.onDateSelected(date, date.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        }
        // Cancel and confirm both close the dialog.
        dismiss();
    }
}
