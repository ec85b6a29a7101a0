package com.lanrobex.ooxml;

/** A theme's styles: the fill, background fill, line and effect style lists of its format scheme, its colours and fonts. */
public class ThemeStyles {
	private final java.util.List<Fill3> fillStyles;
	private final java.util.List<Fill3> backgroundFillStyles;
	private final java.util.List<ShapeDefaults> lineStyles;
	private final java.util.List<EffectStyle> effectStyles;
	private final java.util.Map<Object, Color2> colors;
	private final java.util.Map<String, String> majorFonts;
	private final java.util.Map<String, String> minorFonts;
	private final Object context;

	protected ThemeStyles() {
		this(new Builder(), null);
	}

	private ThemeStyles(Builder b, Object context) {
		this.fillStyles = new java.util.ArrayList<Fill3>(b.fillStyles);
		this.backgroundFillStyles = new java.util.ArrayList<Fill3>(b.backgroundFillStyles);
		this.lineStyles = new java.util.ArrayList<ShapeDefaults>(b.lineStyles);
		this.effectStyles = new java.util.ArrayList<EffectStyle>(b.effectStyles);
		this.colors = new java.util.HashMap<Object, Color2>(b.colors);
		this.majorFonts = new java.util.HashMap<String, String>(b.majorFonts);
		this.minorFonts = new java.util.HashMap<String, String>(b.minorFonts);
		this.context = context;
	}

	/** Style matrix index (1-based); null when the matrix has no entry there. */
	public ShapeDefaults getDefaults(int index) {
		return getLineStyle(index);
	}

	/** Fill style by style-matrix index: 1..999 the fill list, 1001 and up the background fill list. */
	public Property getFillStyle(int index) {
		if (index >= 1001)
			return item(this.backgroundFillStyles, index - 1001);
		return item(this.fillStyles, index - 1);
	}

	public ShapeDefaults getLineStyle(int index) {
		return item(this.lineStyles, index - 1);
	}

	/** The colour put under the key (a scheme slot), else the one of the factory it was built on. */
	public Color2 getColor(Object slot) {
		Color2 color = this.colors.get(slot);
		if (color == null && this.context instanceof ThemeStyles) {
			return ((ThemeStyles) this.context).getColor(slot);
		}
		return color;
	}

	private static <T> T item(java.util.List<T> list, int i) {
		return i >= 0 && i < list.size() ? list.get(i) : null;
	}
	public static class Builder {
		public java.util.List<ShapeDefaults> lineStyles = new java.util.ArrayList<ShapeDefaults>();
		public java.util.List<EffectStyle> effectStyles = new java.util.ArrayList<EffectStyle>();
		private final java.util.List<Fill3> fillStyles = new java.util.ArrayList<Fill3>();
		private final java.util.List<Fill3> backgroundFillStyles = new java.util.ArrayList<Fill3>();
		private final java.util.Map<Object, Color2> colors = new java.util.HashMap<Object, Color2>();
		private final java.util.Map<String, String> majorFonts = new java.util.HashMap<String, String>();
		private final java.util.Map<String, String> minorFonts = new java.util.HashMap<String, String>();
		public void setMajorFont(String script, String typeface) {
			this.majorFonts.put(script, typeface);
		}
		public void setMinorFont(String script, String typeface) {
			this.minorFonts.put(script, typeface);
		}
		public void addFillStyle(Fill3 fill) {
			this.fillStyles.add(fill);
		}
		public void addBackgroundFillStyle(Fill3 fill) {
			this.backgroundFillStyles.add(fill);
		}
		public void put(Object slot, Color2 color) {
			this.colors.put(slot, color);
		}
		public ThemeStyles build(Object context) {
			return new ThemeStyles(this, context);
		}
	}
}
