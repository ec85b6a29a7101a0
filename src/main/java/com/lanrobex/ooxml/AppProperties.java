/*
 * Builds an in-memory record of a document-properties element during SAX parsing. The parser calls
 * createChild for each child element. The method matches the local name exactly and
 * case-sensitively, stores a fresh typed handler in the matching field, and returns it so the
 * parser can feed it content. Fields for children that never appear stay null, so readers must
 * null-check each one. The element's own attributes are not read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AppProperties extends ElementHandler {

	/**
	 * Each field holds the handler for one named child. A second child with the same name replaces
	 * the first, so only the last occurrence is kept.
	 */
	public StringElement template;
	public StringElement manager;
	public StringElement company;
	public IntElement pages;
	public IntElement words;
	public IntElement characters;
	public StringElement presentationFormat;
	public IntElement lines;
	public IntElement paragraphs;
	public IntElement slides;
	public IntElement notes;
	public IntElement totalTime;
	public IntElement hiddenSlides;
	public IntElement mmClips;
	public BooleanElement scaleCrop;
	/**
	 * HeadingPairs and HLinks both use VectorVariant, while TitlesOfParts uses VectorLpstr. Each
	 * of these wraps a single vector child.
	 */
	public VectorVariant headingPairs;
	public VectorLpstr titlesOfParts;
	public BooleanElement linksUpToDate;
	public IntElement charactersWithSpaces;
	public BooleanElement sharedDoc;
	public StringElement hyperlinkBase;
	public VectorVariant hLinks;
	public BooleanElement hyperlinksChanged;
	public DigitalSignatureBlob digSig;
	public StringElement application;
	public StringElement appVersion;
	public IntElement docSecurity;

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("Template".equals(localName))
		{
			this.template = new StringElement();
			return this.template;
		}
		if("Manager".equals(localName))
		{
			this.manager = new StringElement();
			return this.manager;
		}
		if("Company".equals(localName))
		{
			this.company = new StringElement();
			return this.company;
		}
		if("Pages".equals(localName))
		{
			this.pages = new IntElement();
			return this.pages;
		}
		if("Words".equals(localName))
		{
			this.words = new IntElement();
			return this.words;
		}
		if("Characters".equals(localName))
		{
			this.characters = new IntElement();
			return this.characters;
		}
		if("PresentationFormat".equals(localName))
		{
			this.presentationFormat = new StringElement();
			return this.presentationFormat;
		}
		if("Lines".equals(localName))
		{
			this.lines = new IntElement();
			return this.lines;
		}
		if("Paragraphs".equals(localName))
		{
			this.paragraphs = new IntElement();
			return this.paragraphs;
		}
		if("Slides".equals(localName))
		{
			this.slides = new IntElement();
			return this.slides;
		}
		if("Notes".equals(localName))
		{
			this.notes = new IntElement();
			return this.notes;
		}
		if("TotalTime".equals(localName))
		{
			this.totalTime = new IntElement();
			return this.totalTime;
		}
		if("HiddenSlides".equals(localName))
		{
			this.hiddenSlides = new IntElement();
			return this.hiddenSlides;
		}
		if("MMClips".equals(localName))
		{
			this.mmClips = new IntElement();
			return this.mmClips;
		}
		// ScaleCrop, LinksUpToDate, SharedDoc and HyperlinksChanged all become BooleanElement
		// handlers.
		if("ScaleCrop".equals(localName))
		{
			this.scaleCrop = new BooleanElement();
			return this.scaleCrop;
		}
		if("HeadingPairs".equals(localName))
		{
			this.headingPairs = new VectorVariant();
			return this.headingPairs;
		}
		if("TitlesOfParts".equals(localName))
		{
			this.titlesOfParts = new VectorLpstr();
			return this.titlesOfParts;
		}
		if("LinksUpToDate".equals(localName))
		{
			this.linksUpToDate = new BooleanElement();
			return this.linksUpToDate;
		}
		if("CharactersWithSpaces".equals(localName))
		{
			this.charactersWithSpaces = new IntElement();
			return this.charactersWithSpaces;
		}
		if("SharedDoc".equals(localName))
		{
			this.sharedDoc = new BooleanElement();
			return this.sharedDoc;
		}
		if("HyperlinkBase".equals(localName))
		{
			this.hyperlinkBase = new StringElement();
			return this.hyperlinkBase;
		}
		if("HLinks".equals(localName))
		{
			this.hLinks = new VectorVariant();
			return this.hLinks;
		}
		if("HyperlinksChanged".equals(localName))
		{
			this.hyperlinksChanged = new BooleanElement();
			return this.hyperlinksChanged;
		}
		if("DigSig".equals(localName))
		{
			this.digSig = new DigitalSignatureBlob();
			return this.digSig;
		}
		if("Application".equals(localName))
		{
			this.application = new StringElement();
			return this.application;
		}
		if("AppVersion".equals(localName))
		{
			this.appVersion = new StringElement();
			return this.appVersion;
		}
		if("DocSecurity".equals(localName))
		{
			this.docSecurity = new IntElement();
			return this.docSecurity;
		}
		// Names outside the chain end parsing with an unchecked RuntimeException rather than being
		// skipped. This includes case variants such as 'pages'.
		throw new RuntimeException("Element 'CT_Properties' sholdn't have child element '" + localName +"'!");
	}

	/**
	 * No attributes are read, so this handler's state comes only from its children.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
