package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Same dispatch as SdtRunElement, but the content is an SdtContent. A repeated part replaces the field,
 * while children keeps both.
 */
@NotThreadSafe
public class SdtBlock extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public SdtPropertiesElement sdtProperties;
	public SdtContent sdtContent;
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
		else if (SdtContent.class.isInstance(obj)) {
			sdtContent = (SdtContent) obj;
		}
	}

}
