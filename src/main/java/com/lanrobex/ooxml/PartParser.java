/*
 * Parses package parts, building a new namespace-aware SAX parser on each call. parsePart streams
 * a part into a new ThemeHandler and returns it. parseRelationships derives the part's
 * relationships path, parses that entry with an ElementStackHandler if the archive holds it, and
 * otherwise returns null.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class PartParser extends PackagePartBase {

	public PartParser(ContentPackage contentPackage) {
		super(contentPackage);
	}

	// Turns off external entity loading where the parser supports it.
	private static void disableExternalEntities(SAXParserFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException | SAXException ignored) {
		}
	}

	/**
	 * Each call builds a new factory and parser, so no parser state is shared between calls;
	 * try-with-resources closes the stream even when parse throws.
	 */
	public final DefaultHandler parsePart(String partPath) throws ParserConfigurationException, SAXException, IOException {
		DefaultHandler handler = new ThemeHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
		SAXParser saxParser = factory.newSAXParser();
		try (InputStream stream = getInputStream(partPath)) {
			saxParser.parse(stream, handler);
		}
		return handler;
	}

	public final DefaultHandler parseRelationships(String partPath) throws ParserConfigurationException, SAXException, IOException {
		DefaultHandler handler = new ElementStackHandler();
		
	    // For "ppt/slides/slide1.xml", lastIndexOf gives 10, so the split falls at 11: the folder
	    // is "ppt/slides/" and the name "slide1.xml", giving "ppt/slides/_rels/slide1.xml.rels". A
	    // path with no slash splits at 0, giving "_rels/<name>.rels".
	    int indexOfFileName = partPath.lastIndexOf("/") + 1;
	    CharSequence pathWithoutFileName = partPath.subSequence(0, indexOfFileName);
	    CharSequence fileName = partPath.subSequence(indexOfFileName, partPath.length());
	    StringBuilder relsPathBuilder = new StringBuilder();
	    relsPathBuilder.append(pathWithoutFileName);
	    relsPathBuilder.append("_rels/");
	    relsPathBuilder.append(fileName);
	    relsPathBuilder.append(".rels");
	    
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
		
		SAXParser saxParser = factory.newSAXParser();
		
        String relsPath = relsPathBuilder.toString();
		// A part with no relationships entry returns null rather than an empty handler, so callers
		// must check for null.
		if (archive.getEntry(relsPath) != null)
		{
			try (InputStream relsStream = getInputStream(relsPathBuilder.toString())) {
				saxParser.parse(relsStream, handler);
			}
			return handler;
		}
		return null;
	}
}
