package com.lanrobex.ooxml;

import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class extends SimpleDateFormat to provide support for formatting dates
 * past 24h, as Excel permits.
 */
public final class ElapsedDateFormat extends SimpleDateFormat {
	private double serial; // the value of the date/time
	private DecimalFormat wholeFormat;
	private DecimalFormat fractionFormat;
	private DecimalFormat tenthsFormat;
	private DecimalFormat hundredthsFormat;

	public ElapsedDateFormat() {
		wholeFormat = new DecimalFormat("");
		fractionFormat = new DecimalFormat("");
		tenthsFormat = new DecimalFormat("");
		hundredthsFormat = new DecimalFormat("");
		DecimalFormatUtil.setRoundingMode(wholeFormat, RoundingMode.DOWN);
		DecimalFormatUtil.setRoundingMode(fractionFormat, RoundingMode.DOWN);
		DecimalFormatUtil.configure(tenthsFormat);
		DecimalFormatUtil.configure(hundredthsFormat);
		serial = 0.0;
	}

	public ElapsedDateFormat(String pattern, DateFormatSymbols formatSymbols) {
		super(pattern
				.replaceAll("MMMMM", "")
				.replaceAll("", String.valueOf((char) 57360))
				.replaceAll("", String.valueOf((char) 57361))
				.replaceAll("", String.valueOf((char) 57362))
				.replaceAll("", String.valueOf((char) 57363))
				.replaceAll("", String.valueOf((char) 57364))
				.replaceAll("", String.valueOf((char) 57365))
				.replaceAll("", "").replaceAll("", "").replaceAll("", ""),
				formatSymbols);
		wholeFormat = new DecimalFormat("");
		fractionFormat = new DecimalFormat("");
		tenthsFormat = new DecimalFormat("");
		hundredthsFormat = new DecimalFormat("");
		DecimalFormatUtil.setRoundingMode(wholeFormat, RoundingMode.DOWN);
		DecimalFormatUtil.setRoundingMode(fractionFormat, RoundingMode.DOWN);
		DecimalFormatUtil.configure(tenthsFormat);
		DecimalFormatUtil.configure(hundredthsFormat);
		serial = 0.0;
	}

	public final void setSerial(double val) {
		serial = val;
	}

	@Override
	public final StringBuffer format(Date date, StringBuffer dest,
			FieldPosition fp) {
		String result = super.format(date, dest, fp).toString();

		// replace the 0xE001 marker
		if (result.indexOf((char) 57345) != -1) {
			result = result.replaceAll("", "");
		}

		// First see if we have hours elapsed
		if (result.indexOf((char) 57360) != -1
				|| result.indexOf((char) 57361) != -1) {
			float hours = 24.0f * (float) serial;
			result = result.replaceAll(String.valueOf((char) 57360),
					wholeFormat.format(hours)).replaceAll(
					String.valueOf((char) 57361),
					fractionFormat.format(hours));
		}

		// See if we have minutes elapsed
		if (result.indexOf((char) 57362) != -1
				|| result.indexOf((char) 57363) != -1) {
			float minutes = (float) serial * 24.0f * 60.0f;
			result = result.replaceAll(String.valueOf((char) 57362),
					wholeFormat.format(minutes)).replaceAll(
					String.valueOf((char) 57363),
					fractionFormat.format(minutes));
		}

		// See if we have seconds elapsed
		if (result.indexOf((char) 57364) != -1
				|| result.indexOf((char) 57365) != -1) {
			float seconds = (float) (serial * 24.0 * 60.0 * 60.0);
			result = result.replaceAll(String.valueOf((char) 57364),
					wholeFormat.format(seconds)).replaceAll(
					String.valueOf((char) 57365),
					fractionFormat.format(seconds));
		}

		// See if we have tenths or hundredths of a second
		if (result.indexOf((char) 57366) != -1
				|| result.indexOf((char) 57367) != -1) {
			// Only the fractional day part of the serial is used here, and
			// the precision is limited by the float seconds value.
			double value = serial
					- Math.floor(serial);
			float seconds = (float) (value * 24.0 * 60.0 * 60.0);
			float tenths = seconds - (int) seconds;
			result = result
					.replaceAll(String.valueOf((char) 57366),
							tenthsFormat.format(10.0f * tenths))
					.replaceAll(String.valueOf((char) 57367),
							hundredthsFormat.format((tenths * 100.0f)));
		}

		return new StringBuffer(result);
	}
}
