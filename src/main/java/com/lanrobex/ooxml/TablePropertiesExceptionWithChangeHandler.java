/*
 * Parses a tblPrEx that may hold a change record, appending every child result to one
 * TableRowPropertiesExWithChange and passing it to the listener from finish. The change record's
 * own tblPrEx goes through TablePropertiesExceptionHandler, so the nesting stops one level down.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.TblBordersHandler.TblBordersListener;
import com.lanrobex.ooxml.TblCellMarHandler.TblCellMarListener;
import org.xml.sax.SAXException;

/**
 * Handles the same children as TablePropertiesExceptionHandler plus tblPrExChange, collected into
 * a TableRowPropertiesExWithChange. Both classes use the element name "tblPrEx", so the caller picks between
 * them by where the element occurs, not by its tag.
 */
public final class TablePropertiesExceptionWithChangeHandler extends XmlElementHandler implements JcHandler.Listener, TablePropertiesExceptionChangeHandler.Listener, TwipsMeasureHandler.Listener, ShadingParser.Listener, TblBordersListener, TblCellMarListener, TableLayoutHandler.Listener, TableLookHandler.Listener {

	public static interface Listener {
		void accept(TableRowPropertiesExWithChange exceptionWithChange);
	}

	private Listener											listener;
	/**
	 * Created once per handler and never reset. The change record, when present, is just one more
	 * child in the same list, not a separate field.
	 */
	private TableRowPropertiesExWithChange									exceptionWithChange;

	public TablePropertiesExceptionWithChangeHandler(Listener listener) {
		super("tblPrEx");

		this.listener = listener;
		this.exceptionWithChange = new TableRowPropertiesExWithChange();
		exceptionWithChange.setName("tblPrEx");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(exceptionWithChange);
	}

	/**
	 * No attributes of tblPrEx are read; only the base class sees them.
	 */
	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);

	}

	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = localName(name, p);
		// The branches before tblPrExChange must stay the same as in
		// TablePropertiesExceptionHandler. A property added to only one of them would be delegated
		// away in the other context.
		if ("tblW".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblW"), p, name, attributes2);
			return;
		}

		if ("jc".equals(actualName)) {
			pushChild(new JcHandler(this), p, actualName, attributes2);
			return;
		}

		if ("tblCellSpacing".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblCellSpacing"), p, name, attributes2);
			return;
		}

		if ("tblInd".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblInd"), p, name, attributes2);
			return;
		}

		if ("tblBorders".equals(actualName)) {
			pushChild(new TblBordersHandler(this), p, name, attributes2);
			return;
		}

		if ("shd".equals(actualName)) {
			pushChild(new ShadingParser(this), p, name, attributes2);
			return;
		}

		if ("tblLayout".equals(actualName)) {
			pushChild(new TableLayoutHandler(this), p, name, attributes2);
			return;
		}

		if ("tblCellMar".equals(actualName)) {
			pushChild(new TblCellMarHandler(this), p, name, attributes2);
			return;
		}

		if ("tblLook".equals(actualName)) {
			pushChild(new TableLookHandler(this), p, name, attributes2);
			return;
		}

		// The nested handler reads id, author and date, parses its own tblPrEx without a change
		// branch, and reports back through accept(TableRowPropertiesExChange).
		if ("tblPrExChange".equals(actualName)) {
			pushChild(new TablePropertiesExceptionChangeHandler(this), p, name, attributes2);
			return;
		}

		// Unknown tags get no handler here and are not added to exceptionWithChange.
		p.delegateToSubtree();
	}

	@Override
	public final void acceptChild(TwipsMeasure child) {
		exceptionWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(Justification child) {
		exceptionWithChange.addChild(child);
	}

	@Override
	public final void accept(TableBordersElement child) {
		exceptionWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(ShadingElement child) {
		exceptionWithChange.addChild(child);
	}

	@Override
	public final void acceptChild(TableLayoutElement child) {
		exceptionWithChange.addChild(child);
	}

	@Override
	public final void accept(TableCellMarginDefaults value) {
		exceptionWithChange.addChild(value);
	}

	@Override
	public final void acceptChild(TableLook child) {
		exceptionWithChange.addChild(child);
	}

	/**
	 * Called from TablePropertiesExceptionChangeHandler.finish. The change record sits in the same
	 * child list as the properties, so readers pick it out by its type.
	 */
	@Override
	public final void accept(TableRowPropertiesExChange child) {
		exceptionWithChange.addChild(child);
	}
}
