package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * An XML part of a Word package found through the document's relationships: subclasses give the
 * part's stream ({@link #openInputStream()}), the handler of its root element and its root namespace.
 */
public abstract class StreamPart extends XmlParser {
	protected final ContentPackage pkg;
	protected final PartRelations relations;
	protected final ConversionContext context;

	public StreamPart(ContentPackage pkg, PartRelations relations) {
		this(pkg, relations, null);
	}

	public StreamPart(ContentPackage pkg, PartRelations relations, ConversionContext context) {
		super(context);
		this.pkg = pkg;
		this.relations = relations;
		this.context = context;
	}

	/** The part's root namespace. */
	public abstract DeclaredNamespace getStream();

	/** The handler of the part's root element. */
	public abstract XmlTagHandler getTagHandler();

	/** The part's content, or null when the document has no such part. */
	public abstract InputStream openInputStream() throws Exception;

	@Override
	public final DeclaredNamespace getRootNamespace() {
		return getStream();
	}

	@Override
	public final XmlTagHandler createRootHandler() {
		return getTagHandler();
	}

	/** The namespace declared with this id, or null. */
	public final DeclaredNamespace getStream(int namespaceId) {
		return findNamespace(namespaceId);
	}

	/** The content of the part at {@code partName} in the package; null when it is missing. */
	public final InputStream openInputStream(String partName) throws IOException {
		ZipEntry entry = pkg.getEntry(partName);
		return entry == null ? null : pkg.getInputStream(entry);
	}

	/** Parses the part, when the document has it. */
	public final void parse(ProgressCallback callback) throws Exception {
		parse(openInputStream(), callback);
	}
}
