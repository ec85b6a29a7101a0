package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_ContentPartNonVisual
public final class ContentPartNonVisual extends ElementHandler {
	public NonVisualDrawingPropsHandler nonVisualDrawingProps;
	public NonVisualInkContentPartProperties contentPartProps;
	public ApplicationNonVisualDrawingProps applicationProps;

	/**
	 * Children are accepted only when isNamespace matches the 2010 PowerPoint namespace. The
	 * same local names in any other namespace throw.
	 */
	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if ("cNvPr".equals(localName) && this.isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
			this.nonVisualDrawingProps = new NonVisualDrawingPropsHandler();
			return this.nonVisualDrawingProps;
		}
		if ("cNvContentPartPr".equals(localName) && this.isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
			this.contentPartProps = new NonVisualInkContentPartProperties();
			return this.contentPartProps;
		}
		if ("nvPr".equals(localName) && this.isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
			this.applicationProps = new ApplicationNonVisualDrawingProps();
			return this.applicationProps;
		}
		
		throw new RuntimeException("Element 'CT_ContentPartNonVisual' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// This passes a null uri, so whether an unqualified child is accepted rests on how
		// isNamespace treats null.
		return this.createChild(null, localName);
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}
}
