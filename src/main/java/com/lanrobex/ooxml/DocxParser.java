package com.lanrobex.ooxml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a .docx (WordprocessingML package, plain or password-encrypted) into the document's
 * transaction log: theme, font table, numbering, styles, footnotes, endnotes and comments first,
 * then the main document part, whose header and footer parts are read when a section names them.
 * It is the conversion context the w:* handlers write through, and it keeps the markup of drawings
 * and embedded fonts in {@link #file} so that a resave can copy it.
 */
public class DocxParser extends DocumentParser implements ConversionContext, FontTableListener {
	static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** The namespace ids the Word handlers look prefixes up by. */
	static final PrefixMapping[] PREFIXES = {
			new NamespaceBinding(W, -1),
			new NamespaceBinding("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
			new NamespaceBinding("http://schemas.openxmlformats.org/markup-compatibility/2006", -10),
			new NamespaceBinding("urn:schemas-microsoft-com:vml", -5),
			new NamespaceBinding("urn:schemas-microsoft-com:office:office", -6),
			new NamespaceBinding("urn:schemas-microsoft-com:office:word", -7),
			new NamespaceBinding("urn:schemas-microsoft-com:office:excel", -8),
			new NamespaceBinding("urn:schemas-microsoft-com:office:powerpoint", -9),
			new NamespaceBinding("http://www.w3.org/XML/1998/namespace", -11),
			new NamespaceBinding("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
			new NamespaceBinding("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001),
			new NamespaceBinding("http://schemas.openxmlformats.org/drawingml/2006/picture", -1002),
			new NamespaceBinding("http://schemas.openxmlformats.org/officeDocument/2006/math", -1003),
			new NamespaceBinding(null, 0) };

	/** Theme colour names as runs give them (w:themeColor) to the theme part's names. */
	private static final String[][] THEME_COLORS = { { "dark1", "dk1" }, { "light1", "lt1" }, { "dark2", "dk2" },
			{ "light2", "lt2" }, { "hyperlink", "hlink" }, { "followedHyperlink", "folHlink" } };

	/** Markup of drawings and embedded fonts, and the relationships not kept in memory. */
	public RandomAccessFile file;
	/** The relationships of the main document part. */
	public DocumentPart3 relationships;

	private ContentPackage pkg;
	private PartRelations relations;
	private final ContentTypeRegistry contentTypes = new ContentTypeRegistry();
	private LogAccess log;
	private DocumentSource storage;
	private Theme theme;
	private TextSink sink;
	/** The relationships of the header or footer being read; null in the main document part. */
	private RelationshipMap partRels;
	private String partFolder;
	private XmlNamespace mainNamespace;
	private LinkedList<XmlNamespace> namespaces = new LinkedList<XmlNamespace>();
	private final List<ElementRange> elementRanges = new ArrayList<ElementRange>();

	private final Map<String, Integer> styles = new HashMap<String, Integer>();
	private final Map<Integer, Integer> abstractNums = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> nums = new HashMap<Integer, Integer>();
	private final Map<String, Integer> footnotes = new HashMap<String, Integer>();
	private final Map<String, Integer> endnotes = new HashMap<String, Integer>();
	private final Map<String, Integer> comments = new HashMap<String, Integer>();
	private final Set<String> openComments = new HashSet<String>();
	private final Set<String> endedComments = new HashSet<String>();
	private final Map<String, Integer> headers = new HashMap<String, Integer>();
	private final Map<String, Integer> footers = new HashMap<String, Integer>();
	private final Map<String, Integer> images = new HashMap<String, Integer>();
	private final Map<String, BookmarkProps> bookmarks = new HashMap<String, BookmarkProps>();
	private final Stack<FieldState> fields = new Stack<FieldState>();
	private int lastRelationshipId;
	private int lastShapeId;
	private long rangeStart;

	/** Parts report their elements here; the loader's progress is reported between parts. */
	private final ProgressCallback partProgress = new ProgressCallback() {
		public String getText() {
			return null;
		}
		public void onElement() {
		}
		public void onProgress(long read, long total) {
		}
		public void setProgress(int p) {
		}
	};

	@Override
	public void parse(DocumentSource storage, TransactionLogView log, ProgressCallback progress) {
		this.storage = storage;
		this.log = log;
		super.parse(storage, log, progress);
	}

	/** An encrypted .docx is a compound file holding the encrypted package. */
	@Override
	protected boolean supportsWrite() throws Exception {
		return EncryptionChecker.isEncrypted(new FileInputStream(sourceFile));
	}

	@Override
	protected void readContent() throws Exception {
		if (passwordRequired) {
			String password = passwordProvider.getPassword();
			if (password == null) {
				throw new MissingDataException();
			}
			pkg = ContentPackage.open(PackageDecryptor.decrypt(CompoundFile.open(sourceFile), password, null).getStream());
			log.getLog().password = password;
		} else {
			pkg = ContentPackage.open(sourceFile);
		}
		target.start();
		file = storage.create("docx.bin");
		file.setLength(0);
		new ContentTypesReader(pkg, contentTypes).read();
		relations = new PartRelations(pkg, file);
		relationships = relations.documentRelationships();
		partFolder = relations.partFolder();
		theme = new Theme();
		String themePart = relations.findThemePart();
		if (themePart != null) {
			new ThemePart(pkg, themePart, theme).parsePart(partProgress);
		}
		readSettings();
		log.addSequence(new ThemeBuilder(colorScheme(theme)));
		reportProgress(50);
		if (relations.findFontTablePart() != null) {
			FontTablePart fonts = new FontTablePart(pkg, relations, this, this);
			fonts.setPrefixes(PREFIXES);
			fonts.parse(partProgress);
		}
		parsePart(relations.findNumberingPart(), new PartRoot("numbering", this));
		// none but the file's w:docDefaults (ensureDefaults would give it a new document's)
		target.setDefaultParagraphProperties(new DefaultParaProps());
		target.setDefaultRunProperties(new DefaultStyle());
		parsePart(relations.findStylesPart(), new PartRoot("styles", this));
		TableStyle2.applyDefaults(log.getLog());
		reportProgress(100);
		readNotes(5, "footnotes", "footnote", log.getBlobView());
		readNotes(6, "endnotes", "endnote", log.getTextView());
		readNotes(4, "comments", "comment", log.getIndexView());
		reportProgress(150);
		sink = log.getMainStreamView();
		StreamingPart body = new StreamingPart(pkg, relations, this);
		body.setPrefixes(PREFIXES);
		body.parse(partProgress);
		sink.finish();
		target.finish();
		reportProgress(1000);
	}

	private void readNotes(int index, String root, String entry, TextSink story) throws Exception {
		sink = story;
		IndexedPart part = new IndexedPart(pkg, relations, this, root, entry, index);
		part.setPrefixes(PREFIXES);
		part.parse(partProgress);
		story.finish();
	}

	private void parsePart(String partName, XmlTagHandler root) throws Exception {
		if (partName == null) {
			return;
		}
		final XmlTagHandler handler = root;
		NamedPart part = new NamedPart(pkg, relations, this, partName) {
			@Override
			public XmlTagHandler getTagHandler() {
				return handler;
			}
		};
		part.setPrefixes(PREFIXES);
		part.parse(partProgress);
	}

	/** w:clrSchemeMapping of the settings part: how text and background colours name theme colours. */
	private void readSettings() throws Exception {
		final Map<String, String> map = new HashMap<String, String>();
		for (String[] c : THEME_COLORS) {
			map.put(c[0], c[1]);
		}
		map.put("text1", "dk1");
		map.put("background1", "lt1");
		map.put("text2", "dk2");
		map.put("background2", "lt2");
		theme.setFontSchemeMap(map);
		parsePart(relations.findSettingsPart(), new XmlElementHandler("settings") {
			@Override
			public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
				if ("clrSchemeMapping".equals(localName(tag, parser))) {
					String prefix = parser.findNamespace(-1).prefix;
					String[][] keys = { { "t1", "text1" }, { "bg1", "background1" }, { "t2", "text2" }, { "bg2", "background2" } };
					for (String[] k : keys) {
						String v = attrs.getValue(prefix + k[0]);
						if (v != null) {
							map.put(k[1], themeName(v));
						}
					}
				}
				parser.delegateToSubtree();
			}
		});
	}

	private static String themeName(String name) {
		for (String[] c : THEME_COLORS) {
			if (c[0].equals(name)) {
				return c[1];
			}
		}
		return name;
	}

	/** The theme's colours as the DrawingML converters resolve scheme colours. */
	private static ThemeColorScheme2 colorScheme(Theme theme) {
		ThemeColorScheme2 s = new ThemeColorScheme2();
		s.setDark1(color(theme, "dk1"));
		s.setLight1(color(theme, "lt1"));
		s.setDark2(color(theme, "dk2"));
		s.setLight2(color(theme, "lt2"));
		s.setAccent1(color(theme, "accent1"));
		s.setAccent2(color(theme, "accent2"));
		s.setAccent3(color(theme, "accent3"));
		s.setAccent4(color(theme, "accent4"));
		s.setAccent5(color(theme, "accent5"));
		s.setAccent6(color(theme, "accent6"));
		s.setHyperlink(color(theme, "hlink"));
		s.setHyperlinkFollowed(color(theme, "folHlink"));
		return s;
	}

	private static ColorValue2 color(Theme theme, String name) {
		ColorValue c = theme.getColor(name);
		return c == null ? null : ColorValue2.ofHex(0xFF000000 | c.getRgb());
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public void close() throws Exception {
		if (pkg != null) {
			pkg.close();
		}
		super.close();
	}

	// ---- the package

	public ContentPackage getPackage() {
		return pkg;
	}

	public PartRelations getRelations() {
		return relations;
	}

	public java.io.RandomAccessFile getStream() {
		return file;
	}

	public XmlNamespace getMainNamespace() {
		return mainNamespace;
	}

	public LinkedList<XmlNamespace> getNamespaces() {
		return namespaces;
	}

	/** The w:document root's namespace declarations, for a resave to declare the same prefixes. */
	void setNamespaces(String rootTag, Attributes attrs) {
		for (NamespaceDecl ns : XmlParser.collectNamespaces(attrs)) {
			namespaces.add(ns);
		}
		int colon = rootTag.indexOf(':');
		mainNamespace = new XmlNamespace(colon < 0 ? null : rootTag.substring(0, colon), W);
	}

	/** A relationship id no part of the source uses yet. */
	public int allocateRelationshipId() {
		if (lastRelationshipId == 0) {
			lastRelationshipId = relationships.maxRelId;
		}
		return ++lastRelationshipId;
	}

	public int getImageCount() {
		return images.size();
	}

	public DocumentContext getArchive() {
		return log.getLog();
	}

	@Override
	public DocumentContext getDocumentContext() {
		return log.getLog();
	}

	@Override
	public DocumentSource getDocument() {
		return storage;
	}

	@Override
	public Theme getTheme() {
		return theme;
	}

	@Override
	public TextSink getTextSink() {
		return sink;
	}

	@Override
	public ElementBuilder getBuilder() {
		return new ElementBuilder(this);
	}

	// ---- fonts

	@Override
	public void addFont(FontProperties font) {
		log.indexOfRecord(font);
	}

	/** The font's index in the document's font pool; a font the font table lacks is added. */
	@Override
	public int getFontIndex(String fontName) {
		if (fontName == null) {
			return -1;
		}
		int index = log.indexOfName(fontName);
		if (index == -1) {
			FontProperties font = new FontProperties();
			font.put(1700, new StringValue(fontName));
			index = log.indexOfRecord(font);
		}
		return index;
	}

	@Override
	public int findFontIndex(String fontName) {
		return getFontIndex(fontName);
	}

	public int lookupFontIndex(String fontName) {
		return getFontIndex(fontName);
	}

	/** A VML shape's name and its numeric id. */
	@Override
	public void setProperty(String name, Short id) {
		log.cacheName(name, id);
	}

	// ---- styles and lists

	@Override
	public int getStyleIndex(String styleId) {
		Integer index = styles.get(styleId);
		return index != null ? index : log.getLog().getSymbolTable().indexOf(styleId);
	}

	@Override
	public int findStyleIndex(Object styleId) {
		return styleId == null ? -1 : getStyleIndex(styleId.toString());
	}

	public int lookupFontId(String styleId) {
		return getStyleIndex(styleId);
	}

	@Override
	public boolean hasStyle(String styleId) {
		return getStyleIndex(styleId) != -1;
	}

	/** A character style a run names but the styles part lacks: an empty one under that name. */
	@Override
	public void beginStyle(String styleId) {
		StyleRef style = new StyleRef();
		style.setName(styleId);
		style.setStyle(new DefaultStyle());
		styles.put(styleId, log.addSymbol(style));
	}

	@Override
	public void endStyle(String styleId) {
	}

	@Override
	public void addAbstractNumbering(FontIndexTable properties, int abstractNumId) {
		abstractNums.put(abstractNumId, log.addRecord(properties));
	}

	@Override
	public void addNumbering(FontIndexTable properties, int numId) {
		nums.put(numId, log.addRecord(properties));
	}

	@Override
	public int getListIndex(int abstractNumId) {
		Integer index = abstractNums.get(abstractNumId);
		return index != null ? index : -1;
	}

	/** The list record of a w:numId; numId 0 (and an unknown one) means no list. */
	@Override
	public int convertValue(int numId) {
		Integer index = nums.get(numId);
		return index != null ? index : -1;
	}

	@Override
	public int resolveIndex(int numId) {
		return convertValue(numId);
	}

	public int lookupNumFormat(int numId) {
		return convertValue(numId);
	}

	// ---- notes, comments, headers and footers

	@Override
	public int getEndIndex(String id) {
		Integer index = footnotes.get(id);
		return index != null ? index : -1;
	}

	@Override
	public int getStartIndex(String id) {
		Integer index = endnotes.get(id);
		return index != null ? index : -1;
	}

	@Override
	public void addNote(String type, String id, String author, String date, String initials) {
		if ("comment".equals(type)) {
			CommentProperties props = new CommentProperties();
			if (author != null) {
				props.setProperty(1400, new StringValue(author));
			}
			if (initials != null) {
				props.setProperty(1401, new StringValue(initials));
			}
			comments.put(id, ((StoryWriter) sink).addComment(props));
		} else {
			NoteProperties props = new NoteProperties();
			props.setProperty(1500, IntValue2.of(0));
			int index = ((StoryWriter) sink).addNote(props);
			("endnote".equals(type) ? endnotes : footnotes).put(id, index);
		}
	}

	@Override
	public int findHeader(int type, String relId) {
		return readHeaderFooter(relId, "hdr", headers, log.getFormatView());
	}

	@Override
	public int findFooter(int type, String relId) {
		return readHeaderFooter(relId, "ftr", footers, log.getImageView());
	}

	/** Reads the header or footer part a relationship names into its story, once per part. */
	private int readHeaderFooter(String relId, String root, Map<String, Integer> read, XmlSink story) {
		try {
			Relationship3 rel = relationships.getById(relId);
			if (rel == null) {
				return -1;
			}
			String partName = relations.resolvePartName(rel.target);
			Integer index = read.get(partName);
			if (index != null) {
				return index;
			}
			TextSink savedSink = sink;
			RelationshipMap savedRels = partRels;
			String savedFolder = partFolder;
			Stack<FieldState> savedFields = new Stack<FieldState>();
			savedFields.addAll(fields);
			fields.clear();
			int slash = partName.lastIndexOf('/') + 1;
			sink = story;
			partFolder = partName.substring(0, slash);
			partRels = new PartRelationships(pkg, partFolder, partName.substring(slash));
			try {
				parsePart(partName, new PartRoot(root, this));
				NoteProperties props = new NoteProperties();
				index = ((StoryWriter) story).addNote(props);
				read.put(partName, index);
			} finally {
				sink = savedSink;
				partRels = savedRels;
				partFolder = savedFolder;
				fields.clear();
				fields.addAll(savedFields);
			}
			return index;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The target of a relationship of the part being read, or null. */
	private String target(String relId) throws ParseException3 {
		if (relId == null) {
			return null;
		}
		if (partRels != null) {
			Relationship3 r = partRels.relationships.get(relId);
			return r == null ? null : r.target;
		}
		return relationships.resolveTarget(relId);
	}

	// ---- images and drawings

	/** The image a relationship id of the part being read names, added to the document once. */
	@Override
	public int resolveImageIndex(Object relId) throws ParseException3 {
		String target = target((String) relId);
		if (target == null) {
			return -1;
		}
		String name = resolvePath(partFolder, target);
		Integer index = images.get(name);
		if (index == null) {
			if (pkg.getEntry(name) == null) {
				return -1;
			}
			String contentType = contentTypes.overrides.get("/" + name);
			if (contentType == null) {
				contentType = contentTypes.contentTypes.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
			}
			index = log.addEntry(new PackagePart(pkg, name, contentType));
			images.put(name, index);
		}
		return index;
	}

	@Override
	public int lookupImageIndex(Object relId) throws ParseException3 {
		return resolveImageIndex(relId);
	}

	@Override
	public int findPatternIndex(Object relId) throws ParseException3 {
		return resolveImageIndex(relId);
	}

	/** "media/a.png" against "word/" is "word/media/a.png"; "../media/a.png" climbs a folder. */
	static String resolvePath(String folder, String target) {
		if (target.startsWith("/")) {
			return target.substring(1);
		}
		String path = folder;
		while (target.startsWith("../")) {
			target = target.substring(3);
			int slash = path.lastIndexOf('/', path.length() - 2);
			path = slash < 0 ? "" : path.substring(0, slash + 1);
		}
		return path + target;
	}

	@Override
	public int registerDrawing(DrawingObject drawing) {
		return log.addAux(drawing);
	}

	@Override
	public void registerDocPr(int id) {
		lastShapeId = Math.max(lastShapeId, id);
	}

	@Override
	public void registerShapeId(int id) {
		lastShapeId = Math.max(lastShapeId, id);
	}

	@Override
	public void addElementRange(ElementRange range) {
		elementRanges.add(range);
	}

	// ---- tables

	@Override
	public void startTable() {
		sink.beginTable();
	}

	@Override
	public void applyTableProperties(TableProperties5 properties) {
		sink.setTableProperties(properties);
	}

	@Override
	public void applyRowProperties(TableRowProperties properties) {
		sink.setRowProperties(properties);
	}

	@Override
	public void endRow() {
		sink.endRow();
	}

	@Override
	public void endTable() {
		sink.endTable();
	}

	// ---- fields, hyperlinks, bookmarks and comment ranges

	@Override
	public void beginField() {
		FieldState field = new FieldState();
		fields.push(field);
	}

	@Override
	public void setFieldInstruction(String instruction) {
		if (fields.empty()) {
			return;
		}
		FieldState field = fields.peek();
		field.text = field.text == null ? instruction : field.text + instruction;
	}

	/** The field's result starts: it is written as a hyperlink field carrying the instruction (key 700). */
	@Override
	public void beginFieldResult() {
		if (fields.empty() || fields.peek().ended) {
			return;
		}
		FieldState field = fields.peek();
		HyperlinkField props = new HyperlinkField();
		if (field.text != null) {
			props.put(700, new StringValue(field.text.trim()));
		}
		sink.beginHyperlink(props);
		field.ended = true;
	}

	@Override
	public void separateField() {
		beginFieldResult();
	}

	@Override
	public void endField() {
		if (fields.empty()) {
			return;
		}
		beginFieldResult();
		fields.pop();
		sink.endHyperlink();
	}

	/** A w:hyperlink is a HYPERLINK field whose result is its runs. */
	@Override
	public Object beginHyperlink(String relId, String anchor) {
		beginField();
		StringBuilder instr = new StringBuilder("HYPERLINK");
		try {
			String target = target(relId);
			if (target != null && target.length() != 0) {
				instr.append(" \"").append(target).append('"');
			}
		} catch (ParseException3 e) {
			// an unknown relationship leaves the target out
		}
		if (anchor != null && anchor.length() != 0) {
			instr.append(" \\l \"").append(anchor).append('"');
		}
		setFieldInstruction(instr.toString());
		beginFieldResult();
		return fields.peek();
	}

	@Override
	public void endHyperlink() {
		endField();
	}

	/** Bookmark names starting with '_' are hidden ones (key 401). */
	@Override
	public void startBookmark(String id, String name) {
		if (id == null || name == null || name.length() == 0) {
			return;
		}
		BookmarkProps props = new BookmarkProps();
		props.put(400, new StringValue(name));
		if (name.charAt(0) == '_') {
			props.put(401, BooleanValue2.TRUE_INSTANCE);
		}
		sink.startBookmark(props);
		bookmarks.put(id, props);
	}

	@Override
	public void endBookmark(String id) {
		BookmarkProps props = bookmarks.remove(id);
		if (props != null) {
			sink.endBookmark(props);
		}
	}

	@Override
	public void startComment(String id) {
		Integer index = comments.get(id);
		if (index != null && openComments.add(id)) {
			sink.startComment(index);
		}
	}

	/** A comment's range ends, or its reference is met: a comment without a range covers just that place. */
	@Override
	public void endComment(String id) {
		Integer index = comments.get(id);
		if (index == null || !endedComments.add(id)) {
			return;
		}
		if (!openComments.remove(id)) {
			sink.startComment(index);
		}
		sink.endComment(index);
	}

	// ---- the markup kept for a resave: a drawing's or embedded font's elements as written

	@Override
	public void start() throws IOException {
		rangeStart = file.length();
	}

	@Override
	public long position() {
		return rangeStart;
	}

	@Override
	public int getDepth() throws IOException {
		return (int) file.length();
	}

	@Override
	public void onStartElement(String qName, Attributes attributes) throws IOException {
		StringBuilder s = new StringBuilder("<").append(qName);
		for (int i = 0; i < attributes.getLength(); i++) {
			s.append(' ').append(attributes.getQName(i)).append("=\"");
			escape(s, attributes.getValue(i));
			s.append('"');
		}
		write(s.append('>'));
	}

	@Override
	public void onCharacters(char[] ch, int start, int length) throws IOException {
		StringBuilder s = new StringBuilder(length);
		escape(s, new String(ch, start, length));
		write(s);
	}

	@Override
	public void onEndElement(String qName) throws IOException {
		write(new StringBuilder("</").append(qName).append('>'));
	}

	private void write(CharSequence s) throws IOException {
		file.seek(file.length());
		file.write(s.toString().getBytes(UTF8));
	}

	private static void escape(StringBuilder s, String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				s.append("&lt;");
			} else if (c == '>') {
				s.append("&gt;");
			} else if (c == '&') {
				s.append("&amp;");
			} else if (c == '"') {
				s.append("&quot;");
			} else {
				s.append(c);
			}
		}
	}

	/**
	 * The root of a numbering, styles, header or footer part. Numbering children go to the
	 * abstractNum and num handlers, styles are built here, and a header or footer is read like
	 * the body.
	 */
	static final class PartRoot extends XmlElementHandler {
		private final DocxParser doc;
		private final StreamingPartHandler.BodyHandler content;

		PartRoot(String tag, DocxParser doc) {
			super(-1, tag);
			this.doc = doc;
			this.content = new StreamingPartHandler.BodyHandler(doc);
		}

		@Override
		public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
			String name = localName(tag, parser);
			if ("numbering".equals(tagName)) {
				if ("abstractNum".equals(name)) {
					pushChild(new AbstractNumbering(doc), parser, tag, attrs);
				} else if ("num".equals(name)) {
					pushChild(new NumberingDefinition(doc), parser, tag, attrs);
				} else {
					parser.delegateToSubtree();
				}
			} else if ("styles".equals(tagName)) {
				if ("docDefaults".equals(name)) {
					pushChild(new DocDefaults(doc), parser, tag, attrs);
				} else if ("style".equals(name)) {
					pushChild(new StyleHandler(doc), parser, tag, attrs);
				} else {
					parser.delegateToSubtree();
				}
			} else {
				content.startChild(parser, tag, attrs);
			}
		}

		@Override
		protected void finish(XmlParser parser) throws ParseException3 {
			if ("styles".equals(tagName)) {
				doc.linkStyles();
			}
		}
	}

	/** w:docDefaults: the document's default run and paragraph properties. */
	static final class DocDefaults extends XmlElementHandler implements RunPropertiesParser.PropertyListener, ParagraphPropertiesParser.Output {
		private final DocxParser doc;

		DocDefaults(DocxParser doc) {
			super(-1, "docDefaults");
			this.doc = doc;
		}

		@Override
		public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
			String name = localName(tag, parser);
			if ("rPrDefault".equals(name) || "pPrDefault".equals(name)) {
				pushChild(this.child(name), parser, tag, attrs);
			} else if ("rPr".equals(name)) {
				pushChild(new RunPropertiesParser(this, doc), parser, tag, attrs);
			} else if ("pPr".equals(name)) {
				pushChild(new ParagraphPropertiesParser(this, doc), parser, tag, attrs);
			} else {
				parser.delegateToSubtree();
			}
		}

		/** rPrDefault and pPrDefault hold the rPr and pPr this handler reads. */
		private XmlElementHandler child(String name) {
			return new XmlElementHandler(-1, name) {
				@Override
				public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
					DocDefaults.this.startChild(parser, tag, attrs);
				}
			};
		}

		@Override
		public void setPendingProps(DefaultStyle props) {
			doc.log.unregisterRecord(props);
		}

		@Override
		public void write(PropertyBuffer props, PropertyList numInfo, OutputSink frame) {
			doc.log.registerRecord(props);
		}
	}

	/** The styles read so far, with the style ids their basedOn and next name. */
	private final List<StyleHandler> pendingStyles = new ArrayList<StyleHandler>();

	/** Gives each style read its parent and next style once every style has an index. */
	void linkStyles() {
		TableStyle2 table = log.getLog().getSymbolTable();
		for (StyleHandler s : pendingStyles) {
			StyleEntry entry = table.getEntry(s.index);
			if (s.basedOn != null && styles.containsKey(s.basedOn)) {
				entry.setBasedOn(styles.get(s.basedOn));
			}
			if (s.next != null && styles.containsKey(s.next)) {
				entry.setNextStyle(styles.get(s.next));
			}
		}
		pendingStyles.clear();
	}

	/**
	 * w:style: a paragraph style (its pPr and its rPr), a character style (its rPr), a table style
	 * or a numbering style (its pPr, which names the list), added to the style sheet when it ends.
	 */
	static final class StyleHandler extends XmlElementHandler implements RunPropertiesParser.PropertyListener, ParagraphPropertiesParser.Output {
		private final DocxParser doc;
		private String type;
		private String styleId;
		private String name;
		String basedOn;
		String next;
		int index;
		private boolean custom;
		private boolean isDefault;
		private boolean hidden;
		private boolean quick;
		private DefaultStyle runProps;
		private PropertyBuffer paragraphProps;

		StyleHandler(DocxParser doc) {
			super(-1, "style");
			this.doc = doc;
		}

		@Override
		public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
			type = getAttribute(attrs, "type", parser);
			styleId = getAttribute(attrs, "styleId", parser);
			custom = isOn(getAttribute(attrs, "customStyle", parser), false);
			isDefault = isOn(getAttribute(attrs, "default", parser), false);
		}

		/** An on/off value: absent when val is null, off as "0" or "false". */
		private static boolean isOn(String val, boolean absent) {
			return val == null ? absent : !"0".equals(val) && !"false".equals(val);
		}

		@Override
		public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
			String child = localName(tag, parser);
			String val = getAttribute(attrs, "val", parser);
			if ("name".equals(child)) {
				name = val;
			} else if ("basedOn".equals(child)) {
				basedOn = val;
			} else if ("next".equals(child)) {
				next = val;
			} else if ("semiHidden".equals(child) || "hidden".equals(child)) {
				hidden = isOn(val, true);
			} else if ("qFormat".equals(child)) {
				quick = isOn(val, true);
			} else if ("rPr".equals(child)) {
				pushChild(new RunPropertiesParser(this, doc), parser, tag, attrs);
				return;
			} else if ("pPr".equals(child)) {
				pushChild(new ParagraphPropertiesParser(this, doc), parser, tag, attrs);
				return;
			}
			parser.delegateToSubtree();
		}

		@Override
		public void setPendingProps(DefaultStyle props) {
			runProps = props;
		}

		@Override
		public void write(PropertyBuffer props, PropertyList numInfo, OutputSink frame) {
			paragraphProps = props;
		}

		@Override
		protected void finish(XmlParser parser) throws ParseException3 {
			if (styleId == null) {
				return;
			}
			StyleEntry entry;
			if ("character".equals(type)) {
				StyleRef s = new StyleRef();
				s.setStyle(runProps);
				entry = s;
			} else if ("table".equals(type)) {
				entry = new TableBorders();
			} else if ("numbering".equals(type)) {
				NumberingRef s = new NumberingRef();
				s.setNumbering(paragraphProps);
				entry = s;
			} else {
				ListRef s = new ListRef();
				s.setStyle(runProps);
				s.setNumbering(paragraphProps);
				// the default paragraph style is what paragraphs without w:pStyle take
				s.isTableStyleEntry = isDefault;
				entry = s;
			}
			entry.setName(name != null ? name : styleId);
			entry.setSemiHidden(hidden);
			if (quick) {
				entry.setProperty(1207, BooleanValue2.TRUE_INSTANCE);
			}
			entry.setSystem(custom);
			entry.setSpecial(isDefault);
			index = doc.log.addSymbol(entry);
			doc.styles.put(styleId, index);
			doc.pendingStyles.add(this);
		}
	}
}
