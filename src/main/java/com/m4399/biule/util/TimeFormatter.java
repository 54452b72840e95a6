/*
 * Date and time helpers: relative and friendly text for timestamps, yyyyMMdd integer dates split
 * into year, month and day for ages and zodiac indices, and day, hour and week boundaries computed
 * with Calendar in the default time zone. Many methods accept seconds or milliseconds through
 * normalizeMillis, which treats any value below MILLIS_THRESHOLD as seconds. isSameDay,
 * isSameHour, getWeekOfYear and formatDotted skip that step and expect milliseconds, while
 * formatChinese and formatFriendly always expect seconds.
 */
package com.m4399.biule.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.m4399.biule.module.base.time.TimeRange;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

  private TimeFormatter() {
  }

  /**
   * One formatter is shared by formatNow and formatDateTime and uses the default locale and time
   * zone: eight date digits, an underscore, then six time digits.
   */
  private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");

  public static String formatNow() {
    return formatDateTime(new Date());
  }

  public static String formatDateTime(Date date) {
    return DATE_FORMAT.format(date);
  }

  /**
   * 格式化为相对时间
   *
   * @param time 时间戳(秒)
   */
  public static String formatRelative(long time) {
    final long now = System.currentTimeMillis();
    // The current time is already in milliseconds, so only the argument may be scaled.
    return formatRelativeTo(time, now);
  }

  public static String formatRelativeTo(long time, long now) {
    // Each value below MILLIS_THRESHOLD is multiplied by 1000, so a value of 1000 becomes 1000000
    // ms; SECOND_IN_MILLIS sets the smallest reported unit to one second.
    return DateUtils.getRelativeTimeSpanString(
        time < MILLIS_THRESHOLD ? time * 1000L : time,
        now < MILLIS_THRESHOLD ? now * 1000L : now,
        DateUtils.SECOND_IN_MILLIS).toString();
  }

  public static String formatRelativeRange(TimeRange timeRange) {
    // The range start is described relative to its end rather than to now.
    return TimeFormatter.formatRelativeTo(timeRange.getStart(), timeRange.getEnd());
  }

  public static int getZodiacIndex(int month, int day) {
    // 星座参考日期
    if (month < 0 || month > 11 || day < 1 || day > 31) {
      // 12 is the result for any out-of-range month or day, including the zeros that getMonthOf
      // and getDayOf return for small ints; day is not checked against the month's real length.
      return 12;
    }
    // Month is zero-based. Month 0, day 19 is within DAY_TABLE[0] = 19 and gives MONTH_TABLE[0] =
    // 9; day 20 gives MONTH_TABLE[1] = 10. Month 11 reads MONTH_TABLE[12], which is why that table
    // has 13 entries.
    return day <= DAY_TABLE[month] ? MONTH_TABLE[month] : MONTH_TABLE[month + 1];
  }

  public static int getZodiacOfDate(int date) {
    // For an int whose MMdd part is 0315, month is 2 and day is 15; 15 is within DAY_TABLE[2] =
    // 20, so the result is MONTH_TABLE[2] = 11.
    final int month = getMonthOf(date);
    final int day = getDayOf(date);
    return getZodiacIndex(month, day);
  }

  /**
   * ZERO through NINE appear as entries of MONTH_TABLE below.
   */
  public static final int ZERO = 0;
  public static final int ONE = 1;
  public static final int TWO = 2;
  public static final int THREE = 3;
  public static final int FOUR = 4;
  public static final int FIVE = 5;
  public static final int SIX = 6;
  public static final int SEVEN = 7;
  public static final int EIGHT = 8;
  public static final int NINE = 9;
  public static final int TEN = 10;
  public static final int ELEVEN = 11;
  public static final int TWELVE = 12;

  /**
   * For each zero-based month, the last day that still maps to MONTH_TABLE[month]; later days map
   * to the next entry.
   */
  public static final int[] DAY_TABLE = new int[]{19, 18, 20, 19, 20, 21, 22, 22, 22, 23, 22, 21};
  public static final int[] MONTH_TABLE = new int[]{9, 10, 11, ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE};

  /**
   * 根据出生年月日判断年龄
   */
  public static int calculateAge(int year, int month, int day) {
    int age;
    // Year 0 marks an unknown birth date and always yields age 0.
    if (year == 0) {
      age = 0;
    } else {
      Calendar calendar = Calendar.getInstance();
      Calendar currentCalendar = Calendar.getInstance();

      // Month is zero-based, and the time of day stays the current one, so only the date differs
      // from now.
      calendar.set(year, month, day);

      age = currentCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);

      int intMonth = currentCalendar.get(Calendar.MONTH);
      int calendarMonth = calendar.get(Calendar.MONTH);
      int intDayOfYear = currentCalendar.get(Calendar.DAY_OF_YEAR);
      int calendarDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

      // The birthday has not come yet this year when its month is later, or when its day of year
      // is more than 3 past today's; in either case one year is taken off.
      if (calendarMonth > intMonth || (calendarDayOfYear - intDayOfYear) > 3) {
        age -= 1;
      } else {
        if (calendarMonth == intMonth) {
          // Within the same month, a later day of month also means the birthday is still ahead.
          if (calendar.get(Calendar.DAY_OF_MONTH) > currentCalendar.get(Calendar.DAY_OF_MONTH)) {
            age -= 1;
          }
        }
      }
    }
    return age;
  }

  public static int getAgeOfDate(int birthDate) {
    int age = 0;

    // Values below 19000000 are treated as unset and give 0. Otherwise the int is read as
    // yyyyMMdd: /10000 gives the year, the middle two digits the month, and the last two the day.
    if (birthDate >= 19000000) {
      int birthYear = birthDate / 10000;
      int birthMonth = (birthDate % 10000) / 100;
      int birthDay = ((birthDate % 10000) % 100);
      // Calendar months are zero-based, hence the minus 1.
      age = calculateAge(birthYear, birthMonth - 1, birthDay);
    }

    return age;
  }

  public static int getYearOf(int date) {
    if (date < 19000000) {
      return 0;
    }
    return date / 10000;
  }

  public static int getMonthOf(int date) {
    if (date < 19000000) {
      return 0;
    }
    // For an MMdd part of 0315, 315/100 = 3, minus 1 gives 2.
    return (date % 10000) / 100 - 1; // start from zero, then 1 should be 0
  }

  public static int getDayOf(int date) {
    if (date < 19000000) {
      return 0;
    }
    return ((date % 10000) % 100);
  }

  /**
   * 10^12: any timestamp below this is treated as seconds and any at or above it as milliseconds.
   */
  public static final long MILLIS_THRESHOLD = 1000000000000L;

  public static String formatDotted(long timestamps) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    // The long is formatted directly as milliseconds, unlike formatChinese, which expects seconds.
    return simpleDateFormat.format(timestamps);
  }

  public static String formatChinese(long timestamps) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    // Seconds are converted to milliseconds here with no threshold check.
    return simpleDateFormat.format(timestamps * 1000);
  }

  /**
   * 将年月日整数转成yyyyMMdd日期格式
   */
  public static int toDateInt(int year, int month, int date) {
    Calendar calendar = Calendar.getInstance();
    // Month is zero-based and Calendar is lenient by default, so month 12 rolls into January of
    // the next year.
    calendar.set(year, month, date);
    Date time = calendar.getTime();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    // An eight-digit yyyyMMdd string always fits in an int.
    return Integer.valueOf(simpleDateFormat.format(time));
  }

  public static boolean isSameDay(long firstTime, long secondTime) {
    // No normalizeMillis here, so both arguments must already be in milliseconds.
    CalendarDate firstDate = CalendarDate.fromMillis(firstTime);
    CalendarDate secondDate = CalendarDate.fromMillis(secondTime);
    return firstDate.isSameDate(secondDate);
  }

  public static boolean isSameHour(long firstTime, long secondTime) {
    Calendar firstCalendar = Calendar.getInstance();
    firstCalendar.setTimeInMillis(firstTime);

    Calendar secondCalendar = Calendar.getInstance();
    secondCalendar.setTimeInMillis(secondTime);

    // Only the hour of day is compared, so the same hour on different days also returns true.
    return firstCalendar.get(Calendar.HOUR_OF_DAY) == secondCalendar.get(Calendar.HOUR_OF_DAY);
  }

  /**
   * 返回今日日期
   */
  public static String getTodayDay() {
    return getDayOfMonth(System.currentTimeMillis());
  }

  /**
   * 返回两位数的日(dd)
   */
  public static String getDayOfMonth(long millis) {
    millis = normalizeMillis(millis);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    String formatted = String.valueOf(day);
    if (day < 10) {
      // Pads to two digits: day 7 becomes "07".
      formatted = "0" + formatted;
    }
    return formatted;
  }

  /**
   * 返回昨日日期(dd)
   */
  public static String getYesterdayDate() {
    return getYesterdayDate(System.currentTimeMillis());
  }

  /**
   * 返回指定时间前一天的两位数的日(dd)，时间可以是秒或毫秒
   */
  public static String getYesterdayDate(long timestamp) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(normalizeMillis(timestamp));
    // Subtracting a day rolls back across month boundaries, so the first of a month yields the
    // previous month's last day.
    calendar.add(Calendar.DAY_OF_MONTH, -1);
    return getDayOfMonth(calendar.getTimeInMillis());
  }

  /**
   * 上次签到时间与服务器当前时间在同一天时保留签到时间，否则为 0（今天还没有签到）
   */
  public static long resolveSigninTime(long serverNowMillis, long signinMillis) {
    if (signinMillis == 0) {
      return 0;
    }
    // isSameDay does not normalize, so both values must be milliseconds here; a sign-in on an
    // earlier server day resets to 0.
    return isSameDay(serverNowMillis, signinMillis) ? signinMillis : 0;
  }

  /**
   * 返回明日日期
   */
  public static String getTomorrowDay() {
    return getDayOfMonth(getStartOfTomorrow());
  }

  /**
   * 返回下一天的两位数的日(dd)
   */
  public static String getNextDayOfMonth(long millis) {
    return getDayOfMonth(getStartOfNextDay(millis));
  }

  public static int getHourOfDay() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.HOUR_OF_DAY);
  }

  /**
   * 获取明天 00:00 的时间戳
   */
  public static long getStartOfTomorrow() {
    long millis = System.currentTimeMillis();
    return getStartOfNextDay(millis);
  }

  /**
   * 获取指定时间下一天 00:00 的时间戳
   */
  public static long getStartOfNextDay(long millis) {
    millis = normalizeMillis(millis);

    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    // Adding 24 hours and then clearing the time fields lands on midnight of the next calendar
    // day: 23:30 becomes 23:30 the next day, then 00:00 that day.
    calendar.add(Calendar.HOUR, 24);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    return calendar.getTimeInMillis();
  }

  /**
   * 毫秒转换方法，
   * 用于应对不同方式返回的时间戳，此方法可兼容秒和毫秒
   *
   * @param millis 毫秒
   * @return 毫秒时间戳
   */
  public static long normalizeMillis(long millis) {
    // Any value below the threshold is scaled, including 0, which stays 0; 1500000000 becomes
    // 1500000000000.
    return millis < MILLIS_THRESHOLD ? (millis * 1000) : millis;
  }

  public static int getWeekOfYear(long timestamp) {
    Date date = new Date(timestamp);
    Calendar calendar = Calendar.getInstance();
    // 以周一作为一周的第一天
    calendar.setFirstDayOfWeek(Calendar.MONDAY);
    calendar.setTime(date);
    int week = calendar.get(Calendar.WEEK_OF_YEAR);
    return week;
  }

  /**
   * 判断是否已经错过
   */
  public static boolean isPast(long millis) {
    millis = normalizeMillis(millis);

    final Calendar calendar = Calendar.getInstance();
    return calendar.getTimeInMillis() > millis;
  }

  /**
   * 第一个时间戳的年、月或日是否大于第二个时间戳的
   *
   * @param firstMillis  第一个时间戳
   * @param secondMillis 第二个时间戳
   * @return 年、月或日任一更大时返回 true
   */
  public static boolean isDifferentDay(long firstMillis, long secondMillis) {
    firstMillis = normalizeMillis(firstMillis);
    secondMillis = normalizeMillis(secondMillis);
    final CalendarDate firstDate = CalendarDate.fromMillis(firstMillis);
    final CalendarDate secondDate = CalendarDate.fromMillis(secondMillis);
    // Equal dates give false; each field is compared on its own, without regard to the others.
    return firstDate.getYear() > secondDate.getYear()
        || firstDate.getMonth() > secondDate.getMonth()
        || firstDate.getDay() > secondDate.getDay();
  }

  /**
   * 获取当天的整点时间戳
   *
   * @param hour 某一个小时
   */
  public static long getStartOfHour(int hour) {
    Calendar calendar = Calendar.getInstance();
    // MILLISECOND is left as read from the clock, so the result falls within the first second of
    // that hour, not exactly on it.
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * 获取某一个小时明天的整点
   */
  public static long getStartOfHourTomorrow(int hour) {
    Calendar calendar = Calendar.getInstance();
    // Moving ahead 24 hours first makes HOUR_OF_DAY apply to tomorrow's date.
    calendar.add(Calendar.HOUR, 24);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    return calendar.getTimeInMillis();
  }

  /**
   * 得到当前时间戳和过去或未来某个时间戳之间的天数差
   *
   * @param timestamp1 第一个时间戳
   * @param timestamp2 第二个时间戳
   */
  public static long daysBetween(long timestamp1, long timestamp2) {
    timestamp1 = normalizeMillis(timestamp1);
    timestamp2 = normalizeMillis(timestamp2);
    long diff = timestamp1 - timestamp2;
    // Positive when timestamp1 is later. Conversion truncates toward zero: a 47-hour difference
    // gives 1, and -47 hours gives -1.
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
  }

  /**
   * 将http返回的失效时间标准时间转化为毫秒级的UTC时间戳
   */
  public static long parseHttpDate(String dateString) {
    long httpDate = 0;
    if (!TextUtils.isEmpty(dateString)) {
      try {
        // This is the RFC 1123 HTTP date layout; Locale.US makes English day and month names parse
        // on any device locale. An empty string or a parse failure leaves 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        httpDate = dateFormat.parse(dateString).getTime();
      } catch (ParseException ignored) {
      }
    }
    return httpDate;
  }

  /**
   * 格式化时间戳
   *
   * @param millis 时间戳
   */
  public static String formatDate(long millis) {
    millis = normalizeMillis(millis);
    // The LONG date style follows the device locale, so the text differs between languages.
    return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(millis));
  }

  /**
   * 计算指定时间向后总共可以消耗的时间
   *
   * @param originTime 原始时间
   * @param nowTime    当前时间
   * @param maxTime    原始时间向后最大可经过时间
   * @return 指定时间向后剩余时间，大于0才有效
   */
  public static long getRemainingMillis(long originTime, long nowTime, long maxTime) {
    originTime = normalizeMillis(originTime);
    nowTime = normalizeMillis(nowTime);
    long duration = nowTime - originTime;
    // Both times are normalized but maxTime is not, so it must be in milliseconds. Origin 1000 and
    // now 1030 become 1000000 and 1030000; with maxTime 60000 the duration is 30000, so 30000
    // remains.
    if (duration < maxTime) {
      return maxTime - duration;
    }
    return 0;
  }

  /**
   * 将指定时间精确到分钟
   *
   * @param timestamp 秒时间戳
   */
  public static String formatFriendly(long timestamp) {
    timestamp = timestamp * 1000;
    long nowMillis = System.currentTimeMillis();
    Date now = new Date(nowMillis);
    String dataString = "";
    SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String otherString = ymdhmsFormat.format(new Date(timestamp));
    // Both times go through the same second-resolution string and are parsed back, which drops
    // milliseconds before the difference is taken.
    String nowString = ymdhmsFormat.format(now);
    try {
      Date nowDate = ymdhmsFormat.parse(nowString);
      Date otherDate = ymdhmsFormat.parse(otherString);
      long d = nowDate.getTime() - otherDate.getTime();
      long day = d / (24 * 60 * 60 * 1000);
      long hour = d / (60 * 60 * 1000) - day * 24;
      // Less than a full day apart: "today" if the calendar date matches, otherwise "yesterday",
      // with HH:mm.
      if (day == 0) {
        if (!isSameDay(timestamp, nowMillis)) {
          dataString = formatWithClock("昨天", timestamp);
        } else {
          dataString = formatWithClock("今天", timestamp);
        }
      } else if (day == 1 && hour == 0) {
        dataString = formatWithClock("昨天", timestamp);
      } else {
        int dashPosition = otherString.indexOf("-");
        // In "yyyy-MM-dd HH:mm:ss" the first dash is at index 4, so characters 5 to 9 are "MM-dd";
        // "03-15" becomes "03月15日".
        String date = otherString.substring(dashPosition + 1, dashPosition + 6);
        dataString = date.replace("-", "月") + "日";
      }
    } catch (ParseException e) {
      e.printStackTrace();
      // A parse failure yields an empty string rather than an exception.
      dataString = "";
    }
    return dataString;
  }

  private static String formatWithClock(String day, long timestamp) {
    // HH gives a 24-hour clock, such as "今天 09:05".
    SimpleDateFormat hmsFormat = new SimpleDateFormat("HH:mm");
    return day + " " + hmsFormat.format(new Date(timestamp));
  }
}
