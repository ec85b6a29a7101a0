package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FileInformationBlock2.FibVersion;
import com.lanrobex.ooxml.StreamWriter.SeekOrigin;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

import junit.framework.Assert;

public final class DocWriter extends WriterBase {

	int lastCharPos = -1;
	int fieldDepth = 0;
	DopWriter fontTable;
	Stack<Flags> tableStack = new Stack<Flags>();
	int tableDepth;
	Runs headerRuns = new Runs();
	Runs footerRuns = new Runs();
	IntList styleList = new IntList();
	ArrayList<Entry> textboxEntries = new ArrayList<Entry>();
	ArrayList<Entry> headerEntries = new ArrayList<Entry>();
	ArrayList<Entry> endnoteEntries = new ArrayList<Entry>();
	ArrayList<Entry> footnoteEntries = new ArrayList<Entry>();
	ArrayList<Entry> mainTextEntries = new ArrayList<Entry>();
	BookmarkTable bookmarkTable = new BookmarkTable();
	StringTable bookmarkNames = new StringTable();
	PlcBase dataPlcf = new PlcBase();
	HashMap<PropertySet, Integer> pendingBookmarks = new HashMap<PropertySet, Integer>();
	ArrayList<Span> authorSpans = new ArrayList<Span>();
	HashMap<PropertySet, Span> spanByIter = new HashMap<PropertySet, Span>();
	Stack<Span> spanStack = new Stack<Span>();
	String prevBookmark = null;
	String currentBookmark = null;
	ArrayList<PropertySet> pendingParas = new ArrayList<PropertySet>();
	StyleSheetWriter pageTable;
	FileInformationBlock fibWriter;
	StreamWriter tableStream;
	StreamWriter wordDocStream;
	StreamEncoder wordStream;
	DrawingWriter drawingWriter;
	private Rc4EncryptionHeader encryption;
	ShortArrayRecord endnoteTable;
	ShortArrayRecord headerTable;
	PlcBase authorPlcf;
	PlcBase annotationTable;
	PlcBase footnoteTable;
	StreamWriter dataStream;
	DocumentWriter docSettings;
	int sectionCount;
	byte[] buffer = new byte[1024];
	ArrayList<Entry> currentList;
	int charOffset;
	int authorCount;
	int commentEnd;
	int spanEnd;
	int paraEnd;
	HashMap<BlipRef, BlipWriter> blipWriters = new HashMap<BlipRef, BlipWriter>();
	LookaheadIterator<HyperlinkField> sectionCharIter;
	IntIterator<HyperlinkField> paraIter;
	LookaheadIterator<BookmarkProps> commentIter;
	IntIterator<BookmarkProps> commentIterMap;
	LookaheadIterator<PropertySet> endnoteIter;
	IntIterator<PropertySet> endnoteIterMap;
	DefaultParaProps sectionProps;
	ListTables listTable;
	int pictureCounter;
	boolean inFootnote;
	int streamBase;
	boolean inBookmark;
	boolean inTable;

	static final class Entry {

		public static FlagMask bit1 = FlagMasks.of(1);
		public static FlagMask bit128 = FlagMasks.of(128);
		public static FlagMask bit16 = FlagMasks.of(16);
		public static FlagMask bit64 = FlagMasks.of(64);
		public static FlagMask bit32 = FlagMasks.of(32);
		public static FlagMask bit4 = FlagMasks.of(4);
		public static FlagMask bit8 = FlagMasks.of(8);
		public static FlagMask bit2 = FlagMasks.of(2);

		int cp;
		byte flagA;
		byte flagB;

		public Entry(int cp, byte flagA, byte flagB) {
			this.cp = cp;
			this.flagA = flagA;
			this.flagB = flagB;
		}

	}

	static final class Runs {

		IntList starts = new IntList();
		IntList ends = new IntList();
		ArrayList<Boolean> flags = new ArrayList<Boolean>();

		public Runs() {
		}

		public final void add(final int start, final int end, final boolean flag) {
			starts.add(start);
			ends.add(end);
			flags.add(flag);
		}

	}

	private void advanceCommentIter(final CommentData comment) {
		if (commentIterMap != null) {
			if (commentIterMap.hasNext()) {
				commentEnd = commentIterMap.nextIndex();
				commentIter = commentIterMap.next();
			} else {
				commentEnd = charOffset + comment.getCount() + 1;
				commentIter = null;
			}
		}
	}

	private void advanceEndnoteIter(final CommentData comment) {
		if (endnoteIterMap != null) {
			if (endnoteIterMap.hasNext()) {
				spanEnd = endnoteIterMap.nextIndex();
				endnoteIter = endnoteIterMap.next();
			} else {
				spanEnd = charOffset + comment.getCount() + 1;
				endnoteIter = null;
			}
		}
	}

	private void addEntry(final int position, final byte flagA, final byte flagB) {
		currentList.add(new Entry(position - streamBase, flagA, flagB));
	}

	private void advanceParaIter(final CommentData comment) {
		if (paraIter.hasNext()) {
			paraEnd = paraIter.nextIndex();
			sectionCharIter = paraIter.next();
		} else {
			paraEnd = charOffset + comment.getCount() + 1;
			sectionCharIter = null;
		}
	}

	private void assignShapeIds(final FloatableGroup group) {
		group.setShapeId(StringValue.of(String.valueOf(++pictureCounter)));
		for (final DrawingObject child : group.getChildren()) {
			if (child.isLeaf()) {
				assignShapeIds((InlineObject) child);
			} else if (child.isGroup()) {
				assignShapeIds((FloatableGroup) child);
			}
		}
	}

	private void assignShapeIds(final InlineObject shape) {
		shape.setShapeId(StringValue.of(String.valueOf(++pictureCounter)));
	}

	@Override
	public final boolean accepts(final DocumentParser kind) {
		return kind.getType() == 1;
	}

	private void endBookmark(final PropertySet props) {
		final Integer index = pendingBookmarks.get(props);
		Assert.assertNotNull(index);
		final int position = wordStream.charCount;
		final int base = dataPlcf.count() + 1;
		dataPlcf.add(position);
		bookmarkTable.set(index.intValue(), new BookmarkDef(base));
		pendingBookmarks.remove(props);
	}

	private void startSpan(final PropertySet props) {
		final Span span = spanByIter.get(props);
		if (span != null) {
			final IntValue2 startProp = (IntValue2) props.getProperty(1300);
			Assert.assertNotNull(startProp);
			span.begin = wordStream.charCount;
			span.start = startProp.getValue();
			inBookmark = true;
			spanStack.push(span);
		}
	}

	private void popSpan() {
		final Span span = spanStack.pop();
		span.end = wordStream.charCount - 1;
		inBookmark = false;
	}

