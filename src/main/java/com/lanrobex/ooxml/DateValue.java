/*
 * Property value wrapping a Calendar that must not be null. Two values are equal when
 * Calendar.compareTo finds the same millisecond instant, and toString prints that instant through
 * Date.
 */
package com.lanrobex.ooxml;

import java.util.Calendar;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public final class DateValue extends PropertyValue
{
    protected Calendar calendar;

    public DateValue(@Nonnull Calendar calendar)
    {
        Assert.assertNotNull(calendar);
        this.calendar = calendar;
    }

    public final Calendar getCalendar()
    {
        return calendar;
    }

    @Override
    public final boolean isEqualTo(PropertyValue other)
    {
        if (!(other instanceof DateValue)) return false;
        return calendar.compareTo(((DateValue)other).calendar) == 0;
    }

    @Override
    public final String toString()
    {
        return calendar.getTime().toString();
    }
}
