/*
 * Turns millisecond timestamps into display text: Chinese relative labels, chat-style labels,
 * fixed-pattern dates, local-midnight boundaries and unit conversions. The relative and chat
 * labels add the default zone's raw offset, captured once at class load, to UTC seconds. They then
 * compare whole-day numbers to pick today, yesterday or the day before, and fall back to
 * SimpleDateFormat patterns for older times. Each formatting call creates its own SimpleDateFormat
 * in the default locale and zone. The Calendar helpers rely on lenient field rollover to reach
 * midnights.
 */
package com.m4399.framework.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {

	public static final String FORMAT_YEAR = "yyyy";
	public static final String FORMAT_MONTH_DAY = "MM-dd";
	/**
	 * hh is the 12-hour field and these patterns have no AM/PM marker, so 13:05 prints as 01:05.
	 * FORMAT_DATE_TIME_24H and FORMAT_TIME use HH instead.
	 */
	public static final String FORMAT_DATE_TIME_MINUTE = "yyyy-MM-dd hh:mm";
	public static final String FORMAT_DATE_TIME_SECOND_12H = "yyyy-MM-dd hh:mm:ss";
	public static final String FORMAT_DATE = "yyyy-MM-dd";
	public static final String FORMAT_MONTH_DAY_TIME = "MM-dd hh:mm";
	public static final String FORMAT_DATE_TIME_24H = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_TIME = "HH:mm";

	public static final long SECONDS_PER_DAY = 86400;
	/**
	 * The raw offset excludes daylight saving and is read only once, when the class loads. A zone
	 * change after that point is not reflected.
	 */
	private static final int TIME_ZONE_OFFSET = TimeZone.getDefault().getRawOffset();

	/**
	 * 根据发布时间显示更新显示时间
	 * 
	 * @param timestamp
	 *            发布时间
	 * @return 更新时间
	 */
	public static String getRelativeTime(long timestamp) {
		String relativeTime = "未知";
		// A timestamp of 0 is treated as "no time" and keeps the "未知" label.
		if (timestamp == 0)
			return relativeTime;

		relativeTime = formatRelativeTime(timestamp, System.currentTimeMillis(), false);

		return relativeTime;
	}

	/**
	 * 根据发布时间显示更新显示时间，当年的时间带上时分
	 * @param timestamp 发布时间，毫秒
	 * @return 更新时间
	 */
	public static String getRelativeTimeWithClock(long timestamp) {
		String relativeTime = "未知";
		if(timestamp == 0)
			return relativeTime;

		relativeTime = formatRelativeTime(timestamp, System.currentTimeMillis(), true);

		return relativeTime;
	}
	
    /**
     * 返回UI用的格式化时间
     * @param startDate
     * @param endDate
     * @return
     */
    public static String formatTimeDifference(Date startDate, Date endDate) {
        // The span is split into days, hours and minutes, and the leftover seconds are dropped.
        // Example: 1 day 3 h 25 min 40 s gives "1天3小时25分". Because Java's % keeps the sign, a
        // negative span gives negative parts.
        long delta = endDate.getTime() - startDate.getTime();

        long oneDay = 24 * 60 * 60 * 1000;
        long oneHour = oneDay / 24;
        long oneMinute = oneHour / 60;

        long days = delta / oneDay;
        delta = delta % oneDay;

        long hours = delta / oneHour;
        delta = delta % oneHour;

        long minutes = delta / oneMinute;

        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(days);
        sBuilder.append("天");
        sBuilder.append(hours);
        sBuilder.append("小时");
        sBuilder.append(minutes);
        sBuilder.append("分");

        return sBuilder.toString();
    }

    /***
     * 获取两个日期相差天数
     * @param startDate
     * @param endDate
     * @return
     */
    public static long getDaysBetweenDates(Date startDate, Date endDate) {
        long delta = endDate.getTime() - startDate.getTime();

        long oneDay = 24 * 60 * 60 * 1000;

        // Integer division truncates toward zero, so 47 hours counts as 1 day and -47 hours as -1.
        long days = delta / oneDay;

        return days;
    }

    /**
	 * 
	 * @param timestamp
	 * @param now
	 * @param withClock 是否带上具体时间
	 * @return
	 */
	private static String formatRelativeTime(long timestamp, long now, boolean withClock) {
		String relativeTime = "";
		Date deleteDateObj = new Date(timestamp);
		Date nowDateObj = new Date(now);
		// Adding the offset turns both instants into local wall-clock seconds, so dividing by
		// SECONDS_PER_DAY yields local day numbers. The differences are taken against the current
		// clock, and the now parameter is used only for the year comparison.
		int timeZoneOffset = TIME_ZONE_OFFSET / 1000;
		long timestampUtc = timestamp / 1000 + timeZoneOffset;
		long nowUtc = System.currentTimeMillis() / 1000 + timeZoneOffset;
		// Covers spans under one hour, including future times. Example: 59 min 59 s ago gives
		// 3599/3600 = 0 and minDiff 59, so the label is "59分钟前". Anything under a minute, and any
		// future time, gives "刚刚".
		if ((nowUtc - timestampUtc) / 3600 <= 0) {
			int minDiff = (int) ((nowUtc - timestampUtc) / 60);
			if (minDiff <= 0) {
				relativeTime = "刚刚";
			} else {
				relativeTime = minDiff + "分钟前";
			}
		} else if ( timestampUtc / SECONDS_PER_DAY == nowUtc / SECONDS_PER_DAY) {
			relativeTime = (int) ((nowUtc - timestampUtc) / 3600) + "小时前";
		} else if ((timestampUtc / SECONDS_PER_DAY + 1) == (nowUtc / SECONDS_PER_DAY)) {
			relativeTime = "昨天";
		} else if ((timestampUtc / SECONDS_PER_DAY + 2) == (nowUtc / SECONDS_PER_DAY)) {
			relativeTime = "前天";
		} else if (formatTimeWithPattern("yyyy", deleteDateObj).equals(formatTimeWithPattern("yyyy", nowDateObj))) {
			if(!withClock)
				relativeTime = formatTimeWithPattern("MM-dd", deleteDateObj);
			else
				relativeTime = formatTimeWithPattern("MM-dd hh:mm", deleteDateObj);
		} else {
			relativeTime = formatTimeWithPattern("yyyy-MM-dd", deleteDateObj);
		}
		return relativeTime;
	}

	/**
	 * 获取发表时间
	 * @param postTimeStamp 时间戳, 毫秒
	 * @return 发表时间
	 */
	public static String getFriendlyTimeAgo(long postTimeStamp) {
		String friendlyText = "";
		Date systemDate = new Date(System.currentTimeMillis());
		Date deleteDateObj = new Date(postTimeStamp);
		// Because margin is a long, each division is already floored before Math.ceil sees it.
		// Example: 119 s gives minute 1, so the label is "刚刚". 7200 s gives "2小时前". 90000 s gives
		// "1天前".
		long margin = (systemDate.getTime() - deleteDateObj.getTime()) / 1000;

		int minute = (int) Math.ceil(margin / 60);
		if(minute > 1) {
			int hour = (int) Math.ceil(margin / 3600);
			if(hour >= 1) {
				if(hour >= 24) {
					friendlyText = (int) Math.ceil(margin / 86400) + "天前";
				} else {
					friendlyText = (hour) + "小时前";
				}
			} else {
				friendlyText = (minute) + "分钟前";
			}
		} else {
			friendlyText = "刚刚";
		}

		return friendlyText;
	}
	
	/**
	 * 格式化时间
	 * @param timeStamp
	 * @return
	 */
	public static String formatDate(long timeStamp) {
		Date deleteDateObj = new Date(timeStamp);
		return formatTimeWithPattern("yyyy-MM-dd", deleteDateObj);
	}

	/**
	 * 格式化时间
	 * 
	 * @param timeStamp
	 * @param pattern
	 * @return
	 */
	public static String formatTime(long timeStamp, String pattern) {
		// A new formatter is created on every call. An invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat formater = new SimpleDateFormat(pattern);
		Date deleteDateObj = new Date(timeStamp);
		return formater.format(deleteDateObj);
	}
	/**
	 * 用给定的格式化器格式化时间
	 * @param timeStamp 时间戳，毫秒
	 * @param format 格式化器
	 * @return 格式化后的时间
	 */
	public static String formatTimeWithFormat(long timeStamp, SimpleDateFormat format) {
		Date deleteDateObj = new Date(timeStamp);
		// The caller's formatter is used as passed in. SimpleDateFormat is not thread-safe, so
		// sharing one across threads needs the caller's own locking.
		return format.format(deleteDateObj);
	}
	
	/**
	 * 时间戳秒转化为毫秒
	 * @param seconds
	 * @return
	 */
	public static long secondsToMillis(long seconds) {
		return seconds * 1000;
	}

	/**
	 * 将字符串秒单位时间转化为毫秒
	 * @param f_time
	 * @return 毫秒
	 */
	public static long parseSecondsToMillis(String f_time)
	{
		// Null or non-numeric text is printed and yields 0, which cannot be told apart from a real
		// 0.
		long lf_time = 0;
		try {
			long timeStamp = Long.parseLong(f_time);
			lf_time = secondsToMillis(timeStamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lf_time;
	}

	/**
	 * 计算时间差，返回秒单位
	 * @param createTime
	 * @param curTime
	 * @return
	 */
	public static int getSecondsDiff(long createTime, long curTime) {
		// Truncates toward zero. The cast holds spans up to Integer.MAX_VALUE seconds, roughly 68
		// years.
		return (int) ((curTime - createTime) / 1000);
	}
	
	/**
	 * 获取年份
	 * 
	 * @return
	 */
	public static int getYear(String timeStamp, boolean isSeconds) {
		int year;
		// The value is converted to milliseconds text first. Non-numeric input throws
		// NumberFormatException, which is not caught here.
		if (isSeconds) {
			timeStamp = secondsToMillis(Long.parseLong(timeStamp)) + "";
		}
		year = Integer.parseInt(formatTimeWithPattern("yyyy", new Date(Long.parseLong(timeStamp))));
		return year;
	}

	/**
	 * 判断time时间（按分钟判断）是否比current时间要晚
	 * @param time
	 * @param current 要对比的时间
	 * @return
	 */
	public static boolean isLaterByMinute(long time, long current){
		String sTime = "";
		String sCurrent = "";
		boolean bEarly = false;
		// Both times are reduced to "MM-dd HH:mm" text and parsed back. This drops the seconds,
		// and the year comes back as SimpleDateFormat's default of 1970, so only the position
		// within a year is compared. A December time from last year therefore counts as later than
		// a January time now. Times in the same minute give false, and time <= 0 also gives false.
		if(time > 0){
			sTime = formatTime(time, "MM-dd HH:mm");
			sCurrent = formatTime(current, "MM-dd HH:mm");
			Calendar beginCalendar = Calendar.getInstance();  
			Calendar endCalendar = Calendar.getInstance();  
			try {  
				beginCalendar.setTime(new SimpleDateFormat("MM-dd HH:mm").parse(sTime));  
				endCalendar.setTime(new SimpleDateFormat("MM-dd HH:mm").parse(sCurrent));  
				bEarly = beginCalendar.compareTo(endCalendar) > 0 ? true : false;
			} catch (ParseException e) {  
				e.printStackTrace();  
			}
		}
		return bEarly;
	}

	/*
	* 计算给定的两个时间相差几天
	*/
	public static int getDayCount(long lastLoginTime, long currentLoginTime) {
		// Counts elapsed 24-hour blocks, not calendar days. Example: 23:00 to 01:00 the next day
		// gives 0, and 47 hours gives 1.
		int dayCount = (int)((currentLoginTime-lastLoginTime)/1000 /60 /60 /24);
		return dayCount;
	}
	
	/**
	 * 当日0点时间
	 * @param beforeDay 前n天，0为今天
	 * @return
	 */
	public static long getDayStartMillis(int beforeDay) {
		Calendar cal = Calendar.getInstance();
		// Calendar is lenient by default, so a negative hour rolls back whole days. beforeDay 1
		// sets hour -24, which becomes yesterday's 00:00 once the minutes, seconds and
		// milliseconds are zeroed. beforeDay 0 gives today's midnight.
		cal.set(Calendar.HOUR_OF_DAY, beforeDay*-24); //减去几天
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * 明日0点时间
	 * @return
	 */
	public static long getTomorrowStartMillis() {
		Calendar cal = Calendar.getInstance();
		// Under lenient rollover, hour 24 becomes 00:00 of the next day.
		cal.set(Calendar.HOUR_OF_DAY, 24); // 24时
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * 获取距离明天的毫秒数
	 *
	 * @return mills until tomorrow
	 */
	public static long getMillisUntilTomorrow() {
		long currectMillis = System.currentTimeMillis();//现在毫秒数
		long tomorrowMillis = getTomorrowStartMillis();//明天0点毫秒数
		//将时间转换为date
		Date ntDate =new Date(tomorrowMillis);
		Date curDate =new Date(currectMillis);
		//计算时间差
		return ntDate.getTime()- curDate.getTime();
	}

	/**
	 * 当日0点时间
	 * @return
	 */
	public static long getTodayStartMillis() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0); // 0时
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * 判断给定时间是否在今天之内
	 * @param time 时间戳，毫秒
	 * @return 是否为今天
	 */
	public static boolean isToday(long time){
		// Both bounds are exclusive, so a time of exactly 00:00 today returns false.
		return time > getTodayStartMillis() && time < getTomorrowStartMillis();
	}
	
	/**
	 * 获取静态时间
	 * @return
	 */
	public static int getCurrentTimeInt(){
		
		// For a non-negative clock, the modulo keeps the value between 0 and Integer.MAX_VALUE -
		// 1, so the cast never goes negative. The value wraps back to 0 about every 24.8 days.
		return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
	}

	/**
	 * 格式化时间(秒)
	 */
	public static String formatDateFromSeconds(long time) {
		// The input is in seconds and is converted to milliseconds before formatting.
		Date date = new Date(secondsToMillis(time));
		return formatTimeWithPattern("yyyy-MM-dd", date);
	}

	/**
	 * 时间格式化
	 */
	public static String formatTimeWithPattern(String format, Date date) {
		// The formatter uses the default locale and zone. An invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat d = new SimpleDateFormat(format);
		return d.format(date);
	}

    public static String formatMonthDay(long time) {
        Date date = new Date(time);
        return formatTimeWithPattern(FORMAT_MONTH_DAY, date);
    }

	public static String parseToTimestamp(String formatDate, String date) {
		SimpleDateFormat formatter = new SimpleDateFormat(formatDate);
		String timestamp = "";
		try {
			// The result is in seconds, not milliseconds, and is returned as text. A parse failure
			// is printed and returns "".
			long longTimestamp = formatter.parse(date).getTime()/1000;
			timestamp = longTimestamp + "";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * 聊天时间格式化：今天显示时分，昨天、前天带前缀，当年显示月日时分，其余显示完整时间
	 * @param time 时间戳，毫秒
	 * @return 格式化后的时间
	 */
	public static String formatChatTime(long time) {
		String friendlyText = "";
		Date deleteDateObj = new Date(time);
		Date nowDateObj = new Date(System.currentTimeMillis());
		int timeZoneOffset = TIME_ZONE_OFFSET / 1000;
		long  utc = time / 1000 + timeZoneOffset;
		long nowUtc = System.currentTimeMillis() / 1000 + timeZoneOffset;
		// Uses the same local day numbers as formatRelativeTime, but always uses 24-hour time.
		// Note that "昨天 " has a trailing space and "前天" does not.
		if ( utc / SECONDS_PER_DAY == nowUtc / SECONDS_PER_DAY) {
			friendlyText = formatTimeWithPattern("HH:mm", deleteDateObj);
		} else if (( utc / SECONDS_PER_DAY + 1) ==(nowUtc / SECONDS_PER_DAY)) {
			friendlyText = "昨天 "+formatTimeWithPattern("HH:mm", deleteDateObj);
		} else if (( utc / SECONDS_PER_DAY + 2) ==(nowUtc / SECONDS_PER_DAY)) {
			friendlyText = "前天" + formatTimeWithPattern("HH:mm", deleteDateObj);
		} else if (formatTimeWithPattern("yyyy", nowDateObj).equals(formatTimeWithPattern("yyyy", deleteDateObj))) {
			friendlyText = formatTimeWithPattern("MM-dd HH:mm", deleteDateObj);
		} else {
			// Times from other years get the full date with seconds.
			friendlyText = formatTimeWithPattern("yyyy-MM-dd HH:mm:ss", deleteDateObj);
		}
		return friendlyText;
	}

	/**
	 * 智能化时间
	 * 不是当前年，显示 yyyy-MM-dd hh:mm
	 * 是当前年，显示 MM-dd hh:mm
	 * @param calendarTime 时间
	 * @return
	 */
	public static String formatSmartDate(long calendarTime/* Unit: millis */) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(calendarTime);
		Calendar now = Calendar.getInstance();
		// The years are compared in the default zone. Both patterns use the 12-hour hh field with
		// no AM/PM marker.
		if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ) {
			return formatTimeWithPattern(FORMAT_MONTH_DAY_TIME, calendar.getTime());
		} else {
			return formatTimeWithPattern(FORMAT_DATE_TIME_MINUTE, calendar.getTime());
		}
	}
}
