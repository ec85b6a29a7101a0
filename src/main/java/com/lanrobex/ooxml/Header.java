/*
 * Models a VML shape element and its children. String and number attributes are public fields;
 * most start null, and three start from DefaultStringPool.stringConverter results. Child elements
 * come in through addChild, which appends every child, null included, to an ordered list and then
 * dispatches on runtime type to fill at most one typed field. Borders are the exception to plain
 * type dispatch, because all four sides share one class and are told apart by name. The field
 * layout matches VmlRect's except for points and shapeSpecificElement.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Header extends VmlShape {
	/**
	 * Appending happens before any type check, so children keeps the full arrival order, including
	 * elements that also land in a field and elements that no branch recognizes.
	 */
	public final void addChild(ModelElement member){
		children.add(member) ;
		// The checks run top to bottom and the first matching isInstance returns, so this order
		// decides where an element that fits several types ends up. A repeated type overwrites its
		// field with the latest child.
		if(VmlPath.class.isInstance(member)){
			path = (VmlPath) member ;
			return;
		}
		if(VmlFormulas.class.isInstance(member)){
			formulas = (VmlFormulas) member ;
			return;
		}
		if(VmlHandles.class.isInstance(member)){
			handles = (VmlHandles) member ;
			return;
		}
		if(VmlFill.class.isInstance(member)){
			fill = (VmlFill) member ;
			return;
		}
		if(VmlStroke.class.isInstance(member)){
			stroke = (VmlStroke) member ;
			return;
		}
		if(Footnote.class.isInstance(member)){
			shadow = (Footnote) member ;
			return;
		}
		if(VmlTextbox.class.isInstance(member)){
			textBox = (VmlTextbox) member ;
			return;
		}
		if(VmlTextPath.class.isInstance(member)){
			textPath = (VmlTextPath) member ;
			return;
		}
		if(VmlImageData.class.isInstance(member)){
			imageData = (VmlImageData) member ;
			return;
		}
		if(VmlSkew.class.isInstance(member)){
			skew = (VmlSkew) member ;
			return;
		}
		if(Extrusion.class.isInstance(member)){
			extrusion = (Extrusion) member ;
			return;
		}
		if(Callout.class.isInstance(member)){
			callout = (Callout) member ;
			return;
		}
		if(VmlLock.class.isInstance(member)){
			lock = (VmlLock) member ;
			return;
		}
		if(Gradient.class.isInstance(member)){
			clipPath = (Gradient) member ;
			return;
		}
		if(SignatureLine.class.isInstance(member)){
			signatureLine = (SignatureLine) member ;
			return;
		}
		if(Column.class.isInstance(member)){
			wrap = (Column) member ;
			return;
		}
		if(AnchorLock.class.isInstance(member)){
			anchorLock = (AnchorLock) member ;
			return;
		}
		// All four border sides share VmlBorder, so the side comes from the element's name,
		// compared exactly and case-sensitively. For example, "bordertop" sets borderTop, while
		// "borderTop" matches none of the four names.
		if(VmlBorder.class.isInstance(member)){
			VmlBorder member2= (VmlBorder) member;
			// name must be non-null here, because compareTo on a null name throws
			// NullPointerException after the element has already been appended to children.
			if((member2.name.compareTo("borderleft"))==0){
				borderLeft = member2 ;
				return;
			}
			if((member2.name.compareTo("bordertop"))==0){
				borderTop = member2 ;
				return;
			}
			if((member2.name.compareTo("borderright"))==0){
				borderRight = member2 ;
				return;
			}
			if((member2.name.compareTo("borderbottom"))==0){
				borderBottom = member2 ;
				return;
			}
			// A border with any other name stays only in children, and this return stops it from
			// reaching the later type checks.
			return;
		}
		if(VmlClientData.class.isInstance(member)){
			clientData = (VmlClientData) member ;
			return;
		}
		if(Outline.class.isInstance(member)){
			textData = (Outline) member ;
			return;
		}
		// This check comes last, so an element that is also an instance of any earlier type is
		// never stored here.
		if(VmlShapeSpecificElement.class.isInstance(member)){
			shapeSpecificElement = (VmlShapeSpecificElement) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public @Nullable String id;
	public @Nullable String style;
	public @Nullable String href;
	public @Nullable String target;
	public @Nullable String className;
	public @Nullable String title;
	public @Nullable String alt;
	public @Nullable String coordSize;
	public @Nullable String coordOrigin;
	public @Nullable String wrapCoords;
	public @Nullable String print;
	public @Nullable String spid;
	public @Nullable String oneD;
	public @Nullable BigInteger regroupId;
	public @Nullable String doubleClickNotify;
	public @Nullable String button;
	public @Nullable String userHidden;
	public @Nullable String bullet;
	public @Nullable String horizontalRule;
	public @Nullable String horizontalRuleStandard;
	public @Nullable String horizontalRuleNoShade;
	public @Nullable Float horizontalRulePercent;
	/**
	 * This default and the other two initialized attributes are computed through
	 * DefaultStringPool.stringConverter for each new instance and hold until a caller assigns the
	 * field.
	 */
	public @Nullable String horizontalRuleAlignment = DefaultStringPool.stringConverter.convert("left");
	public @Nullable String allowInCell;
	public @Nullable String allowOverlap;
	public @Nullable String userDrawn;
	public @Nullable String borderTopColor;
	public @Nullable String borderLeftColor;
	public @Nullable String borderBottomColor;
	public @Nullable String borderRightColor;
	public @Nullable BigInteger diagramLayout;
	public @Nullable BigInteger diagramNodeKind;
	public @Nullable BigInteger diagramLayoutMostRecentlyUsed;
	public @Nullable String insetMode = DefaultStringPool.stringConverter.convert("custom");
	public @Nullable String chromaKey;
	public @Nullable String filled;
	public @Nullable String fillColor;
	public @Nullable String opacity;
	public @Nullable String stroked;
	public @Nullable String strokeColor;
	public @Nullable String strokeWeight;
	public @Nullable String insetPen;
	public @Nullable Float spt;
	public @Nullable String connectorType = DefaultStringPool.stringConverter.convert("straight");
	public @Nullable String blackWhiteMode;
	public @Nullable String blackWhitePure;
	public @Nullable String blackWhiteNormal;
	public @Nullable String forceDash;
	public @Nullable String oleIcon;
	public @Nullable String ole;
	public @Nullable String preferRelative;
	public @Nullable String clipToWrap;
	public @Nullable String clip;
	public @Nullable String points;
	public @Nullable String fillExtension;
	public VmlPath path;
	public VmlFormulas formulas;
	public VmlHandles handles;
	public VmlFill fill;
	public VmlStroke stroke;
	public Footnote shadow;
	public VmlTextbox textBox;
	public VmlTextPath textPath;
	public VmlImageData imageData;
	public VmlSkew skew;
	public Extrusion extrusion;
	public Callout callout;
	public VmlLock lock;
	public Gradient clipPath;
	public SignatureLine signatureLine;
	public Column wrap;
	public AnchorLock anchorLock;
	public VmlBorder borderLeft;
	public VmlBorder borderTop;
	public VmlBorder borderRight;
	public VmlBorder borderBottom;
	public VmlClientData clientData;
	public Outline textData;
	public VmlShapeSpecificElement shapeSpecificElement;
}
