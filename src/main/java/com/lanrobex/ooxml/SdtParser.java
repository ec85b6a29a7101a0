/*
 * Builds one BlockSdtElement from an sdt element and passes it to an SdtListener when the element
 * ends. sdtPr, sdtEndPr and sdtContent children are each read by their own handler with this as
 * the listener. Their results come back through onComplete or onParsed and are added to the
 * element in the order they arrive. Other children are delegated and contribute nothing to the
 * element.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.SdtParser.SdtListener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Parses an sdt element with its sdtPr, sdtEndPr and sdtContent children.
 */
public final class SdtParser extends XmlElementHandler implements SdtEndPrHandler.SdtEndPrListener, SdtPrHandler.SdtPrListener, BlockSdtContentParser.BlockContentListener {
	public interface SdtListener {
		public void deliverSdt(BlockSdtElement sdt);
	}

	/**
	 * The listener is called once, from finish, after every child has been added.
	 */
	private SdtListener listener;

	public SdtParser(SdtListener listener) {
		super("sdt");
		this.listener = listener;

		// The sdt field, which is declared at the bottom of the class, must be set here because
		// the callbacks and finish use it.
		this.sdt = new BlockSdtElement();
		this.sdt.setName("sdt");
	}

	@Override
	protected final void finish(XmlParser xmlParser) throws ParseException3 {
		super.finish(xmlParser);
		this.listener.deliverSdt(this.sdt);
	}

	@Override
	public final void startElement(String localname, Attributes attributes, XmlParser xmlParser) throws ParseException3 {
		super.startElement(localname, attributes, xmlParser);

	}

	@Override
	public final void startChild(XmlParser xmlParser, String localname, Attributes attributes) throws SAXException {
		
		// Names are compared without their prefix, while pushChild still receives the raw
		// localname.
		String name = localName(localname, xmlParser);
		
		if ("sdtPr".equals(name)) {
			pushChild(new SdtPrHandler(this), xmlParser, localname, attributes);
		} else if("sdtEndPr".equals(name)) {
			pushChild(new SdtEndPrHandler(this), xmlParser, localname, attributes);
		} else if("sdtContent".equals(name)) {
			pushChild(new BlockSdtContentParser(this), xmlParser, localname, attributes);
		} else {
			xmlParser.delegateToSubtree();
		}
	}


	@Override
	public final void onComplete(SdtPropertiesElement properties) {
		this.sdt.addChild(properties);
	}

	@Override
	public final void onComplete(SdtEndProperties properties) {
		this.sdt.addChild(properties);
	}

	/**
	 * Content from sdtContent arrives here as ParagraphContent and is added next to the property
	 * elements.
	 */
	@Override
	public final void onParsed(ParagraphContent paragraph) {
		this.sdt.addChild(paragraph);
	}

	private BlockSdtElement sdt;
}
