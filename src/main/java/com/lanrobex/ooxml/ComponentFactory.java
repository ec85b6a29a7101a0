package com.lanrobex.ooxml;

/** A theme's styles: the fill, background fill, line and effect style lists of its format scheme, its colours and fonts. */
public class ComponentFactory {
	private final java.util.List<Fill3> fillStyles;
	private final java.util.List<Fill3> backgroundFillStyles;
	private final java.util.List<ShapeDefaults> lineStyles;
	private final java.util.List<EffectStyle> effectStyles;
	private final java.util.Map<Object, Color2> colors;
	private final java.util.Map<String, String> majorFonts;
	private final java.util.Map<String, String> minorFonts;
	private final Object context;

	protected ComponentFactory() {
		this(new Builder(), null);
	}

	private ComponentFactory(Builder b, Object context) {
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
	public ShapeDefaults getDefaults(int p0) {
		return getLineStyle(p0);
	}

	/** Fill style by style-matrix index: 1..999 the fill list, 1001 and up the background fill list. */
	public Property getFillStyle(int p0) {
		if (p0 >= 1001)
			return item(this.backgroundFillStyles, p0 - 1001);
		return item(this.fillStyles, p0 - 1);
	}

	public ShapeDefaults getLineStyle(int p0) {
		return item(this.lineStyles, p0 - 1);
	}

	/** The colour put under the key (a scheme slot), else the one of the factory it was built on. */
	public Color2 getColor(Object p0) {
		Color2 color = this.colors.get(p0);
		if (color == null && this.context instanceof ComponentFactory) {
			return ((ComponentFactory) this.context).getColor(p0);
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
		public void setMajorFont(String p0, String p1) {
			this.majorFonts.put(p0, p1);
		}
		public void setMinorFont(String p0, String p1) {
			this.minorFonts.put(p0, p1);
		}
		public void addFillStyle(Fill3 p0) {
			this.fillStyles.add(p0);
		}
		public void addBackgroundFillStyle(Fill3 p0) {
			this.backgroundFillStyles.add(p0);
		}
		public void put(Object p0, Color2 p1) {
			this.colors.put(p0, p1);
		}
		public ComponentFactory build(Object p0) {
			return new ComponentFactory(this, p0);
		}
	}
}
