/*
 * Builds one VmlArc, tagged "arc", for an element and hands it on. The constructor creates the
 * object, init copies the element's attributes into its fields, and startElement pushes a child
 * handler for each recognised child with this handler as its listener. Each listener callback
 * appends that child's result to the same VmlArc. onOpen delivers the object either to a
 * ShapeListener, when the topLevel field is set, or to a ContextHandler. Child names are matched
 * against the prefixes of several namespace ids in a fixed order, and unrecognised children are
 * delegated to the subtree.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a VML shape element into a single VmlArc tagged "arc", then adds the results of
 * its child elements to that same object.
 */
public final class ShapeHandler extends NestableVmlHandler implements LockElement.LockListener, VmlFillHandler.FillListener, Formulas.FormulasListener, HandlesElement.HandlesListener, ImageDataElement.ImageDataListener, PathElement.PathListener, ShadowElement.ShadowListener, StrokeElement.StrokeListener,
		TextPathElement.TextPathListener, TextBoxElement.TextBoxListener, CalloutElement.CalloutListener, ClipPathElement.ClipPathListener, ExtrusionElement.ExtrusionListener, SignatureLineElement.SignatureLineListener, SkewElement.SkewListener, TextDataElement.TextDataListener, AnchorLockElement.AnchorLockListener, VmlBorderElement.BorderElementListener, WrapElement.WrapListener {

	/**
	 * Receives the arc from onOpen on the path where the topLevel field is true, which only the
	 * listener-based constructors set up.
	 */
	public interface ShapeListener {
		void onComplete(VmlArc properties);
	}

	/**
	 * Passed to every TextBoxElement created in startElement; stays null unless the first
	 * constructor got a non-null pictureListener.
	 */
	protected XmlParser.ParseListener parseListener;

	/**
	 * Target of addChild in onOpen when topLevel is false; the first constructor stores it only if
	 * pictureListener is also non-null.
	 */
	protected ContextHandler contextHandler;

	/**
	 * The single VmlArc built for this element; created in the constructor, filled by init and by
	 * the child callbacks, and given out by reference in onOpen, so children added after delivery
	 * still appear in the delivered object.
	 */
	public VmlArc properties;

	/**
	 * Set only by the second constructor, and only when non-null; the first constructor leaves it
	 * null.
	 */
	protected ShapeListener listener;

	/**
	 * Selects the delivery path in onOpen and is separate from the isTopLevel argument, which only
	 * reaches the superclass and VmlArc.setTopLevel; it is true for the listener-based
	 * constructors and false for the context-based one.
	 */
	private boolean topLevel;

	/**
	 * Context-based form: topLevel stays false, so onOpen adds the arc to contextHandler; with a
	 * null pictureListener neither field is set and onOpen hands the arc to no one.
	 */
	public ShapeHandler(ContextHandler contextHandler, XmlParser.ParseListener pictureListener, boolean isTopLevel) {
		// The arguments -5 and "arc" go to the superclass; -5 is also the namespace id that
		// startElement uses for path, fill, stroke and the other core children.
		super(-5, "arc", isTopLevel);
		if (pictureListener != null) {
			this.parseListener = pictureListener;
			if (contextHandler != null) {
				this.contextHandler = contextHandler;
			}
		}
		// Both constructors create the VmlArc the same way, so its tag is "arc" and its top-level
		// flag mirrors isTopLevel rather than the topLevel field.
		this.properties = new VmlArc();
		properties.setTag("arc");
		properties.setTopLevel(isTopLevel);
	}

	/**
	 * Listener-based form: the listener is stored only when non-null, and onOpen calls it directly
	 * on the topLevel path.
	 */
	public ShapeHandler(ShapeListener listener, boolean isTopLevel) {
		super(-5, "arc", isTopLevel);
		if (listener != null) {
			this.listener = listener;
		}
		// Set to true whatever isTopLevel says, so every handler built here or through the
		// GroupListener form reports to listener rather than to a ContextHandler.
		topLevel = true;
		this.properties = new VmlArc();
		properties.setTag("arc");
		properties.setTopLevel(isTopLevel);
	}

	/** The form for an arc inside a VML group, which takes it through onVmlArc. */
	public ShapeHandler(final GroupListener group, boolean isTopLevel) {
		// Adapts the group callback to a ShapeListener, so the group's onVmlArc receives the arc
		// when onOpen runs.
		this(new ShapeListener() {
			public void onComplete(VmlArc properties) {
				group.onVmlArc(properties);
			}
		}, isTopLevel);
	}

	/**
	 * Callback for a containing group; the third constructor routes onComplete to it.
	 */
	public interface GroupListener {
		void onVmlArc(VmlArc properties);
	}

	/**
	 * Runs the superclass's onOpen first, then delivers properties to at most one place: listener
	 * when topLevel is true, otherwise contextHandler if it is set.
	 */
	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		super.onOpen(parser);
		if (topLevel) {
			listener.onComplete(properties);
		} else if (contextHandler != null) {
			contextHandler.addChild(properties);
		}
	}

	/**
	 * Calls super.init before reading attributes; an absent attribute leaves the matching VmlArc
	 * field as the constructor left it, and a present one overwrites it, as text unless noted
	 * below.
	 */
	@Override
	public final void init(String name, Attributes attr, XmlParser parser) throws ParseException3 {
		super.init(name, attr, parser);

		// Attributes of namespace -6 are looked up by qualified name, the prefix declared for that
		// namespace followed by the local name; the rest, such as alt, id and style, are read
		// without a prefix.
		DeclaredNamespace ns = parser.findNamespace(-6);
		String localName;
		String nsPrefix = ns.prefix;

		// The gfxdata value is stored in fillExtension, not in a field of the same name.
		localName = nsPrefix + "gfxdata";
		String ooGfxData = attr.getValue(localName);
		if (ooGfxData != null) {
			properties.fillExtension = ooGfxData;
		}

		localName = nsPrefix + "allowincell";
		String ooAllowInCell = attr.getValue(localName);
		if (ooAllowInCell != null) {
			properties.allowInCell = ooAllowInCell;
		}

		localName = nsPrefix + "allowoverlap";
		String ooAllowOverlap = attr.getValue(localName);
		if (ooAllowOverlap != null) {
			properties.allowOverlap = ooAllowOverlap;
		}

		localName = "alt";
		String ooAlt = attr.getValue(localName);
		if (ooAlt != null) {
			properties.alt = ooAlt;
		}

		localName = nsPrefix + "borderbottomcolor";
		String ooBorderBottomColor = attr.getValue(localName);
		if (ooBorderBottomColor != null) {
			properties.borderBottomColor = ooBorderBottomColor;
		}

		localName = nsPrefix + "borderleftcolor";
		String ooBorderLeftColor = attr.getValue(localName);
		if (ooBorderLeftColor != null) {
			properties.borderLeftColor = ooBorderLeftColor;
		}

		localName = nsPrefix + "borderrightcolor";
		String ooBorderRightColor = attr.getValue(localName);
		if (ooBorderRightColor != null) {
			properties.borderRightColor = ooBorderRightColor;
		}

		localName = nsPrefix + "bordertopcolor";
		String ooBorderTopColor = attr.getValue(localName);
		if (ooBorderTopColor != null) {
			properties.borderTopColor = ooBorderTopColor;
		}

		localName = nsPrefix + "bullet";
		String ooBullet = attr.getValue(localName);
		if (ooBullet != null) {
			properties.bullet = ooBullet;
		}

		localName = nsPrefix + "button";
		String ooButton = attr.getValue(localName);
		if (ooButton != null) {
			properties.button = ooButton;
		}

		localName = nsPrefix + "bwmode";
		String ooBwMode = attr.getValue(localName);
		if (ooBwMode != null) {
			properties.bwMode = ooBwMode;
		}

		localName = nsPrefix + "bwnormal";
		String ooBwNor = attr.getValue(localName);
		if (ooBwNor != null) {
			properties.bwNormal = ooBwNor;
		}

		localName = nsPrefix + "bwpure";
		String ooBwPure = attr.getValue(localName);
		if (ooBwPure != null) {
			properties.bwPure = ooBwPure;
		}

		localName = "chromakey";
		String ooChroma = attr.getValue(localName);
		if (ooChroma != null) {
			properties.chromaKey = ooChroma;
		}

		// The class attribute goes into className.
		localName = "class";
		String ooClass = attr.getValue(localName);
		if (ooClass != null) {
			properties.className = ooClass;
		}

		localName = nsPrefix + "clip";
		String ooClip = attr.getValue(localName);
		if (ooClip != null) {
			properties.clip = ooClip;
		}

		localName = nsPrefix + "cliptowrap";
		String ooWrap = attr.getValue(localName);
		if (ooWrap != null) {
			properties.clipToWrap = ooWrap;
		}

		// The connectortype value is stored in straightValue.
		localName = nsPrefix + "connectortype";
		String ooConnectType = attr.getValue(localName);
		if (ooConnectType != null) {
			properties.straightValue = ooConnectType;
		}

		localName = "coordorigin";
		String ooOrigin = attr.getValue(localName);
		if (ooOrigin != null) {
			properties.coordOrigin = ooOrigin;
		}

		localName = "coordsize";
		String ooCoord = attr.getValue(localName);
		if (ooCoord != null) {
			properties.coordSize = ooCoord;
		}

		// dgmlayout, dgmlayoutmru, dgmnodekind and regroupid go through Long.parseLong and then
		// BigInteger.valueOf: "3" becomes BigInteger 3, while "1.5" or a value past the long range
		// throws an unchecked NumberFormatException out of init.
		localName = nsPrefix + "dgmlayout";
		String ooDgmLayout = attr.getValue(localName);
		if (ooDgmLayout != null) {
			properties.dgmLayout = BigInteger.valueOf(Long.parseLong(ooDgmLayout));
		}

		localName = nsPrefix + "dgmlayoutmru";
		String ooDgm = attr.getValue(localName);
		if (ooDgm != null) {
			properties.dgmLayoutMru = BigInteger.valueOf(Long.parseLong(ooDgm));
		}

		localName = nsPrefix + "dgmnodekind";
		String ooKind = attr.getValue(localName);
		if (ooKind != null) {
			properties.dgmNodeKind = BigInteger.valueOf(Long.parseLong(ooKind));
		}

		localName = nsPrefix + "doubleclicknotify";
		String ooNotify = attr.getValue(localName);
		if (ooNotify != null) {
			properties.doubleClickNotify = ooNotify;
		}

		localName = "endangle";
		String ooEndAngle = attr.getValue(localName);
		if (ooEndAngle != null) {
			properties.endAngle = ooEndAngle;
		}

		localName = "fillcolor";
		String ooFillColor = attr.getValue(localName);
		if (ooFillColor != null) {
			properties.fillColor = ooFillColor;
		}

		localName = "filled";
		String ooFilled = attr.getValue(localName);
		if (ooFilled != null) {
			properties.filled = ooFilled;
		}

		localName = nsPrefix + "forcedash";
		String ooFdash = attr.getValue(localName);
		if (ooFdash != null) {
			properties.forceDash = ooFdash;
		}

		localName = nsPrefix + "hr";
		String ooHr = attr.getValue(localName);
		if (ooHr != null) {
			properties.hr = ooHr;
		}

		// The hralign value is stored in alignDefault.
		localName = nsPrefix + "hralign";
		String ooAlign = attr.getValue(localName);
		if (ooAlign != null) {
			properties.alignDefault = ooAlign;
		}

		localName = "href";
		String ooHref = attr.getValue(localName);
		if (ooHref != null) {
			properties.href = ooHref;
		}

		localName = nsPrefix + "hrnoshade";
		String ooHrnoshade = attr.getValue(localName);
		if (ooHrnoshade != null) {
			properties.hrNoShade = ooHrnoshade;
		}

		// hrpct is parsed with Float.valueOf, so "50" becomes 50.0f and "50.5" becomes 50.5f; text
		// that is not a float throws NumberFormatException, which is unchecked and not a
		// ParseException3.
		localName = nsPrefix + "hrpct";
		String ooHp = attr.getValue(localName);
		if (ooHp != null) {
			properties.hrPct = Float.valueOf(ooHp);
		}

		localName = nsPrefix + "hrstd";
		String ooStd = attr.getValue(localName);
		if (ooStd != null) {
			properties.hrStd = ooStd;
		}

		localName = "id";
		String ooId = attr.getValue(localName);
		if (ooId != null) {
			properties.id = ooId;
		}

		// The insetmode value is stored in customValue.
		localName = nsPrefix + "insetmode";
		String ooInsetv = attr.getValue(localName);
		if (ooInsetv != null) {
			properties.customValue = ooInsetv;
		}

		localName = "insetpen";
		String ooInsP = attr.getValue(localName);
		if (ooInsP != null) {
			properties.insetPen = ooInsP;
		}

		localName = nsPrefix + "ole";
		String ooOle = attr.getValue(localName);
		if (ooOle != null) {
			properties.ole = ooOle;
		}

		localName = nsPrefix + "oleicon";
		String ooOIcon = attr.getValue(localName);
		if (ooOIcon != null) {
			properties.oleIcon = ooOIcon;
		}

		localName = nsPrefix + "oned";
		String od = attr.getValue(localName);
		if (od != null) {
			properties.oneD = od;
		}

		localName = "opacity";
		String ooOp = attr.getValue(localName);
		if (ooOp != null) {
			properties.opacity = ooOp;
		}

		localName = nsPrefix + "preferrelative";
		String ooRelative = attr.getValue(localName);
		if (ooRelative != null) {
			properties.preferRelative = ooRelative;
		}

		localName = "print";
		String ooPrint = attr.getValue(localName);
		if (ooPrint != null) {
			properties.print = ooPrint;
		}

		// Same long-to-BigInteger conversion as the dgm attributes, with the same
		// NumberFormatException on non-integer text.
		localName = nsPrefix + "regroupid";
		String ooRegroup = attr.getValue(localName);
		if (ooRegroup != null) {
			properties.regroupId = BigInteger.valueOf(Long.parseLong(ooRegroup));
		}

		localName = nsPrefix + "spid";
		String ooSpid = attr.getValue(localName);
		if (ooSpid != null) {
			properties.spid = ooSpid;
		}

		// spt is parsed as a float like hrpct, so "202" is stored as 202.0f.
		localName = nsPrefix + "spt";
		String ooSpt = attr.getValue(localName);
		if (ooSpt != null) {
			properties.spt = Float.valueOf(ooSpt);
		}

		localName = "startangle";
		String ooStartAngle = attr.getValue(localName);
		if (ooStartAngle != null) {
			properties.startAngle = ooStartAngle;
		}

		localName = "strokecolor";
		String ooStrokeColor = attr.getValue(localName);
		if (ooStrokeColor != null) {
			properties.strokeColor = ooStrokeColor;
		}

		localName = "stroked";
		String ooStroke = attr.getValue(localName);
		if (ooStroke != null) {
			properties.stroked = ooStroke;
		}

		localName = "strokeweight";
		String ooWeight = attr.getValue(localName);
		if (ooWeight != null) {
			properties.strokeWeight = ooWeight;
		}

		localName = "style";
		String ooStyle = attr.getValue(localName);
		if (ooStyle != null) {
			properties.style = ooStyle;
		}

		localName = "target";
		String ooTarget = attr.getValue(localName);
		if (ooTarget != null) {
			properties.target = ooTarget;
		}

		localName = "title";
		String ooTitle = attr.getValue(localName);
		if (ooTitle != null) {
			properties.title = ooTitle;
		}

		localName = nsPrefix + "userdrawn";
		String ooUserDrawn = attr.getValue(localName);
		if (ooUserDrawn != null) {
			properties.userDrawn = ooUserDrawn;
		}

		localName = nsPrefix + "userhidden";
		String ooUserHidden = attr.getValue(localName);
		if (ooUserHidden != null) {
			properties.userHidden = ooUserHidden;
		}

		localName = "wrapcoords";
		String ooWrapCoords = attr.getValue(localName);
		if (ooWrapCoords != null) {
			properties.wrapCoords = ooWrapCoords;
		}
	}

	/**
	 * Dispatches on the local name, trying namespace ids in the fixed order -7, -6, -5, -8 and -9;
	 * the first matching branch pushes a new handler with this as its listener and returns, so a
	 * name matched in an earlier group never reaches a later one.
	 */
	@Override
	public final void startElement(XmlParser parser, String name, Attributes attr) throws SAXException {

		// Border, anchorlock and wrap children are matched under namespace -7.
		String localName = stripPrefix(name, parser.findNamespace(-7));

		if (localName.compareTo("anchorlock") == 0) {
			pushChild(new AnchorLockElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("bordertop") == 0) {
			pushChild(new BorderTopElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("borderbottom") == 0) {
			pushChild(new BorderBottomElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("borderleft") == 0) {
			pushChild(new BorderLeftElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("borderright") == 0) {
			pushChild(new BorderRightElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("wrap") == 0) {
			pushChild(new WrapElement(this), parser, name, attr);
			return;
		}

		// Each group re-strips the original qualified name against its own namespace, so localName
		// reflects only the namespace most recently tried.
		localName = stripPrefix(name, parser.findNamespace(-6));

		if (localName.compareTo("skew") == 0) {
			pushChild(new SkewElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("extrusion") == 0) {
			pushChild(new ExtrusionElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("callout") == 0) {
			pushChild(new CalloutElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("lock") == 0) {
			pushChild(new LockElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("clippath") == 0) {
			pushChild(new ClipPathElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("signatureline") == 0) {
			pushChild(new SignatureLineElement(this), parser, name, attr);
			return;
		}

		// Core children such as path, fill, stroke and textbox are matched under namespace -5, the
		// id also passed to the superclass.
		localName = stripPrefix(name, parser.findNamespace(-5));

		if (localName.compareTo("path") == 0) {
			pushChild(new PathElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("formulas") == 0) {
			pushChild(new Formulas(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("handles") == 0) {
			pushChild(new HandlesElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("fill") == 0) {
			pushChild(new VmlFillHandler(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("stroke") == 0) {
			pushChild(new StrokeElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("shadow") == 0) {
			pushChild(new ShadowElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("textbox") == 0) {
			// Only the textbox child also receives parseListener; this is the one use of that
			// field.
			pushChild(new TextBoxElement(this, this.parseListener), parser, name, attr);
			return;
		}

		if (localName.compareTo("textpath") == 0) {
			pushChild(new TextPathElement(this), parser, name, attr);
			return;
		}

		if (localName.compareTo("imagedata") == 0) {
			pushChild(new ImageDataElement(this), parser, name, attr);
			return;
		}

		// Namespace -8 is checked only to recognise ClientData; such a child skips the textdata
		// test below.
		localName = stripPrefix(name, parser.findNamespace(-8));

		// ClientData elements are not handled and go to the subtree
		if (localName.compareTo("ClientData") != 0) {
			// textdata is matched under namespace -9, and only when the -8 local name was not
			// ClientData.
			localName = stripPrefix(name, parser.findNamespace(-9));

			if (localName.compareTo("textdata") == 0) {
				pushChild(new TextDataElement(this), parser, name, attr);
				return;
			}
		}

		// Any child not matched above, including ClientData, is handed to delegateToSubtree
		// instead of to a handler of this class.
		parser.delegateToSubtree();
	}

	/**
	 * Each listener callback appends its result to properties through addChild, in the order the
	 * callbacks arrive; none of them checks the child or touches listener or contextHandler.
	 */
	@Override
	public final void onAnchorLock(AnchorLock child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlBorder(VmlBorder child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onColumn(Column child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlSkew(VmlSkew child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onExtrusion(Extrusion child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onCallout(Callout child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlLock(VmlLock child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onGradient(Gradient child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onSignatureLine(SignatureLine child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlPath(VmlPath child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onFormulas(VmlFormulas child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlHandles(VmlHandles child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onFill(VmlFill child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlStroke(VmlStroke child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onFootnote(Footnote child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlTextbox(VmlTextbox child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlTextPath(VmlTextPath child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onVmlImageData(VmlImageData child) {
		this.properties.addChild(child);
	}

	@Override
	public final void onOutline(Outline child) {
		// Supporting another child element takes both a pushChild branch in startElement and a
		// callback here that appends to properties, since this class keeps no other store for
		// child results.
		this.properties.addChild(child);
	}
}
