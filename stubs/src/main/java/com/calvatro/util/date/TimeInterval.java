// Stand-in for the maker's time interval: from a start date, moved forward by months and days to an end date.
package com.calvatro.util.date;

import java.util.Calendar;
import java.util.Date;

/**
 * An interval from a start date to an end date; the end starts at the start and is moved by
 * {@link #addMonths(int)} and {@link #addDays(int)}.
 */
public class TimeInterval {

    private final Date from;

    private Date to;

    public TimeInterval(Date from) {
        this.from = from;
        this.to = from;
    }

    public TimeInterval addMonths(int months) {
        return add(Calendar.MONTH, months);
    }

    public TimeInterval addDays(int days) {
        return add(Calendar.DAY_OF_MONTH, days);
    }

    private TimeInterval add(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(to);
        calendar.add(field, amount);
        this.to = calendar.getTime();
        return this;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }
}
