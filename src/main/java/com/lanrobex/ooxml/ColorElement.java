/*
 * Builds color values from OOXML color attributes and reports them through a listener. fromElement
 * reads the namespaced themeColor, themeTint, themeShade and named plain-color attributes,
 * preferring a theme color and falling back to a plain or "auto" color. parseColor applies similar
 * rules to strings the caller has already extracted. init checks the tag, then turns the element's
 * "val"-based color into a ColorEvent for the listener.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ColorElement extends BindingElement {
  /**
   * Held weakly, and set together with listener only when the constructor receives a non-null
   * theme, so a ColorElement built without a theme notifies no one.
   */
  private WeakReference<Theme> colorRef;
  protected ColorListener listener;

  public ColorElement(String name, ColorListener colorListener, Theme theme) {
    super(name);
    if (theme != null) {
      this.colorRef = new WeakReference<Theme>(theme);
      this.listener = colorListener;
    }
  }

  public static Color5 fromElement( Attributes	 attributes,   XmlParser parser,   String name,  Theme theme) {
    String attr;
	String tintValue;
    String shadeValue;
    String attrValue;
    // Every attribute name below is this prefix joined to a local name, for example the prefix
    // plus "themeTint".
    String prefix = parser.findNamespace( -1).prefix;
    Color5 result = null;
    // With no theme the method returns null, even when a plain color attribute is present.
    if (theme != null) {
        attr = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("themeColor").toString());  //$NON-NLS-1$
      if (attr != null) {

          tintValue = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("themeTint").toString()); //$NON-NLS-1$
          shadeValue = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append("themeShade").toString()); //$NON-NLS-1$
        // A theme color is built when tint or shade is present. A missing tint defaults to 0 and a
        // missing shade to 255.
        if ((tintValue != null) || (shadeValue != null)) {
          int tint = (tintValue != null) ? HexUtil.parseHex(tintValue) : 0;
          int shade = (shadeValue != null) ? HexUtil.parseHex(shadeValue) : 255;
          // OR with 0xFF000000 forces the top byte of the theme-derived value to 0xFF.
          int baseColor = 0xFF000000 | theme.getColorWithTint(attr, shade, tint).getValue();

          result = new ThemeColor(baseColor, attr, shade, tint);
        }
      }
      // A plain color attribute is used only when no theme color was built above. "auto" yields
      // Color5.AUTO.
      attrValue = attributes.getValue(new StringBuilder(String.valueOf(prefix)).append(name).toString());
      if ((result == null) && (attrValue != null)) {
          result = Color5.AUTO;
          // This is an exact, case-sensitive match: "auto" stays Color5.AUTO, and any other string
          // is parsed as RGB and given the same 0xFF top byte.
          if (attrValue.compareTo("auto") != 0) {
          result = new Color5(0xFF000000 | HexUtil.parseRgb(attrValue));
        }
      }
    }
    return result;
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    if (XmlTagHandler.matchesTag(name, this.getTagName(), parser, this.getContext(parser)) == false) {
      throw new ParseException3();
    }
    // Without a listener, meaning no theme was given at construction, no color is read; the tag
    // check above still runs first.
    if (this.listener == null) return;
    Color5 color = fromElement(attributes, parser, "val", this.colorRef.get());
    // A missing color still produces an event, built with the no-argument constructor.
    ColorEvent event = (color == null) ? new ColorEvent() : new ColorEvent(color);
    this.listener.accept(event);
  }

  public interface ColorListener {
    public abstract void accept(ColorEvent event) throws ParseException3;
  }

  public static Color5 parseColor(String themeColor, String themeTint,  String themeShade,
      String value, Theme theme) {
    Color5 result = null;
    // Unlike fromElement, this method needs no theme for a plain value. When the theme or
    // themeColor is null, value decides the result: null gives null, "auto" gives Color5.AUTO, and
    // anything else gives an RGB color.
    if ((theme == null) || (themeColor == null)) {
      if (value != null) {
          if (value.compareTo("auto") == 0) {
              result = Color5.AUTO;
          } else {
              result = new Color5(0xFF000000|HexUtil.parseRgb(value));
          }
      }
    } else {
      int tint = 0;
      int shade = 255;
      // Tint takes precedence here: when themeTint is present, themeShade is ignored and shade
      // stays 255, so tint "40" with shade "80" yields shade 255. Also unlike fromElement, a
      // ThemeColor is built even when tint and shade are both null.
      if (themeTint == null) {
        if (themeShade != null) {
          shade = HexUtil.parseHex(themeShade);
        }
      } else {
        tint = HexUtil.parseHex(themeTint);
      }
      int baseColor = 0xFF000000|theme.getColorWithTint(themeColor, shade, tint).getValue();
      result = new ThemeColor(baseColor, themeColor, shade, tint);
    }
    return result;
  }
}
