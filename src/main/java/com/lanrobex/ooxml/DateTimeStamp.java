/*
 * Unpacks a 32-bit little-endian value into minute, hour, day, month, year and weekday fields. The
 * static pack method builds such a value from the parts using the same bit layout.
 */
package com.lanrobex.ooxml;

/** A packed date and time with minute precision. */
public final class DateTimeStamp {

	int minute;
	int hour;
	int day;
	int month;
	int year;
	private int weekday;

	public DateTimeStamp(final byte[] data, final int actualOffset) {
		// Assembles the four bytes low byte first, so data[actualOffset] supplies bits 0 to 7.
		final int representation = (data[actualOffset + 3] & 0xFF) << 24 | (data[actualOffset + 2] & 0xFF) << 16 | (data[actualOffset + 1] & 0xFF) << 8 | (data[actualOffset] & 0xFF) << 0;
		this.minute = BitMasks.forMask(63).extract(representation);
		this.hour = BitMasks.forMask(1984).extract(representation);
		this.day = BitMasks.forMask(63488).extract(representation);
		this.month = BitMasks.forMask(983040).extract(representation);
		// The stored field counts years from 1900, hence the added 1900.
		this.year = BitMasks.forMask(535822336).extract(representation) + 1900;
		// The mask covers the top three bits, 29 to 31. Bits 2, 1 and 0 of that field are then
		// taken one at a time and reassembled into weekday.
		final int dow = BitMasks.forMask(-536870912).extract(representation);
		final int day2 = BitMasks.forMask(4).extract(dow);
		final int day3 = BitMasks.forMask(2).extract(dow);
		final int day4 = BitMasks.forMask(1).extract(dow);
		this.weekday = day2 << 2 | day3 << 1 | day4;
	}

	@Override
	public final String toString() {
		return String.valueOf(String.valueOf(new StringBuilder("DTTM [").append("mint=").append(this.minute).append(", hr=").append(this.hour).append(", dom=").append(this.day).append(", mon=")
				.append(this.month).append(", yr=").append(this.year).append(", wdy=").append(this.weekday).append("]")));
	}

	public static int pack(final int minute, final int hour, final int day, final int month, final int year, final int dayOfWeek) {
		// Layout: minute in bits 0-5, hour 6-10, day 11-15, month 16-19, year 20-28, weekday
		// 29-31. For example, minute 30 and hour 14 give 30 | 14 << 6 = 926. The year is shifted
		// as given with no 1900 subtracted. Arguments are not masked, so a value too wide for its
		// field spills into the next one.
		final int votData = minute | hour << 6 | day << 11 | month << 16 | year << 20 | dayOfWeek << 29;
		return votData;
	}

}