	private ShortArrayRecord writeRunTable(final CommentList comments,
			final Runs runs,
			final PlcBase plc) throws IOException, LayoutException {
		Assert.assertNotNull(comments);
		if (comments.runCount() == 0 || runs.flags.size() == 0) {
			return null;
		}
		plc.add(0);
		final int basePos = wordStream.charCount;
		int count = 0;
		for (int k = 0; k < runs.flags.size(); ++k) {
			final int i = runs.ends.get(k);
			final CommentData comment = comments.hasTableStyle(i);
			final int end = comment.getCount();
			charOffset = 0;
			for (int j = 0; j < i; ++j) {
				charOffset += comments.hasTableStyle(j).getCount();
			}
			paraIter = comment.getParagraphIterator();
			endnoteIterMap = comment.getEndnoteIterator();
			commentIterMap = comment.getCommentIterator();
			advanceParaIter(comment);
			advanceEndnoteIter(comment);
			advanceCommentIter(comment);
			writeRange(comment, 0, end, '\r', null);
			advance(k, runs.flags.size());
			checkpoint();
			plc.add(wordStream.charCount - basePos);
			++count;
		}
		wordStream.writeChar('\r');
		wordStream.writeEmpty(null);
		wordStream.writeEncoded(null, 0);
		plc.add(wordStream.charCount - basePos);
		wordStream.flushPage();
		if (count <= 0) {
			return null;
		}
		final ShortArrayRecord result = new ShortArrayRecord(
				runs.flags.size());
		for (int j = 0; j < runs.flags.size(); ++j) {
			final int i = runs.starts.get(j);
			if (!runs.flags.get(j).booleanValue()) {
				result.addValue(i, (short) 1);
			} else {
				result.addValue(i, (short) 0);
			}
		}
		return result;
	}

	private void pushSpan(final PropertySet props) {
		final Span span = new Span();
		span.beginPos = wordStream.charCount;
		authorSpans.add(span);
		spanByIter.put(props, span);
	}

	private void writeBookmarks() throws IOException {
		if (!textboxEntries.isEmpty()) {
			fibWriter.setFlag16((int) tableStream.position);
			final int size = writeFileEntries(textboxEntries);
			fibWriter.setFlagB16(size);
		}
		if (!headerEntries.isEmpty()) {
			fibWriter.setFlag18((int) tableStream.position);
			final int size = writeFileEntries(headerEntries);
			fibWriter.setFlagB18(size);
		}
		if (!endnoteEntries.isEmpty()) {
			fibWriter.setFlag48((int) tableStream.position);
			final int size = writeFileEntries(endnoteEntries);
			fibWriter.setFlagB48(size);
		}
		if (!footnoteEntries.isEmpty()) {
			fibWriter.setFlag19((int) tableStream.position);
			final int size = writeFileEntries(footnoteEntries);
			fibWriter.setFlagB19(size);
		}
		if (!mainTextEntries.isEmpty()) {
			fibWriter.setFlag17((int) tableStream.position);
			final int size = writeFileEntries(mainTextEntries);
			fibWriter.setFlagB17(size);
		}
	}

	private void writeStyles() throws IOException {
		fibWriter.setFlag11((int) tableStream.position);
		for (int i = 0; i < styleList.size(); ++i) {
			tableStream.writeInt(styleList.get(i));
		}
		fibWriter.setFlagB11(styleList.size() * 4);
	}

	private void writeFontTable() throws IOException {
		fibWriter.setFlag13((int) tableStream.position);
		final int length = wordStream.blockWriter.write(tableStream);
		fibWriter.setFlagB13(length);
	}

	private int writeFileEntries(final ArrayList<Entry> entries)
			throws IOException {
		for (int i = 0; i < entries.size(); ++i) {
			tableStream.writeInt(entries.get(i).cp);
		}
		tableStream.writeInt(wordStream.charCount);
		for (int i = 0; i < entries.size(); ++i) {
			tableStream.writeByte(entries.get(i).flagA);
			tableStream.writeByte(entries.get(i).flagB);
		}
		return entries.size() * 6 + 4;
	}

	private void writeComment(final PropertySet props) throws IOException {
		byte flags = Entry.bit128.setBit((byte) 0, true);
		final BooleanValue2 commentDeleted = (BooleanValue2) props
				.getProperty(701);
		if (commentDeleted != null) {
			flags = Entry.bit16.setBit(flags, commentDeleted.getValue());
		}
		final BooleanValue2 commentParent = (BooleanValue2) props
				.getProperty(702);
		if (commentParent != null) {
			flags = Entry.bit4.setBit(flags, commentParent.getValue());
		}
		if (fieldDepth > 1) {
			flags = Entry.bit64.setBit(flags, true);
		}
		addEntry(wordStream.charCount, (byte) 21, flags);
		final DefaultStyle defAttrs = new DefaultStyle();
		wordStream.writeChar('\u0015');
		wordStream.writeProperties(defAttrs);
		--fieldDepth;
	}

	private void writeDocPlcf() throws IOException {
		fibWriter.setFlag12((int) tableStream.position);
		final int length = wordStream.writer.write(tableStream);
		fibWriter.setFlagB12(length);
	}

	private void writeAuthors() throws IOException {
		if (authorSpans.isEmpty()) {
			return;
		}
		final AnnotationRefTable authStringTable = new AnnotationRefTable();
		final PlcExtra fontTableMapPlcf = new PlcExtra();
		final PlcBase fontTableRemapPlcf = new PlcBase();
		final IndexPair[] fontTableRemap = new IndexPair[authorSpans.size()];
		int fontTableRemapCount = 0;
		for (int i = 0; i < authorSpans.size(); ++i) {
			final Span fontTablePos = authorSpans.get(i);
			authStringTable.add(fontTablePos.end);
			final AnnotationRefEntry fontTableString = new AnnotationRefEntry();
			fontTableString.name = "AUTH";
			if (fontTablePos.beginPos != fontTablePos.begin) {
				fontTableString.fontId = i + 1;
			} else {
				fontTableString.fontId = -1;
			}
			fontTableString.flags = 0;
			authStringTable.add(fontTableString);
			if (fontTablePos.beginPos != fontTablePos.begin) {
				fontTableMapPlcf.add(fontTablePos.beginPos);
				fontTableMapPlcf.extras.add(0);
				fontTableRemap[fontTableRemapCount] = new IndexPair(
						fontTableRemapCount, fontTablePos.begin);
				++fontTableRemapCount;
			}
		}
		fontTableMapPlcf.add(wordStream.charCount);
		authStringTable.add(wordStream.charCount);
		Arrays.sort(fontTableRemap, 0, fontTableRemapCount,
				new PairComparator());
		for (int k = 0; k < fontTableRemapCount; ++k) {
			fontTableRemapPlcf.add(fontTableRemap[k].second);
			final int l = fontTableRemap[k].first;
			if (l >= fontTableMapPlcf.extras.size()) {
				throw new AssertionError();
			}
			fontTableMapPlcf.extras.set(l, k);
		}
		fontTableRemapPlcf.add(wordStream.charCount);
		fibWriter.setFlag5((int) tableStream.position);
		final int authorLength = authorPlcf.write(tableStream);
		fibWriter.setFlagB5(authorLength);
		fibWriter.setFlag4((int) tableStream.position);
		final int authStringLength = authStringTable.write(tableStream);
		fibWriter.setFlagB4(authStringLength);
		fibWriter.setFlag42((int) tableStream.position);
		final int fontTableMapLength = fontTableMapPlcf.write(tableStream);
		fibWriter.setFlagB42(fontTableMapLength);
		fibWriter.setFlag43((int) tableStream.position);
		final int fontTableRemapLength = fontTableRemapPlcf.write(tableStream);
		fibWriter.setFlagB43(fontTableRemapLength);
		fibWriter.setFlag36((int) tableStream.position);
		final int langPiecesLength = tableStream.writeCountedString("AUTHOR");
		fibWriter.setFlagB36(langPiecesLength);
		fibWriter.setFlag37((int) tableStream.position);
		tableStream.writeShort((short) -1);
		tableStream.writeShort((short) fontTableRemapCount);
		tableStream.writeShort((short) 10);
		int langPiecesLength2 = 6;
		for (int j = 0; j < authorSpans.size(); ++j) {
			final Span span = authorSpans.get(j);
			if (span.beginPos != span.begin) {
				tableStream.writeShort((short) 0);
				tableStream.writeShort((short) 256);
				tableStream.writeInt(j + 1);
				tableStream.writeInt(-1);
				langPiecesLength2 += 12;
			}
		}
		fibWriter.setFlagB37(langPiecesLength2);
	}

