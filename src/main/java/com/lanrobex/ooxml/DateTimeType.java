/*
 * Turns an element's text into a java.util.Date: setText passes the whole text to parseDate and
 * keeps the result, while the element takes no attributes and any child throws RuntimeException.
 */
package com.lanrobex.ooxml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DateTimeType extends ElementHandler implements TextConsumer{
	public Date date;
	
	public static Date parseDate(String val) {
		SimpleDateFormat sdfWithMilli = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			// With a trailing Z the rest is read as UTC using the pattern without milliseconds;
			// other text keeps the default time zone and uses the milliseconds pattern only when
			// it contains a dot.
			if(val.endsWith("Z")) {
				int timeZoneIndex = val.lastIndexOf('Z');
				String stemp = val.replace('T', ' ');
				stemp = stemp.substring(0, timeZoneIndex);
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				date = sdf.parse(stemp);
			} else {
				val = val.replace('T', ' ');
				date = val.indexOf('.') >= 0 ? sdfWithMilli.parse(val) : sdf.parse(val);
			}
		} catch (ParseException e) {
			// Failures are printed, then rethrown wrapped in a RuntimeException.
			e.printStackTrace();
			throw new RuntimeException(e);			
		}
		return date;
	}
	
	@Override
	public void readAttributes(Attributes args) throws SAXException{
		
	}
	
	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'dateTimeType' sholdn't have child element '"+name+"'!");
	}

	@Override
	public void setText(String text) {
		this.date= parseDate(text);
	}
}
