/*
 * Parses the relationships part named by owner.getDocumentRelsPath() and stores each Relationship
 * element that has Id, Target and Type through insertRelationship. It also remembers the ids of
 * the styles, sharedStrings and theme relationships, so the path getters can resolve them with
 * lookupTarget after parsing. Those getters return null until a matching relationship has been
 * read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class RelationshipParser extends RelationshipsParser {

	protected String sharedStringsId = null;
	protected String stylesId = null;
	protected String themeId = null;
	protected RootRelationships owner;

	public RelationshipParser(RootRelationships owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final boolean onStartElement(String uri, String name,
			Attributes attributes) {
		// Only elements named Relationship are handled; every other element is accepted and
		// ignored.
		if (null != attributes
				&& currentElement().name.compareTo("Relationship") == 0) {
			// An element missing Id, Target or Type is skipped entirely and not stored, even when
			// its type is of no interest.
			int index = -1;

			String targetUri = null;

			// relationship Id
			index = attributes.getIndex("Id");
			String id = null;
			if (-1 != index) {
				id = attributes.getValue(index);
			} else {
				return true;
			}

			index = attributes.getIndex("Target");
			if (-1 != index) {
				targetUri = attributes.getValue(index);
			} else {
				return true;
			}

			index = attributes.getIndex("Type");
			String mimeType = null;
			RelationType type = RelationType.EOther;
			if (-1 != index) {
				mimeType = attributes.getValue(index);
				// A Type must start with this exact prefix to be recognised; for example
				// ".../relationships/theme" gives ETheme, and any other type stays EOther but is
				// still stored.
				String prefix = new String("http://schemas.openxmlformats.org/officeDocument/2006/relationships/");
				if (null != mimeType) {
					if (mimeType.startsWith(prefix)) {
						String typeName = mimeType.substring(prefix.length());
						if (typeName.compareTo("styles") == 0) {
							type = RelationType.EStyles;
						} else if (typeName.compareTo("sharedStrings") == 0) {
							type = RelationType.ESStrings;
						} else if (typeName.compareTo("theme") == 0) {
							type = RelationType.ETheme;
						}
					}
				}
			} else {
				return true;
			}

			// If a part has several relationships of one type, the last one read wins.
			if (null != id && null != targetUri) {
				if (type == RelationType.EStyles) {
					stylesId = new String(id);
				}
				if (type == RelationType.ESStrings) {
					sharedStringsId = new String(id);
				}
				if (type == RelationType.ETheme) {
					themeId = new String(id);
				}
				RelationshipTarget relationship = new RelationshipTarget();
				relationship.setId(id);
				relationship.resolveTarget(targetUri, baseDir);
				insertRelationship(relationship);
			}

		}

		return true;
	}

	@Override
	protected final boolean openPart() {
		boolean ok = false;
		// Returns false when there is no zip stream or no owner.
		if (null != zipStream && null != owner) {
			String contentTypePath = owner.getDocumentRelsPath();
			ok = zipStream.openEntry(contentTypePath);
		}
		return ok;
	}

	public final String getSharedStringsPath() {
		if (null != sharedStringsId) {
			return lookupTarget(sharedStringsId);
		}
		return null;
	}
	
	public final String getStylesPath() {
		if (null != stylesId) {
			return lookupTarget(stylesId);
		}
		return null;
	}
	
	public final String getThemePath() {
		if (null != themeId) {
			return lookupTarget(themeId);
		}
		return null;
	}

}
