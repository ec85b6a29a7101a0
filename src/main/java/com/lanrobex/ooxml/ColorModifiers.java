/*
 * Collects colour-transform children in arrival order and sorts them into fields. Some child
 * classes map one-to-one onto a field. Three shared classes, TintShadeAlphaElement,
 * ColorTransformEntry and ColorTransformValue, are told apart by their name string, so one class
 * can fill several fields. children() yields every child, routed or not, in insertion order.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ColorModifiers extends ModelElement{

	@Nonnull
	public String value;

	@Nonnull
	private List<ModelElement> children;

	/**
	 * These four fields are chosen by the child's name as well as its class. The same holds for
	 * hueMod and for every ColorTransformValue field below.
	 */
	public TintShadeAlphaElement tint;
	public TintShadeAlphaElement shade;
	public TintShadeAlphaElement alpha;
	public ColorTransformEntry alphaMod;

	public ComplementElement rgbChild;
	public InverseElement rgbComponentChild;
	public AlphaOffElement rgbGroup;
	
	public HueOffElement sysClrChild;
	public HueElement schemeChild;
	
	public InverseGammaElement hslChild;
	public GrayElement hslComponentChild;
	public ColorTransformEntry hueMod;
	public ColorTransformValue sat;
    public ColorTransformValue satOff;
	public ColorTransformValue satMod;
	public ColorTransformValue lum;
    public ColorTransformValue lumOff;
    public ColorTransformValue lumMod;

    public GammaElement grayChild;

	public ColorTransformValue redOff;
    public ColorTransformValue red;
    public ColorTransformValue redMod;
	public ColorTransformValue greenOff;
	public ColorTransformValue green;
	public ColorTransformValue greenMod;
    public ColorTransformValue blueOff;
    public ColorTransformValue blue;
    public ColorTransformValue blueMod;

	public ColorModifiers() {

		this.children = new LinkedList<>();
	}

	public final Iterator<ModelElement> children() {
		return this.children.iterator();
	}

	public final void addChild(ModelElement child) {
		// Every child is appended before routing, so a child whose name matches no field can still
		// be reached through children().
		children.add(child);
		// TintShadeAlphaElement children are routed by name. Any name other than tint, shade or alpha is
		// kept only in the list.
		if (TintShadeAlphaElement.class.isInstance(child)) {
            TintShadeAlphaElement ColorTransform = (TintShadeAlphaElement) child;
            // name must be non-null, because equals is called on it; a null name throws
            // NullPointerException here and in the two name-matched branches below.
            if (ColorTransform.name.equals("tint")) {
                this.tint = ColorTransform;
            } else if (ColorTransform.name.equals("shade")) {
                this.shade = ColorTransform;
            } else if (ColorTransform.name.equals("alpha")) {
                this.alpha = ColorTransform;
            }
		} else if (ComplementElement.class.isInstance(child)) {
			this.rgbChild = (ComplementElement) child;
		} else if (InverseElement.class.isInstance(child)) {
			this.rgbComponentChild = (InverseElement) child;
		} else if (AlphaOffElement.class.isInstance(child)) {
			this.rgbGroup = (AlphaOffElement) child;
		} else if (GammaElement.class.isInstance(child)) {
			this.grayChild = (GammaElement) child;
		} else if (ColorTransformEntry.class.isInstance(child)) {
            // Only alphaMod and hueMod get a field; an entry with any other name stays only in the
            // list.
            ColorTransformEntry colorTransform = (ColorTransformEntry) child;
            if (colorTransform.name.equals("alphaMod")) {
                this.alphaMod = colorTransform;
            }else if (colorTransform.name.equals("hueMod")) {
                this.hueMod = colorTransform;
            }
		} else if (HueOffElement.class.isInstance(child)) {
			this.sysClrChild = (HueOffElement) child;
		} else if (HueElement.class.isInstance(child)) {
			this.schemeChild = (HueElement) child;
		} else if (ColorTransformValue.class.isInstance(child)) {
            // Fifteen names are matched exactly and case-sensitively; for example, a value named
            // satMod sets satMod, while one named sat sets sat. An unmatched name is kept only in
            // the list, and a later child with the same name replaces the earlier one.
            ColorTransformValue colorTransform = (ColorTransformValue) child;
			if (colorTransform.name.equals("sat")) {
				this.sat = colorTransform;
			} else if (colorTransform.name.equals("satOff")) {
				this.satOff = colorTransform;
			} else if (colorTransform.name.equals("satMod")) {
				this.satMod = colorTransform;
			} else if (colorTransform.name.equals("lum")) {
				this.lum = colorTransform;
			} else if (colorTransform.name.equals("lumOff")) {
				this.lumOff = colorTransform;
			} else if (colorTransform.name.equals("lumMod")) {
				this.lumMod = colorTransform;
			} else if (colorTransform.name.equals("red")) {
				this.red = colorTransform;
			} else if (colorTransform.name.equals("redOff")) {
				this.redOff = colorTransform;
			} else if (colorTransform.name.equals("redMod")) {
				this.redMod = colorTransform;
			} else if (colorTransform.name.equals("green")) {
				this.green = colorTransform;
			} else if (colorTransform.name.equals("greenOff")) {
				this.greenOff = colorTransform;
			} else if (colorTransform.name.equals("greenMod")) {
				this.greenMod = colorTransform;
			} else if (colorTransform.name.equals("blue")) {
				this.blue = colorTransform;
			} else if (colorTransform.name.equals("blueOff")) {
				this.blueOff = colorTransform;
			} else if (colorTransform.name.equals("blueMod")) {
				this.blueMod = colorTransform;
			}
		} else if (InverseGammaElement.class.isInstance(child)) {
			this.hslChild = (InverseGammaElement) child;
		} else if (GrayElement.class.isInstance(child)) {
			this.hslComponentChild = (GrayElement) child;
		}
	}
}
