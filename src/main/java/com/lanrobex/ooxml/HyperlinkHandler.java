/*
 * Reads a hyperlink. Five optional string attributes and three optional flags are copied into
 * fields, and the snd and extLst children get their own handlers. The relationship id is looked up
 * by namespace URI plus local name, while the other attributes are looked up by plain name.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HyperlinkHandler extends ElementHandler
{
	public String relationshipId;	// 对包含链接资源的关系的引用。
	/**
	 * Unlike the other flags this one defaults to true. It becomes false only when history is
	 * present with a value other than "true" or "1", for example history="0".
	 */
	public boolean history = true;	// 指定在这个链接的对象被点击时更新上次使用的超链接列表。
	public String invalidUrl;	// 字符串值URL备用以便获取当前链接被点击时的无效URL的URL资源。
	public String action;	// 链接被点击时执行的动作。
	public boolean highlightClick = false;	// 指定相关的对象在链接被点击的时候是否被高亮。
	public boolean endSound = false;		//	对应 endSnd 属性。
	public String targetFrame;	//	指定目标来显示超链接。
	public String tooltip;		//	在鼠标移到当前链接的地址时显示该信息。
	public SoundHandler sound;	//	当链接点击时，指定要播放的声音。
	public ExtensionList extension;

	@Override
	public final ElementHandler createChild(String uri) {
		if ("snd".equals(uri)) {
			sound = new SoundHandler();
			return sound;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;
		
		// No required attributes
		
		// Optional Attributes
		value = att.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if (value != null) {
			this.relationshipId = new String(value);
		}
		value = att.getValue("invalidUrl");
		if (value != null) {
			this.invalidUrl = new String(value);
		}
		value = att.getValue("action");
		if (value != null) {
			this.action = new String(value);
		}
		value = att.getValue("tgtFrame");
		if (value != null) {
			this.targetFrame = new String(value);
		}
		value = att.getValue("tooltip");
		if (value != null) {
			this.tooltip = new String(value);
		}
		value = att.getValue("history");
		if (value != null) {
			this.history = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("highlightClick");
		if (value != null) {
			this.highlightClick = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("endSnd");
		if (value != null) {
			this.endSound = Boolean.parseBoolean(value) || "1".equals(value);
		}
		
	}

}
