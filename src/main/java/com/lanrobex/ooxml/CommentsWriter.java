/*
 * Writes the comments part: for each comment run that has properties it emits a comment element
 * with id, author, an optional UTC date and initials, then that comment's text through the
 * inherited range writer. The running offset start tracks where each comment's text begins in the
 * combined comment text, so setStart must be called before writeRange for every comment.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class CommentsWriter extends AbstractTableWriter
{
	public CommentsWriter(DocxWriterContext out)
	{
		super(out, "comments".getBytes());
	}

	@Override
	public final void writeContent(XmlWriter out) throws IOException, ParseException3
	{
		CommentList comments = settings.getContext().getComments();
		// Every run index is visited, but only runs with a property set produce a comment; the
		// index itself becomes the id, so ids can have gaps.
		int count = comments.runCount();
		for (int idx = 0, start = 0; idx < count; ++idx) {
			PropertySet props = comments.getRunProperties(idx);
			if (null != props) {
				CommentData comment = comments.hasTableStyle(idx);
				rangeWriter.setModel(comment);
				// Both the range writer and the inherited model must point at this comment before
				// its text is written.
				model = comment;
				rangeWriter.setStart(start);
				out.writeOpenTag(ShapeAttributeNames.COMMENT);
				out.writeIntAttribute(ShapeAttributeNames.ID, idx);
				StringValue auth = (StringValue) props.getProperty(1400);
				if(null == auth) {
					// With no author property, the literal text auth is written as the author.
					out.writeAttribute(ShapeAttributeNames.AUTHOR, "auth");
				} else {
					out.writeAttribute(ShapeAttributeNames.AUTHOR, auth.getValue());
				}
				DateValue date = (DateValue) props.getProperty(1402);
				if( null != date ) {
					String dateTimeStamp = "";
					// Fields are read in UTC, so the stamp has the form yyyy-MM-ddTHH:mm:ssZ; a
					// year of 987, month index 0 and day 5 start it as 0987-01-05T.
					Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
					cal.setTimeInMillis(date.getCalendar().getTimeInMillis());
					int year = cal.get(Calendar.YEAR);
					String part = String.valueOf(Math.abs(year));
					while (4 > part.length()) {
						if(0 > year) {
							part = "-" + part;
						}
						part = "0" + part;
					}
					dateTimeStamp += part + "-";
					part = String.valueOf(cal.get(Calendar.MONTH) + 1);// month is 0 based
					if(1 == part.length()) {
						part = "0" + part;
					}
					dateTimeStamp += part + "-";
					part = String.valueOf(cal.get(Calendar.DATE));
					if(1 == part.length()) {
						part = "0" + part;
					}
					dateTimeStamp += part + "T";
					part = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
					if(1 == part.length()) {
						part = "0" + part;
					}
					dateTimeStamp += part + ":";
					part = String.valueOf(cal.get(Calendar.MINUTE));
					if(1 == part.length()) {
						part = "0" + part;
					}
					dateTimeStamp += part + ":";
					part = String.valueOf(cal.get(Calendar.SECOND));
					if(1 == part.length()) {
						part = "0" + part;
					}
					dateTimeStamp += part;
					// The fields above are taken in UTC, so the trailing "Z" is correct. Any other raw
					// offset fails with AssertionError.
					if (0 != cal.getTimeZone().getRawOffset()) {
						throw new AssertionError();
					}
					dateTimeStamp += "Z";
					out.writeAttributeBytes( ShapeAttributeNames.DATE, dateTimeStamp.getBytes() );
				}
				StringValue init = (StringValue) props.getProperty(1401);
				if(null != init) {
					out.writeAttribute(ShapeAttributeNames.INITIALS, init.getValue());
				}
				out.endStartTag();
				int len = comment.getLength();
				writeRange(out, 0, len);
				// Advance by this comment's length so the next comment starts where this one
				// ended; lengths 5 and 3 give starts 0, 5 and then 8.
				start += len;
				out.writeEndTag(ShapeAttributeNames.COMMENT);
			}
		}
	}
}
