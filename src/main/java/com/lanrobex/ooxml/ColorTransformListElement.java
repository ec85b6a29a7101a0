package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Holds the colour transforms of one colour element. There is no locking, so use an instance from
 * one thread at a time or lock around it.
 */
@NotThreadSafe
public class ColorTransformListElement extends ModelElement {
	/**
	 * This iterates the live list. Calling addChild while iterating makes the iterator's next step
	 * throw ConcurrentModificationException.
	 */
	public final Iterator<ModelElement> childIterator(){
		return children.iterator();
	}
	/**
	 * The member is appended before any type test, so children keeps every member in arrival
	 * order, including null and unrecognised ones. The checks run top to bottom and stop at the
	 * first matching type, so a member matching several types only fills the first one's field. A
	 * later member of the same kind replaces the field but leaves the earlier list entry.
	 */
	public final void addChild(ModelElement member){
		children.add(member) ;
		if(TintShadeAlphaElement.class.isInstance(member)){
			TintShadeAlphaElement member2= (TintShadeAlphaElement) member;
			// Only these three names are routed. Any other name returns with the member only in
			// children. A null name throws NullPointerException after the member is already in the
			// list.
			if(member2.name.equals("tint")){
				tint = member2 ;
				return;
			}
			if(member2.name.equals("shade")){
				shade = member2 ;
				return;
			}
			if(member2.name.equals("alpha")){
				alpha = member2 ;
				return;
			}
			return;
		}
		if(ComplementTransform.class.isInstance(member)){
			complement = (ComplementTransform) member ;
			return;
		}
		if(InverseTransform.class.isInstance(member)){
			inverse = (InverseTransform) member ;
			return;
		}
		if(GrayscaleTransform.class.isInstance(member)){
			grayscale = (GrayscaleTransform) member ;
			return;
		}
		// The type alone decides: any AlphaOffElement becomes alphaOffset, whatever its name.
		if(AlphaOffElement.class.isInstance(member)){
			alphaOffset = (AlphaOffElement) member ;
			return;
		}
		if(ColorTransformEntry.class.isInstance(member)){
			ColorTransformEntry member2= (ColorTransformEntry) member;
			if(member2.name.equals("alphaMod")){
				alphaModulation = member2 ;
				return;
			}
			if(member2.name.equals("hueMod")){
				hueModulation = member2 ;
				return;
			}
			return;
		}
		// hue and hueOffset are chosen by type, not by name.
		if(HueElement.class.isInstance(member)){
			hue = (HueElement) member ;
			return;
		}
		if(HueOffElement.class.isInstance(member)){
			this.hueOffset = (HueOffElement) member ;
			return;
		}
		if(ColorTransformValue.class.isInstance(member)){
			// Each name here maps to one field; a repeated name overwrites it. Names outside this
			// list are kept only in children.
			ColorTransformValue member2= (ColorTransformValue) member;
			if(member2.name.equals("sat")){
				this.saturation = member2 ;
				return;
			}
			if(member2.name.equals("satOff")){
				saturationOffset = member2 ;
				return;
			}
			if(member2.name.equals("satMod")){
				saturationModulation = member2 ;
				return;
			}
			if(member2.name.equals("lum")){
				luminance = member2 ;
				return;
			}
			if(member2.name.equals("lumOff")){
				luminanceOffset = member2 ;
				return;
			}
			if(member2.name.equals("lumMod")){
				luminanceModulation = member2 ;
				return;
			}
			if(member2.name.equals("red")){
				red = member2 ;
				return;
			}
			if(member2.name.equals("redOff")){
				redOffset = member2 ;
				return;
			}
			if(member2.name.equals("redMod")){
				redModulation = member2 ;
				return;
			}
			if(member2.name.equals("green")){
				green = member2 ;
				return;
			}
			if(member2.name.equals("greenOff")){
				greenOffset = member2 ;
				return;
			}
			if(member2.name.equals("greenMod")){
				greenModulation = member2 ;
				return;
			}
			if(member2.name.equals("blue")){
				blue = member2 ;
				return;
			}
			if(member2.name.equals("blueOff")){
				blueOffset = member2 ;
				return;
			}
			if(member2.name.equals("blueMod")){
				blueModulation = member2 ;
				return;
			}
			return;
		}
		if(GammaTransform.class.isInstance(member)){
			gamma = (GammaTransform) member ;
			return;
		}
		if(InverseGammaTransform.class.isInstance(member)){
			inverseGamma = (InverseGammaTransform) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public @Nonnull String value;
	public @Nullable String lastColor;
	public TintShadeAlphaElement tint;
	public TintShadeAlphaElement shade;
	public ComplementTransform complement;
	public InverseTransform inverse;
	public GrayscaleTransform grayscale;
	public TintShadeAlphaElement alpha;
	public AlphaOffElement alphaOffset;
	public ColorTransformEntry alphaModulation;
	public HueElement hue;
	public HueOffElement hueOffset;
	public ColorTransformEntry hueModulation;
	public ColorTransformValue saturation;
	public ColorTransformValue saturationOffset;
	public ColorTransformValue saturationModulation;
	public ColorTransformValue luminance;
	public ColorTransformValue luminanceOffset;
	public ColorTransformValue luminanceModulation;
	public ColorTransformValue red;
	public ColorTransformValue redOffset;
	public ColorTransformValue redModulation;
	public ColorTransformValue green;
	public ColorTransformValue greenOffset;
	public ColorTransformValue greenModulation;
	public ColorTransformValue blue;
	public ColorTransformValue blueOffset;
	public ColorTransformValue blueModulation;
	public GammaTransform gamma;
	public InverseGammaTransform inverseGamma;
}
