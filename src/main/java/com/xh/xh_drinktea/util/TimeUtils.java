package com.xh.xh_drinktea.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	/**
	 * Metres to kilometres, rounded half-up to three places; for example 2000.6 m gives 2.001.
	 * BigDecimal is built from the exact double, so a value that only looks like a tie may round
	 * down.
	 */
	public static double roundToKilometres(double metres) {
		BigDecimal bg = new BigDecimal(metres / 1000);
		return bg.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 根据当前日期构建图片文件名
	 * 
	 */
	public static String createPhotoFileName() {
		// The name uses local time to the second, so two calls within the same second produce the
		// same name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 将毫秒转换为格式：**天**时**分**秒
	 * 
	 * @param timeMillis
	 *            毫秒数
	 */
	public static String formatDuration(long timeMillis) {

		// Unit sizes in milliseconds. The largest, one day, is 86,400,000 and fits in int
		// arithmetic.
		long day1 = 1000 * 60 * 60 * 24;
		long hour1 = 1000 * 60 * 60;
		long minute1 = 1000 * 60;
		long second1 = 1000;

		long day = timeMillis / day1;
		long hour = (timeMillis - (day * day1)) / hour1;
		long minute = (timeMillis - (hour * hour1)) / minute1;
		long second = (timeMillis - (hour * hour1) - (minute * minute1))
				/ second1;
		if (second >= 60) {
			second = second % 60;
			minute += second / 60;
		}
		if (minute >= 60) {
			minute = minute % 60;
			hour += minute / 60;
		}
		if (hour >= 24) {
			hour = hour % 24;
			day += hour / 24;
		}

		// Each part is padded to at least two digits; a day count of 100 or more prints in full.
		String day_st = day < 10 ? ("0" + String.valueOf(day))
				: String.valueOf(day);
		String hour_st = hour < 10 ? ("0" + String.valueOf(hour))
				: String.valueOf(hour);
		String minute_st = minute < 10 ? ("0" + String.valueOf(minute))
				: String.valueOf(minute);
		String second_st = second < 10 ? ("0" + String.valueOf(second))
				: String.valueOf(second);

		return day_st + "天" + hour_st + "时" + minute_st + "分" + second_st
				+ "秒";
	}
}
