/*
 * Converts millisecond durations and timestamps into minutes, seconds, whole-day counts and
 * Chinese display text relative to the current time. The relative-time and formatting methods
 * compare the gap against the constants below. formatDate falls back on isYesterday, which
 * compares calendar days by zeroing the time fields of each date.
 */
package com.alrolix.gugureader.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	private static long lastCheckTime=0;

	private final static long MINUTE_MILLIS = 60 * 1000;

	private final static long HOUR_MILLIS = 60 * MINUTE_MILLIS;

	private final static long DAY_MILLIS = 24 * HOUR_MILLIS;

	/**
	 * A month counts as 31 days and a year as 12 such months, or 372 days, so the labels built
	 * from them are approximate.
	 */
	private final static long MONTH_MILLIS = 31 * DAY_MILLIS;

	private final static long YEAR_MILLIS = 12 * MONTH_MILLIS;

	//毫秒转分钟，按照结果取整
	public static int toMinutes(long millis){
		Logger.logInfo("==========","=========="+((millis/1000/60)+1));
		// Always adds one after truncating: 90,000 ms gives 1 + 1 = 2, and 0 ms gives 1.
		return (int)(millis/1000/60+1);
	}

	//毫秒转秒
	public static int toSeconds(long millis){
		Logger.logInfo("==========","=========="+(millis/1000));
		return (int)(millis/1000);
	}
	public static long currentTimeMillis(){
		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * 根据给定日期，获取其相对于现在时间的时间差，比如：*日前，**月前
	 * 
	 * @param date
	 * @return
	 */
	public static String getRelativeTime(Date date) {

		if (date == null) {
			return null;
		}

		// Each test is strictly greater than its threshold, so exactly 60,000 ms still returns 刚刚;
		// 2.5 hours gives 2个小时前 because the division truncates.
		long delta = new Date().getTime() - date.getTime();

		if (delta > YEAR_MILLIS) {
			return delta / YEAR_MILLIS + "年前";
		}
		if (delta > MONTH_MILLIS) {
			return delta / MONTH_MILLIS + "个月前";
		}
		if (delta > DAY_MILLIS) {
			return delta / DAY_MILLIS + "天前";
		}
		if (delta > HOUR_MILLIS) {
			return delta / HOUR_MILLIS + "个小时前";
		}
		if (delta > MINUTE_MILLIS) {
			return delta / MINUTE_MILLIS + "分钟前";
		}
		return "刚刚";
	}

	//时间转化为一般格式
	public static String formatDate(Date date){
		if (date == null) {
			return null;
		}
		long delta = new Date().getTime() - date.getTime();
		// A date more than a year old shows the full date and one more than a day old shows month
		// and day. Within the last day, the yesterday check chooses between month-day and HH:mm;
		// future dates have a negative delta and reach that same check.
		if (delta > YEAR_MILLIS) {
			return new SimpleDateFormat("yyyy年MM月dd日").format(date);
		}
		if (delta > DAY_MILLIS) {
			return new SimpleDateFormat("MM月dd日").format(date);
		}
		if(isYesterday(date.getTime())){
			return new SimpleDateFormat("MM月dd日").format(date);
		}else{
		return new SimpleDateFormat("HH:mm").format(date);}
	}
	/**
	 * 根据给定时间戳，获取其与当前时间相差的天数
	 * 
	 */
	public static long getDaysFromNow(long timestamp) {
		long time;
		long current = new Date().getTime();
		if (timestamp >= current) {
			Logger.logInfo("返回一个时间戳距离现在的天数","剩余时间");
			time=timestamp-current;
		}else{
			Logger.logInfo("返回一个时间戳距离现在的天数","多久之前");
			time=current-timestamp;
		}
		// Integer division floors the absolute gap, so 47 hours in either direction gives 1.
		return time / DAY_MILLIS;
	}
	
	/**
	 * 根据时间戳来返回那个时间戳和当前时间的距离天数
	 * @param oldTime
	 * @return
	 */
	public static long getDaysUntil(long oldTime){
		long daysLeft=0;
		long current=new Date().getTime();
		long timeLeft=oldTime-current;
		// A timestamp at or before now gives 0, so this result is never negative.
		if(timeLeft>0){//时间没有被打乱
			daysLeft=timeLeft/DAY_MILLIS;
		}else{   //时间被打乱
			    Logger.logInfo("返回一个时间戳的天数","时间戳错误 大于当前时间");
		}
		return daysLeft;
	}
	/*
	 * 获取结束时间与当前时间差
	 */
	public static long getDaysLeft(long oldTime){
		long daysLeft=0;
		long current=new Date().getTime();
		long timeLeft=oldTime-current;
		if(timeLeft>0){//时间没有被打乱
			daysLeft=timeLeft/DAY_MILLIS;
		}else{   //时间被打乱
			    Logger.logInfo("返回一个时间戳的天数","时间戳错误 大于当前时间");
		}
		return daysLeft;
	}

	/**
	 * 判断给定时间戳是否为昨日
	 * 
	 * @param timestamp
	 * @return boolean
	 */
	public static boolean isYesterday(long timestamp) {
		Calendar yesterdayCal = Calendar.getInstance(); // 得到今日日历对象
		// Zeroing hour, minute, second and millisecond moves both calendars to local midnight, so
		// equal values mean the same calendar day.
		clearTimeFields(yesterdayCal, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
		yesterdayCal.add(Calendar.DATE, -1);// 得到昨日时间
		long yesterday = yesterdayCal.getTimeInMillis();
		Calendar theDayCal = Calendar.getInstance();
		theDayCal.setTimeInMillis(timestamp);
		clearTimeFields(theDayCal, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
		return yesterday == theDayCal.getTimeInMillis();
	}

	/**
	 * 清理指定Calendar的时间信息
	 * @param cal Calendar实例
	 * @param fields 时间字段
	 */
	private static void clearTimeFields(Calendar cal, int... fields) {
		for (int i = 0; i < fields.length; i++) {
			cal.set(fields[i], 0);
		}
	}
}
