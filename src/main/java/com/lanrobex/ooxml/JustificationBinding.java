package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class JustificationBinding extends ElementHandler2 {
	public JustificationBinding(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface JustificationListener {
		void onJustification(IntValue2 p0);
		void onNumberFormat(IntValue2 p0);
		void onParagraphProperties(PropertyBuffer p0, PropertyList p1, OutputSink p2) throws ExportException;
		void onRunProperties(PropertyList p0) throws ExportException;
		void onSectionProperties(OutputSink p0) throws ExportException;
		void setBidi(IntProperty p0);
		void setBorder(String p0, Object p1);
		void setBorderBottom(IntProperty p0);
		void setBorderLeft(IntProperty p0);
		void setBorderRight(IntProperty p0);
		void setBorderTop(IntProperty p0);
		void setChangeProps(ChangeTypeKey p0);
		void setColor(ColorProperty p0);
		void setContextualSpacing(IntValue2 p0);
		void setFillColor(ColorProperty p0);
		void setIndentLeft(IntValue2 p0);
		void setIndentRight(IntValue2 p0);
		void setIndentValues(int p0, int p1);
		void setKeepLines(IntProperty p0);
		void setKeepNext(IntProperty p0);
		void setLineSpacing(IntValue2 p0);
		void setNumbering(PropertyList p0) throws ExportException;
		void setNumberingId(IntValue2 p0);
		void setPageBreakBeforeValue(IntProperty p0);
		void setPattern(IntProperty p0);
		void setRevisionAuthor(StringProperty p0);
		void setRevisionDate(StringProperty p0);
		void setRevisionId(StringProperty p0);
		void setShading(int p0, int p1);
		void setSpacingAfter(IntValue2 p0);
		void setSpacingBefore(IntValue2 p0);
		void setSuppressLineNumbers(IntValue2 p0);
		void setWidowControl(Object p0);
	}
}
