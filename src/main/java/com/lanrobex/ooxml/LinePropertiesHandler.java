/*
 * Parses line properties. The optional w, cap, cmpd and algn attributes fill the width and three
 * style strings, and each child element is matched by name to its own handler field. Fill, dash,
 * join and end settings all arrive as children, so after parsing each field is either null or the
 * handler for the last element of that name. headEnd and tailEnd share LineEndHandler and differ
 * only in which field they land in.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LinePropertiesHandler extends ElementHandler	//CT_LineProperties
{
	/**
	 * Stays 0 when w is absent, so a width of 0 cannot be told apart from a missing attribute.
	 */
	public int width;	// 轮廓线的宽度
	public String capType;	// 这个几何形状的两头如何绘制
	public String compoundType;	// 这个几何形状的复合行样式
	public String alignment;	// 应用于该形状轮廓线的相对对齐方式
	
	public NoFillPropertiesHandler noFill;	// 明确无填充
	public SolidColorFill solidFill;	//	单色填充
	public GradientFillProperties gradFill;	//	渐变填充
	public PatternFill pattFill;	//	图案填充
	public PresetDashHandler presetDash;	//	预设折线样式
	public DashStopList customDash;	//custom dash定义
	public LineJoinRoundHandler roundJoin;	//	圆形相连点
	public LineJoinBevelHandler bevelJoin;	//	斜角相连点
	public LineJoinMiterHandler miterJoin;	//	尖角相连点
	public LineEndHandler headEnd;	//	头端类型
	public LineEndHandler tailEnd;	//	尾端类型
	public ExtensionList extension;
	

	@Override
	public final ElementHandler createChild(String uri) {
		if ("noFill".equals(uri)) {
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
		else if ("pattFill".equals(uri)) {
			pattFill = new PatternFill();
			return pattFill;
		}
		else if ("prstDash".equals(uri)) {
			presetDash = new PresetDashHandler();
			return presetDash;
		}
		else if ("custDash".equals(uri)) {
			customDash = new DashStopList();
			return customDash;
		}
		else if ("round".equals(uri)) {
			roundJoin = new LineJoinRoundHandler();
			return roundJoin;
		}
		else if ("bevel".equals(uri)) {
			bevelJoin = new LineJoinBevelHandler();
			return bevelJoin;
		}
		else if ("miter".equals(uri)) {
			miterJoin = new LineJoinMiterHandler();
			return miterJoin;
		}
		else if ("headEnd".equals(uri)) {
			headEnd = new LineEndHandler();
			return headEnd;
		}
		else if ("tailEnd".equals(uri)) {
			tailEnd = new LineEndHandler();
			return tailEnd;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_LineProperties' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;
		// No required attributes
		
		// Optional Attributes
		value = att.getValue("w");
		if (value != null) {
			// Integer.parseInt throws NumberFormatException for a non-integer w such as "12.5". A
			// value such as "12700" parses to 12700.
			this.width = Integer.parseInt(value);
		}
		value = att.getValue("cap");
		if (value != null) {
			// cap, cmpd and algn are stored as raw strings, with no check against any set of
			// allowed values.
			this.capType = new String(value);
		}
		value = att.getValue("cmpd");
		if (value != null) {
			this.compoundType = new String(value);
		}
		value = att.getValue("algn");
		if (value != null) {
			this.alignment = new String(value);
		}
	}
}
