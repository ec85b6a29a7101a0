/*
 * Routes a tbl's children through a chain of TagStartHandlers held in current. TableStartHandler
 * takes leading bookmarks. TableChildHandler then requires tblPr first and accepts one tblGrid
 * after it. TableBodyHandler takes everything else: rows, customXml, sdt and bookmarks. Each
 * hand-off replaces current and sends the same element again to the new handler. startTable and
 * endTable bracket the table, and the properties from applyTableProps are kept for the
 * TableGridHandler to read.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableHandler extends DelegatingElementHandler implements
		TablePropertyOverrides.PropsConsumer, TableGridHandler.TableGridTarget {
	static final class SdtBodyHandler extends WeakOwnerListener<TableHandler>
			implements TagStartHandler {

		public SdtBodyHandler(final TableHandler parent) {
			super(parent);
		}

		@Override
		public final void startElement(final XmlParser parser,
				final String qName, final Attributes attrs)
				throws SAXException {
			TableHandler tbl = reference
					.get();
			final String localName = tbl.localName(qName, parser);
			// Only sdtContent brings in rows, through a new TableBodyHandler and an end entry for
			// sdtContent; other sdt children are skipped.
			if (localName.compareTo("sdtContent") == 0) {
				tbl.pushHandler(new TableBodyHandler(tbl));
				tbl
						.pushEnd(new PopStackAndTargetEnd(
								tbl, "sdtContent"));
			} else {
				parser.delegateToSubtree();
			}

		}
	}

	static final class TableBodyHandler extends WeakOwnerListener<TableHandler>
			implements TagStartHandler {

		public TableBodyHandler(final TableHandler target) {
			super(target);

		}

		@Override
		public final void startElement(final XmlParser parser,
				final String qName, final Attributes attrs)
				throws SAXException {
			TableHandler tbl = reference
					.get();
			final String localName = tbl.localName(qName, parser);
			// customXml pushes only an end entry and no handler, unlike sdt, which pushes
			// SdtBodyHandler to look for sdtContent.
			if (localName.compareTo("tr") == 0) {
				pushChild(new TableRowHandler(
						tbl.documentRef.get()), parser, qName,
						attrs);
			} else if (localName.compareTo("customXml") == 0) {
				tbl.pushEnd(new PopStackEnd(tbl, "customXml"));
			} else if (localName.compareTo("sdt") == 0) {
				tbl.pushHandler(new SdtBodyHandler(tbl));
				tbl.pushEnd(new PopStackAndTargetEnd(tbl, "sdt"));
			} else {
				tbl.handleBookmark(parser, qName, attrs);
			}
		}
	}

	static final class TableChildHandler
			extends WeakOwnerListener<TableHandler>
			implements TagStartHandler {

		public TableChildHandler(final TableHandler target) {
			super(target);

		}

		@Override
		public final void startElement(final XmlParser parser,
				final String qName, final Attributes attrs)
				throws SAXException {
			TableHandler target = reference.get();
			final String localName = target.localName(qName, parser);
			// Trace: tblPr, tblGrid, tr gives a TablePropertiesParser, then a TableGridHandler,
			// then a switch to TableBodyHandler. Any element reaching here before tblPr, tblGrid
			// included, throws ParseException3.
			if (!target.tblPrRead
					&& localName.compareTo("tblPr") == 0) {
				target.tblPrRead = true;
				pushChild(
						new TablePropertiesParser(target,
								target.documentRef.get()), parser, qName,
						attrs);
			} else if (target.tblPrRead && !target.gridRead
					&& localName.compareTo("tblGrid") == 0) {
				target.gridRead = true;
				target.documentRef.get();
				pushChild(new TableGridHandler(target), parser, qName,
						attrs);
			} else if (target.tblPrRead) {
				target.current = new TableBodyHandler(target);
				target.current.startElement(parser, qName, attrs);
			} else {
				throw new ParseException3();
			}
		}
	}

	static final class TableStartHandler extends WeakOwnerListener<TableHandler>
			implements TagStartHandler {

		public TableStartHandler(final TableHandler target) {
			super(target);

		}

		@Override
		public final void startElement(final XmlParser parser,
				final String qName, final Attributes attrs)
				throws SAXException {

			TableHandler target = reference.get();
			// On false, this element is sent again to a fresh TableChildHandler, which stays
			// current for the rest of the table. For names other than tblPr and tblGrid,
			// handleBookmarkOrProps has already called delegateToSubtree.
			if (!target.handleBookmarkOrProps(parser, qName, attrs)) {
				target.current = new TableChildHandler(target);
				target.current.startElement(parser, qName, attrs);
			}
		}
	}

	protected WeakReference<ConversionContext> documentRef;

	protected TableStartHandler childHandler;

	protected boolean tblPrRead;

	protected boolean gridRead;

	private TableProperties5 tableProperties;

	/**
	 * Class constructor. Allocates the nested handler and keeps a reference
	 * to the conversion context.
	 */
	public TableHandler(final ConversionContext document) {
		super("tbl");
		this.documentRef = new WeakReference<ConversionContext>(
				Checks.notNull(document));

		this.childHandler = new TableStartHandler(this);
	}

	/**
	 * Called when the element start and its attributes were read. Starts a
	 * table and resets the parsing state.
	 */
	@Override
	public final void startElement(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {
		super.startElement(localName, elementAttributes, parser);
		// startTable must run before any child is routed. finish pairs it with endTable.
		this.documentRef.get().startTable();
		// Each tbl starts at TableStartHandler with neither tblPr nor tblGrid seen.
		this.current = this.childHandler;
		this.gridRead = false;
		this.tblPrRead = false;
	}

	/**
	 * Returns true only for bookmarkStart and bookmarkEnd, which it pushes itself. tblPr and
	 * tblGrid return false untouched, and any other name is skipped with delegateToSubtree but
	 * still returns false.
	 */
	public final boolean handleBookmarkOrProps(XmlParser parser, String qName,
			Attributes a) throws SAXException {
		// Check the child element's local name to branch off.
		final String localName = localName(qName, parser);
		if (localName.compareTo("bookmarkStart") == 0) {
			pushChild((XmlTagHandler) new BookmarkStartHandler(documentRef.get()),
					parser, qName, a);
			return true;
		} else if (localName.compareTo("bookmarkEnd") == 0) {
			pushChild((XmlTagHandler) new BookmarkEndHandler(documentRef.get()),
					parser, qName, a);
			return true;
		} else if (localName.compareTo("tblPr") != 0
				&& localName.compareTo("tblGrid") != 0) {
			parser.delegateToSubtree();
		}

		return false;
	}

	public final void handleBookmark(XmlParser parser, String qName,
			Attributes a) throws SAXException {
		final String localName = localName(qName, parser);
		if (localName.compareTo("bookmarkStart") == 0) {
			pushChild((XmlTagHandler) new BookmarkStartHandler(documentRef.get()),
					parser, qName, a);
		} else if (localName.compareTo("bookmarkEnd") == 0) {
			pushChild((XmlTagHandler) new BookmarkEndHandler(documentRef.get()),
					parser, qName, a);
		} else {
			parser.delegateToSubtree();
		}
	}

	/**
	 * Called when the element end was read. Ends the table and drops its
	 * properties.
	 */
	@Override
	public final void finish(final XmlParser parser)
			throws ParseException3 {
		super.finish(parser);
		this.documentRef.get().endTable();
		tableProperties = null;
	}

	/**
	 * Keeps the properties for getTableProperties, which TableGridHandler reads in its
	 * constructor. Because tblGrid is accepted only after tblPr, the grid sees them if the tblPr
	 * parser called this.
	 */
	@Override
	public final void applyTableProps(TableProperties5 properties) {
		this.documentRef.get().applyTableProperties(properties);
		this.tableProperties = properties;
	}

	@Override
	public final TableProperties5 getTableProperties() {
		return tableProperties;
	}
}
