/*
 * Builds one child handler per core document property element and keeps it in the field for that
 * property. createChild compares the local name against each known property, creates the matching
 * handler type, stores it and returns it, so the caller can route the child's content to it. A
 * property seen twice is replaced, so only the last occurrence is kept. Names outside the set
 * throw, and readAttributes reads nothing.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_CoreProperties
public final class CoreDocProperties extends ElementHandler {
	public StringElement category;
	public StringElement contentStatus;
	public TextElement created;
	public TextElement creator; 
	public TextElement description;
	/**
	 * Holds the child named "abstract", which is a reserved word in Java and so cannot be the
	 * field name.
	 */
	public TextElement abstractText; //abstract
	public TextElement tableOfContents;
	public TextElement identifier;
	public TextElement bibliographicCitation;
	public KeywordsElement keywords;
	public TextElement language;
	public StringElement lastModifiedBy;
	/**
	 * Unlike created and modified, which are kept as TextElement, lastPrinted gets a DateTimeType
	 * handler.
	 */
	public DateTimeType lastPrinted;
	public TextElement modified;
	public StringElement revision;
	public TextElement subject;
	public TextElement title;
	public TextElement alternative;
	public StringElement version;

	/**
	 * Only the local name is tested, so a child with a matching name is accepted from any
	 * namespace. Each test calls equals on the literal, so a null name matches nothing and reaches
	 * the throw.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("category".equals(localName)) {
			this.category = new StringElement();
			return this.category;
		}
		if ("contentStatus".equals(localName)) {
			this.contentStatus = new StringElement();
			return this.contentStatus;
		}
		if ("created".equals(localName)) {
			this.created = new TextElement();
			return this.created;
		}
		if ("creator".equals(localName)) {
			this.creator = new TextElement();
			return this.creator;
		}
		if ("description".equals(localName)) {
			this.description = new TextElement();
			return this.description;
		}
		if ("abstract".equals(localName)) {
			this.abstractText = new TextElement();
			return this.abstractText;
		}
		if ("tableOfContents".equals(localName)) {
			this.tableOfContents = new TextElement();
			return this.tableOfContents;
		}
		if ("identifier".equals(localName)) {
			this.identifier = new TextElement();
			return this.identifier;
		}
		if ("bibliographicCitation".equals(localName)) {
			this.bibliographicCitation = new TextElement();
			return this.bibliographicCitation;
		}
		if ("keywords".equals(localName)) {
			this.keywords = new KeywordsElement();
			return this.keywords;
		}
		if ("language".equals(localName)) {
			this.language = new TextElement();
			return this.language;
		}
		if ("lastModifiedBy".equals(localName)) {
			this.lastModifiedBy = new StringElement();
			return this.lastModifiedBy;
		}
		if ("lastPrinted".equals(localName)) {
			this.lastPrinted = new DateTimeType();
			return this.lastPrinted;
		}
		if ("modified".equals(localName)) {
			this.modified = new TextElement();
			return this.modified;
		}
		if ("revision".equals(localName)) {
			this.revision = new StringElement();
			return this.revision;
		}
		if ("subject".equals(localName)) {
			this.subject = new TextElement();
			return this.subject;
		}
		if ("title".equals(localName)) {
			this.title = new TextElement();
			return this.title;
		}
		if ("alternative".equals(localName)) {
			this.alternative = new TextElement();
			return this.alternative;
		}
		if ("version".equals(localName)) {
			this.version = new StringElement();
			return this.version;
		}

		// An unknown child ends here with an unchecked exception, so a caller of this method never
		// receives a null handler.
		throw new RuntimeException("Element 'CT_CoreProperties' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}
}
