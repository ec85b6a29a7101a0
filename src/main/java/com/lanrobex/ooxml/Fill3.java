/*
 * Represents the ways a shape can be filled: pattern, picture, linear and path gradients, group,
 * solid, none, a Color2 solid and an image fill. Each is a subclass of one abstract fill that
 * holds an opacity and a rotate-with-shape flag. Each subclass implements create() as its copy,
 * and clone() calls it; nested values are copied through their own copy() or shared by reference,
 * depending on the subclass. Equality goes through isEqualTo: each subclass checks the other's
 * type, compares the common opacity and flag through the base class or sameCommon, then compares
 * its own fields. The two gradient fills are assembled by builders: the subclass builder's
 * create() supplies an empty fill, GradientFill.Builder.build() sets the common gradient fields,
 * and the subclass builder then adds its own.
 */
package com.lanrobex.ooxml;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class Fill3 extends PropertyValue {

	/**
	 * Opacity of the fill, possibly null; setLeftTile writes it, and both getOpacity and getAlpha
	 * return it.
	 */
	protected Percentage opacity2;
	/**
	 * Whether the fill rotates together with the shape.
	 */
	protected BooleanValue2 rotateWithShape2;
	
	/**
	 * Shared fill whose isFollowText answers true, while the base class answers false; equality
	 * with it needs another fill that also reports following the text.
	 */
	public static final Fill3 AUTO_FILL = new Fill3(){

		@Override
		public boolean isEqualTo(PropertyValue other) {
			// Matches only a Fill3 whose opacity and rotate flag equal this one's and whose
			// isFollowText is true; anything else gives false.
			return other instanceof Fill3 ? super.isEqualTo(other) && ((Fill3)other).isFollowText() : false;
		}

		@Override
		public String toString() {
			return "AUTO_FILL: ["+super.toString()+", isFollowText=true]";
		}

		@Override
		public Fill3 create() throws CloneNotSupportedException {
			// No new object is made: the copy is this same shared instance, with its rotate flag
			// and opacity each replaced by a copy of itself, so clone() on AUTO_FILL returns
			// AUTO_FILL.
			Fill3 this$ = this;
			if(this.rotateWithShape2 != null)
				this$.setRotateWithShape(this.rotateWithShape2.copy());
			if(this.opacity2 != null)
				this$.setLeftTile(this.opacity2.copy());
			return this$;
		}

		@Override
		public boolean isFollowText() {
			return true;
		}
		
	};
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy is whatever the subclass's create() returns, so each subclass decides how deep
		// the copy goes and whether it may be null.
		return this.create();
	}
	
	public abstract Fill3 create() throws CloneNotSupportedException;
	
	public final void setRotateWithShape(BooleanValue2 rotateWithShape) {
		this.rotateWithShape2 = rotateWithShape;
	}

	/**
	 * Returns the rotate flag, the same field getRotateWithShape returns; nothing new is made.
	 */
	public final BooleanValue2 build() {
	    return this.rotateWithShape2;
	}
	
	public boolean isFollowText() {
		return false;
    }

	/**
	 * Leaves both opacity and the rotate flag null.
	 */
	protected Fill3(){}

	/**
	 * The opacity and rotate flag may each be null, and a null one equals only null.
	 */
	public boolean isEqualTo(PropertyValue other) {
		// Subclasses call this as super.isEqualTo, so a match here covers only the common part;
		// the subclass then checks its own fields.
		if(other instanceof Fill3){
			return isEqual(this.opacity2, ((Fill3) other).opacity2) && isEqual(this.rotateWithShape2, ((Fill3) other).rotateWithShape2);
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "fillOpacity="+this.opacity2+", isRotate="+this.rotateWithShape2;
	}

	/**
	 * Used by subclasses that take an opacity; the rotate flag stays null until setRotateWithShape
	 * is called.
	 */
	protected Fill3(@Nullable Percentage opacity) {
		this.opacity2 = opacity;
	}
	
	public final Percentage getOpacity() {
		return this.opacity2;
	}

	/**
	 * Returns the same field as getOpacity.
	 */
	public final Percentage getAlpha() {
		return this.opacity2;
	}

	public final BooleanValue2 getRotateWithShape() {
		return this.rotateWithShape2;
	}

    /**
     * Stores the opacity, the field getOpacity returns; the copy code in this class calls it to
     * restore a copied opacity.
     */
    public final void setLeftTile(@Nullable Percentage leftTile) {
        this.opacity2 = leftTile;
    }
	/**
	 * Describes a pattern fill that is used to fill the shape.
	 */
	public final static class PatternFill extends Fill3 {

		/**
		 * Specifies the picture to be used within the texture that is created.
		 * 
		 * If this property value is null then the prst pattern shall be used.
		 */
		private IntValue2 patternId;

		@Override
		public Fill3 create() throws CloneNotSupportedException {
			// A non-null patternId picks the id constructor below, so the copy keeps the id and
			// leaves patternEnum null whenever an id is present; the enum itself is shared, not
			// copied.
			IntValue2 patternId = this.patternId != null ? this.patternId.copy() : null;
			BitmapGenerator patternEnum = this.patternEnum != null ? this.patternEnum : null;
			ColorValue2 bgColor = this.bgColor != null ? this.bgColor.copy() : null;
			ColorValue2 fgColor = this.fgColor != null ? this.fgColor.copy() : null;
			Percentage opacity = this.opacity2 != null ? this.opacity2.copy() : null;
			PatternFill this$ = null;
			if(patternId != null) {
				this$ = new PatternFill(patternId, bgColor, fgColor, opacity);
			}
			else {
				this$ = new PatternFill(patternEnum, bgColor, fgColor, opacity);
			}
			// The Color2 colours are shared by reference, and they are set here because the
			// four-argument constructors do not take them.
			this$.foreground = this.foreground;
			this$.background = this.background;
			if(this.rotateWithShape2 != null)
				this$.setRotateWithShape(this.rotateWithShape2.copy());
			return this$;
		}
		
		/**
		 * Leaves opacity null; the four-argument form takes one.
		 */
		public PatternFill(@Nullable IntValue2 patternId, @Nullable ColorValue2 bgColor, @Nullable ColorValue2 fgColor) {
			super();
			this.patternId = patternId;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		public PatternFill(IntValue2 patternId, ColorValue2 bgColor, ColorValue2 fgColor, Percentage opacity) {
			super(opacity);
            this.patternId = patternId;
            this.bgColor = bgColor;
            this.fgColor = fgColor;
		}
		
		public PatternFill(@Nullable BitmapGenerator patternEnum, @Nullable ColorValue2 bgColor, @Nullable ColorValue2 fgColor) {
			super();
			this.patternEnum = patternEnum;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}
		
		public PatternFill(BitmapGenerator patternEnum, ColorValue2 bgColor, ColorValue2 fgColor, Percentage opacity) {
			super(opacity);
            this.patternEnum = patternEnum;
            this.bgColor = bgColor;
            this.fgColor = fgColor;
        }

		public final IntValue2 getPatternId() {
			return this.patternId;
		}

		/**
		 * Specifies the preset pattern which shall be used as the pattern. If the pattern ID property is specified then the preset pattern will be ignored.
		 */
		private BitmapGenerator patternEnum;


		public final BitmapGenerator getPatternEnum() {
			return this.patternEnum;
		}

		/**
		 * Background color of the pattern.
		 */
		private ColorValue2 bgColor;


		public final ColorValue2 getBgColor() {
			return this.bgColor;
		}
		
		/**
		 * Foreground color of the pattern.
		 */
		private ColorValue2 fgColor;
		
		public final ColorValue2 getFgColor() {
			return this.fgColor;
		}

		/** Colours of the DrawingML form, resolved against a LayoutContext. */
		private Color2 foreground;
		private Color2 background;

		/**
		 * Builds the Color2 form: patternId, bgColor and fgColor stay null, so isEqualTo compares
		 * only the preset pattern, and neither Color2 colour takes part in equality or hashCode.
		 */
		public PatternFill(BitmapGenerator patternEnum, Color2 background, Color2 foreground) {
			super();
			this.patternEnum = patternEnum;
			this.background = background;
			this.foreground = foreground;
		}

		public final Color2 getForeground() {
			return this.foreground;
		}

		public final Color2 getBackground() {
			return this.background;
		}

		/**
		 * Returns the same field as getPatternEnum.
		 */
		public final BitmapGenerator getGenerator() {
			return this.patternEnum;
		}


		@Override
		public boolean isEqualTo(PropertyValue other) {
			if(other instanceof PatternFill && super.isEqualTo(other)){
				PatternFill other2 = (PatternFill) other;
				// colors may be null on both sides
				if(this.bgColor == null){
					if (other2.bgColor != null)
						return false;
				} else if (!this.bgColor.isEqualTo(other2.bgColor))
					return false;
				
				if(this.fgColor == null){
					if (other2.fgColor != null)
						return false;
				} else if (!this.fgColor.isEqualTo(other2.fgColor))
					return false;
				// the pattern id takes precedence over the preset pattern
				if(this.patternId != null){
					if (!this.patternId.isEqualTo(other2.patternId))
						return false;
				}else if(this.patternEnum != null){
					if(!this.patternEnum.equals(other2.patternEnum))
						return false;
				}
				// When this fill has neither an id nor a preset, the pattern is not compared at
				// all; it is this side's fields that decide which pattern check runs.
				return true;
			}
			return false;
		}

		@Override
		public String toString() {
			return "PatternFill: ["+super.toString()+", patternId="+this.patternId+", patternEnum="+this.patternEnum+", bgColor="+this.bgColor+", fgColor="+this.fgColor+"]";
		}

		@Override
		public final int hashCode() {
			// Combines bgColor, fgColor, patternId and patternEnum in that order; opacity, the
			// rotate flag and the Color2 colours are left out. With all four null the result is
			// 31^4 = 923521.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((bgColor == null) ? 0 : bgColor.hashCode());
			result = prime * result + ((fgColor == null) ? 0 : fgColor.hashCode());
			result = prime * result + ((patternId == null) ? 0 : patternId.hashCode());
			result = prime * result + ((patternEnum == null) ? 0 : patternEnum.hashCode());
			return result;
		}
		
	}

	/**
	 * The property defines the binary large image or picture (blip) fill properties for the object. The properties are composed of a relative identifier that shall map to the image data of a part which shall be used to fill the shape.
	 */
	public final static class PictureFill extends Fill3 {
		/**
		 * A picture fill holds either tile or stretch: each constructor sets one and leaves the
		 * other null, and toString, isEqualTo and duplicate branch on which one is set.
		 */
		private IntValue2 blipId;
		private PercentageBound srcRect;
		private TileProperty tile;
		private ColorValue2 fillColor;
		private PercentageBound stretch;


		@Override
		public Fill3 create() throws CloneNotSupportedException {
			// May return null, because duplicate does when neither tile nor stretch is set.
			return duplicate();
		}

		public PictureFill(@Nonnull IntValue2 blipId, @Nonnull PercentageBound srcRect, @Nonnull TileProperty tile, Percentage opacity, ColorValue2 fillColor) {
			super(opacity);
			this.blipId = blipId;
			this.srcRect = srcRect;
			this.tile = tile;
			this.fillColor = fillColor;
		}

		public PictureFill(@Nonnull IntValue2 blipId, @Nonnull PercentageBound srcRect, @Nonnull PercentageBound stretch, Percentage opacity, ColorValue2 fillColor) {
            super(opacity);
            this.blipId = blipId;
            this.srcRect = srcRect;
            this.stretch = stretch;
            this.fillColor = fillColor;
        }
		

		public final IntValue2 getBlipId() {
			return blipId;
		}

		public final PercentageBound getSrcRect() {
			return srcRect;
		}

		public final PercentageBound getStretch() {
			return stretch;
		}

		public final TileProperty getTile() {
			return tile;
		}

		public final ColorValue2 getFillColor() {
			return fillColor;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			// With neither tile nor stretch set, nothing is appended and the result is the empty
			// string.
			if(this.tile != null){
				sb.append("Texture: [");
				sb.append(super.toString()+ ", ");
				sb.append("ID="+this.blipId+", ");
				sb.append("srcRect="+this.srcRect+", ");
				sb.append("tile="+this.tile+", ");
				sb.append("fillColor="+this.fillColor);
				sb.append("]");
			}else if(this.stretch != null){
				sb.append("Picture: [");
				sb.append(super.toString()+ ", ");
				sb.append("ID="+this.blipId+", ");
				sb.append("srcRect="+this.srcRect+", ");
				sb.append("stretch="+this.stretch+", ");
				sb.append("fillColor="+this.fillColor);
				sb.append("]");
			}
			return sb.toString();
		}

		@Override
		public boolean isEqualTo(PropertyValue other) {
			if(other instanceof PictureFill){
				PictureFill other2 = (PictureFill) other;
				// The branch is picked from the other fill's tile or stretch; when the other has
				// neither, the result is false.
				if(other2.tile != null){
					return super.isEqualTo(other) && this.blipId.isEqualTo(other2.blipId) && 
							this.srcRect.isEqualTo(other2.srcRect) && this.tile.isEqualTo(other2.tile) &&
							this.fillColor.isEqualTo(other2.fillColor);
				}else if(other2.stretch != null){
					return super.isEqualTo(other) && this.blipId.isEqualTo(other2.blipId) && 
							this.srcRect.isEqualTo(other2.srcRect) && this.stretch.isEqualTo(other2.stretch) &&
							this.fillColor.isEqualTo(other2.fillColor);
				}
			}
			return false;
		}

		public final PictureFill duplicate() throws CloneNotSupportedException {
			// Copies each non-null part through its own copy() and rebuilds with the matching
			// constructor, so the copy keeps the same tile-or-stretch form; the rotate flag is set
			// afterwards because neither constructor takes it.
			if(this.tile != null){
				IntValue2 blipId = this.blipId != null ? this.blipId.copy() : null;
				PercentageBound sourceRect = this.srcRect != null ? this.srcRect.copy() : null;
				TileProperty tile = this.tile.copy();
				Percentage opacity = this.opacity2 != null ? this.opacity2.copy() : null;
				ColorValue2 fillColor = this.fillColor != null ? this.fillColor.copy() : null;
				PictureFill this$ = new PictureFill(blipId, sourceRect, tile, opacity, fillColor);
				if(this.rotateWithShape2 != null)
					this$.setRotateWithShape(this.rotateWithShape2.copy());
				return this$;
			}else if(this.stretch != null){
				IntValue2 blipId = this.blipId != null ? this.blipId.copy() : null;
				PercentageBound sourceRect = this.srcRect != null ? this.srcRect.copy() : null;
				PercentageBound stretch = this.stretch.copy();
				Percentage opacity = this.opacity2 != null ? this.opacity2.copy() : null;
				ColorValue2 fillColor = this.fillColor != null ? this.fillColor.copy() : null;
				PictureFill this$ = new PictureFill(blipId, sourceRect, stretch, opacity, fillColor);
				if(this.rotateWithShape2 != null)
					this$.setRotateWithShape(this.rotateWithShape2.copy());
				return this$;
			}
			// Reached only when both tile and stretch are null.
			return null;
		}
		
	}

	/**
	 * Holds the common gradient data in two forms: stop colours with float stop positions, and
	 * Color2 colours with integer positions plus IntValue3 tile edges and an axis tile mode. The
	 * constructor leaves all of these null; Builder.build sets them.
	 */
	public abstract static class GradientFill extends Fill3 {
		protected GradientFill(){}

		protected List<ColorValue2> stopColors;
		protected List<Float> stopPositions;
		
		
		protected EnumProperty2<ColorMode> gradientColorType;
		public final EnumProperty2<ColorMode> getGradientColorType() {
			return this.gradientColorType;
		}
		protected IntValue2 focus;
		
		protected EnumProperty2<TileMode> tileMode;
		
		protected Percentage leftTile;
		protected Percentage topTile;
		protected Percentage rightTile;
		protected Percentage bottomTile;

		/**
		 * These Color2 lists, the IntValue3 edges and tileMode2 take no part in isEqualTo or
		 * toString.
		 */
		protected List<Color2> colors;
		protected List<Integer> positions;
		protected IntValue3 tileLeft;
		protected IntValue3 tileTop;
		protected IntValue3 tileRight;
		protected IntValue3 tileBottom;

		protected AxisSpec<TileMode> tileMode2;
		public final List<Color2> getColors() {
			return this.colors;
		}
		public final List<Integer> getPositions() {
			return this.positions;
		}
		public final IntValue3 getTileLeft() {
			return this.tileLeft;
		}
		public final IntValue3 getTileTop() {
			return this.tileTop;
		}
		public final IntValue3 getTileRight() {
			return this.tileRight;
		}
		public final IntValue3 getTileBottom() {
			return this.tileBottom;
		}
		
		public final List<ColorValue2> getStopColors() {
			return this.stopColors;
		}
		
		public final List<Float> getStopPositions() {
			return this.stopPositions;
		}
		public final IntValue2 getFocus() {
			return this.focus;
		}
		public final Percentage getLeftTile() {
			return this.leftTile;
		}
		
		public final Percentage getTopTile() {
			return this.topTile;
		}
		public final Percentage getRightTile() {
			return this.rightTile;
		}
		public final Percentage getBottomTile() {
			return this.bottomTile;
		}
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			// Each stop list is printed only when non-null, and the separator is skipped after the
			// last entry, so two stops print as [a, b] followed by a comma.
			if(this.stopColors != null){
				sb.append("StopColors: [");
				for (int i = 0; i != this.stopColors.size(); i++) {
					sb.append(this.stopColors.get(i).toString());
					if(i != this.stopColors.size()-1)
						sb.append(", ");
				}
				sb.append("], ");
			}
			if(this.stopPositions != null){
				sb.append("StopPositions: [");
				for (int i = 0; i != this.stopPositions.size(); i++) {
					sb.append(this.stopPositions.get(i).toString());
					if(i != this.stopPositions.size()-1)
						sb.append(", ");
				}
				sb.append("], ");
			}
			sb.append("gradientColorType="+this.gradientColorType+", ");
			sb.append("focus="+this.focus+", ");
			sb.append("tileMode="+this.tileMode+", ");
			sb.append("leftTile="+this.leftTile+", ");
			sb.append("topTile="+this.topTile+", ");
			sb.append("rightTile="+this.rightTile+", ");
			sb.append("bottomTile="+this.bottomTile+", ");
			// Opacity is not printed; only the rotate flag from the base class appears.
			sb.append("isRotate="+this.rotateWithShape2);
			return sb.toString();
		}

		@Override
		public boolean isEqualTo(PropertyValue other) {
			if(other instanceof GradientFill){
				GradientFill other2 = (GradientFill) other;
				// sameColor first needs equal lengths on both stop lists, then each colour pair to
				// match by index; for example stops [red, blue] against [red, green] fail at index
				// 1.
				boolean sameColor = this.stopColors.size() == other2.stopColors.size() && this.stopPositions.size() == other2.stopPositions.size();
				if(sameColor){
					for (int i = 0; i < this.stopColors.size(); i++) {
						if(!this.stopColors.get(i).isEqualTo(other2.stopColors.get(i))){
							sameColor = false;
							break;
						}
					}
				}
				// Positions are checked only when the colours matched. They use Float.equals,
				// which treats two NaN values as equal and 0.0f and -0.0f as different.
				boolean samePositions = sameColor && this.stopPositions.size() == other2.stopPositions.size();
				if(samePositions){
					for (int i = 0; i < this.stopPositions.size(); i++) {
						if(!this.stopPositions.get(i).equals(other2.stopPositions.get(i))){
							samePositions = false;
							break;
						}
					}
				}
				// The common opacity and rotate flag come from Fill3; tile mode, the four tile
				// percentages, colour type and focus are then compared through this side's values.
				return
						super.isEqualTo(other) && sameColor && samePositions &&
						this.tileMode.isEqualTo(other2.tileMode) && this.leftTile.isEqualTo(other2.leftTile) &&
						this.gradientColorType.isEqualTo(other2.gradientColorType) && this.focus.isEqualTo(other2.focus) &&
						this.topTile.isEqualTo(other2.topTile) && this.rightTile.isEqualTo(other2.rightTile) &&
						this.bottomTile.isEqualTo(other2.bottomTile);
			}
			return false;
		}
		
		/**
		 * Builder for gradient fills; subclasses supply the concrete fill instance.
		 * @param <T>
		 */
		public abstract static class Builder<T extends GradientFill>{
			protected EnumProperty2<ColorMode> gradientColorType;
			protected IntValue2 focus;
			protected EnumProperty2<TileMode> tileMode;
			protected Percentage leftTile;
			protected Percentage topTile;
			protected Percentage rightTile;
			protected Percentage bottomTile;
			protected Percentage opacity;
			protected BooleanValue2 rotateWithShape;
			/**
			 * These lists start empty and are handed to the built fill as they are, not copied, so
			 * adding to a builder after build also changes that fill.
			 */
			protected List<Color2> colors = new ArrayList<Color2>();
			protected List<Integer> positions = new ArrayList<Integer>();
			protected IntValue3 tileLeft;
			protected IntValue3 tileTop;
			protected IntValue3 tileRight;
			protected IntValue3 tileBottom;
			protected AxisSpec<TileMode> tileMode2;
			public final Builder<T> addColor(final Color2 color) {
				this.colors.add(color);
				return this;
			}
			public final Builder<T> addPosition(final int position) {
				this.positions.add(position);
				return this;
			}
			public final Builder<T> setLeft(final IntValue3 left) {
				this.tileLeft = left;
				return this;
			}
			public final Builder<T> setTop(final IntValue3 top) {
				this.tileTop = top;
				return this;
			}
			public final Builder<T> setRight(final IntValue3 right) {
				this.tileRight = right;
				return this;
			}
			public final Builder<T> setBottom(final IntValue3 bottom) {
				this.tileBottom = bottom;
				return this;
			}
			public final Builder<T> setTileMode(final AxisSpec<TileMode> tileMode) {
				this.tileMode2 = tileMode;
				return this;
			}
			/**
			 * Supplies the empty fill; each concrete builder returns its own subclass so that
			 * build can set the shared fields on it.
			 */
			protected abstract T create();
			protected List<ColorValue2> stopColors = new ArrayList<ColorValue2>();
			protected List<Float> stopPositions = new ArrayList<Float>();
			public final Builder<T> addStopColor(final ColorValue2 stopColor) {
				this.stopColors.add(stopColor);
				return this;
			}
			public final Builder<T> addStopPosition(final float stopPosition) {
				this.stopPositions.add(stopPosition);
				return this;
			}
			public final Builder<T> setGradientColorType(final EnumProperty2<ColorMode> gradientColorType) {
				this.gradientColorType = gradientColorType;
				return this;
			}
			public final Builder<T> setFocus(final IntValue2 focus) {
				this.focus = focus;
				return this;
			}
			public final Builder<T> setTileMode(final EnumProperty2<TileMode> tileMode) {
				this.tileMode = tileMode;
				return this;
			}
			public final Builder<T> setLeftTile(final Percentage leftTile) {
				this.leftTile = leftTile;
				return this;
			}
			public final Builder<T> setTopTile(final Percentage topTile) {
				this.topTile = topTile;
				return this;
			}
			public final Builder<T> setRightTile(final Percentage rightTile) {
				this.rightTile = rightTile;
				return this;
			}
			public final Builder<T> setBottomTile(final Percentage bottomTile) {
				this.bottomTile = bottomTile;
				return this;
			}
			public final Builder<T> setOpacity(final Percentage opacity) {
				this.opacity = opacity;
				return this;
			}
			public final Builder<T> setRotateWithShape(final BooleanValue2 rotateWithShape) {
				this.rotateWithShape = rotateWithShape;
				return this;
			}
			public T build(){
				// create() runs first, so the subclass type is fixed before any field is set;
				// subclass builders then set their own fields on the returned object.
				final T gradientFill = this.create();
				gradientFill.colors = this.colors;
				gradientFill.positions = this.positions;
				gradientFill.tileLeft = this.tileLeft;
				gradientFill.tileTop = this.tileTop;
				gradientFill.tileRight = this.tileRight;
				gradientFill.tileBottom = this.tileBottom;
				gradientFill.stopColors = this.stopColors;
				gradientFill.stopPositions = this.stopPositions;
				gradientFill.focus = this.focus;
				gradientFill.tileMode = this.tileMode;
				gradientFill.tileMode2 = this.tileMode2;
				gradientFill.leftTile = this.leftTile;
				gradientFill.topTile = this.topTile;
				gradientFill.rightTile = this.rightTile;
				gradientFill.bottomTile = this.bottomTile;
				gradientFill.opacity2 = this.opacity;
				gradientFill.rotateWithShape2 = this.rotateWithShape;
				gradientFill.gradientColorType = this.gradientColorType;
				// Mismatched lengths are logged first; equal lengths below two are logged as too
				// few. For example, 3 colours and 2 positions give the first message, and 1 and 1
				// give the second. The fill is returned either way.
				if(gradientFill.stopColors.size() != gradientFill.stopPositions.size()){
					Logger.log("Olive Word: Gradient Different Size : Colors "+gradientFill.stopColors.size()+" Positions "+gradientFill.stopPositions.size());
				}else if(gradientFill.stopColors.size() < 2||gradientFill.stopPositions.size()<2){
					Logger.log("Olive Word: Gradient entry size : "+gradientFill.stopColors.size());
				}
				return gradientFill;
			}
			/**
			 * Note: if {@code other.stopColors} or other.stopPositions is null, 
			 * 		 this.stopColors or this.stopPositions may not the same size
			 */
			protected final void copyFrom(GradientFill other) throws CloneNotSupportedException {
				// A null source leaves the builder unchanged.
				if(other == null)
					return ;
				// Entries are appended to what the builder already holds, so calling copyFrom
				// twice doubles the stops. A null entry in either stop list throws: a null colour
				// fails on copy(), and a null position fails on unboxing to float.
				if(other.stopColors != null) {
					for (final ColorValue2 e : other.stopColors) {
						this.addStopColor(e.copy());
					}
				}
				if(other.stopPositions != null) {
					for (final float f : other.stopPositions) {
						this.addStopPosition(f);
					}
				}
				if(other.focus != null)
					this.setFocus(other.focus.copy());
				if(other.tileMode != null)
					this.setTileMode(other.tileMode.copy());
				if(other.leftTile != null)
					this.setLeftTile(other.leftTile.copy());
				if(other.topTile != null)
					this.setTopTile(other.topTile.copy());
				if(other.rightTile != null)
					this.setRightTile(other.rightTile.copy());
				if(other.bottomTile != null)
					this.setBottomTile(other.bottomTile.copy());
				if(other.opacity2 != null)
					this.setOpacity(other.opacity2.copy());
				if(other.rotateWithShape2 != null)
					this.setRotateWithShape(other.rotateWithShape2.copy());
				if(other.gradientColorType != null)
					this.setGradientColorType(other.gradientColorType.copy());
				// Color2 colours and integer positions are added as they are, and the Color2
				// objects are shared with the source rather than copied.
				if(other.colors != null) {
					for (final Color2 c : other.colors) {
						this.addColor(c);
					}
				}
				if(other.positions != null) {
					for (final int p : other.positions) {
						this.addPosition(p);
					}
				}
				// Assigned even when null, so a null edge in the source clears any edge already
				// set on this builder.
				this.setLeft(other.tileLeft);
				this.setTop(other.tileTop);
				this.setRight(other.tileRight);
				this.setBottom(other.tileBottom);
				this.tileMode2 = other.tileMode2;

				// Same check as build, but written to the Android log, with a stack trace printed
				// to show the caller; the copy still goes on.
				if(this.stopColors.size() != this.stopPositions.size()){
					Log.i("Olive Word", "Gradient Different Size : Colors "+this.stopColors.size()+" Positions "+this.stopPositions.size());
					new Throwable().printStackTrace();
				}else if(this.stopColors.size() < 2||this.stopPositions.size()<2){
					Log.i("Olive Word", "Gradient color size : "+this.stopColors.size()+"Gradient position size : "+this.stopPositions.size());
					new Throwable().printStackTrace();
				}
			}
		}
	
	}
	
	/**
	 * A gradient along an angle, with an Angle degree, a Dimension angle and a scaled flag on top
	 * of the common gradient data.
	 */
	public final static class LinearGradientFill extends GradientFill {
		
		private Angle degree;
		private BooleanValue2 scaled;
		
		@Override
		public Fill3 create() throws CloneNotSupportedException {
			// Copies go through a fresh builder: copyFrom brings the common data, degree is copied
			// with copy2 and scaled with copy, and angle is shared by reference.
			Builder builder = new Builder();
			builder.copyFrom(this);
			if(this.degree != null) 
				builder.degree = this.degree.copy2();
			if(this.scaled != null)
				builder.scaled = this.scaled.copy();
			builder.angle = this.angle;
			return builder.buildLinearGradientFill();
		}

		protected LinearGradientFill() {}

		public final Angle getDegree() {
			return this.degree;
		}
		private Dimension angle;

		public final Dimension getAngle() {
			return this.angle;
		}
		public final BooleanValue2 getScaled() {
			return this.scaled;
		}

		@Override
		public String toString() {
			return "LinearGradientFill: ["+super.toString()+", degree="+this.degree+", scaled="+this.scaled+"]";
		}

		@Override
		public boolean isEqualTo(PropertyValue other) {
			if(other instanceof LinearGradientFill){
			}else{
				return false;
			}
			LinearGradientFill other2 = (LinearGradientFill) other;
			// degree and scaled are compared through this fill's values; angle takes no part in
			// equality.
			return super.isEqualTo(other) && this.degree.isEqualTo(other2.degree) && this.scaled.isEqualTo(other2.scaled);
		}

		/**
		 * Extends the raw GradientFill.Builder, so build() and create() return GradientFill;
		 * callers that need the subclass use buildLinearGradientFill.
		 */
		public final static class Builder extends GradientFill.Builder{
			public Angle degree;
			public Dimension angle;
			public BooleanValue2 scaled;

			@Override
			protected final GradientFill create() {
				return new LinearGradientFill();
			}
			@Override
			public final GradientFill build() {
				return this.buildLinearGradientFill();
			}

			public final LinearGradientFill buildLinearGradientFill(){
				// super.build() calls this builder's create(), which returns a LinearGradientFill,
				// so the cast holds.
				LinearGradientFill gradientFill = (LinearGradientFill) super.build();
				gradientFill.degree = this.degree;
				gradientFill.scaled = this.scaled;
				gradientFill.angle = this.angle;
				return gradientFill;
			}
		}
		
	}
	
	/**
	 * Fill of a group shape, made of a picture fill and a back fill.
	 */
	public final static class GroupFill extends Fill3 {
		/**
		 * Shared instance with no picture fill and no back fill; getInstance and instance both
		 * return it.
		 */
		private final static GroupFill DEFAULT = new GroupFill();

		public static GroupFill getInstance() {
			return DEFAULT;
		}

		public static GroupFill instance() {
			return DEFAULT;
		}
		private PictureFill blipFill;
		private Fill3 backFill;

		@Override
		public Fill3 create() throws CloneNotSupportedException {
			// The picture part is copied with duplicate and the back fill with its own create, so
			// either may come back null. Only these two parts reach the new GroupFill, whose
			// opacity and rotate flag stay null.
			PictureFill blipFill = this.blipFill != null ? this.blipFill.duplicate() : null;
			Fill3 backFill = this.backFill != null ? this.backFill.create() : null;
			return new GroupFill(blipFill, backFill);
		}

		public GroupFill() {
			super();
		}

		public GroupFill(PictureFill blipFill, Fill3 backFill) {
			super();
			this.blipFill = blipFill;
			this.backFill = backFill;
		}

		public final PictureFill getBlipFill() {
			return this.blipFill;
		}

		public final Fill3 getBackFill() {
			return this.backFill;
		}

		@Override
		public boolean isEqualTo(PropertyValue other) {
			if (other instanceof GroupFill) {
	            final GroupFill other2 = (GroupFill) other;
				// Either part may be null; both are compared through the inherited isEqual helper
				// after the common fields.
				return super.isEqualTo(other2) && isEqual(this.blipFill, other2.blipFill) && isEqual(this.backFill, other2.backFill);
			}
	        return false;
		}
		
		@Override
		public String toString() {
			// The opacity and rotate flag are not printed.
			String blipFill = "{blipFill="+this.blipFill+"}";
			String backFill = "{backFill="+this.backFill+"}";
			return "GroupFill: ["+blipFill+backFill+"]";
		}

	}

	public final static class PathGradientFill extends GradientFill {
		
				/**
				 * The shade type and the four offsets take part in equality; pathType and the
				 * IntValue3 fill edges do not.
				 */
				private EnumProperty2<ShapeKind> shadeType;
	
				private Percentage leftOffset;
				private Percentage topOffset;
				private Percentage rightOffset;
				private Percentage bottomOffset;

				@Override
                public Fill3 create() throws CloneNotSupportedException {
					// Same route as LinearGradientFill.create: the builder copies the common data,
					// each non-null shade type and offset is copied, and pathType and the fill
					// edges are shared by reference.
					Builder builder = new Builder();
					builder.copyFrom(this);
					if(this.shadeType != null)
						builder.shadeType = this.shadeType.copy();
					if(this.leftOffset != null)
						builder.leftOffset = this.leftOffset.copy();
					if(this.topOffset != null)
						builder.topOffset = this.topOffset.copy();
					if(this.rightOffset != null)
						builder.rightOffset = this.rightOffset.copy();
					if(this.bottomOffset != null)
						builder.bottomOffset = this.bottomOffset.copy();
					builder.pathType = this.pathType;
					builder.fillLeft = this.fillLeft;
					builder.fillTop = this.fillTop;
					builder.fillRight = this.fillRight;
					builder.fillBottom = this.fillBottom;
					return builder.buildPathGradientFill();
                }

				protected PathGradientFill(){}

				@Nonnull
				public final EnumProperty2<ShapeKind> getShadeType() {
					return this.shadeType;
				}

				@Nullable
				public final Percentage getLeftOffset() {
					return this.leftOffset;
				}
				
				@Nullable
				public final Percentage getTopOffset() {
					return this.topOffset;
				}

				@Nullable
				public final Percentage getRightOffset() {
					return this.rightOffset;
				}

				private AxisSpec<ShapeKind> pathType;
				private IntValue3 fillLeft;
				private IntValue3 fillTop;
				private IntValue3 fillRight;
				private IntValue3 fillBottom;

				public final AxisSpec<ShapeKind> getPathType() {
					return this.pathType;
				}
				public final IntValue3 getFillLeft() {
					return this.fillLeft;
				}
				public final IntValue3 getFillTop() {
					return this.fillTop;
				}
				public final IntValue3 getFillRight() {
					return this.fillRight;
				}
				public final IntValue3 getFillBottom() {
					return this.fillBottom;
				}

				@Nullable
				public final Percentage getBottomOffset() {
					return this.bottomOffset;
				}

				@Override
                public boolean isEqualTo(PropertyValue other) {
	                if(other instanceof PathGradientFill){
						PathGradientFill other2 = (PathGradientFill) other;
						return super.isEqualTo(other)  && this.shadeType.isEqualTo(other2.shadeType) && 
								this.leftOffset.isEqualTo(other2.leftOffset) && this.topOffset.isEqualTo(other2.topOffset) &&
								this.rightOffset.isEqualTo(other2.rightOffset) && this.bottomOffset.isEqualTo(other2.bottomOffset);
					}
					return false;
                }

				@Override
                public String toString() {
					return "PathGradientFill: ["+super.toString()+", shadeType="+this.shadeType+", leftOffset="+this.leftOffset+
							", topOffset="+this.topOffset+", rightOffset="+this.rightOffset+", bottomOffset" + this.bottomOffset+"]";
                }

		/**
		 * Like the linear builder, this extends the raw base builder; buildPathGradientFill
		 * returns the typed fill.
		 */
		public final static class Builder extends GradientFill.Builder{

			public EnumProperty2<ShapeKind> shadeType;

			public Percentage leftOffset;
			public Percentage topOffset;
			public Percentage rightOffset;
			public Percentage bottomOffset;
			public AxisSpec<ShapeKind> pathType;
			public IntValue3 fillLeft;
			public IntValue3 fillTop;
			public IntValue3 fillRight;
			public IntValue3 fillBottom;
			
			@Override
			protected final GradientFill create() {
				return new PathGradientFill();
			}

			@Override
            public final GradientFill build() {
				return this.buildPathGradientFill();
			}
			
			public final PathGradientFill buildPathGradientFill() {
				// super.build() calls this builder's create(), which returns a PathGradientFill,
				// so the cast holds.
				PathGradientFill gradientFill = (PathGradientFill) super.build();
				gradientFill.shadeType = this.shadeType;
				gradientFill.leftOffset = this.leftOffset;
				gradientFill.rightOffset = this.rightOffset;
				gradientFill.topOffset = this.topOffset;
				gradientFill.bottomOffset = this.bottomOffset;
				gradientFill.pathType = this.pathType;
				gradientFill.fillLeft = this.fillLeft;
				gradientFill.fillTop = this.fillTop;
				gradientFill.fillRight = this.fillRight;
				gradientFill.fillBottom = this.fillBottom;
				return gradientFill;
			}
			
		}
		
	}
		public final static class SolidFill extends Fill3 {
			protected ColorValue2 fillColor;
			
			
			/**
			 * Leaves opacity null.
			 */
			public SolidFill(ColorValue2 fillColor) {
				this.fillColor = fillColor;
			}
			
			public SolidFill(ColorValue2 fillColor, Percentage opacity) {
                super(opacity);
                this.fillColor = fillColor;
            }

			public final ColorValue2 getFillColor() {
				return this.fillColor;
			}
			
			@Override
			public String toString() {
				return "SolidFill: ["+super.toString()+", fillColor="+this.fillColor+"]";
			}

			@Override
			public boolean isEqualTo(PropertyValue other) {
				// Checks the type first, then the common fields, then the other fill's colour
				// against this one's.
				return Fill3.SolidFill.class.isInstance(other) && super.isEqualTo(other) && ((Fill3.SolidFill)other).fillColor.isEqualTo(this.fillColor);
			}

			@Override
			public Fill3 create() throws CloneNotSupportedException {
				Fill3.SolidFill this$ = null;
				// Returns null when there is no fill colour; otherwise the colour, opacity and
				// rotate flag are each copied.
				if(this.fillColor != null) {
					this$ = new Fill3.SolidFill(this.fillColor.copy());
					if(this.opacity2 != null)
						this$.setLeftTile(this.opacity2.copy());
					if(this.rotateWithShape2 != null)
						this$.setRotateWithShape(this.rotateWithShape2.copy());
				}
				return this$;
			}
		}

	/**
	 * A single shared instance stands for no fill: the constructor is private and create returns
	 * the same object.
	 */
	public static class NoFill extends Fill3 {
		public static final NoFill getInstance() {
			return INSTANCE;
		}
		private static final NoFill INSTANCE = new NoFill();

		public static final NoFill instance() {
			return INSTANCE;
		}
		
		private NoFill(){
			
		}

		@Override
		public Fill3 create() throws CloneNotSupportedException {
			return INSTANCE;
		}

		@Override
		public final boolean isEqualTo(PropertyValue other) {
			// Identity comparison, so only INSTANCE matches, whatever the common fields hold.
			return this == other;
		}

		@Override
		public String toString() {
			return "NoFill";
		}
		
	}


	/** A solid fill whose colour is a Color2 (the colour model the painters resolve against a LayoutContext). */
	public static final class GradientFill2 extends Fill3 {
		private final Color2 color;
		public GradientFill2(Color2 color) {
			this.color = color;
		}
		public Color2 getColor() {
			return color;
		}
		/** Colour2 values are immutable, so the copy shares the colour. */
		@Override
		public Fill3 create() throws CloneNotSupportedException {
			GradientFill2 copy = new GradientFill2(color);
			copy.copyCommon(this);
			return copy;
		}
		@Override
		public boolean isEqualTo(PropertyValue other) {
			// The Color2 is compared with its own isEqualTo, and a null colour matches only null.
			return other instanceof GradientFill2 && sameCommon((Fill3) other)
					&& (color == null ? ((GradientFill2) other).color == null : color.isEqualTo(((GradientFill2) other).color));
		}
	}

	/** Copies the opacity and rotate flag of another fill into this copy. */
	final void copyCommon(Fill3 from) throws CloneNotSupportedException {
		// Each present field is copied into this fill; a null field in from leaves this fill's
		// value as it was rather than clearing it.
		if (from.opacity2 != null)
			setLeftTile(from.opacity2.copy());
		if (from.rotateWithShape2 != null)
			setRotateWithShape(from.rotateWithShape2.copy());
	}

	/** The opacity and rotate flag compared like isEqualTo does, a null one equal only to null. */
	final boolean sameCommon(Fill3 other) {
		// Used by GradientFill2 and ImageFill in place of the base isEqualTo.
		return (opacity2 == null ? other.opacity2 == null : opacity2.isEqualTo(other.opacity2))
				&& (rotateWithShape2 == null ? other.rotateWithShape2 == null : rotateWithShape2.isEqualTo(other.rotateWithShape2));
	}

	/** A picture fill: the image part, the source crop, and either a tile or a stretch rectangle. */
	public static final class ImageFill extends Fill3 {
		/** The tile of a texture given without one: natural size (100%), no offset, top left, no flip. */
		private static final LineStyle2 DEFAULT_TILE = new LineStyle2(AxisSpec.of(Alignment3.TopLeft), AxisSpec.of(Hint.None),
				IntValue3.of(100000), IntValue3.of(100000), LengthValue.ZERO, LengthValue.ZERO);
		/**
		 * The tile constructor leaves stretchRect null; the stretch constructors keep stretchRect
		 * and set tile to DEFAULT_TILE or to null.
		 */
		private final SequenceValue imageRef;
		private final Insets sourceRect;
		private final LineStyle2 tile;
		private final Insets stretchRect;
		public ImageFill(SequenceValue imageRef, Insets sourceRect, LineStyle2 tile) {
			this.imageRef = imageRef;
			this.sourceRect = sourceRect;
			this.tile = tile;
			this.stretchRect = null;
		}
		public ImageFill(SequenceValue imageRef, Insets sourceRect, Insets stretchRect) {
			this(imageRef, sourceRect, stretchRect, false);
		}
		/** tiled: the picture repeats at its natural size (DEFAULT_TILE) instead of filling stretchRect. */
		public ImageFill(SequenceValue imageRef, Insets sourceRect, Insets stretchRect, boolean tiled) {
			this.imageRef = imageRef;
			this.sourceRect = sourceRect;
			// DEFAULT_TILE is assigned by reference, and create relies on that identity to tell a
			// default tile from a given one.
			this.tile = tiled ? DEFAULT_TILE : null;
			this.stretchRect = stretchRect;
		}
		public SequenceValue getImageRef() {
			return imageRef;
		}
		public Insets getSourceRect() {
			return sourceRect;
		}
		public LineStyle2 getTile() {
			return tile;
		}
		public Insets getStretchRect() {
			return stretchRect;
		}
		/** The parts are immutable, so the copy shares them. */
		@Override
		public Fill3 create() throws CloneNotSupportedException {
			// A tile given by the caller goes back through the tile constructor; otherwise the
			// stretch constructor rebuilds the same state, with tiled true exactly when tile was
			// DEFAULT_TILE. For example, a fill made with (ref, src, stretch, true) holds
			// DEFAULT_TILE, so its copy takes the second branch and gets DEFAULT_TILE and the same
			// stretchRect again.
			ImageFill copy = tile != null && tile != DEFAULT_TILE ? new ImageFill(imageRef, sourceRect, tile)
					: new ImageFill(imageRef, sourceRect, stretchRect, tile != null);
			copy.copyCommon(this);
			return copy;
		}
		@Override
		public boolean isEqualTo(PropertyValue other) {
			if (!(other instanceof ImageFill) || !sameCommon((Fill3) other))
				return false;
			ImageFill o = (ImageFill) other;
			// imageRef uses Objects.equals, so two nulls match; the tile uses its own isEqualTo.
			return java.util.Objects.equals(imageRef, o.imageRef) && sameInsets(sourceRect, o.sourceRect)
					&& sameInsets(stretchRect, o.stretchRect) && (tile == null ? o.tile == null : tile.isEqualTo(o.tile));
		}
		private static boolean sameInsets(Insets a, Insets b) {
			// Edges are compared with ==; a null pair matches, and a null against a non-null does
			// not.
			return a == null ? b == null : b != null && a.getLeft() == b.getLeft() && a.getTop() == b.getTop()
					&& a.getRight() == b.getRight() && a.getBottom() == b.getBottom();
		}
	}
}
