/*
 * Runs a SAX reader and routes its events to a stack of XmlTagHandlers. The first element creates
 * the root handler. Each later start element goes to the handler on top of elementHandlers, which
 * can call delegateToSubtree to hand the rest of that element to a SubtreeHandler until it ends. A
 * stack of NamespaceScope objects tracks xmlns declarations so handlers can resolve namespaces by
 * id or by prefix. An optional ParseListener sees every event, and a ProgressCallback gets byte
 * and element counts.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Stack;

import javax.annotation.Nullable;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlParser extends DefaultHandler {
	public final class SubtreeHandler extends DefaultHandler {
		/**
		 * Starts at 1 because the delegated element is already open. For <a><b/></a> delegated at
		 * a, depth goes to 2 at b, back to 1, and reaches 0 at the end of a.
		 */
		protected int depth = 1;

		protected SubtreeHandler() {
		}

		@Override
		public final void characters(char[] ch, int start, int length) throws SAXException {
			if (listener != null) {
				try {
					listener.onCharacters(ch, start, length);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}

		}

		@Override
		public final void endElement(String uri, String localName, String qName) throws SAXException {
			if (listener != null) {
				try {
					listener.onEndElement(qName);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
			--depth;
			if (depth == 0) {
				// The parser's own endElement never runs for the delegated element, so its
				// namespace step is undone here. Elements inside the subtree pushed nothing, so
				// nothing else needs undoing.
				reader.setContentHandler(XmlParser.this);
				popNamespaces();
			}

		}

		@Override
		public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			if (listener != null) {
				try {
					listener.onStartElement(qName, attributes);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
			++depth;
			if (progressListener != null) {
				progressListener.onElement();
			}

		}
	}

	private static final PrefixMapping[] DEFAULT_PREFIXES;

	public static interface ParseListener {
		public void onCharacters(char[] ch, int start, int length) throws IOException;

		public void onEndElement(String qName) throws IOException;

		public int getDepth() throws IOException;

		public long position();

		public void onStartElement(String qName, Attributes attributes) throws IOException;

		public void start() throws IOException;
	}

	static {
		// The only entry has a null uri, which is the end marker assignPrefixIndex stops at, so
		// with this table every declared namespace gets a fresh index.
		DEFAULT_PREFIXES = new PrefixMapping[] {new PrefixMapping(null, 0),};
	}

	protected ParseListener listener;
	final class CountingInputStream extends InputStream {
		private InputStream stream;
		private long count;
		private long mark;

		public CountingInputStream(InputStream stream) {
			this.stream = stream;
		}

		@Override
		public final int available() throws IOException {
			return stream.available();
		}

		@Override
		public final void close() throws IOException {
			stream.close();
		}

		private void notifyProgress() {
			if (progressListener != null) {
				progressListener.onProgress(count, totalBytes);
			}
		}

		@Override
		public final void mark(int readlimit) {
			stream.mark(readlimit);
			if (stream.markSupported()) {
				// The count is saved only when the stream can actually reset to it.
				mark = count;
			}
		}

		@Override
		public final boolean markSupported() {
			return stream.markSupported();
		}

		@Override
		public final int read() throws IOException {
			int read = stream.read();
			if (read != -1) {
				++count;
			}
			// Called even at end of stream, so the final count is reported again.
			notifyProgress();
			return read;
		}

		@Override
		public final int read(byte[] buffer) throws IOException {
			return read(buffer, 0, buffer.length);
		}

		@Override
		public final int read(byte[] buffer, int offset, int byteCount) throws IOException {
			int read = stream.read(buffer, offset, byteCount);
			if (read != -1) {
				count += read;
			}
			notifyProgress();
			return read;
		}

		@Override
		public final synchronized void reset() throws IOException {
			stream.reset();
			count = mark;
		}

		@Override
		public final long skip(long byteCount) throws IOException {
			long skipped = stream.skip(byteCount);
			count += skipped;
			return skipped;
		}
	}

	private ProgressCallback progressListener;
	protected long totalBytes;
	protected XMLReader reader;

	/**
	 * The last index handed out; the first namespace not found in prefixes gets 2.
	 */
	private int prefixIndex = 1;
	protected PrefixMapping[] prefixes = DEFAULT_PREFIXES;
	/**
	 * One-entry cache for findNamespace and findNamespaceByPrefix. It is cleared on every scope
	 * push and pop, so it does not outlive a scope change.
	 */
	protected DeclaredNamespace lastNamespace;
	protected int depth = 0;
	/**
	 * Holds one scope per element that declares namespaces; elements without declarations add to
	 * the top scope's count instead.
	 */
	private Stack<NamespaceScope> namespaceStack = new Stack<NamespaceScope>();
	protected Stack<ContentHandler> handlerStack = new Stack<ContentHandler>();
	protected Stack<XmlTagHandler> elementHandlers = new Stack<XmlTagHandler>();

	protected WeakReference<Object> owner;

	public XmlParser() {
	}

	public XmlParser(Object owner) {
		this();
		this.owner = new WeakReference<Object>(owner);
	}

	public abstract XmlTagHandler createRootHandler();

	public abstract DeclaredNamespace getRootNamespace();

	/**
	 * Unlike pushNamespaces, the prefix is kept without a trailing colon: xmlns gives "" and
	 * xmlns:a gives "a". A name like xmlnsx is skipped.
	 */
	public static LinkedList<NamespaceDecl> collectNamespaces(Attributes attributes) {
		LinkedList<NamespaceDecl> namespaces = new LinkedList<NamespaceDecl>();
		for (int i = 0; i < attributes.getLength(); ++i) {
			String attr = attributes.getQName(i);
			if (!attr.startsWith("xmlns")) {
				continue;
			}
			String prefix = "";
			if (attr.length() > 5) {
				if (attr.charAt(5) != ':') {
					continue;
				}
				prefix = attr.substring(6);
			}
			namespaces.add(new NamespaceDecl(prefix, attributes.getValue(i)));
		}
		return namespaces;
	}

	public final void parse(InputStream inputStream, ProgressCallback callback) throws Exception {
		// A null stream is ignored without error.
		if (inputStream == null) {
			return;
		}
		progressListener = callback;
		reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		// With namespace processing off, qNames keep their prefixes and xmlns declarations arrive
		// as ordinary attributes, which pushNamespaces depends on.
		reader.setFeature("http://xml.org/sax/features/namespaces", false);
		reader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		// external entities are never loaded; they resolve to empty content
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		reader.setContentHandler(this);
		InputSource is = new InputSource(new CountingInputStream(inputStream));
		reader.parse(is);
	}

	public final void setPrefixes(PrefixMapping[] prefixes) {
		this.prefixes = prefixes;
	}

	public final void pushHandler(XmlTagHandler handler) {
		elementHandlers.push(handler);
	}

	public final XmlTagHandler currentHandler() {
		return (elementHandlers.isEmpty() ? null : elementHandlers.peek());
	}

	public final XmlTagHandler popHandler() {
		return elementHandlers.pop();
	}

	/**
	 * Only the reader's content handler changes; SubtreeHandler restores this parser when the
	 * element ends.
	 */
	public final void delegateToSubtree() {
		reader.setContentHandler(new SubtreeHandler());
	}

	public final void setListener(ParseListener listener) throws IOException {
		// A null listener is ignored and keeps any current one; a new listener is started at once.
		if (listener != null) {
			this.listener = listener;
			this.listener.start();
		}
	}

	public final void clearListener() {
		listener = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (progressListener != null) {
			progressListener.onElement();
		}
		if (listener != null) {
			try {
				listener.onStartElement(qName, attributes);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
		// The first element must match the root handler's name, otherwise ParseException3 stops
		// parsing.
		if (elementHandlers.isEmpty()) {
			// The root's declarations are recorded before matchesName runs, so the root handler
			// can resolve its own prefix.
			pushNamespaces(attributes, true);
			XmlTagHandler handler = createRootHandler();
			if (!handler.matchesName(qName, this)) {
				throw new ParseException3();
			}
			handler.init(qName, attributes, this);
			pushHandler(handler);
		} else {
			XmlTagHandler current = elementHandlers.peek();
			pushNamespaces(attributes, current.allowsChildren());
			current.startElement(this, qName, attributes);
		}
	}

	private void pushNamespaces(Attributes attributes, boolean allowsChildren) {
		NamespaceScope collection = null;
		if (allowsChildren) {
			for (int i = 0; i < attributes.getLength(); ++i) {
				String attr = attributes.getQName(i);
				if (!attr.startsWith("xmlns")) {
					continue;
				}
				String prefix = null;
				if (attr.length() == 5) {
					prefix = "";
				} else if (attr.length() > 5) {
					if (attr.charAt(5) != ':') {
						continue;
					}
					prefix = attr.substring(6);
				}
				if (prefix == null) {
					continue;
				}
				if (collection == null) {
					collection = new NamespaceScope();
				}
				DeclaredNamespace namespace = new DeclaredNamespace();
				namespace.uri = attributes.getValue(i);
				if (prefix.length() != 0) {
					// The stored prefix ends in a colon to match findNamespaceByPrefix, which
					// keeps everything up to and including the last colon: w:p looks up "w:".
					prefix = prefix + ':';
				}
				namespace.prefix = prefix;
				collection.add(namespace);
				assignPrefixIndex(namespace);
			}
		}
		if (collection != null) {
			namespaceStack.push(collection);
			lastNamespace = null;
		} else {
			// The first element always gets a scope, even without declarations, so popNamespaces
			// has one to peek at.
			if (namespaceStack.isEmpty()) {
				collection = new NamespaceScope();
				namespaceStack.push(collection);
				lastNamespace = null;
			} else {
				namespaceStack.peek().count = namespaceStack.peek().count + 1;
			}
		}
	}

	private void assignPrefixIndex(DeclaredNamespace namespace) {
		PrefixMapping[] prefixes = this.prefixes;
		// Stops at the first entry with a null uri. A table passed to setPrefixes must end with
		// one, or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; prefixes[i].uri != null; ++i) {
			PrefixMapping prefix = prefixes[i];
			if (namespace.uri.compareTo(prefix.uri) == 0) {
				namespace.index = prefix.index;
				return;
			}
		}
		++prefixIndex;
		namespace.index = prefixIndex;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (listener != null) {
			try {
				listener.onCharacters(ch, start, length);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
		// Text goes to the innermost active handler; inside a delegated subtree it reaches
		// SubtreeHandler instead.
		elementHandlers.peek().characters(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		XmlTagHandler current = elementHandlers.peek();
		current.endElement(this, qName);
		popNamespaces();
		if (listener != null) {
			try {
				listener.onEndElement(qName);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		}
	}

	private void popNamespaces() {
		NamespaceScope pop = namespaceStack.peek();
		// The scope is popped only when its count is back at zero; otherwise this end undoes one
		// increment made by pushNamespaces.
		if (pop.count == 0) {
			namespaceStack.pop();
			lastNamespace = null;
		} else {
			pop.count = pop.count - 1;
		}
	}

	public final DeclaredNamespace findNamespace(int contextId) {
		if (lastNamespace != null && lastNamespace.index == contextId) {
			return lastNamespace;
		}
		// Iterating a Stack runs bottom to top, so the outermost scope holding the id wins, unlike
		// the top-down prefix search below.
		for (NamespaceScope c : namespaceStack) {
			DeclaredNamespace namespace = c.findById(contextId);
			if (namespace != null) {
				lastNamespace = namespace;
				return namespace;
			}
		}
		return null;
	}

	public final DeclaredNamespace findNamespaceByPrefix(String name) {
		int lastColon = name.lastIndexOf(':');
		if (lastColon == -1) {
			return getDefaultNamespace();
		}
		String prefix = name.substring(0, lastColon + 1);
		if (lastNamespace != null && lastNamespace.prefix.compareTo(prefix) == 0) {
			return lastNamespace;
		}
		// Searched innermost scope first, so a redeclared prefix resolves to the nearest
		// declaration.
		for (int i = namespaceStack.size() - 1; i >= 0; --i) {
			NamespaceScope c = namespaceStack.get(i);
			for (DeclaredNamespace namespace : c.items) {
				if (namespace.prefix.compareTo(prefix) == 0) {
					lastNamespace = namespace;
					return namespace;
				}
			}
		}
		return null;
	}

	@Nullable
	public final DeclaredNamespace getDefaultNamespace() {
		// Searched top first, so the innermost list with a root wins.
		for (int i = namespaceStack.size() - 1; i >= 0; --i) {
			NamespaceScope c = namespaceStack.get(i);
			if (c.root != null) {
				return c.root;
			}
		}
		return null;
	}
}
