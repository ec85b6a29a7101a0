/*
 * Routes a tr's children. RowChildHandler takes tblPrEx and trPr. It hands the first other
 * element, and every element after it, to CellChildHandler. That handler pushes a
 * TableCellTagHandler for each tc and also handles customXml, sdt and bookmarks. If the row
 * properties mark the row hidden, later children are skipped, no row properties reach the
 * ConversionContext, and finish does not call endRow.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableRowHandler extends DelegatingElementHandler implements
		TablePropertyOverrides.PropsConsumer,
		RowPropertiesParser.RowPropsConsumer {

	static final class CellChildHandler implements TagStartHandler {

		WeakReference<TableRowHandler> cellTarget;

		public CellChildHandler(final TableRowHandler cellTarget) {
			this.cellTarget = new WeakReference<TableRowHandler>(cellTarget);

		}

		@Override
		public final void startElement(final XmlParser parser,
				final String qName, final Attributes attrs)
				throws SAXException {
			TableRowHandler target = cellTarget.get();
			final String localName = target.localName(qName, parser);
			if (localName.compareTo("tc") == 0) {
				pushChild((XmlTagHandler) new TableCellTagHandler(
						target.documentRef.get()), parser, qName, attrs);
			} else if (localName.compareTo("customXml") == 0) {
				target.pushEnd(new PopStackEnd(target, "customXml"));
			} else if (localName.compareTo("sdt") == 0) {
				target.pushEnd(new PopStackAndTargetEnd(
						target, "sdt"));
				target.pushHandler(new RowSdtHandler(target));
			} else if (localName.compareTo("bookmarkStart") == 0) {
				TableRowHandler.pushChild(
						(XmlTagHandler) new BookmarkStartHandler(
								target.documentRef.get()), parser,
						qName, attrs);
			} else if (localName.compareTo("bookmarkEnd") == 0) {
				TableRowHandler.pushChild(
						(XmlTagHandler) new BookmarkEndHandler(
								target.documentRef.get()), parser,
						qName, attrs);
			} else {
				parser.delegateToSubtree();
			}
		}
	}

	static final class RowChildHandler extends
			WeakOwnerListener<TableRowHandler> implements TagStartHandler {

		public RowChildHandler(final TableRowHandler target) {
			super(target);

		}

		@Override
		public final void startElement(final XmlParser parser,
				final String qName, final Attributes attrs)
				throws SAXException {
			TableRowHandler target = reference.get();
			// Once applyRowProps has set hidden, every later child of the row is skipped, cells
			// included.
			if (target.hidden) {
				parser.delegateToSubtree();
				return;
			}
			// Check the child element's local name to branch off.
			final String localName = target.localName(qName, parser);
			if (localName.compareTo("tblPrEx") == 0) {
				pushChild(new TablePropertyOverrides(
						target, target.documentRef.get()), parser, qName, attrs);
				return;
			}

			if (localName.compareTo("trPr") == 0) {
				pushChild(new RowPropertiesParser(target), parser, qName,
						attrs);
				return;
			}

			// The hand-off is one way. Once current is a CellChildHandler, a later tblPrEx or trPr
			// reaches its else branch and is skipped.
			target.current = new CellChildHandler(target);
			target.current.startElement(parser, qName, attrs);
		}
	}

	static final class RowSdtHandler implements TagStartHandler {

		WeakReference<TableRowHandler> rowTarget;

		public RowSdtHandler(final TableRowHandler target) {
			this.rowTarget = new WeakReference<TableRowHandler>(target);

		}

		@Override
		public final void startElement(final XmlParser parser,
				final String qName, final Attributes attrs)
				throws SAXException {
			TableRowHandler target = rowTarget.get();
			final String localName = target.localName(qName, parser);
			// Cells wrapped in sdtContent get a new CellChildHandler; other sdt children are
			// skipped.
			if (localName.compareTo("sdtContent") == 0) {
				target.pushEnd(new PopStackAndTargetEnd(
						target, "sdtContent"));
				target.pushHandler(new CellChildHandler(target));

			} else {
				parser.delegateToSubtree();
			}

		}
	}

	protected WeakReference<ConversionContext> documentRef;

	protected boolean hidden;

	/**
	 * Class constructor. Keeps a reference to the conversion context.
	 */
	public TableRowHandler(final ConversionContext document) {
		super("tr");
		this.documentRef = new WeakReference<ConversionContext>(
				Checks.notNull(document));
	}

	@Override
	public final void startElement(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {
		super.startElement(localName, elementAttributes, parser);
		// Each tr starts visible, with RowChildHandler as current.
		this.hidden = false;
		this.current = new RowChildHandler(this);
	}

	/**
	 * Called when the element end was read. Ends the row unless it is hidden.
	 */
	@Override
	public final void finish(final XmlParser parser)
			throws ParseException3 {
		if (!this.hidden) {
			this.documentRef.get().endRow();
		}
	}

	@Override
	public final void applyTableProps(final TableProperties5 properties) {
		if (this.hidden) {
			return;
		}
		this.documentRef.get();
	}

	@Override
	public final void applyRowProps(final TableRowProperties values) {
		// The value under KEY_CELL_SHADING, read as a BooleanValue2, becomes hidden; when it is
		// absent, hidden keeps its value. Example: true there means these row properties are not
		// applied and endRow is never called.
		final PropertyValue val = values
				.getProperty(TableRowProperties.KEY_CELL_SHADING);
		if (val != null) {
			this.hidden = ((BooleanValue2) val)
					.getValue();
		}
		if (this.hidden) {
			return;
		}
		this.documentRef.get().applyRowProperties(values);
	}
}
