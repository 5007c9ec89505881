// Stand-in for the maker's date formats: named date patterns that format and parse dates.
package com.calvatro.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A named date pattern. Each call makes its own formatter, so the constants are safe to share
 * between threads.
 */
public final class DateFormat {

    public static final DateFormat DATE_DASH = new DateFormat("yyyy-MM-dd");

    public static final DateFormat DATE_DASH_TIME_COLON = new DateFormat("yyyy-MM-dd HH:mm:ss");

    private static final String[] KNOWN_PATTERNS = {
        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd"
    };

    private final String pattern;

    private DateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public String format(Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses the whole text with this pattern.
     */
    public Date parse(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        java.text.ParsePosition position = new java.text.ParsePosition(0);
        Date date = format.parse(text, position);
        if (date == null || position.getIndex() != text.length()) {
            throw new ParseException("Unparseable date: \"" + text + "\" (" + pattern + ")", position.getErrorIndex() < 0 ? position.getIndex() : position.getErrorIndex());
        }
        return date;
    }

    /**
     * Parses the text with the first known pattern that reads all of it; null when none does.
     */
    public static Date tryParse(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        for (String p : KNOWN_PATTERNS) {
            try {
                return new DateFormat(p).parse(trimmed);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
