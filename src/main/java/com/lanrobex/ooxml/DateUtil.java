package com.lanrobex.ooxml;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

public class DateUtil {

	// Declared but not used by any check.
	private static final Pattern unusedPattern = Pattern.compile("");

	private static final Pattern firstStripPattern = Pattern.compile("");

	private static final Pattern secondStripPattern = Pattern
			.compile("");

	private static final Pattern thirdSectionPattern = Pattern.compile("");

	private static final Pattern wholeFormatPattern = Pattern.compile("");

	private static final Pattern firstSectionPattern = Pattern.compile("");

	private static final Pattern secondSectionPattern = Pattern.compile("");

	/**
	 * Converts an OADate number to a Java Date, using either the 1900 or the
	 * 1904 date windowing depending on the value of the <c>date1904</c>
	 * parameter.
	 * 
	 * @param serialDate
	 *            An OADate.
	 * @param date1904
	 *            Indicates whether the date is windowed from 1900 or 1904.
	 * @return The Java <c>DateTime</c> represented by <c>serialDate</c>
	 *         (minus the <i>1/1900</i> variance if not using the <c>date1904</c>
	 *         base value), or null if the serial is negative.
	 */
	public static Date getJavaDate(double serialDate, boolean date1904) {
		if (!isValidSerial(serialDate))
			return null;

		int wholeDays = (int) Math.floor(serialDate);
		int millisecondsInDay = (int) ((serialDate - wholeDays)
				* (24 * 60 * 60 * 1000) + 0.5);
		Calendar calendar = new GregorianCalendar();

		int startYear;
		int dayAdjust;

		if (date1904) {
			dayAdjust = 1; // serial 0 is 1/1/1904
			startYear = 1904;
		} else {
			startYear = 1900;
			dayAdjust = wholeDays < 61 ? 0 : -1;
			// MS leap year bug for 1900 and serial <= 60
		}

		calendar.set(startYear, Calendar.JANUARY, wholeDays + dayAdjust, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, millisecondsInDay);

		return calendar.getTime();
	}

	/**
	 * Given a format id and string, it will check if the format id represents
	 * time and date formats.
	 * 
	 * @param formatId
	 *            the built-in format index
	 * @param format
	 *            the format string, checked when the index is not a built-in
	 *            date format
	 * @return true if it represents datetime formatted cells
	 */
	public static boolean isDateFormat(int formatId, String format) {
		// These built-in format ids always count as dates
		boolean isDate;
		switch (formatId) {
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			isDate = true;
			break;
		case 45:
		case 46:
		case 47:
			isDate = true;
			break;
		default:
			isDate = false;
			break;
		}
		if (isDate)
			return true;


		if (null == format)
			return false;
		if (format.length() == 0)
			return false;

		// Drop escaped '-', ',', '.', ' ' and '\' characters and any ";@"
		StringBuilder fs = new StringBuilder(format.length());
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			if (i < format.length() - 1) {
				char nc = format.charAt(i + 1);
				if (c == '\\') {
					switch (nc) {
					case '-':
					case ',':
					case '.':
					case ' ':
					case '\\':
						// skip current \ and move to the next char
						continue;
					}
				} else if (c == ';' && nc == '@') {
					i++;
					continue;
				}
			}
			fs.append(c);
		}
		format = fs.toString();
		
		
		// Check the whole cleaned format first
		if (wholeFormatPattern.matcher(format).matches()) {
			return true;
		}

		// Strip the parts that the remaining checks don't handle
		format = firstStripPattern.matcher(format).replaceAll("");

		format = secondStripPattern.matcher(format).replaceAll("");

		// Keep only the first section when a ';' separates more than one
		if (format.indexOf(';') > 0 && format.indexOf(';') < format.length() - 1) {
			format = format.substring(0, format.indexOf(';'));
		}

		if (firstSectionPattern.matcher(format).matches())
			return true;
		if (secondSectionPattern.matcher(format).matches())
			return true;
		if (thirdSectionPattern.matcher(format).matches())
			return true;

		// No, not a date
		return false;
	}

	/**
	 * Returns true if the cell format and cell value are mapped to date/time
	 * values.
	 */
	public static boolean isDateCell(FormattedCell cell) {
		if (cell == null)
			return false;

		double value = cell.getNumericValue();

		if (isValidSerial(value)) {
			FormatRecord formatRecord = cell.getFormatRecord();

			if (formatRecord == null)
				return false;

			int formatId = formatRecord.getFormatIndex();
			String formatString = formatRecord.getFormatString();
			return isDateFormat(formatId, formatString);
		}

		return false;
	}
	
	/**
	 * Returns true if the value can be used as a date serial, that is, it is
	 * not negative.
	 */
	public static boolean isValidSerial(double serial) {
		return serial > -Double.MIN_VALUE;
	}
}
