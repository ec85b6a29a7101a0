package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_BackgroundProperties
 * <p>
 * Slide Background Properties
 */
public final class BackgroundProperties extends ElementHandler{

	/**
	 * <p>
	 * Elt : noFill - ( EG_FillProperties)
	 * <p>
	 * No Fill
	 */
	public NoFillPropertiesHandler noFill;

	/**
	 * <p>
	 * Elt : solidFill - ( EG_FillProperties)
	 * <p>
	 * Solid Color Fill
	 */
	public SolidColorFill solidFill;

	/**
	 * <p>
	 * Elt : gradFill - ( EG_FillProperties)
	 * <p>
	 * Gradient Fill
	 */
	public GradientFillProperties gradFill;

	/**
	 * <p>
	 * Elt : blipFill - ( EG_FillProperties)
	 * <p>
	 * Picture Fill
	 */
	public BlipFillProperties blipFill;

	/**
	 * <p>
	 * Elt : pattFill - ( EG_FillProperties)
	 * <p>
	 * Pattern Fill
	 */
	public PatternFill pattFill;

	/**
	 * <p>
	 * Elt : grpFill - ( EG_FillProperties)
	 * <p>
	 * Group Fill
	 */
	public GroupFillPropertiesHandler grpFill;

	/**
	 * <p>
	 * Elt : effectLst - ( EG_EffectProperties)
	 * <p>
	 * Effect Container
	 */
	public EffectList effectList;

	/**
	 * <p>
	 * Elt : effectDag - ( EG_EffectProperties)
	 * <p>
	 * Effect Container
	 */
	public EffectContainer effectDag;

	/**
	 * <p>
	 * Elt : extLst
	 * <p>
	 * Extension List
	 */
	public PresentationExtensionList extensionList;

	/**
	 * <p>
	 * Attr : shadeToTitle
	 */
	public boolean shadeToTitle = false;

	public BackgroundProperties(){
		super();
	}

	/**
	 * Only the literal "1" or a case-insensitive "true" gives true. For example, "TRUE" and "1"
	 * give true, while "0", "yes" and "on" give false. When the attribute is absent, the default
	 * false stays.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String attrStr=null;
		attrStr=attrs.getValue("shadeToTitle");
		if (attrStr!=null){
			shadeToTitle=Boolean.parseBoolean(attrStr)||"1".equals(attrStr);
		}
	}

	/**
	 * The fill and effect choices each have their own field, and nothing enforces that only one is
	 * present. If several different fills appear, all are kept, and a repeat of the same fill
	 * replaces the earlier one.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("noFill".equals(localName)) {
			noFill = new NoFillPropertiesHandler();
			return noFill;
		}
		if ("solidFill".equals(localName)) {
			solidFill = new SolidColorFill();
			return solidFill;
		}
		if ("gradFill".equals(localName)) {
			gradFill = new GradientFillProperties();
			return gradFill;
		}
		if ("blipFill".equals(localName)) {
			blipFill = new BlipFillProperties();
			return blipFill;
		}
		if ("pattFill".equals(localName)) {
			pattFill = new PatternFill();
			return pattFill;
		}
		if ("grpFill".equals(localName)) {
			grpFill = new GroupFillPropertiesHandler();
			return grpFill;
		}
		if ("effectLst".equals(localName)) {
			effectList = new EffectList();
			return effectList;
		}
		if ("effectDag".equals(localName)) {
			effectDag = new EffectContainer();
			return effectDag;
		}
		if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_BackgroundProperties' sholdn't have child element '"+localName+"'!");
	}

}