	private void writeTables() throws IOException {
		Assert.assertTrue(pendingBookmarks.isEmpty());
		if (bookmarkNames.strings.size() > 0) {
			fibWriter.setFlag21((int) tableStream.position);
			final StringTable names = bookmarkNames;
			int nameLength = 0;
			final StreamWriter output = tableStream;
			names.unicode = true;
			output.writeUnsignedShort(65535);
			final int count = names.strings.size();
			output.writeUnsignedShort(count);
			output.writeUnsignedShort(0);
			nameLength += 6;
			for (int i = 0; i < count; ++i) {
				nameLength += output.writeCountedString((String) names.strings
						.get(i));
			}
			fibWriter.setFlagB21(nameLength);
			fibWriter.setFlag22((int) tableStream.position);
			final int length = bookmarkTable.write(tableStream);
			fibWriter.setFlagB22(length);
			fibWriter.setFlag23((int) tableStream.position);
			final int length2 = dataPlcf.write(tableStream);
			fibWriter.setFlagB23(length2);
		}
	}

	private void writeHyperlink(final PropertySet props) throws IOException {
		final StringValue urlProp = (StringValue) props.getProperty(700);
		String url;
		if (urlProp == null) {
			url = "";
		} else {
			url = urlProp.getValue();
		}
		final byte type = FieldTypes.typeOf(url);
		addEntry(wordStream.charCount, (byte) 19, type);
		wordStream.writeChar('\u0013');
		final DefaultStyle attrs = new DefaultStyle();
		wordStream.writeProperties(attrs);
		if (url.length() > 0) {
			for (int i = 0; i < url.length(); ++i) {
				wordStream.writeChar(url.charAt(i));
			}
			wordStream.writeFlag(attrs, false);
		}
		if (type == 88) {
			final FieldCodeParser codes = new FieldCodeParser();
			codes.parse(url);
			final String value = codes.getValue();
			final String key = codes.getKey();
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			int keyLength = 0;
			int valueLength = 0;
			boolean useFallback = false;
			byte[] offsetBuffer = new byte[4];
			if (key != null) {
				keyLength = key.length();
				key.getBytes("ASCII");
			}
			if (value != null) {
				valueLength = value.length();
				value.getBytes("ASCII");
			}
			if (valueLength == 0 && keyLength > 0) {
				useFallback = true;
			}
			final byte[] size = new byte[68];
			size[4] = 68;
			stream.write(size);
			StreamWriter.putByte(offsetBuffer,
					(byte) ((keyLength > 0) ? 8 : 0));
			stream.write(offsetBuffer, 0, 1);
			final byte[] oleHeader = new byte[16];
			oleHeader[0] = -48;
			oleHeader[1] = -55;
			oleHeader[2] = -22;
			oleHeader[3] = 121;
			oleHeader[4] = -7;
			oleHeader[5] = -70;
			oleHeader[6] = -50;
			oleHeader[7] = 17;
			oleHeader[8] = -116;
			oleHeader[9] = -126;
			oleHeader[11] = -86;
			oleHeader[13] = 75;
			oleHeader[14] = -87;
			oleHeader[15] = 11;
			stream.write(oleHeader);
			StreamWriter.putInt(offsetBuffer, 2);
			stream.write(offsetBuffer, 0, 4);
			int flags = (keyLength != 0) ? 8 : 2;
			final int flags2 = useFallback ? 0 : 1;
			flags |= flags2;
			StreamWriter.putInt(offsetBuffer, flags);
			stream.write(offsetBuffer, 0, 4);
			if (valueLength > 0) {
				final byte[] uid = { -32, -55, -22, 121, -7, -70, -50,
						17, -116, -126, 0, -86, 0, 75, -87, 11 };
				stream.write(uid);
				final int dataLength = (valueLength + 1) * 2;
				StreamWriter.putInt(offsetBuffer, dataLength);
				stream.write(offsetBuffer, 0, 4);
				stream.write(value.getBytes("UTF-16LE"));
				StreamWriter.putShort(offsetBuffer, (short) 0);
				stream.write(offsetBuffer, 0, 2);
			}
			if (keyLength > 0) {
				StreamWriter.putInt(offsetBuffer, keyLength + 1);
				stream.write(offsetBuffer, 0, 4);
				stream.write(key.getBytes("UTF-16LE"));
				StreamWriter.putShort(offsetBuffer, (short) 0);
				stream.write(offsetBuffer, 0, 2);
			}
			dataStream.seek(SeekOrigin.end, 0);
			final int offset = (int) dataStream.position;
			final byte[] dataBytes = stream.toByteArray();
			// The record starts with its own total length.
			StreamWriter.putInt(dataBytes, dataBytes.length);
			dataStream.writeBytes(dataBytes);
			wordStream.writeChar('\u0001');
			wordStream.writeRun(attrs, offset);
		}
		addEntry(wordStream.charCount, (byte) 20, (byte) (-1));
		wordStream.writeChar('\u0014');
		wordStream.writePair(attrs, props);
		++fieldDepth;
	}

	private void startBookmark(final PropertySet props) {
		final int position = wordStream.charCount;
		pendingBookmarks.put(props, bookmarkTable.size() + 1);
		bookmarkTable.add(position);
		bookmarkTable.add(new BookmarkDef(0));
		final StringValue nameProp = (StringValue) props.getProperty(400);
		String name = "bookmark";
		if (nameProp != null) {
			name = nameProp.getValue();
		}
		final BooleanValue2 hidden = (BooleanValue2) props.getProperty(401);
		if (hidden != null && hidden.getValue() && !name.startsWith("_")) {
			name = '_' + name;
		}
		bookmarkNames.strings.add(name);
	}

	private void writeFib() throws IOException {
		fibWriter.setFlag32((int) tableStream.position);
		final StreamWriter output = tableStream;
		final DocumentContext doc = document;
		int length = 0;
		output.writeShort((short) (-1));
		output.writeShort((short) 18);
		output.writeShort((short) 0);
		length += output.writeCountedString("") + 6;
		length += output.writeCountedString("");
		PropertySet props = doc.getDocumentProps();
		StringValue propVal600;
		if (props == null) {
			propVal600 = null;
		} else {
			propVal600 = (StringValue) props.getProperty(600);
		}
		length += output.writeCountedString((propVal600 == null) ? "" : propVal600.getValue());
		StringValue propVal601;
		if (props == null) {
			propVal601 = null;
		} else {
			propVal601 = (StringValue) props.getProperty(601);
		}
		length += output.writeCountedString((propVal601 == null) ? "" : propVal601.getValue());
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		StringValue propVal602 = null;
		if (props != null) {
			propVal602 = (StringValue) props.getProperty(602);
		}
		length += output.writeCountedString((propVal602 == null) ? "" : propVal602.getValue());
		if (props != null) {
			propVal602 = (StringValue) props.getProperty(602);
		}
		length += output.writeCountedString((propVal602 == null) ? "" : propVal602.getValue());
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		length += output.writeCountedString("");
		fibWriter.setFlagB32(length);
	}

