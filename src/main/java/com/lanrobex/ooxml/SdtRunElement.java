package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Same dispatch as SdtBlock, but the content is an SdtContentElement. A later part of the same kind
 * replaces the field, and children keeps every one.
 */
@NotThreadSafe
public class SdtRunElement extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public SdtPropertiesElement sdtProperties;
	public SdtContentElement sdtContent;
	public SdtEndProperties sdtEndProperties;


	@Override
	public final void addChild(ModelElement obj) {
		children.add(obj);
		if (SdtPropertiesElement.class.isInstance(obj)) {
			sdtProperties = (SdtPropertiesElement) obj;
		}
		else if (SdtEndProperties.class.isInstance(obj)) {
			sdtEndProperties = (SdtEndProperties) obj;
		}
		else if (SdtContentElement.class.isInstance(obj)) {
			sdtContent = (SdtContentElement) obj;
		}
	}

}
