/*
 * Writes a document model into a WordprocessingML zip package, either as a new package or as a
 * resave of a DocxParser source whose untouched entries are copied across at the end. save drives
 * a fixed order: package relationships, core properties and theme for a new document only; then
 * font table, styles, numbering, comments, footnotes, endnotes, main body, headers, footers,
 * document relationships, images, settings and content types, each flushed into the shared
 * ZipOutputStream. The part writers call back into this class while they run, so addImage,
 * addHeader and addFooter depend on phase and currentPart naming the part under way. Every part
 * name written goes into writtenParts, which keeps copyUnchangedEntries from adding a second copy
 * on resave.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DocxWriter extends ExportContext {

	
	/**
	 * Part being written, set by save: 1 main body, 2 comments, 3 footnotes, 4 endnotes, 5
	 * headers, 6 footers; addImage chooses where to put an image relationship from it.
	 */
	protected int phase = 0;
	/**
	 * Open only for the length of save; the callbacks that write parts need it, so they must not
	 * run outside save.
	 */
	private ZipOutputStream zipOut;
	/**
	 * Number for the next footer part name; save starts it at 1, so the first name is footer1.xml.
	 */
	protected int footerCount;
	/**
	 * Number for the next header part name; save starts it at 1, so the first name is header1.xml.
	 */
	protected int headerCount;
	/**
	 * True when the source is a DocxParser; it selects the resave paths for relationship ids,
	 * namespaces, settings and copying unchanged entries.
	 */
	private boolean fromSource;
	private DocxParser sourceDocument;
	/**
	 * Relationship and part-name table; on resave it is the source's own, otherwise a fresh one,
	 * and the find/default pairs choose part names from it.
	 */
	protected PartRelations packageProperties;
	/**
	 * Part whose relationships receive images added while phase is 2 to 6; save sets it before
	 * each such part is written.
	 */
	private String currentPart;

	/**
	 * Last number used in a media file name; it is shared by all image types.
	 */
	protected int imageCount;
	/**
	 * Copy-progress gate: onCopyProgress reports only while this is 1, from the end of the header
	 * and footer parts until content types are written.
	 */
	protected int stage = 0;
	/**
	 * Last relationship id handed out; for a new document without a source it starts at 0, so the
	 * first nextRelationshipId call returns 1.
	 */
	protected int nextRelId;

	/**
	 * Position of each list that has no property 800, in order.
	 */
	protected SparseArray<Integer> plainIndices;

	/**
	 * One-based position of each list that has property 800.
	 */
	protected SparseArray<Integer> specialIndices;

	/**
	 * Header or footer queued by addHeader/addFooter: index selects its entry in the header or
	 * footer list, and partName is the file name given to it, such as header2.xml.
	 */
	final static class HeaderFooterRef {	
		String partName;
		int index;

		public HeaderFooterRef(int index, String partName) {
			super();
			this.partName = partName;
			this.index = index;
		}
	}

	/**
	 * Copies the source settings part through parseRange and inserts the section references
	 * while settingsWritten is false. The root element's prefix, such as "w:" from "w:settings",
	 * is taken as the main namespace prefix.
	 */
	final class SettingsFilter implements XmlWriter.TagCallback {	

		/**
		 * Root element prefix including its colon, or null when the root name has no colon.
		 */
		String prefix;
		/**
		 * Local names that mark an element as known when the first child of the root is met;
		 * footnotePr and endnotePr are not listed, so either one as that child is left out.
		 */
		HashSet<String> knownElements = new HashSet<String>();
		/**
		 * Raised only while copying is switched off and lowered at every end tag; section
		 * references are inserted only when it is 1.
		 */
		int depth = 0;
		boolean settingsWritten = false;
		/**
		 * Cleared to drop a footnotePr or endnotePr element with all its content, and set again at
		 * that element's end tag.
		 */
		boolean copyElements = true;

		public SettingsFilter() {
			knownElements.add("compat");
			knownElements.add("docVars");
			knownElements.add("rsids");
			knownElements.add("m:mathPr");
			knownElements.add("uiCompat97To2003");
			knownElements.add("attachedSchema");
			knownElements.add("themeFontLang");
			knownElements.add("clrSchemeMapping");
			knownElements.add("doNotIncludeSubdocsInStats");
			knownElements.add("doNotAutoCompressPictures");
			knownElements.add("forceUpgrade");
			knownElements.add("captions");
			knownElements.add("readModeInkLockDown");
			knownElements.add("sl:schemaLibrary");
			knownElements.add("shapeDefaults");
			knownElements.add("doNotEmbedSmartTags");
			knownElements.add("decimalSymbol");
			knownElements.add("listSeparator");
		}

		/**
		 * Writes the section references when depth is 1 and they are still pending, then the end
		 * tag unless copying is off.
		 */
		@Override
		public void onEndTag(XmlWriter writer, String name) throws IOException 
		{
			if (depth == 1 && settingsWritten == false) 
			{
				writeSectionReferences(writer);
			}

			// The test comes before copying is set again, so the end tag of a dropped footnotePr
			// or endnotePr is not written either.
			if (copyElements) {
				writer.writeChar('<');
				writer.writeChar('/');
				writer.writeBytes(name.getBytes());
				writer.writeChar('>');
			}

			// Assumes a prefixed root means prefixed children; for example, with prefix "w:" the
			// name "w:footnotePr" gives "footnotePr".
			String localName = prefix == null ? name : name.substring(prefix.length());
			if (localName.compareTo("footnotePr") == 0 || localName.compareTo("endnotePr") == 0) {
				copyElements = true;
			}

			depth--;
		}

		@Override
		public void onStartTag(XmlWriter writer, String name, XmlWriter.Attribute[] attrs) throws IOException
		{
			// The root tag binds the WordprocessingML main namespace to its prefix without the
			// colon, so "w:settings" binds "w".
			if (depth == 0) {
				int nsDelim = name.lastIndexOf(':');
				if (nsDelim != -1) {
					prefix = name.substring(0, nsDelim + 1);
					writer.replaceRelationship(new XmlNamespace(prefix.substring(0, nsDelim), "http://schemas.openxmlformats.org/wordprocessingml/2006/main"));
				}
			}
			// The section references go in front of the first element met at this depth, and the
			// flag then stops the start-tag path from adding them again.
			if (depth == 1 && settingsWritten == false)
			{
				boolean isUnknown;
				if (prefix != null && name.startsWith(prefix)) {
					isUnknown = !knownElements.contains(name.substring(prefix.length()));
				}else {
					isUnknown = !knownElements.contains(name);
				}
				// Only an unknown footnotePr or endnotePr switches copying off; other unknown
				// elements are still copied.
				if (isUnknown) {
					if (prefix != null && name.startsWith(prefix)) {
						String localName = name.substring(prefix.length());
						if (localName.compareTo("footnotePr") == 0 || localName.compareTo("endnotePr") == 0) {
							copyElements = false;
						}						
					}
				}
				writeSectionReferences(writer);
				settingsWritten = true;
			}

			// While dropping, nested start tags only count depth so that the matching end tags
			// keep depth balanced.
			if (copyElements == false) {
				depth++;
				return;
			}

			writer.writeChar('<');
			writer.writeBytes(name.getBytes());
			for (int i = 0; i < attrs.length; i++) {
				writer.writeChar(' ');
				writer.writeBytes(attrs[i].name.getBytes());
				writer.writeChar('=');
				writer.writeChar('"');
				// Attribute values come back from the parser unescaped, so they are escaped again;
				// names are written as they are.
				writer.writeEscaped(attrs[i].value);
				writer.writeChar('"');				
			}
			writer.writeChar('>');
		}

		@Override
		public void onText(XmlWriter writer, String text) throws IOException {
			if (copyElements == false) {
				return ;
			}	
			writer.writeEscaped(text);
		}
	}
	
	
	private ContentTypeRegistry contentTypes;
	private List<String> messages = new ArrayList<String>();

	/**
	 * Writes [Content_Types].xml from the registry: one Default per extension, then one Override
	 * per part name. It must run after every part and image has been registered, since later
	 * registrations would be missing from the file.
	 */
	private void writeContentTypes() throws IOException {
		// Recorded so that copyUnchangedEntries does not also copy the source's content types
		// entry.
		writtenParts.add("[Content_Types].xml");

		XmlWriter writer = new XmlWriter(zipOut, "[Content_Types].xml");
		ContentTypeRegistry cTypes = contentTypes;
		writer.writeBytes(PartWriterBytes.XML_DECLARATION);
		writer.writeBytes(PartWriterBytes.NEWLINE);
		writer.writeBytes("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">".getBytes());

		// write defaults
		for(Map.Entry<String, String> entry : cTypes.contentTypes.entrySet()) {
			writer.writeBytes("<Default Extension=\"".getBytes());
			writer.writeBytes(entry.getKey().getBytes());
			writer.writeBytes("\" ContentType=\"".getBytes());
			writer.writeBytes(entry.getValue().getBytes());
			writer.writeBytes("\"/>".getBytes());
		}

		// write overrides
		for(Map.Entry<String, String> entry : cTypes.overrides.entrySet()) {
			writer.writeBytes("<Override PartName=\"".getBytes());
			writer.writeBytes(entry.getKey().getBytes());
			writer.writeBytes("\" ContentType=\"".getBytes());
			writer.writeBytes(entry.getValue().getBytes());
			writer.writeBytes("\"/>".getBytes());
		}

		writer.writeBytes("</Types>".getBytes());
		writer.flush();		
	}

	/**
	 * The set of parts we wrote.
	 */
	protected HashSet<String> writtenParts = new HashSet<String>();


	static final class ImagePart {
		String relId;
		String partPath;
	}

	/**
	 * Maps the image sources to the parts written for them.
	 */
	protected HashMap<ImageSource2, ImagePart> imageCache = new HashMap<ImageSource2, ImagePart>();

	/**
	 * Unique ASCII name for each style, keyed by style position; buildTextNames fills it and
	 * getStyleName reads it.
	 */
	protected SparseArray<String> fieldNames = new SparseArray<String>();

	/**
	 * Filled only by addHeader, in call order, and written by writeHeaderFooterParts after the
	 * main body.
	 */
	protected LinkedList<HeaderFooterRef> headers = new LinkedList<DocxWriter.HeaderFooterRef>();
	protected LinkedList<HeaderFooterRef> footers = new LinkedList<DocxWriter.HeaderFooterRef>();

	/**
	 * Header relationship ids for section reference slots 0 to 2; -1 marks an empty slot, which
	 * writeSectionReferences skips.
	 */
	protected int[] headerRefIds = new int[3];
	protected int[] footerRefIds = new int[3];

	/**
	 * Every reference slot starts at -1 so that sections with no header or footer write no
	 * reference.
	 */
	public DocxWriter() {
		footerRefIds[0] = -1;
		footerRefIds[1] = -1;
		footerRefIds[2] = -1;

		headerRefIds[0] = -1;
		headerRefIds[1] = -1;
		headerRefIds[2] = -1;

		phase = 0;
		stage = 0;
	}

	/**
	 * Writes the header or footer parts collected in the list.
	 * 
	 * @throws ParseException3
	 * @throws IOException
	 */
	private void writeHeaderFooterParts(byte[] fpsb, String name, List<HeaderFooterRef> list, CommentList commentList) throws ParseException3, IOException 
	{
		// The part name is recorded and given a content type override even when the list has no
		// entry at ref.index, so on resave a source part of that name is not copied either.
		for (HeaderFooterRef ref : list) {
			String partName = packageProperties.resolvePartName(ref.partName);
			String itemName = "/" + partName;
			currentPart = partName;
			writtenParts.add(partName);

			// Set the content types.
			contentTypes.addOverride(itemName, "application/vnd.openxmlformats-officedocument.wordprocessingml." + name + "+xml");

			// The header or footer text is located by offset, so the lengths of all earlier
			// entries are summed. For example, at index 2 with entries of length 10 and 5, the
			// offset is 15.
			CommentData cd = commentList.hasTableStyle(ref.index);
			if (cd != null) {
				int characterOffset = 0;
				for(int i=0; i < ref.index; i++) {
					CommentData other = commentList.hasTableStyle(i);
					characterOffset += other.getLength();
				}
				// Actually write the part
				DocxXmlWriter partWriter = new DocxXmlWriter(zipOut, partName, this);
				// Written while currentPart names this part, so images in it get relationships in
				// this part's relationships file, which writeRelatedPart then writes.
				new HeaderFooterPartWriter(this, fpsb, cd, characterOffset).write(partWriter);
				partWriter.flush();
				writeRelatedPart(partName);
			}
		}
	}


	/**
	 * Writes one media entry per imageCache entry at the path chosen by addImage. Only the image
	 * types that addImage accepts are written; an entry whose stream opens to null is skipped and
	 * never reaches writtenParts.
	 */
	private void writeImages() throws IOException
	{
		for (Map.Entry<ImageSource2, ImagePart> entry : imageCache.entrySet()) {
			ImagePart value = entry.getValue();
			ImageSource2 key = entry.getKey();

			String contentType = key.getName() == null ? null : key.getName().toLowerCase();
			if (contentType != null && (contentType.compareTo("image/png") == 0
					|| contentType.compareTo("image/jpeg") == 0
					|| contentType.compareTo("image/gif") == 0
					|| contentType.compareTo("image/bmp") == 0
					|| contentType.compareTo("image/x-ms-bmp") == 0
					|| contentType.compareTo("image/x-emf") == 0
					|| contentType.compareTo("image/x-wmf") == 0
					|| contentType.compareTo("image/dib") == 0
					)) {
				InputStream is = key.openStream();
				if (is != null) {
					XmlWriter writer = new XmlWriter(zipOut, value.partPath);
					try{
						// DIB data is converted before writing; every other accepted type is
						// copied byte for byte in 8 KB blocks.
						if (contentType.compareTo("image/dib") == 0) {
							// special case for DIB images
							writer.writeBytes(AdjustCalculator.convertDib(is));
						}else {
							// Copy the stream to the zip file
							byte[] buffer = new byte[8192];
							int read;
							while ((read = is.read(buffer)) > 0) {
								writer.writeRaw(buffer, 0, read);	
							}
						}
						// Recorded only after the data is written, so a failed read leaves the
						// path unclaimed for a resave copy.
						writtenParts.add(value.partPath);
					} finally {
						is.close();
					}
					writer.flush();
				}
			}
		}
	}

	/**
	 * Only new documents call this; a resave keeps the source theme through copyUnchangedEntries.
	 */
	private void writeTheme() throws IOException, ParseException3 {
		// write the theme
		String name = packageProperties.findThemePart();
		if (name == null)
			name = packageProperties.defaultThemePart();
		writtenParts.add(name);
		contentTypes.addOverride("/" + name, "application/vnd.openxmlformats-officedocument.theme+xml");

		// Just copy from our resource
		XmlWriter writer = new XmlWriter(zipOut, name);
		// The theme comes from a classpath resource beside this class; if it is absent, the theme
		// entry is still created but left empty.
		InputStream inputStream = getClass().getResourceAsStream("WordTheme.xml");
		if (inputStream != null) {
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = inputStream.read(buffer)) > 0) {
					writer.writeRaw(buffer, 0, read);
				}
			}finally{
				inputStream.close();
			}			
		}
		writer.flush();
	}
	
	@Override
	public final void checkCancelled() throws ParseException3 {
		// Reads the interrupt flag without clearing it, and throws an unchecked exception so the
		// cancel passes through callers that declare no checked exceptions.
		if (Thread.currentThread().isInterrupted()) {
			throw new RuntimeException(new InterruptedException("operation cancelled"));
		}
	}
	
	/**
	 * Only a document parser of type 0 is handled by this writer.
	 */
	@Override
	public final boolean accepts(DocumentParser item) {
		return item.getType() == 0;
	}
	
	/**
	 * Resave only: streams every source entry whose name is not in writtenParts into the new zip.
	 * It must run after all parts are written, since writtenParts is complete only then.
	 */
	private void copyUnchangedEntries() throws Exception {

		ContentPackage contentPackage = sourceDocument.getPackage();
		Enumeration<? extends ZipEntry> entries = contentPackage.entries();
		while (entries.hasMoreElements()) {	
			ZipEntry ze = entries.nextElement();
			String zeName = ze.getName();

			if (writtenParts.contains(zeName) == false) {
				ZipOutputStream os = zipOut;

				// The copy keeps the source entry's name and metadata; the compressed size is
				// reset because recompression can give a different size, and ZipOutputStream
				// rejects a deflated entry whose size differs from the declared one.
				ZipEntry zNew = new ZipEntry(ze);
				zNew.setCompressedSize(-1);
				byte[] buffer = new byte[8192];

				os.putNextEntry(zNew);
				InputStream thisEntry = contentPackage.getInputStream(ze);
				try {
					int howMuch = -1;
					while ((howMuch = thisEntry.read(buffer)) > 0) {
						os.write(buffer, 0, howMuch);
					}			
				}finally {
					thisEntry.close();
				}
				os.closeEntry();	
				thisEntry.close();
			}
		}
	}
	
	/**
	 * Builds the whole package; the order of the steps is load-bearing, because part writers add
	 * relationships, content types and media entries that later steps write out.
	 */
	@Override
	protected final void save() throws Exception{
		// Start the zip
		String password = document.getPassword();
		OutputStream outStream;
		// With no password the zip goes straight to the output file; with one it passes through an
		// encrypting stream that also fills the temp file relinkImages later opens.
		if (password == null) {
			outStream = new FileOutputStream(outputFile);
		} else {
			// Create the encrypted package stream
			outStream = new EncryptingOutputStream(
					EncryptedPackageOutputStream.create(password, outputFile),
					new FileOutputStream(tempFiles.getFile("sv080003.tmp")));
			encryptionStarted();
		}
		zipOut = new ZipOutputStream(outStream);
		try {
		// Header and footer numbering restarts at 1 for each save.
		headerCount = 1;
		footerCount = 1;

		// Fetch the next relationship ID
		if (source != null && source instanceof DocumentSource) {
			// The relationship counter continues from the source's ids so that new ids do not
			// collide with ones already in the copied parts.
			nextRelId = ((DocumentSource)source).getRelationshipId();
		}else if (source != null && source instanceof DocxParser) {
			nextRelId = ((DocxParser)source).allocateRelationshipId();
		}
		
		fromSource = source != null && source instanceof DocxParser;
		if (fromSource) {
			// We're doing a resave
			sourceDocument = (DocxParser)source;
		}
		
		contentTypes = new ContentTypeRegistry();
		if (fromSource) {
			// Read the content types of the source package
			ContentTypeRegistry from1 = contentTypes;
			// On resave the registry is seeded from the source content types so copied entries
			// keep their types; later overrides replace the seeded ones.
			new ContentTypesReader(sourceDocument.getPackage(), from1).read();
		}

		// Create the body indexing
		buildBodyIndexes();

		// Set up field names
		buildTextNames();

		// Report conversion progress to the host
		reportProgress(50);

		// A resave reuses the source's package relationships, core properties and theme; a new
		// document gets all three written here.
		if (fromSource) {
			packageProperties = sourceDocument.getRelations();
		}else{
			packageProperties = new PartRelations();
			// Write the top-level relationships
			String topRelationshipsName = "_rels/.rels";
			XmlWriter writer = new XmlWriter(zipOut, topRelationshipsName);
			new PackageRelationshipsWriter(packageProperties.packageRelationships()).write(writer);
			writer.flush();

			// Declare the rels type
			contentTypes.addDefault("rels", "application/vnd.openxmlformats-package.relationships+xml");

			// Write the core properties
			String corePropertiesFile = packageProperties.corePropertiesPart();
			writtenParts.add(corePropertiesFile);
			DocxXmlWriter dwr = new DocxXmlWriter(zipOut, corePropertiesFile, this);
			new CorePropertiesPartWriter(this).write(dwr);
			dwr.flush();

			// Declare the core-properties content type
			contentTypes.addOverride("/" + corePropertiesFile, "application/vnd.openxmlformats-package.core-properties+xml");

			writeTheme();
		}
		
		// Write or find the font table
		String fontTableFile = packageProperties.findFontTablePart();
		// Each find/default pair reuses the source's part name when there is one, otherwise a
		// standard default name.
		if (fontTableFile == null)
			fontTableFile = packageProperties.defaultFontTablePart();
		DocxXmlWriter fontTableWriter = new DocxXmlWriter(zipOut, fontTableFile, this);
		new FontTableWriter(this).write(fontTableWriter);
		fontTableWriter.flush();
		contentTypes.addOverride("/" + fontTableFile, "application/vnd.openxmlformats-officedocument.wordprocessingml.fontTable+xml");
		writtenParts.add(fontTableFile);

		// Report conversion progress to the host
		reportProgress(150);

		// Write or find the styles file
		String stylesFile = packageProperties.findStylesPart();
		if (stylesFile == null)
			stylesFile = packageProperties.defaultStylesPart();
		writtenParts.add(stylesFile);
		DocxXmlWriter stylesWriter = new DocxXmlWriter(zipOut, stylesFile, this);
		new StylesPartWriter(this).write(stylesWriter);
		stylesWriter.flush();
		contentTypes.addOverride("/" + stylesFile, "application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml");

		// Report conversion progress to the host
		reportProgress(200);

		// Write or find the numbering file
		String numberingFile = packageProperties.findNumberingPart();
		// With no lists the numbering part is not written; if the source had one, claiming its
		// name in writtenParts stops it from being copied, so the result has no numbering part.
		if (document.getListCount() > 0) {
			if (numberingFile == null)
				numberingFile = packageProperties.defaultNumberingPart();
			writtenParts.add(numberingFile);
			DocxXmlWriter numberingWriter = new DocxXmlWriter(zipOut, numberingFile, this);
			new NumberingPartWriter(this).write(numberingWriter);
			numberingWriter.flush();
			contentTypes.addOverride("/" + numberingFile, "application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml");
		}else{
			if(numberingFile != null)
				writtenParts.add(numberingFile);
		}
		reportProgress(240);

		// Write comments, footnotes and endnotes
		phase = 2;
		// Comments, footnotes and endnotes are written before the body, each with currentPart set,
		// so images inside them are tied to that part and not to the main document.
		CommentList cl = document.getComments();
		assert(cl != null);

		// Write the comments
		String commentsFile = packageProperties.findCommentsPart();
		if (cl.runCount() > 0) {
			if (commentsFile == null)
				commentsFile = packageProperties.defaultCommentsPart();
			currentPart = commentsFile;
			writtenParts.add(commentsFile);
			DocxXmlWriter commentsWriter = new DocxXmlWriter(zipOut, commentsFile, this);
			new CommentsWriter(this).write(commentsWriter);
			commentsWriter.flush();

			contentTypes.addOverride("/" + commentsFile, "application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml");

			writeRelatedPart(commentsFile);
		}else{
			// An empty comment list drops the source's comments part in the same way as an unused
			// numbering part.
			if (commentsFile != null)
				writtenParts.add(commentsFile);
		}
		reportProgress(260);

		// Footnotes and endnotes may be null; then the source parts, if any, are not claimed and
		// are copied unchanged on resave.
		phase = 3;
		cl = document.getFootnotes();
		if (cl != null) {
			String footnotesFile = packageProperties.findFootnotesPart();
			if (cl.runCount() > 0) {
				if (footnotesFile == null)
					footnotesFile = packageProperties.defaultFootnotesPart();
				currentPart = footnotesFile;
				writtenParts.add(footnotesFile);
				DocxXmlWriter footnotesWriter = new DocxXmlWriter(zipOut, footnotesFile, this);
				new FootnotesPartWriter(this).write(footnotesWriter);
				footnotesWriter.flush();

				contentTypes.addOverride("/" + footnotesFile, "application/vnd.openxmlformats-officedocument.wordprocessingml.footnotes+xml");

				writeRelatedPart(footnotesFile);
			}else{
				if (footnotesFile != null)
					writtenParts.add(footnotesFile);
			}
		}
		reportProgress(280);

		phase = 4;
		cl = document.getEndnotes();
		if (cl != null) {
			String endnotesFile = packageProperties.findEndnotesPart();
			if (cl.runCount() > 0) {
				if (endnotesFile == null)
					endnotesFile = packageProperties.defaultEndnotesPart();
				currentPart = endnotesFile;
				writtenParts.add(endnotesFile);
				DocxXmlWriter endnotesWriter = new DocxXmlWriter(zipOut, endnotesFile, this);
				new EndnotesPartWriter(this).write(endnotesWriter);
				endnotesWriter.flush();

				contentTypes.addOverride("/" + endnotesFile, "application/vnd.openxmlformats-officedocument.wordprocessingml.endnotes+xml");

				writeRelatedPart(endnotesFile);
			}else{
				if (endnotesFile != null)
					writtenParts.add(endnotesFile);
			}
		}
		reportProgress(880);

		// Write out the main body document
		phase = 1;
		// The body is written with phase 1, so its images become document relationships; header
		// and footer references found during this pass feed the lists written next.
		String documentFile = packageProperties.documentPart();
		currentPart = documentFile;
		DocxXmlWriter documentWriter = new DocxXmlWriter(zipOut, documentFile, this);
		new DocumentBodyWriter(this).write(documentWriter);
		documentWriter.flush();

		writtenParts.add(documentFile);
		contentTypes.addOverride("/" + documentFile, "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml");
		reportProgress(900);

		// Headers and footers come after the body because the parts listed in headers and footers
		// are the ones addHeader and addFooter have registered by then.
		CommentList flp = document.getHeaders();
		phase = 5;
		writeHeaderFooterParts("hdr".getBytes(), "header", headers, flp);

		flp = document.getFooters();
		phase = 6;
		writeHeaderFooterParts("ftr".getBytes(), "footer", footers, flp);
		reportProgress(999);
		// From here on, copy-progress callbacks are passed to the host.
		stage = 1;

		// Write out the document's relationships
		DocumentPart3 part = packageProperties.documentRelationships();
		// The document relationships are written only after the body, headers and footers, because
		// each of them can add relationships to this list.
		Checks.checkNotNull(part);
		String partName = part.getPartName();
		XmlWriter writer = new XmlWriter(zipOut, partName);
		new RelationshipsPartWriter(part).write(writer);
		writer.flush();

		writtenParts.add(partName);

		// Write out the images
		writeImages();

		// Settings are written after the body so that the header and footer reference slots are
		// already filled when the section references are inserted.
		if (fromSource) {
			// Copy the source settings through the filter
			PropertySet documentProps = document.getDocumentProps();
			ItemList comp = documentProps == null ? null : (ItemList) documentProps.getProperty(2);
			// The range gives byte offsets into the source file; parseRange replays just that span
			// through the filter.
			ElementRange r = null;
			// On resave, settings are rewritten only if the source properties hold a settings
			// range. If not (or the reader kept no document properties), the source settings part
			// is copied unchanged.
			if (comp != null && (r = comp.findByCode(ElementCodes.SETTINGS)) != null) {
				String settingsPart = packageProperties.findSettingsPart();
				if (settingsPart == null)
					settingsPart = packageProperties.defaultSettingsPart();
				writtenParts.add(settingsPart);
				contentTypes.addOverride("/" + settingsPart, "application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml");
				DocxXmlWriter settingsWriter = new DocxXmlWriter(zipOut, settingsPart, this);
				// Write the XML header and let the filter copy the rest
				settingsWriter.writeBytes(PartWriterBytes.XML_DECLARATION);
				settingsWriter.writeBytes(PartWriterBytes.NEWLINE);

				SettingsFilter filterCallback = new SettingsFilter();
				settingsWriter.parseRange(sourceDocument.file, 
						r.getOffset(), r.getOffset() + r.getLength(),
						filterCallback);
				settingsWriter.flush();
			}

			// Write out the content types
			stage = 2;
			// Content types must be written last among the generated parts, after every override
			// and default has been added.
			writeContentTypes();

			// Copy unchanged parts verbatim
			copyUnchangedEntries();
		}else {
			// Write the settings without any filtering
			String settingsPart = packageProperties.findSettingsPart();
			if (settingsPart == null)
				settingsPart = packageProperties.defaultSettingsPart();
			DocxXmlWriter settingsWriter = new DocxXmlWriter(zipOut, settingsPart, this);

			new SettingsPartWriter(this).write(settingsWriter);
			settingsWriter.flush();
			contentTypes.addOverride("/" + settingsPart, "application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml");

			writeContentTypes();
		}

		// Completion is reported before the zip is finished, so the host sees 1000 while the
		// central directory is still being written.
		completeProgress(1000);

		zipOut.finish();
		zipOut.close();
		// Clearing the field marks success; closing the ZipOutputStream has already closed the
		// underlying stream.
		zipOut = null;
		} finally {
			// Reached with the field still set only when a step failed, so the raw output stream
			// is closed without finishing the zip.
			if (zipOut != null) {
				zipOut = null;
				outStream.close();
			}
		}
	}

	/**
	 * Copies the bytes of an element the model kept only as an offset and length into the source
	 * file; with no source file nothing is written.
	 */
	@Override
	public final void writeUnknownData(XmlWriter writer, UnknownData unknownElement)
	throws IOException {		
		RandomAccessFile fileStream = null;
		DocxParser source = getSourceDocument();
		if (source != null)
			fileStream = source.file;
		if (fileStream != null)
		{
			int offset = unknownElement.getOffset();
			writer.writeRange(fileStream, offset, offset + unknownElement.getLength());
		}

	}


	/**
	 * On resave each id comes from the source parser so that the source's existing ids stay
	 * unique; otherwise the local counter is increased by one.
	 */
	@Override
	public final int nextRelationshipId() {
		if (fromSource)
			nextRelId = sourceDocument.allocateRelationshipId();
		else
			++nextRelId;
		return nextRelId;
	}

	/**
	 * A new document always uses prefix "w"; a resave keeps the source's prefix so copied
	 * fragments stay valid.
	 */
	@Override
	public final XmlNamespace mainNamespace() {
		if (!fromSource)
			return new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		else
			return sourceDocument.getMainNamespace();
	}

	@Override
	public final LinkedList<XmlNamespace> extraNamespaces() {
		// New documents use fixed prefixes. On resave the source's namespaces are reused so copied
		// fragments keep valid prefixes, and the fixed ones it lacks are added: the writers write
		// VML pictures and shapes under v, o and w10 whatever the source declared.
		LinkedList<XmlNamespace> extra = new LinkedList<XmlNamespace>();
		if (fromSource)
			extra.addAll(sourceDocument.getNamespaces());
		for (XmlNamespace fixed : new XmlNamespace[] {
				new XmlNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006"),
				new XmlNamespace("o", "urn:schemas-microsoft-com:office:office"),
				new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"),
				new XmlNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math"),
				new XmlNamespace("v", "urn:schemas-microsoft-com:vml"),
				new XmlNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"),
				new XmlNamespace("w10", "urn:schemas-microsoft-com:office:word"),
				new XmlNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml"),
				new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main")}) {
			// The source's declarations win: for example, if the source binds "w", the fixed "w"
			// entry is skipped even when its URI differs.
			boolean declared = false;
			for (XmlNamespace ns : extra)
				declared |= java.util.Arrays.equals(ns.prefix, fixed.prefix);
			if (!declared)
				extra.add(fixed);
		}
		return extra;
	}
	
	/**
	 * idx must be a list without property 800; the value is its zero-based rank among those lists.
	 */
	@Override
	public final int getListIndex(int idx) {
		assert(plainIndices != null);
		return plainIndices.get(idx);
	}

	/**
	 * The name at idx must exist; it is returned as UTF-8 bytes.
	 */
	@Override
	public final byte[] getStringBytes(int idx) throws IOException{
		String s = document.nameAt(idx);
		assert(s != null);
		return s.getBytes("UTF-8");
	}
	
	/**
	 * idx must be a list with property 800; the value is its one-based rank among those lists.
	 */
	@Override
	public final int getSpecialListIndex(int idx) {
		assert(specialIndices != null);
		return specialIndices.get(idx);
	}

	@Override
	public final String getStyleName(int idx) {
		return fieldNames.get(idx);
	}

	/**
	 * Registers a relationship for the next footer file name and queues it for writing after the
	 * body; the returned value is the relationship id from packageProperties. It needs
	 * packageProperties, so it only works once save has set that.
	 */
	@Override
	public final String addFooter(int idx) {
		String name = "footer" + footerCount + ".xml";
		String footer = packageProperties.addRelationship(name, "officeDocument/2006/relationships/footer");
		footerCount++;
		footers.add(new HeaderFooterRef(idx, name));
		return footer;
	}

	/**
	 * Same as addFooter but for headers, using its own counter, so header1.xml and footer1.xml can
	 * exist together.
	 */
	@Override
	public final String addHeader(int idx) {
		String name = "header" + headerCount + ".xml";
		String header = packageProperties.addRelationship(name, "officeDocument/2006/relationships/header");
		headerCount++;
		headers.add(new HeaderFooterRef(idx, name));
		return header;
	}
	
	@Override
	public final DocxParser getSourceDocument() {
		return sourceDocument;
	}

	@Override
	public final DocumentContext getDocument() {
		return document;
	}


	/**
	 * True only when the source was a DocxParser, as decided at the start of save.
	 */
	@Override
	public final boolean isResave() {
		return fromSource;
	}


	/**
	 * Indexes the lists, separating those with property 800 from the others.
	 */
	private void buildBodyIndexes() {
		// Example: with four lists where only list 1 has property 800, plain gets 0→0, 2→1, 3→2
		// and special gets 1→1. Keys are added in increasing order, which suits
		// SparseArray.append.
		plainIndices = new SparseArray<Integer>();
		specialIndices = new SparseArray<Integer>();
		int nChain = document.getListCount();
		for(int i = 0; i < nChain; i++) {
			PropertySet chunk = document.getRecordAt(i);
			Object chunkSpecial = chunk.getProperty(800);
			if (chunkSpecial == null) {
				plainIndices.append(i, plainIndices.size());
			}else {
				specialIndices.append(i, specialIndices.size() + 1);
			}
		}
	}

	/**
	 * Builds unique names for the styles.
	 */
	private void buildTextNames() {
		// Every style gets a name, even one that becomes empty after stripping; such a name is
		// then made unique by the same counter rule.
		TableStyle2 styles = document.getStyles();
		TreeSet<String> seenTextNames = new TreeSet<String>();
		for(int i=0, nStyles = styles.getCount(); i < nStyles; i++) {
			StyleEntry se = styles.getEntry(i);
			String textName = se.getName();

			// Remove white space and non-ASCII characters from the name
			String stripped = "";
			for(int j=0, lim = textName.length(); j < lim; j++) {
				char z = textName.charAt(j);
				// Whitespace and any character above 127 are dropped, so "Heading 1" becomes
				// "Heading1".
				if (!Character.isWhitespace(z) && z <= 127) {
					stripped += z;
				}
			}
			textName = stripped;

			// Make the name unique
			if (seenTextNames.contains(textName)) {
				// The smallest suffix from 1 up that is not yet taken is appended. For example,
				// "Heading 1" then "Heading1" give "Heading1" and "Heading11".
				int counter = 1;
				while (true) {
					if (seenTextNames.contains(textName + counter)) {
						counter++;
						continue;
					}
					break;
				}
				textName += counter;
			}

			fieldNames.append(i, textName);
			// The final name is added to the set, so later styles avoid suffixed names as well.
			seenTextNames.add(textName);
		}
	}
	
	
	@Override
	public final void onCopyProgress(long pos, long length) {
		// Outside stage 1 the copy callbacks are ignored.
		if (stage == 1) {
			reportCopyProgress(pos, length);
		}
	}
	
	/**
	 * Each progress report to the host is followed by a cancellation check; save calls this
	 * between parts, so a cancel takes effect at those points.
	 */
	@Override
	protected final void reportProgress(int progress) throws ParseException3
	{
		super.reportProgress(progress);
		try {
			checkCancelled();				
		} catch (ParseException3 ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reference types 1 to 3 map to slots 0 to 2, so type 2 fills slot 1; types 4 and above are
	 * ignored.
	 */
	@Override
	public final void setHeaderReference(int idx, int headerId) {
		if (idx >= 4)
			return;
		headerRefIds[idx - 1] = headerId;
	}

	@Override
	public final void setFooterReference(int idx, int footerId) {
		if (idx >= 4)
			return;
		footerRefIds[idx - 1] = footerId;
	}
	
	/**
	 * After save, points the document's images at the package just written so they stay readable
	 * once the source or temp data is gone. With a password, the temp file written during save is
	 * opened instead of the given location.
	 */
	@Override
	public final void relinkImages(File tempDir) throws IOException {

		tempDir = document.getPassword() != null ? tempFiles.getFile("sv080003.tmp") : tempDir;
		ContentPackage pkg = ContentPackage.open(tempDir);

		for(int i = 0; i < document.getEntryCount(); i++) {
			ImageSource2 src = document.getImage(i);
			// A reference is followed to its target so that the underlying part is checked.
			if (src instanceof BlipRef)
				src = ((BlipRef)src).getTarget();
			if (src instanceof PackagePart) {
				// A part from a package is copied and moved to the new container, keeping its own
				// path.
				PackagePart part = new PackagePart((PackagePart)src);
				part.setContainer(pkg);
				document.releaseEntry(i);
				document.replaceEntry(i, part);
			}else {
				// Point the image at the part written for it
				ImagePart cached = imageCache.get(src);
				// Any other image is replaced by the media part written for it; an image with no
				// cache entry is only released.
				if (cached != null) {
					PackagePart part = new PackagePart(pkg, cached.partPath, src.getName());
					document.replaceEntry(i, part);
				}
				document.releaseEntry(i);
			}
		}

	}

	/**
	 * Returns the relationship id for an image, or null for a null source, a missing content type
	 * or a type other than png, jpeg, gif, bmp, wmf, emf or dib. It also registers the extension's
	 * content type and records where writeImages will put the data.
	 */
	@Override
	public final String addImage(ImageSource2 imageSource) throws IOException {
		String type = null;
		if (imageSource != null)
		{
			String contentType = imageSource.getName();
			if (contentType == null)
				return null;
			contentType = contentType.toLowerCase();
			if (contentType.compareTo("image/png") == 0)
				type = "png";
			else if (contentType.compareTo("image/jpeg") == 0)
				type = "jpeg";
			else if (contentType.compareTo("image/gif") == 0)
				type = "gif";
			else if (contentType.compareTo("image/bmp") == 0 || contentType.compareTo("image/x-ms-bmp") == 0)
				type = "bmp";
			else if (contentType.compareTo("image/x-wmf") == 0)
				type = "wmf";
			else if (contentType.compareTo("image/x-emf") == 0)
				type = "emf";
			else if (contentType.compareTo("image/dib") == 0)
				type = "dib";

			if (type == null)
				return null;

			contentTypes.addDefault(type, contentType);
			String images = "media/image";
			String relName = null;
			String imageName = packageProperties.partFolder() + images;

			// A cached source keeps its media path, but a new relationship is still added for the
			// current part on every call.
			ImagePart cached = imageCache.get(imageSource);
			if (cached != null) {
				// The same source reuses the media part already made for it
			} else if (fromSource) {
				// Find an image name that is not used in the source package
				ContentPackage sourcePackage = sourceDocument.getPackage();
				// On resave, numbers already used by the source package are skipped: if image1.png
				// and image2.png exist, the next png is image3.png.
				do {
					imageCount++;
				} while (sourcePackage.getEntry(imageName + imageCount + "." + type) != null);
			}else{
				imageCount++;
			}
			// The media name is relative to the part folder, because relationship targets are
			// resolved from that folder, while partPath keeps the full zip path.
			String mediaName = cached != null ? cached.partPath.substring(packageProperties.partFolder().length()) : images + imageCount + "." + type;
			imageName = packageProperties.partFolder() + mediaName;

			// Phase 1 links the image from the main document; phases 2 to 6 link it from
			// currentPart; at other times no relationship is added and null is returned.
			switch (phase) {
			case 1 :
				relName = packageProperties.addDocumentRelationship(mediaName);
				break;
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
				relName = packageProperties.addPartRelationship(currentPart, mediaName);
				break;
			default :
				break;
			}

			ImagePart part = new ImagePart();
			part.relId = relName;
			part.partPath = imageName;
			// The cache entry is replaced, so it holds the latest relationship id; writeImages
			// writes one media entry per source.
			imageCache.put(imageSource, part);
			return relName;
		}
		return null;
	}

	/**
	 * Writes footer references first and then header references, each from slots 0 to 2 in order,
	 * skipping empty slots.
	 */
	@Override
	public final void writeSectionReferences(XmlWriter writer) throws IOException
	{
		writer.writeStartTag(ShapeAttributeNames.FOOTER_REFS);
		for (int i=0; i<3; i++)
		{
			if (footerRefIds[i] != -1)
			{
				writer.writeOpenTag(ShapeAttributeNames.FOOTER_REF);
				writer.writeIntAttribute(PartWriterBytes.ID, footerRefIds[i]);
				writer.endEmptyTag();
			}
		}
		writer.writeEndTag(ShapeAttributeNames.FOOTER_REFS);
		writer.writeStartTag(ShapeAttributeNames.HEADER_REFS);
		for (int i=0; i<3; i++)
		{
			if (headerRefIds[i] != -1)
			{
				writer.writeOpenTag(ShapeAttributeNames.HEADER_REF);
				writer.writeIntAttribute(PartWriterBytes.ID, headerRefIds[i]);
				writer.endEmptyTag();
			}
			
		}
		writer.writeEndTag(ShapeAttributeNames.HEADER_REFS);
	}
	
	/**
	 * Writes the relationships file of the given part, if any relationships were added for it, and
	 * claims its name so a resave does not also copy the source version.
	 */
	private void writeRelatedPart(String partName) throws IOException, ParseException3 
	{
		PartRelationships part = packageProperties.getPartRelationships(partName);
		if (part == null)
			return;

		String otherPackage = part.getPartName();
		XmlWriter writer = new XmlWriter(zipOut, otherPackage);
		new RelationshipsPartWriter(part).write(writer);
		writer.flush();
		writtenParts.add(otherPackage);
	}
	
	
	/**
	 * The bounds are read from the image data itself.
	 */
	@Override
	public final Rect getImageBounds(ImageSource2 imageSource) throws IOException {
		Rect r = new Rect();
		ImageLoader.readBounds(imageSource, r, null);
		return r;
	}


	/**
	 * Returns the live list; addMessage adds to the same list.
	 */
	@Override
	public final List<String> getMessages() {
		return messages;
	}

	@Override
	public final void addMessage(String message) {
		messages.add(message);
	}
}