	@Override
	protected final void writeDocument() throws Exception {
		final PagedFile file = new PagedFile(outputFile.getPath());
		final String password = document.getPassword();
		if (password == null) {
			encryption = null;
			tableStream = new StreamWriter(file.createStream("1Table"));
			wordDocStream = new StreamWriter(
					file.createStream("WordDocument"));
			dataStream = new StreamWriter(file.createStream("Data"));
		} else {
			encryption = new Rc4EncryptionHeader();
			final Rc4KeyGenerator.KeyData keyData = new Rc4KeyGenerator(
					password, encryption).keyData;
			tableStream = new CipherStreamWriter(
					file.createStream("1Table"), keyData, 52);
			wordDocStream = new CipherStreamWriter(
					file.createStream("WordDocument"), keyData, 68);
			dataStream = new CipherStreamWriter(
					file.createStream("Data"), keyData, 0);
			prepareEncryption();
		}
		try {
			writeDocument(file);
		} finally {
			file.close();
		}
	}

	private void writeDocument(final PagedFile file) throws Exception {
		if (source != null && source instanceof DocumentWriter) {
			docSettings = (DocumentWriter) source;
			pictureCounter = docSettings.getMaxDepth();
		} else if (source != null && source instanceof DocxParser) {
			pictureCounter = ((DocxParser) source).getImageCount();
		}
		final int shapeCount = document.getShapeCount();
		if (shapeCount > 0) {
			final int shapes = document.getShapeCount();
			for (int i = 0; i != shapes; ++i) {
				final DrawingObject drawing = document.getShape(i);
				if (drawing.isLeaf()) {
					assignShapeIds((InlineObject) drawing);
				} else if (drawing.isGroup()) {
					assignShapeIds((FloatableGroup) drawing);
				}
			}
			drawingWriter = new DrawingWriter(document,
					wordDocStream, this);
		}
		reportProgress(800);
		fibWriter = new FileInformationBlock(FibVersion.word2003);
		fibWriter.reset();
		fontTable = new DopWriter();
		if (encryption != null) {
			fibWriter.setEncrypted(true);
			fibWriter.setKey(52);
		}
		fibWriter.write(wordDocStream);
		TableStyle2 defaultStyles = document.getStyles();
		if (defaultStyles.getRowEntry() == null) {
			TableStyle2.applyDefaults(document);
		}
		pageTable = new StyleSheetWriter(defaultStyles);
		listTable = new ListTables(document, pageTable.offsetBase);
		pageTable.attach(listTable);
		wordStream = new StreamEncoder(wordDocStream, dataStream,
				pageTable.offsetBase, document.getStyles(), listTable);
		wordStream.fillPadding(2048);
		wordStream.output.seek(SeekOrigin.begin, 2048);
		int wordStreamSize2 = (int) wordStream.output.position;
		wordStream.wordBuilder = new Windows1252Reader(wordStreamSize2 / 512,
				true);
		wordStream.offset = wordStreamSize2;
		wordStream.strokeBuilder = new IndexedPlcWriter();
		wordStream.segmentBuilder = new ParagraphTableWriter();
		wordStream.lineBuilder = new RecordBlock();
		wordStream.pageTable = new IndexBlock();
		wordStream.pageTable.push(wordStreamSize2);
		wordStream.encoder = new ByteSink(wordStreamSize2);
		wordStream.writer = new DualPlc(wordStreamSize2);
		wordStream.blockWriter = new DualPlc(wordStreamSize2);
		wordStream.lastCount = wordStreamSize2;
		wordStream.lastOffset = wordStreamSize2;
		wordStream.charCount = 0;
		tableDepth = 0;
		final CommentData mainText = document.getMainText();
		final int sectionCount = mainText.getCount();
		charOffset = 0;
		streamBase = 0;
		currentList = textboxEntries;
		paraIter = mainText.getParagraphIterator();
		endnoteIterMap = mainText.getEndnoteIterator();
		commentIterMap = mainText.getCommentIterator();
		advanceParaIter(mainText);
		advanceEndnoteIter(mainText);
		advanceCommentIter(mainText);
		authorCount = 0;
		inTable = true;
		this.sectionCount = sectionCount;
		sectionProps = new DefaultParaProps();
		for (int i = 0; i < sectionCount;) {
			final int nextSectionPos = i + mainText.getRunLength(i,
					PropertyType.sectionProperties);
			final PropertySet sectionPropSet = mainText
					.getPropertySet(i, PropertyType.sectionProperties);
			if (nextSectionPos != sectionCount) {
				writeRange(mainText, i, nextSectionPos, '\f',
						sectionProps);
			} else {
				writeRange(mainText, i, nextSectionPos, '\r',
						sectionProps);
			}
			final ChunkData chunk = wordStream.chunkCollector
					.buildSprms(sectionPropSet);
			if (!wordStream.lineBuilder.fits(chunk.length)) {
				wordStream.fillPadding(wordStream.offset);
				wordStream.output.seek(SeekOrigin.end, 0);
				Assert.assertEquals(wordStream.offset, wordStream.output.position);
				wordStream.output.writeBytes(wordStream.lineBuilder.data);
				wordStream.lineBuilder.writeTo(wordStream.markerCollector,
						wordStream.offset);
				wordStream.offset = (int) wordStream.output.position;
				wordStream.lineBuilder.reset();
			}
			final RecordBlock recordBlock = wordStream.lineBuilder;
			final int pos = wordStream.charCount;
			Checks.verify(recordBlock.fits(chunk.length));
			int usedBytes = recordBlock.usedBytes;
			ByteUtil.putShort(recordBlock.data, recordBlock.usedBytes,
					(short) chunk.length);
			final RecordBlock recordBlock2 = recordBlock;
			recordBlock2.usedBytes += 2;
			System.arraycopy(chunk.bytes, 0, recordBlock.data,
					recordBlock.usedBytes, chunk.length);
			final RecordBlock recordBlock3 = recordBlock;
			recordBlock3.usedBytes += chunk.length;
			recordBlock.offsets.add(usedBytes);
			recordBlock.keys.add(pos);
			pendingParas.add(sectionPropSet);
			++authorCount;
			i = nextSectionPos;
		}
		wordStream.flushPage();
		final int wordStreamSize3 = wordStream.charCount;
		reportProgress(830);
		final CommentList headers = document.getFootnotes();
		annotationTable = new PlcBase();
		currentList = headerEntries;
		streamBase = wordStream.charCount;
		final int basePos = wordStream.charCount;
		headerTable = writeRunTable(headers, headerRuns,
				annotationTable);
		fibWriter.setLongValue4(wordStream.charCount - basePos);
		reportProgress(860);
		reportProgress(890);
		final CommentList footnotes = document.getComments();
		authorPlcf = new PlcBase();
		currentList = footnoteEntries;
		streamBase = wordStream.charCount;
		final int basePos2 = wordStream.charCount;
		if (footnotes.runCount() != 0) {
			inFootnote = true;
			authorPlcf.add(0);
			for (int j = 0; j < authorSpans.size(); ++j) {
				final Span span = authorSpans.get(j);
				final CommentData footnote = footnotes
						.hasTableStyle(span.start);
				final int end = footnote.getCount();
				charOffset = 0;
				for (int k = 0; k < span.start; ++k) {
					final CommentData comment = footnotes.hasTableStyle(k);
					charOffset += comment.getCount();
				}
				paraIter = footnote.getParagraphIterator();
				endnoteIterMap = null;
				commentIterMap = null;
				advanceParaIter(footnote);
				writeRange(footnote, 0, end, '\r', null);
				advance(j, authorSpans.size());
				checkpoint();
				authorPlcf.add(wordStream.charCount - basePos2);
			}
			wordStream.writeChar('\r');
			wordStream.writeEmpty(null);
			wordStream.writeEncoded(null, 0);
			authorPlcf.add(wordStream.charCount - basePos2);
			wordStream.flushPage();
			inFootnote = false;
			fibWriter.setLongValue7(wordStream.charCount - basePos2);
		}
		reportProgress(920);
		final CommentList endnotes = document.getEndnotes();
		footnoteTable = new PlcBase();
		currentList = endnoteEntries;
		streamBase = wordStream.charCount;
		final int basePos3 = wordStream.charCount;
		endnoteTable = writeRunTable(endnotes, footerRuns,
				footnoteTable);
		fibWriter.setLongValue8(wordStream.charCount - basePos3);
		if (shapeCount > 0 && drawingWriter.hasShapes()) {
			final ParagraphWriter writer = new ParagraphWriter(
					this);
			final int basePos4 = writer.output.charCount;
			final int shapeCount2 = writer.resources.getShapeCount();
			for (int l = 0; l != shapeCount2; ++l) {
				final DrawingObject shape = writer.resources
						.getShape(l);
				if (shape.isLeaf()) {
					writer.writeSection((InlineObject) shape,
							basePos4);
				} else if (shape.isGroup()) {
					writer.writeBlocks((FloatableGroup) shape,
							basePos4);
				}
			}
			if (writer.output.charCount > basePos4) {
				final int bs = 3;
				final int size = writer.output.charCount - basePos4;
				final TextboxStoreEntry entry = new TextboxStoreEntry();
				entry.reusableFlag = 0;
				entry.reusableNext = -1;
				entry.reusableCount = 0;
				writer.idMapper.propertyTable.addItem(size, entry);
				final TextboxLink entry2 = new TextboxLink();
				entry2.itxbxs = -1;
				entry2.dcpDepend = 0;
				entry2.flag = 0;
				writer.idMapper.optionTable.addItem(size, entry2);
				writer.idMapper.optionTable.finish(size + bs);
				writer.output.flushPage();
			}
			writer.fieldSource
					.setLongValue9(writer.output.charCount - basePos4);
		}
		wordStream.writeChar('\r');
		wordStream.writeFlag(new DefaultStyle(), false);
		if (sectionProps == null) {
			wordStream.writeEncoded(new DefaultParaProps(), 0);
		} else {
			wordStream.writeEncoded(sectionProps, 0);
		}
		if (!wordStream.flushPending) {
			wordStream
					.fillPadding(wordStream.wordBuilder.getPosition());
			wordStream.output.seek(SeekOrigin.begin,
					wordStream.wordBuilder.getPosition());
			wordStream.output.writeBytes(wordStream.wordBuilder.data);
			wordStream.offsetTracker.add(wordStream.charCount,
					wordStream.wordBuilder.getPosition());
			wordStream.flushPending = true;
		}
		if (wordStream.strokeBuilder.count != 0) {
			wordStream.fillPadding(wordStream.offset);
			wordStream.output.seek(SeekOrigin.end, 0);
			Assert.assertEquals(wordStream.offset, wordStream.output.position);
			wordStream.strokeBuilder.flush();
			wordStream.output.writeBytes(wordStream.strokeBuilder.data);
			wordStream.writer.add(wordStream.strokeBuilder
					.offsetAt(wordStream.strokeBuilder.count),
					wordStream.offset / 512);
			wordStream.offset = (int) wordStream.output.position;
		}
		if (wordStream.segmentBuilder.paragraphCount != 0) {
			wordStream.fillPadding(wordStream.offset);
			wordStream.output.seek(SeekOrigin.end, 0);
			Assert.assertEquals(wordStream.offset, wordStream.output.position);
			wordStream.segmentBuilder.write();
			wordStream.output.writeBytes(wordStream.segmentBuilder.data);
			wordStream.blockWriter.add(wordStream.segmentBuilder
					.getParagraphFc(wordStream.segmentBuilder.paragraphCount),
					wordStream.offset / 512);
			wordStream.offset = (int) wordStream.output.position;
		}
		wordStream.flushPage();
		wordStream.fillPadding(wordStream.offset);
		wordStream.output.seek(SeekOrigin.end, 0);
		wordStream.encoder.firstSector = wordStream.wordBuilder
				.getPosition2();
		wordStream.encoder.lastSector = wordStream.offset / 512;
		Assert.assertEquals(wordStream.offset, wordStream.output.position);
		final IndexBlock block = wordStream.pageTable;
		Assert.assertTrue(block.size >= 2);
		for (int j = 0; j < block.size; ++j) {
			ByteUtil.putInt(block.data, j * 4, block.values[j]);
		}
		for (int j = 0; j < block.size - 1; ++j) {
			block.data[block.size * 4 + j] = -3;
		}
		block.data[511] = (byte) (block.size - 1);
		block.data[510] = 1;
		block.data[509] = 1;
		block.data[508] = 0;
		block.data[507] = 4;
		block.data[506] = 4;
		wordStream.output.writeBytes(wordStream.pageTable.data);
		wordStream.offset = (int) wordStream.output.position;
		if (wordStream.lineBuilder.usedBytes != 0) {
			wordStream.fillPadding(wordStream.offset);
			wordStream.output.seek(SeekOrigin.end, 0);
			Assert.assertEquals(wordStream.offset, wordStream.output.position);
			wordStream.output.writeBytes(wordStream.lineBuilder.data);
			wordStream.lineBuilder.writeTo(wordStream.markerCollector,
					wordStream.offset);
			wordStream.offset = (int) wordStream.output.position;
		}
		if (headerTable != null) {
			headerTable.addIndex(wordStream.charCount);
		}
		if (endnoteTable != null) {
			endnoteTable.addIndex(wordStream.charCount);
		}
		wordStream.markerCollector.updateLast(wordStream.charCount);
		bookmarkTable.add(wordStream.charCount);
		dataPlcf.add(wordStream.charCount);
		Assert.assertTrue(spanStack.isEmpty());
		Assert.assertTrue(tableStack.isEmpty());
		Assert.assertEquals(0, fieldDepth);
		reportProgress(999);
		tableStream.seek(SeekOrigin.begin, 0);
		if (encryption != null) {
			final ByteArrayOutputStream encBuffer = new ByteArrayOutputStream(
					52);
			ByteUtil.writeShort(encBuffer, (short) 1);
			ByteUtil.writeShort(encBuffer, (short) 1);
			encBuffer.write(encryption.keySalt);
			encBuffer.write(encryption.verifier);
			encBuffer.write(encryption.verifierHash);
			tableStream.writeBytes(encBuffer.toByteArray());
		}
		fibWriter.setFlag0And1((int) tableStream.position);
		final int length = pageTable.write(tableStream,
				document);
		fibWriter.setFlagB0And1(length);
		if (headerTable != null) {
			fibWriter.setFlag2((int) tableStream.position);
			final int length2 = headerTable.write(tableStream);
			fibWriter.setFlagB2(length2);
		}
		if (annotationTable != null) {
			fibWriter.setFlag3((int) tableStream.position);
			final int length3 = annotationTable.write(tableStream);
			fibWriter.setFlagB3(length3);
		}
		fibWriter.setFlag6((int) tableStream.position);
		final int length4 = wordStream.markerCollector
				.write(tableStream);
		fibWriter.setFlagB6(length4);
		writeStyles();
		writeDocPlcf();
		writeFontTable();
		if (endnoteTable != null) {
			fibWriter.setFlag46((int) tableStream.position);
			final int length5 = endnoteTable.write(tableStream);
			fibWriter.setFlagB46(length5);
		}
		if (footnoteTable != null) {
			fibWriter.setFlag47((int) tableStream.position);
			final int length6 = footnoteTable.write(tableStream);
			fibWriter.setFlagB47(length6);
		}
		fibWriter.setFlag15((int) tableStream.position);
		final int length7 = DocFontTable.writeFonts(tableStream,
				document);
		fibWriter.setFlagB15(length7);
		writeBookmarks();
		writeTables();
		final byte[] doptTemp = { -1, 64 };
		fibWriter.setFlag24((int) tableStream.position);
		tableStream.writeBytes(doptTemp);
		fibWriter.setFlagB24(2);
		final byte[] sed = new byte[36];
		sed[1] = -128;
		sed[2] = 1;
		sed[12] = 120;
		sed[13] = -90;
		sed[14] = 78;
		sed[15] = 1;
		sed[16] = 1;
		fibWriter.setFlag30((int) tableStream.position);
		tableStream.writeBytes(sed);
		fibWriter.setFlagB30(sed.length);
		fibWriter.setFlag31((int) tableStream.position);
		final int length8 = fontTable.write(tableStream,
				fibWriter.isTemplate());
		fibWriter.setFlagB31(length8);
		writeFib();
		writeSttbf();
		writeAuthors();
		writeListTable();
		final byte[] atrdPre10 = { -1, -1, 1, 0, 0, 0, 7, 0, 85, 0, 110,
				0, 107, 0, 110, 0, 111, 0, 119, 0, 110, 0 };
		fibWriter.setFlag51((int) tableStream.position);
		tableStream.writeBytes(atrdPre10);
		fibWriter.setFlagB51(atrdPre10.length);
		fibWriter.setFlag86((int) tableStream.position);
		final ByteSink encoder = wordStream.encoder;
		final StreamWriter output = tableStream;
		output.writeInt(encoder.sectorSize);
		output.writeInt(encoder.firstSector);
		output.writeInt(encoder.lastSector);
		fibWriter.setFlagB86(12);
		final byte[] lst = new byte[48];
		lst[0] = -1;
		lst[1] = -1;
		lst[2] = 1;
		lst[4] = 8;
		lst[16] = -1;
		lst[17] = -1;
		lst[18] = 1;
		lst[24] = -1;
		lst[25] = -1;
		lst[28] = 2;
		lst[30] = -1;
		lst[31] = -1;
		lst[36] = -1;
		lst[37] = -1;
		lst[40] = 2;
		lst[42] = -1;
		lst[43] = -1;
		fibWriter.setFlag94((int) tableStream.position);
		tableStream.writeBytes(lst);
		fibWriter.setFlagB94(lst.length);
		fibWriter.setLongValue3(wordStreamSize3);
		final byte[] dataStreamPad = new byte[1024];
		dataStream.seek(SeekOrigin.end, 0);
		dataStream.writeBytes(dataStreamPad);
		if (shapeCount > 0 && drawingWriter.hasShapes()) {
			wordDocStream.seek(SeekOrigin.end, 0);
			drawingWriter.writeShapes(wordStream.charCount);
			if (!drawingWriter.propertyTable.isEmpty()) {
				drawingWriter.propertyTable
						.finish(wordStream.charCount);
				tableStream.seek(SeekOrigin.end, 0);
				fibWriter.setFlag56((int) tableStream.position);
				final int length9 = drawingWriter.propertyTable
						.write(tableStream);
				fibWriter.setFlagB56(length9);
			}
			if (!drawingWriter.optionTable.isEmpty()) {
				tableStream.seek(SeekOrigin.end, 0);
				fibWriter.setFlag75((int) tableStream.position);
				final int length10 = drawingWriter.optionTable
						.write(tableStream);
				fibWriter.setFlagB75(length10);
			}
			tableStream.seek(SeekOrigin.end, 0);
			fibWriter.setFlag40((int) tableStream.position);
			final int length11 = drawingWriter.anchorTable
					.write(tableStream);
			fibWriter.setFlagB40(length11);
			tableStream.seek(SeekOrigin.end, 0);
			fibWriter.setFlag50((int) tableStream.position);
			final int length12 = drawingWriter.artContent
					.write(tableStream);
			fibWriter.setFlagB50(length12);
		}
		wordDocStream.seek(SeekOrigin.end, 0);
		fibWriter.setLongValue0((int) wordDocStream.position);
		wordDocStream.seek(SeekOrigin.begin, 0);
		fibWriter.write(wordDocStream);
		if (docSettings != null) {
			final WordCompoundFile olemap = docSettings.getStreamHeader();
			final HashSet<String> replacements = new HashSet<String>();
			replacements.add("0Table");
			replacements.add("1Table");
			replacements.add("WordDocument");
			replacements.add("Data");
			olemap.writeEntries(file, replacements);
		}
		completeProgress(1000);
	}

