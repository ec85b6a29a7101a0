/*
 * Collects a group's visual properties. createChild builds one handler for each recognized child
 * element, stores it in the matching field and returns it, while readAttributes keeps only the
 * optional bwMode string. Fields for children that never appear stay null, so callers must test
 * each one. Each fill element sets only its own field, so which fill applies is found by checking
 * the fill fields one by one.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupShapePropertiesHandler extends ElementHandler
{
	public String blackWhiteMode;
	public GroupTransform2D transform;	// 对应的小组在二维空间中的变换
	public NoFillPropertiesHandler noFill;	// 明确定义为无填充。
	public SolidColorFill solidFill;
	public GradientFillProperties gradFill;
	public BlipFillProperties blipFill;
	public PatternFill pattFill;
	public GroupFillPropertiesHandler groupFill;
	public EffectList effectList;
	public EffectContainer effectDag;
	public Scene3D scene3d;	// 小组的三维场景属性。
	public ExtensionList extension;

	@Override
	public final ElementHandler createChild(String uri) {
		// A repeated child name creates a new handler that replaces the earlier one. An
		// unrecognized name throws a RuntimeException naming the element.
		if ("xfrm".equals(uri)) {
			transform = new GroupTransform2D();
			return transform;
		}
		else if ("noFill".equals(uri)) {
			noFill = new NoFillPropertiesHandler();
			return noFill;
		}
		else if ("solidFill".equals(uri)) {
			solidFill = new SolidColorFill();
			return solidFill;
		}
		else if ("gradFill".equals(uri)) {
			gradFill = new GradientFillProperties();
			return gradFill;
		}
		else if ("blipFill".equals(uri)) {
			blipFill = new BlipFillProperties();
			return blipFill;
		}
		else if ("pattFill".equals(uri)) {
			pattFill = new PatternFill();
			return pattFill;
		}
		else if ("grpFill".equals(uri)) {
			groupFill = new GroupFillPropertiesHandler();
			return groupFill;
		}
		else if ("effectLst".equals(uri)) {
			effectList = new EffectList();
			return effectList;
		}
		else if ("effectDag".equals(uri)) {
			effectDag = new EffectContainer();
			return effectDag;
		}
		else if ("scene3d".equals(uri)) {
			scene3d = new Scene3D();
			return scene3d;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_GroupShapeProperties' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;
		// No required attributes
		
		// Optional Attributes
		value = att.getValue("bwMode");
		if (value != null) {
			// Kept exactly as written, with no check against allowed values. When bwMode is absent
			// the field stays null.
			this.blackWhiteMode = new String(value);
		}
	}
}
