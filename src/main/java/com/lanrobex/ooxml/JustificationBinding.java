package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class JustificationBinding extends ElementHandler2 {
	public JustificationBinding(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface JustificationListener {
		default void onJustification(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void onNumberFormat(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void onParagraphProperties(PropertyBuffer p0, PropertyList p1, OutputSink p2) throws ParseException3 {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void onRunProperties(PropertyList p0) throws ParseException3 {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setBidi(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setBorderBottom(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setBorderLeft(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setBorderRight(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setBorderTop(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setChangeProps(ChangeTypeKey p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setContextualSpacing(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setIndentLeft(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setIndentRight(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setIndentValues(int p0, int p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setKeepLines(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setKeepNext(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setLineSpacing(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setNumbering(PropertyList p0) throws ParseException3 {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setNumberingId(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setPageBreakBeforeValue(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setRevisionAuthor(StringProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setRevisionDate(StringProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setRevisionId(StringProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setShading(int p0, int p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setSpacingAfter(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setSpacingBefore(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setSuppressLineNumbers(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setWidowControl(IntValue2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		default void setWidowControl(IntProperty p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