	private void writeSttbf() throws IOException {
		fibWriter.setFlag33((int) tableStream.position);
		final OffsetTracker offsetTracker = wordStream.offsetTracker;
		final StreamWriter output = tableStream;
		output.writeByte((byte) 2);
		final int count = offsetTracker.runs.size();
		final int extSize = (count + 1) * 4 + count * 8;
		output.writeInt(extSize);
		for (int i = 0; i < count + 1; ++i) {
			output.writeInt(offsetTracker.positions.get(i));
		}
		for (final RunDescriptor run : offsetTracker.runs) {
			output.writeShort((short) 0);
			output.writeInt(run.direct ? run.fileOffset
					: (0x40000000 | run.fileOffset * 2));
			output.writeShort((short) 0);
		}
		fibWriter.setFlagB33(5 + extSize);
	}

	private void writeListTable() throws IOException {
		if (listTable.unusedList.size() > 0) {
			fibWriter.setFlag73((int) tableStream.position);
			final ListTables lists = listTable;
			final StreamWriter output = tableStream;
			final int count = lists.unusedList.size();
			output.writeUnsignedShort(count);
			int listLength = 2;
			for (int i = 0; i < count; ++i) {
				listLength += ((DocListDefinition) lists.unusedList.get(i)).writeHeader(output);
			}
			for (int i = 0; i < count; ++i) {
				((DocListDefinition) lists.unusedList.get(i)).writeFonts(output);
			}
			fibWriter.setFlagB73(listLength);
			fibWriter.setFlag74((int) tableStream.position);
			final ListTables overrides = listTable;
			final StreamWriter output2 = tableStream;
			final int overrideCount = overrides.chunkHeaders.size();
			output2.writeInt(overrideCount);
			int overrideLength = 4;
			for (int i = 0; i < overrideCount; ++i) {
				final ChunkHeader override = overrides.chunkHeaders.get(i);
				output2.writeInt(override.size);
				output2.writeInt(override.extra1);
				output2.writeInt(override.extra2);
				output2.writeByte(override.count);
				output2.writeBytes(override.data);
				overrideLength += 16;
			}
			for (int i = 0; i < overrideCount; ++i) {
				output2.writeInt(-1);
				overrideLength += 4;
			}
			for (int i = 0; i < overrideCount; ++i) {
				final ChunkHeader override = overrides.chunkHeaders.get(i);
				int levelLength = 0;
				for (int j = 0; j < override.count; ++j) {
					levelLength += override.entries[j].writeEntry(output2);
				}
				overrideLength += levelLength;
			}
			fibWriter.setFlagB74(overrideLength);
			fibWriter.setFlag91((int) tableStream.position);
			final ListTables names = listTable;
			final StreamWriter output3 = tableStream;
			output3.writeShort((short) -1);
			output3.writeShort((short) names.unusedList.size());
			output3.writeShort((short) 0);
			for (int i = 0; i < names.unusedList.size(); ++i) {
				output3.writeShort((short) 0);
			}
			final int namesLength = (names.unusedList.size() + 3) * 2;
			fibWriter.setFlagB91(namesLength);
		}
	}

