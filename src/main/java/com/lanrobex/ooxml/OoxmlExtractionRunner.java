package com.lanrobex.ooxml;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.zip.ZipEntry;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a presentation package into the record store, each part under its path: an XML part as a
 * LoadedPart holding the element tree of its root (presentation, slides, layouts, masters, notes,
 * themes, table styles, properties, relationships), any other part as a MediaPart extracted to a
 * temporary file. A chart part (c:chartSpace) is read into the sheet ChartFrame.read gives, in the
 * colours of the package's first theme. XML parts of other kinds are left out.
 */
public class OoxmlExtractionRunner {

	public void extract(ContentPackage document, RecordStore recordStore, OoxmlPptxExtractor extractor, TempFileManager tempFileManager) throws Exception {
		List<? extends ZipEntry> entries = Collections.list(document.entries());
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		List<String> charts = new ArrayList<String>();
		String theme = null;
		for (int i = 0; i < entries.size(); i++) {
			extractor.throwIfCancelled();
			ZipEntry entry = entries.get(i);
			String name = entry.getName();
			if (entry.isDirectory()) {
				continue;
			}
			ResourcePath path = new ResourcePath("/", name);
			InputStream in = document.getInputStream(entry);
			try {
				if (name.endsWith(".xml") || name.endsWith(".rels")) {
					PartHandler handler = new PartHandler();
					factory.newSAXParser().parse(in, handler);
					if (handler.root != null) {
						recordStore.put(path, new LoadedPart(handler.root));
					} else if (handler.chart) {
						charts.add(name);
					}
					if (handler.base instanceof ThemeHandler && (theme == null || name.compareTo(theme) < 0)) {
						theme = name;
					}
				} else {
					File file = tempFileManager.createTempFile("media", path.getPath().substring(1).replace('/', '_'), "");
					copy(in, file);
					recordStore.put(path, new MediaPart(file));
				}
			} finally {
				in.close();
			}
			if (extractor.getListener() != null) {
				extractor.getListener().onProgress((int) ((i + 1) * 10000L / entries.size()));
			}
		}
		for (String chart : charts) {
			recordStore.put(new ResourcePath("/", chart), new LoadedPart(ChartFrame.read(document.getName(), chart, theme)));
		}
	}

	private static void copy(InputStream in, File file) throws java.io.IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
	}

	/** Hands a part to the handler of its root element; the roots without a handler of their own are read here. */
	static final class PartHandler extends DefaultHandler {
		Object root;
		/** The part's root is a chart (c:chartSpace). */
		boolean chart;
		private DefaultHandler delegate;
		private SaxHandlerBase base;
		private final Stack<ElementHandler> stack = new Stack<ElementHandler>();
		private int depth;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			if (depth++ == 0) {
				chart = "chartSpace".equals(localName);
				delegate = handlerFor(localName);
			}
			if (delegate != null) {
				delegate.startElement(uri, localName, qName, atts);
				return;
			}
			ElementHandler element;
			if (depth == 1) {
				element = rootFor(localName);
				if (element == null) {
					return;
				}
				root = element;
			} else if (stack.isEmpty()) {
				return;
			} else {
				element = stack.peek().resolveChildElement(uri, localName);
			}
			element.readAttributes(atts);
			stack.push(element);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			depth--;
			if (delegate != null) {
				delegate.endElement(uri, localName, qName);
				if (depth == 0) {
					root = base instanceof ElementStackHandler ? base.relationships : base.root;
				}
			} else if (!stack.isEmpty()) {
				stack.pop();
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			if (delegate != null) {
				delegate.characters(ch, start, length);
			} else if (!stack.isEmpty() && stack.peek() instanceof TextConsumer) {
				((TextConsumer) stack.peek()).accept(new String(ch, start, length));
			}
		}

		private DefaultHandler handlerFor(String name) {
			if ("sld".equals(name)) {
				base = new SlideXmlParser();
			} else if ("sldLayout".equals(name)) {
				base = new SldLayoutHandler();
			} else if ("sldMaster".equals(name)) {
				base = new SldMasterHandler();
			} else if ("theme".equals(name)) {
				base = new ThemeHandler();
			} else if ("tblStyleLst".equals(name)) {
				base = new TableStyleListHandler();
			} else if ("viewPr".equals(name)) {
				base = new ViewPropertiesParser();
			} else if ("Relationships".equals(name)) {
				base = new ElementStackHandler();
			}
			return base;
		}

		private static ElementHandler rootFor(String name) {
			if ("presentation".equals(name)) {
				return new Presentation();
			} else if ("notes".equals(name)) {
				return new NotesSlide();
			} else if ("notesMaster".equals(name)) {
				return new NotesMaster();
			} else if ("presentationPr".equals(name)) {
				return new PresentationProperties();
			}
			return null;
		}
	}
}
