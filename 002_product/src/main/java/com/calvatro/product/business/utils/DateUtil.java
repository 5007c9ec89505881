package com.calvatro.product.business.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Date helpers of the business layer: text forms, day bounds, offsets and the statistics periods
 * (period type 1 day, 2 week, 3 month, 4 quarter, 5 half year, 6 year).
 */
public final class DateUtil {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static String getDateTimeStr(Date date) {
        return getDateTimeStr(date, DATE_TIME_PATTERN);
    }

    /**
     * null for a null date.
     */
    public static String getDateTimeStr(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Today as yyyyMMdd: a number, as CodeUtil reads it into the codes it makes.
     */
    public static String getCurrentTime() {
        return getCurrentTime("yyyyMMdd");
    }

    public static String getCurrentTime(String pattern) {
        return getDateTimeStr(new Date(), pattern);
    }

    /**
     * null for blank or unreadable text.
     */
    public static Date parseDateStr(String text, String pattern) {
        if (StringUtils.isBlank(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The day of the text (its first ten characters, yyyy-MM-dd) at 00:00:00.
     */
    public static String dayStartStr(String text) {
        return StringUtils.isBlank(text) ? text : StringUtils.left(text.trim(), 10) + " 00:00:00";
    }

    /**
     * The day of the text (its first ten characters, yyyy-MM-dd) at 23:59:59.
     */
    public static String dayEndStr(String text) {
        return StringUtils.isBlank(text) ? text : StringUtils.left(text.trim(), 10) + " 23:59:59";
    }

    public static Date dayStart(String text) {
        return parseDateStr(dayStartStr(text), DATE_TIME_PATTERN);
    }

    public static Date dayEnd(String text) {
        return parseDateStr(dayEndStr(text), DATE_TIME_PATTERN);
    }

    public static String getBeginTime(String text) {
        return dayStartStr(text);
    }

    public static String getEndTime(String text) {
        return dayEndStr(text);
    }

    /**
     * The day of the time at 00:00:00.000.
     */
    public static Timestamp getBeginTime(Timestamp time) {
        return time == null ? null : new Timestamp(truncate(time).getTimeInMillis());
    }

    /**
     * The day of the time at 23:59:59.999.
     */
    public static Timestamp getEndTime(Timestamp time) {
        if (time == null) {
            return null;
        }
        Calendar calendar = truncate(time);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new Timestamp(calendar.getTimeInMillis() - 1);
    }

    /**
     * How far the second day (yyyy-MM-dd) lies after the first: in days for type 0, in months
     * for 1, in years for 2; negative when it lies before.
     */
    public static int compareDate(String first, String second, int type) {
        Date from = parseDateStr(StringUtils.left(first, 10), DATE_PATTERN);
        Date to = parseDateStr(StringUtils.left(second, 10), DATE_PATTERN);
        if (from == null || to == null) {
            throw new IllegalArgumentException("not a date: " + (from == null ? first : second));
        }
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
        if (type == 1) {
            return months;
        }
        if (type == 2) {
            return months / 12;
        }
        return (int) Math.round((to.getTime() - from.getTime()) / (24d * 3600 * 1000));
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date dayAddNum(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date monthAddNum(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date yearAddNum(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static Date getBeginDayOfYesterday() {
        Calendar calendar = truncate(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Monday 00:00 of the week before this one.
     */
    public static Date getBeginDayOfLastWeek() {
        Calendar calendar = truncate(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return periodStart(2, calendar).getTime();
    }

    /**
     * 00:00 of the first day of the period of the given type that holds the date.
     */
    public static Date getPeriodBeginTime(Integer periodType, Date date) {
        return date == null ? null : periodStart(periodType, truncate(date)).getTime();
    }

    /**
     * The last millisecond of the period of the given type that holds the date.
     */
    public static Date getPeriodEndTime(Integer periodType, Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = periodStart(periodType, truncate(date));
        calendar.add(periodField(periodType), periodLength(periodType));
        return new Date(calendar.getTimeInMillis() - 1);
    }

    /**
     * The beginning of the period of the same type just before the one that holds the date.
     */
    public static Date getLastPeriodBeginTime(Integer periodType, Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = periodStart(periodType, truncate(date));
        calendar.add(periodField(periodType), -periodLength(periodType));
        return calendar.getTime();
    }

    private static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    private static Calendar truncate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar periodStart(Integer periodType, Calendar day) {
        int type = periodType == null ? 1 : periodType;
        switch (type) {
            case 2:
                int shift = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                day.add(Calendar.DAY_OF_MONTH, -shift);
                break;
            case 3:
                day.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case 4:
            case 5:
                int months = type == 4 ? 3 : 6;
                day.set(Calendar.DAY_OF_MONTH, 1);
                day.set(Calendar.MONTH, day.get(Calendar.MONTH) / months * months);
                break;
            case 6:
                day.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
                break;
        }
        return day;
    }

    private static int periodField(Integer periodType) {
        int type = periodType == null ? 1 : periodType;
        switch (type) {
            case 2:
                return Calendar.WEEK_OF_YEAR;
            case 3:
            case 4:
            case 5:
                return Calendar.MONTH;
            case 6:
                return Calendar.YEAR;
            default:
                return Calendar.DAY_OF_MONTH;
        }
    }

    private static int periodLength(Integer periodType) {
        int type = periodType == null ? 1 : periodType;
        return type == 4 ? 3 : type == 5 ? 6 : 1;
    }
}