	@Override
	public final void saveTo(final File olemap) throws IOException {
		try {
			final WordCompoundFile header = new WordCompoundFile(olemap);
			header.setPassword(document.getPassword());
			final CachedStreamReader reader = header.openReader();
			for (int i = 0; i < document.getDrawableCount(); ++i) {
				final ImageSource2 drawable = document.getDrawable(i);
				final BlipWriter writer = blipWriters.get(drawable);
				if (writer != null) {
					writer.load(reader);
					document.removeDrawable(i);
					document.replaceEntry(i, writer);
				} else {
					document.removeDrawable(i);
				}
			}
		} catch (FormatException ex) {
			Assert.fail();
		} catch (EncryptedFileException e) {
			Assert.fail();
			throw new DocumentSaveException();
		}
	}

	private void writeRange(final CommentData mainText,
			final int start,
			final int stop,
			final char lastChar,
			final DefaultParaProps properties2) throws IOException,
			LayoutException {
		final CharSequence text = mainText.getText(start, stop - start);
		int blockStart = start;
		PropertySet props = null;
		while (blockStart < stop) {
			props = mainText.getPropertySet(blockStart,
					PropertyType.paragraphProperties);
			final int blockEnd = blockStart
					+ mainText.getRunLength(blockStart,
							PropertyType.paragraphProperties);
			final int tableDepth = mainText.getTableDepth(blockStart);
			if (tableDepth == this.tableDepth && this.tableDepth > 0) {
				Assert.assertFalse(tableStack.empty());
				final Flags top = tableStack.peek();
				if (top.cellEnd == -1) {
					top.cellEnd = blockStart
							+ mainText.getPropertyRunLength(blockStart,
									this.tableDepth, PropertyType.cellProperties);
					if (top.rowEnd == -1) {
						top.rowEnd = blockStart
								+ mainText.getPropertyRunLength(
										blockStart, this.tableDepth,
										PropertyType.tableRowProperties);
					}
				}
			} else if (tableDepth > this.tableDepth) {
				while (tableDepth > this.tableDepth) {
					++this.tableDepth;
					final Flags top = new Flags();
					top.cellEnd = blockStart
							+ mainText.getPropertyRunLength(blockStart,
									this.tableDepth, PropertyType.cellProperties);
					top.rowEnd = blockStart
							+ mainText.getPropertyRunLength(blockStart,
									this.tableDepth,
									PropertyType.tableRowProperties);
					top.tableEnd = blockStart
							+ mainText.getPropertyRunLength(blockStart,
									this.tableDepth, PropertyType.tableProperties);
					top.tableProperties = mainText.getPropertySet(
							blockStart, this.tableDepth,
							PropertyType.tableProperties);
					tableStack.push(top);
				}
			} else if (tableDepth < this.tableDepth) {
				Assert.fail();
			}
			int i = blockStart;
			while (i < blockEnd) {
				if (Thread.currentThread().isInterrupted()) {
					throw new RuntimeException(
							new InterruptedException("operation cancelled"));
				}
				final int runEnd = i
						+ mainText.getRunLength(i, PropertyType.spanProperties);
				final int clampEnd = (runEnd > blockEnd) ? blockEnd : runEnd;
				final PropertySet span = mainText.getPropertySet(i,
						PropertyType.spanProperties);
				final IntValue2 idx = (IntValue2) span.getProperty(121);
				final IntValue2 fieldIndex = (IntValue2) span
						.getProperty(139);
				if (idx != null) {
					processMarkers(i, mainText);
					int dataOffset = -1;
					dataStream.seek(SeekOrigin.end, 0);
					dataOffset = (int) dataStream.position;
					final IntValue2 idValue = (IntValue2) span
							.getProperty(121);
					final SizeValue extSize = (SizeValue) span
							.getProperty(122);
					final BlipRef blip = (BlipRef) document.getDrawable(idValue
							.getValue());
					final Rect rect = new Rect();
					ImageLoader.readBounds(blip, rect, null);
					BlipWriter writer = null;
					if (blip != null) {
						final ImageSource2 img = blip.getSource();
						if (img instanceof BlipWriter) {
							writer = ((BlipWriter) img).writeTo(dataStream);
						} else {
							++pictureCounter;
							if (rect.isEmpty()) {
								writer = null;
							} else if (extSize == null) {
								writer = BlipWriter.create(dataStream, img,
										rect.width(), rect.height(), 0, 0,
										pictureCounter);
							} else {
								writer = BlipWriter.create(dataStream, img,
										rect.width(), rect.height(),
										extSize.getWidth(), extSize.getHeight(),
										pictureCounter);
							}
						}
						document.removeDrawable(idValue.getValue());
						if (writer != null) {
							blipWriters.put(blip, writer);
						} else {
							dataOffset = -1;
						}
					} else {
						dataOffset = -1;
					}
					if (dataOffset != -1) {
						wordStream.writeChar('\u0001');
						wordStream.writePropertiesWithCount(span, dataOffset);
					}
				} else if (fieldIndex == null || fieldIndex.getValue() == -1) {
					boolean preflag = false;
					for (int j = i; j < clampEnd; ++j) {
						processMarkers(j, mainText);
						final char c = text.charAt(j - start);
						if (inBookmark && c != '\ue00a') {
							while (!spanStack.empty()) {
								wordStream.writeChar('\u0005');
								wordStream.writeFlag(span, true);
								popSpan();
							}
						}
						if (j == stop - 1) {
							wordStream.writeChar(lastChar);
						} else if (c == '\n') {
							if (this.tableDepth <= 0) {
								wordStream.writeChar('\r');
							} else {
								final Flags top = tableStack.peek();
								if (top.cellEnd != j + 1) {
									wordStream.writeChar('\r');
								} else if (this.tableDepth != 1) {
									wordStream.writeChar('\r');
								} else {
									wordStream.writeChar('\u0007');
								}
							}
						} else if (c == '\ue004') {
							preflag = true;
							wordStream.writeChar('\u0002');
						} else if (c == '\ue006') {
							preflag = true;
							wordStream.writeChar('\u0002');
						} else if (c == '\ue003') {
							preflag = true;
							wordStream.writeChar('\u0002');
						} else if (c == '\ue007') {
							preflag = true;
							wordStream.writeChar('\u0002');
						} else if (c == '\ue00a') {
							preflag = true;
							wordStream.writeChar('\u0005');
						} else if (c == '\ue000') {
							wordStream.writeChar('\f');
						} else if (c == '\ue002') {
							wordStream.writeChar('\u000b');
						} else if (c == '\ue001') {
							wordStream.writeChar('\u000e');
						} else if (c == '\u2011') {
							wordStream.writeChar('\u001e');
						} else if (c == '\ue00b') {
							wordStream.writeChar('\u001f');
						} else {
							wordStream.writeChar(c);
						}
						if (!inFootnote && inBookmark && j != clampEnd - 1) {
							wordStream.writeFlag(span, preflag);
							popSpan();
						}
					}
					if (span.getProperty(125) != null) {
						final int position = wordStream.charCount - 1;
						final boolean regmark = !preflag;
						final IntValue2 prop = (IntValue2) span.getProperty(125);
						if (prop != null) {
							final int headerIndex = prop.getValue();
							headerRuns.add(position, headerIndex, regmark);
						}
					} else if (span.getProperty(124) != null) {
						final int position = wordStream.charCount - 1;
						final boolean regmark = !preflag;
						final IntValue2 prop = (IntValue2) span.getProperty(124);
						if (prop != null) {
							final int headerIndex = prop.getValue();
							footerRuns.add(position, headerIndex, regmark);
						}
					}
					wordStream.writeFlag(span, preflag);
				} else {
					processMarkers(i, mainText);
					final int shapeIndex = fieldIndex.getValue();
					final DrawingObject drawing = document
							.getShape(shapeIndex);
					if (drawing.isInlineImage()) {
						final InlineDrawingWriter writer2 = new InlineDrawingWriter(
								drawing, document, dataStream, this);
						final int propertyOffset = writer2.writeDrawing();
						if (propertyOffset != -1) {
							wordStream.writeChar('\u0001');
							wordStream.writePropertiesWithCount(span, propertyOffset);
						}
					} else if (WrapType.Inline == drawing.getWrapType()) {
						if (ShapeType.DocxShape == drawing.getShapeProps()) {
							final DefaultStyle linkAttrs = new DefaultStyle();
							final String url = " "
									+ HyperlinkField.FIELD_CODE + " ";
							linkAttrs.put(700, new StringValue(url));
							writeHyperlink(linkAttrs);
							drawingWriter.mapShapeId(
									wordStream.charCount,
									shapeIndex);
							wordStream.writeChar('\b');
							wordStream.writeBlock(span);
							int bx = (int) drawing.getShapeStyle()
									.getWidth().getValue();
							int by = (int) drawing.getShapeStyle()
									.getHeight().getValue();
							// Rotated by a quarter turn: swap width and height.
							if (drawing.isRotatedQuarter()) {
								final int tmp = bx;
								final int second = by;
								bx = tmp + second;
								by = bx - by;
								bx -= by;
							}
							++pictureCounter;
							final int dataOffset2 = BlipWriter.create(
									dataStream, bx, by,
									pictureCounter);
							wordStream.writeChar('\u0001');
							wordStream.writePropertiesWithCount(span, dataOffset2);
							writeComment(linkAttrs);
						} else if (ShapeType.DocShape == drawing.getShapeProps()) {
							drawingWriter.mapShapeId(
									wordStream.charCount,
									shapeIndex);
							wordStream.writeChar('\b');
							wordStream.writeBlock(span);
							int bx = (int) drawing.getShapeStyle()
									.getWidth().getValue();
							int by = (int) drawing.getShapeStyle()
									.getHeight().getValue();
							// Rotated by a quarter turn: swap width and height.
							if (drawing.isRotatedQuarter()) {
								final int tmp = bx;
								final int second = by;
								bx = tmp + second;
								by = bx - by;
								bx -= by;
							}
							++pictureCounter;
							final int dataOffset2 = BlipWriter.create(
									dataStream, bx, by,
									pictureCounter);
							wordStream.writeChar('\u0001');
							wordStream.writePropertiesWithCount(span, dataOffset2);
						}
					} else {
						drawingWriter.mapShapeId(wordStream.charCount,
								shapeIndex);
						wordStream.writeChar('\b');
						wordStream.writeBlock(span);
					}
				}
				if (!inFootnote && inBookmark) {
					popSpan();
				}
				i = clampEnd;
			}
			if (this.tableDepth != 0) {
				Assert.assertFalse(tableStack.empty());
				final Flags top = tableStack.peek();
				if (top.cellEnd != blockEnd) {
					wordStream.writeEncoded(props, this.tableDepth);
				} else {
					top.addCell(mainText.getPropertySet(blockStart, this.tableDepth,
							PropertyType.cellProperties));
					wordStream.writeFlagged(props, this.tableDepth, top);
					if (top.rowEnd == blockEnd) {
						top.rowProperties = mainText.getPropertySet(
								blockStart, this.tableDepth,
								PropertyType.tableRowProperties);
						if (this.tableDepth != 1) {
							wordStream.writeChar('\r');
						} else {
							wordStream.writeChar('\u0007');
						}
						wordStream.writeFlaggedBlock(props, this.tableDepth, top);
						top.cells.clear();
						top.rowEnd = -1;
					}
					top.cellEnd = -1;
					if (top.tableEnd == blockEnd) {
						tableStack.pop();
						--this.tableDepth;
					}
				}
			} else {
				wordStream.writeEncoded(props, 0);
			}
			if (inTable) {
				final int lastProgress = progress;
				advance(blockEnd, sectionCount);
				if (lastProgress != progress) {
					checkpoint();
				}
			}
			blockStart = blockEnd;
		}
		if (properties2 != null && props != null) {
			props.applyTo(properties2);
		}
	}

