/*
 * Parses one VML shape element into a VmlCurve. startElement copies the shape's attributes into
 * fields of the curve, converting a few to BigInteger or Float. startChild picks a handler for
 * each known child from three namespaces, plus a separate textdata case. The many listener
 * callbacks append each child's result to the curve. finish delivers the curve either to a
 * ShapeListener or to a parent ContextHandler, depending on which constructor built the handler.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one VML shape into a VmlCurve. Each recognised child element gets its own handler with
 * this object as its callback, and every callback adds its result as a child of the shape.
 */
public final class VmlShapeHandler extends ElementHandlerBase implements
		LockElement.Listener, VmlFillHandler.FillListener, Formulas.FormulasListener,
		HandlesElement.Listener, ImageDataElement.Listener,
		PathElement.Listener, ShadowElement.Listener,
		StrokeElement.Listener, TextPathElement.Listener,
		TextBoxElement.Listener, CalloutElement.Listener,
		ClipPathElement.Listener, ExtrusionElement.Listener,
		SignatureLineElement.Listener, SkewElement.Listener,
		TextDataElement.Listener, AnchorLockElement.Listener,
		VmlBorderElement.Listener, WrapElement.Listener {

	public interface ShapeListener {
		public void accept( VmlCurve shape );
	}

	/**
	 * Public, so it can be read before finish, when only the attributes and children seen so far
	 * have been set.
	 */
	public VmlCurve shape;

	/**
	 * Set only by the listener constructor; finish uses it when listenerMode is on.
	 */
	protected ShapeListener listener;

	/**
	 * Set only by the context constructor, and only when styleContext is non-null as well.
	 */
	protected ContextHandler parentHandler;
	/**
	 * Kept only by the context constructor, under the same non-null check that guards
	 * parentHandler.
	 */
	protected XmlParser.ParseListener styleContext;

	/**
	 * Builds a handler that reports to a parent ContextHandler. The curve is named and marked
	 * nested exactly as in the other constructor. This constructor does not set listenerMode.
	 */
	public VmlShapeHandler( ContextHandler parentHandler,
			XmlParser.ParseListener styleContext, boolean nested ) {
		super( -5, "curve", nested );

		// A null styleContext leaves both fields null even when a parentHandler is given, so the
		// parentHandler branch of finish then does nothing.
		if ( styleContext != null ) {
			this.styleContext = styleContext;
			if ( parentHandler != null ) {
				this.parentHandler = parentHandler;
			}
		}
		this.shape = new VmlCurve();
		this.shape.setName( "curve" );
		this.shape.setNested( nested );
	}

	/**
	 * Builds a handler that reports to a ShapeListener; setting listenerMode makes finish call
	 * listener.accept instead of the parent handler.
	 */
	public VmlShapeHandler( ShapeListener listener, boolean nested ) {
		super( -5, "curve", nested );

		if ( listener != null ) {
			this.listener = listener;
		}
		this.listenerMode = true;
		this.shape = new VmlCurve();
		this.shape.setName( "curve" );
		this.shape.setNested( nested );
	}

	/**
	 * The base finish runs first. Then at most one target receives the shape: the listener in
	 * listener mode, otherwise the parent handler if one was kept, otherwise nobody.
	 */
	@Override
	protected final void finish( final XmlParser parser )
			throws ParseException3 {
		super.finish( parser );
		if ( this.listenerMode ) {
			this.listener.accept( this.shape );
		} else if ( this.parentHandler != null ) {
			this.parentHandler.accept( this.shape );
		}
	}

	@Override
	public final void startElement( final String localName,
			final Attributes attrs, final XmlParser parser )
			throws ParseException3 {
		super.startElement( localName, attrs, parser );

		// The prefix of namespace -6 is joined as a plain string to attribute names, so prefixed
		// attributes such as gfxdata are found only under that qualified name. alt, style, id and
		// the other bare names are read without it. An absent attribute leaves its field as the
		// constructor left it.
		final String prefix = parser.findNamespace( -6 ).prefix;
		String gfxData = attrs.getValue( prefix + "gfxdata" );
		if ( gfxData != null ) {
			// gfxdata is stored in fillExtension. Several other attributes also land in
			// differently named fields: class in className, connectortype in straightShape,
			// hralign in justify, insetmode in customShape and oned in oneD.
			this.shape.fillExtension = gfxData;
		}
		final String allowInCell = attrs.getValue( prefix + "allowincell" );
		if ( allowInCell != null ) {
			this.shape.allowInCell = allowInCell;
		}
		final String allowOverlap = attrs.getValue( prefix + "allowoverlap" );
		if ( allowOverlap != null ) {
			this.shape.allowOverlap = allowOverlap;
		}
		final String alt = attrs.getValue( "alt" );
		if ( alt != null ) {
			this.shape.alt = alt;
		}
		final String borderBottomColor = attrs.getValue( prefix + "borderbottomcolor" );
		if ( borderBottomColor != null ) {
			this.shape.borderBottomColor = borderBottomColor;
		}
		final String borderLeftColor = attrs.getValue( prefix + "borderleftcolor" );
		if ( borderLeftColor != null ) {
			this.shape.borderLeftColor = borderLeftColor;
		}
		final String borderRightColor = attrs.getValue( prefix + "borderrightcolor" );
		if ( borderRightColor != null ) {
			this.shape.borderRightColor = borderRightColor;
		}
		final String borderTopColor = attrs.getValue( prefix + "bordertopcolor" );
		if ( borderTopColor != null ) {
			this.shape.borderTopColor = borderTopColor;
		}
		final String bullet = attrs.getValue( prefix + "bullet" );
		if ( bullet != null ) {
			this.shape.bullet = bullet;
		}
		final String button = attrs.getValue( prefix + "button" );
		if ( button != null ) {
			this.shape.button = button;
		}
		final String bwMode = attrs.getValue( prefix + "bwmode" );
		if ( bwMode != null ) {
			this.shape.bwMode = bwMode;
		}
		final String bwNormal = attrs.getValue( prefix + "bwnormal" );
		if ( bwNormal != null ) {
			this.shape.bwNormal = bwNormal;
		}
		final String bwPure = attrs.getValue( prefix + "bwpure" );
		if ( bwPure != null ) {
			this.shape.bwPure = bwPure;
		}
		final String chromaKey = attrs.getValue( "chromakey" );
		if ( chromaKey != null ) {
			this.shape.chromaKey = chromaKey;
		}
		final String cssClass = attrs.getValue( "class" );
		if ( cssClass != null ) {
			this.shape.className = cssClass;
		}
		final String clip = attrs.getValue( prefix + "clip" );
		if ( clip != null ) {
			this.shape.clip = clip;
		}
		final String clipToWrap = attrs.getValue( prefix + "cliptowrap" );
		if ( clipToWrap != null ) {
			this.shape.clipToWrap = clipToWrap;
		}
		final String connectorType = attrs.getValue( prefix + "connectortype" );
		if ( connectorType != null ) {
			this.shape.straightShape = connectorType;
		}
		final String control1 = attrs.getValue( "control1" );
		if ( control1 != null ) {
			this.shape.control1 = control1;
		}
		final String control2 = attrs.getValue( "control2" );
		if ( control2 != null ) {
			this.shape.control2 = control2;
		}
		final String coordOrigin = attrs.getValue( "coordorigin" );
		if ( coordOrigin != null ) {
			this.shape.coordOrigin = coordOrigin;
		}
		final String coordSize = attrs.getValue( "coordsize" );
		if ( coordSize != null ) {
			this.shape.coordSize = coordSize;
		}
		final String dgmLayout = attrs.getValue( prefix + "dgmlayout" );
		if ( dgmLayout != null ) {
			// dgmlayout, dgmlayoutmru, dgmnodekind and regroupid are parsed as long and widened to
			// BigInteger, so "7" becomes 7. A value that is not a decimal integer within long
			// range makes Long.parseLong throw NumberFormatException out of startElement, and
			// attributes read after it stay unset.
			this.shape.dgmLayout = BigInteger.valueOf( Long.parseLong( dgmLayout ) );
		}
		final String dgmLayoutMru = attrs.getValue( prefix + "dgmlayoutmru" );
		if ( dgmLayoutMru != null ) {
			this.shape.dgmLayoutMru = BigInteger.valueOf( Long.parseLong( dgmLayoutMru ) );
		}
		final String dgmNodeKind = attrs.getValue( prefix + "dgmnodekind" );
		if ( dgmNodeKind != null ) {
			this.shape.dgmNodeKind = BigInteger.valueOf( Long.parseLong( dgmNodeKind ) );
		}
		final String doubleClickNotify = attrs.getValue( prefix + "doubleclicknotify" );
		if ( doubleClickNotify != null ) {
			this.shape.doubleClickNotify = doubleClickNotify;
		}
		final String fillColor = attrs.getValue( "fillcolor" );
		if ( fillColor != null ) {
			this.shape.fillColor = fillColor;
		}
		final String filled = attrs.getValue( "filled" );
		if ( filled != null ) {
			this.shape.filled = filled;
		}
		final String forceDash = attrs.getValue( prefix + "forcedash" );
		if ( forceDash != null ) {
			this.shape.forceDash = forceDash;
		}
		final String from = attrs.getValue( "from" );
		if ( from != null ) {
			this.shape.from = from;
		}
		final String hr = attrs.getValue( prefix + "hr" );
		if ( hr != null ) {
			this.shape.hr = hr;
		}
		final String hrAlign = attrs.getValue( prefix + "hralign" );
		if ( hrAlign != null ) {
			this.shape.justify = hrAlign;
		}
		final String href = attrs.getValue( "href" );
		if ( href != null ) {
			this.shape.href = href;
		}
		final String hrNoShade = attrs.getValue( prefix + "hrnoshade" );
		if ( hrNoShade != null ) {
			this.shape.hrNoShade = hrNoShade;
		}
		final String hrPct = attrs.getValue( prefix + "hrpct" );
		if ( hrPct != null ) {
			// hrpct and spt go through Float.valueOf, so "50" becomes 50.0f. Malformed text throws
			// NumberFormatException, as for the integer attributes.
			this.shape.hrPct = Float.valueOf( hrPct );
		}
		final String hrStd = attrs.getValue( prefix + "hrstd" );
		if ( hrStd != null ) {
			this.shape.hrStd = hrStd;
		}
		final String id = attrs.getValue( "id" );
		if ( id != null ) {
			this.shape.id = id;
		}
		final String insetMode = attrs.getValue( prefix + "insetmode" );
		if ( insetMode != null ) {
			this.shape.customShape = insetMode;
		}
		final String insetPen = attrs.getValue( "insetpen" );
		if ( insetPen != null ) {
			this.shape.insetPen = insetPen;
		}
		final String ole = attrs.getValue( prefix + "ole" );
		if ( ole != null ) {
			this.shape.ole = ole;
		}
		final String oleIcon = attrs.getValue( prefix + "oleicon" );
		if ( oleIcon != null ) {
			this.shape.oleIcon = oleIcon;
		}
		final String oned = attrs.getValue( prefix + "oned" );
		if ( oned != null ) {
			this.shape.oneD = oned;
		}
		final String opacity = attrs.getValue( "opacity" );
		if ( opacity != null ) {
			this.shape.opacity = opacity;
		}
		final String preferRelative = attrs.getValue( prefix + "preferrelative" );
		if ( preferRelative != null ) {
			this.shape.preferRelative = preferRelative;
		}
		final String print = attrs.getValue( "print" );
		if ( print != null ) {
			this.shape.print = print;
		}
		final String regroupId = attrs.getValue( prefix + "regroupid" );
		if ( regroupId != null ) {
			this.shape.regroupId = BigInteger.valueOf( Long.parseLong( regroupId ) );
		}
		final String spid = attrs.getValue( prefix + "spid" );
		if ( spid != null ) {
			this.shape.spid = spid;
		}
		final String spt = attrs.getValue( prefix + "spt" );
		if ( spt != null ) {
			this.shape.spt = Float.valueOf( spt );
		}
		final String strokeColor = attrs.getValue( "strokecolor" );
		if ( strokeColor != null ) {
			this.shape.strokeColor = strokeColor;
		}
		final String stroked = attrs.getValue( "stroked" );
		if ( stroked != null ) {
			this.shape.stroked = stroked;
		}
		final String strokeWeight = attrs.getValue( "strokeweight" );
		if ( strokeWeight != null ) {
			this.shape.strokeWeight = strokeWeight;
		}
		// style is stored as the raw attribute string; its properties are not split apart here.
		final String style = attrs.getValue( "style" );
		if ( style != null ) {
			this.shape.style = style;
		}
		final String target = attrs.getValue( "target" );
		if ( target != null ) {
			this.shape.target = target;
		}
		final String title = attrs.getValue( "title" );
		if ( title != null ) {
			this.shape.title = title;
		}
		final String to = attrs.getValue( "to" );
		if ( to != null ) {
			this.shape.to = to;
		}
		final String userDrawn = attrs.getValue( prefix + "userdrawn" );
		if ( userDrawn != null ) {
			this.shape.userDrawn = userDrawn;
		}
		final String userHidden = attrs.getValue( prefix + "userhidden" );
		if ( userHidden != null ) {
			this.shape.userHidden = userHidden;
		}
		// wrapcoords, like coordsize and coordorigin, is stored unparsed as a string.
		final String wrapCoords = attrs.getValue( "wrapcoords" );
		if ( wrapCoords != null ) {
			this.shape.wrapCoords = wrapCoords;
		}
	}

	@Override
	public final void startChild( final XmlParser parser,
			final String qName,
			final Attributes attrs ) throws SAXException {

		// Office Word
		{
			// Each block resolves the qualified name against a different namespace index: -7, then
			// -6, then -5. The first match starts a handler with this object as callback and
			// returns, so later blocks are not reached.
			final String localName = localName( qName,
					parser.findNamespace( -7 ) );
			// compareTo(...) == 0 holds exactly when the strings are equal, so these tests are
			// case-sensitive: a child named AnchorLock would not match here.
			if ( localName.compareTo( "anchorlock" ) == 0 ) {
				startHandler( new AnchorLockElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "bordertop" ) == 0 ) {
				startHandler( new BorderTopElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "borderbottom" ) == 0 ) {
				startHandler( new BorderBottomElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "borderleft" ) == 0 ) {
				startHandler( new BorderLeftElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "borderright" ) == 0 ) {
				startHandler( new BorderRightElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "wrap" ) == 0 ) {
				startHandler( new WrapElement( this ), parser, qName,
						attrs );
				return;
			}
		}

		// Office
		{
			final String localName = localName( qName,
					parser.findNamespace( -6 ) );
			if ( localName.compareTo( "skew" ) == 0 ) {
				startHandler( new SkewElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "extrusion" ) == 0 ) {
				startHandler( new ExtrusionElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "callout" ) == 0 ) {
				startHandler( new CalloutElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "lock" ) == 0 ) {
				startHandler( new LockElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "clippath" ) == 0 ) {
				startHandler( new ClipPathElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "signatureline" ) == 0 ) {
				startHandler( new SignatureLineElement( this ), parser, qName,
						attrs );
				return;
			}
		}

		// Vector Markup Language
		{
			final String localName = localName( qName,
					parser.findNamespace( -5 ) );
			if ( localName.compareTo( "path" ) == 0 ) {
				startHandler( new PathElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "formulas" ) == 0 ) {
				startHandler( new Formulas( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "handles" ) == 0 ) {
				startHandler( new HandlesElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "fill" ) == 0 ) {
				startHandler( new VmlFillHandler( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "stroke" ) == 0 ) {
				startHandler( new StrokeElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "shadow" ) == 0 ) {
				startHandler( new ShadowElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "textbox" ) == 0 ) {
				// textbox is the only child whose handler also receives styleContext, which is
				// null when this handler was built with a ShapeListener.
				startHandler( new TextBoxElement( this, this.styleContext ),
						parser,
						qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "textpath" ) == 0 ) {
				startHandler( new TextPathElement( this ), parser, qName,
						attrs );
				return;
			}
			if ( localName.compareTo( "imagedata" ) == 0 ) {
				startHandler( new ImageDataElement( this ), parser, qName,
						attrs );
				return;
			}
		}

		// VML Excel and VML Powerpoint: textdata is only handled when the
		// element is not an Excel ClientData
		{
			final String excelName = localName( qName,
					parser.findNamespace( -8 ) );
			if ( excelName.compareTo( "ClientData" ) != 0
					&& localName( qName, parser.findNamespace( -9 ) )
							.compareTo( "textdata" ) == 0 ) {
				startHandler( new TextDataElement( this ), parser, qName,
						attrs );
				return;
			}
		}

		// Children matched by no block are delegated and add nothing to the shape.
		parser.delegateToSubtree();
	}

	/**
	 * Every callback below appends the reported object to the shape's children in the order the
	 * calls arrive. The method names come from the listener interfaces and do not change what is
	 * stored; for example, addNumbering receives a VmlSkew and addFill a VmlLock.
	 */
	@Override
	public final void addCellProperties( final AnchorLock data ) {
		this.shape.addChild( data );
	}

	/**
	 * addBorder is overloaded: this version takes a VmlBorder, and the one further down takes a
	 * Callout. Java selects the version by the argument's static type.
	 */
	@Override
	public final void addBorder( final VmlBorder data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addColumn( final Column data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addNumbering( final VmlSkew data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addBevel( final Extrusion data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addBorder( final Callout data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addFill( final VmlLock data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addGradient( final Gradient data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addBookmark( final SignatureLine data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addDrawing( final VmlPath data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void onFormulas( final VmlFormulas data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addLineStyle( final VmlHandles data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void onFill( final VmlFill data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addField( final VmlStroke data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addFootnote( final Footnote data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addColumnProperties( final VmlTextbox data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addFrame( final VmlTextPath data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addColumnLayout( final VmlImageData data ) {
		this.shape.addChild( data );
	}

	@Override
	public final void addOutline( final Outline data ) {
		this.shape.addChild( data );
	}

}