	private void processMarkers(final int offset,
			final CommentData mainText) throws IOException {
		boolean paraIterDirty = false;
		boolean endnoteIterDirty = false;
		boolean commentIterDirty = false;
		if (paraEnd == offset + charOffset) {
			Assert.assertNotNull(sectionCharIter);
			while (sectionCharIter.hasNext()) {
				final boolean begin = sectionCharIter.startsHere();
				final boolean end = sectionCharIter.endsHere();
				final HyperlinkField ctx = sectionCharIter.next();
				if (!end && begin) {
					writeComment(ctx);
				} else if (end && begin) {
					writeHyperlink(ctx);
					writeComment(ctx);
				} else {
					if (!end || begin) {
						continue;
					}
					writeHyperlink(ctx);
				}
			}
			paraIterDirty = true;
		}
		if (endnoteIter != null && spanEnd == offset + charOffset) {
			while (endnoteIter.hasNext()) {
				final boolean begin = endnoteIter.startsHere();
				final boolean end = endnoteIter.endsHere();
				final PropertySet ctx2 = endnoteIter.next();
				if (!end && begin) {
					startSpan(ctx2);
				} else if (end && begin) {
					pushSpan(ctx2);
					startSpan(ctx2);
				} else {
					if (!end || begin) {
						continue;
					}
					pushSpan(ctx2);
				}
			}
			endnoteIterDirty = true;
		}
		if (commentIter != null && commentEnd == offset + charOffset) {
			while (commentIter.hasNext()) {
				final boolean begin = commentIter.startsHere();
				final boolean end = commentIter.endsHere();
				final BookmarkProps ctx3 = commentIter.next();
				if (!end && begin) {
					endBookmark(ctx3);
				} else if (end && begin) {
					startBookmark(ctx3);
					endBookmark(ctx3);
				} else {
					if (!end || begin) {
						continue;
					}
					startBookmark(ctx3);
				}
			}
			commentIterDirty = true;
		}
		if (commentIterDirty) {
			advanceCommentIter(mainText);
		}
		if (paraIterDirty) {
			advanceParaIter(mainText);
		}
		if (endnoteIterDirty) {
			advanceEndnoteIter(mainText);
		}
	}

	static final class PairComparator implements Comparator {

		@Override
		public final int compare(final Object left, final Object right) {
			final IndexPair l = (IndexPair) left;
			final IndexPair r = (IndexPair) right;
			return l.second - r.second;
		}

	}

	static final class IndexPair {

		int first;
		int second;

		public IndexPair(final int first, final int second) {
			this.first = first;
			this.second = second;
		}

	}

	static final class Span {

		int start;
		int end;
		int begin;
		int beginPos;

	}

}
