/*
 * Parses a VML group element into a Container, including nested groups, shapes and their
 * decorations. startElement copies the group's attributes into properties. startChild picks a
 * child handler by local name across several namespaces and passes this handler as that child's
 * callback. Each callback then adds the child's result to properties. On finish, the Container
 * goes to the parent group when this group was built inside another one, and otherwise to the
 * shapeTypes context. A nested group copies shapeTypes and groupListener from its parent, so every
 * level shares them.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A class to handle Group elements.
 */
public final class VmlGroupHandler extends NestableVmlHandler implements ShapeHandler.GroupListener, VmlBorderElement.BorderElementListener,
    VmlShapeHandler.ShapeListener, LockElement.LockListener, VmlFillHandler.FillListener,
    Formulas.FormulasListener, HandlesElement.HandlesListener, GroupParent,
    ImageDataElement.ImageDataListener, ImageHandler.GroupListener, LineHandler.GroupListener,
    OvalHandler.GroupListener, PathElement.PathListener, PolylineHandler.GroupListener,
    RectHandler.GroupListener, RoundRectHandler.GroupListener, ShadowElement.ShadowListener,
    VmlShapeElement.ShapeListener, StrokeElement.StrokeListener, TextPathElement.TextPathListener,
    TextBoxElement.TextBoxListener, CalloutElement.CalloutListener, ClipPathElement.ClipPathListener,
    DiagramElement.DiagramListener, ExtrusionElement.ExtrusionListener,
    SignatureLineElement.SignatureLineListener, SkewElement.SkewListener,
    TextDataElement.TextDataListener, AnchorLockElement.AnchorLockListener, WrapElement.WrapListener {

  /**
   * Passed to textbox children and copied by nested groups; this handler makes no other use of it.
   */
  protected XmlParser.ParseListener groupListener;
  /**
   * Receives the Container of a top-level group in finish. Every shapetype handler started inside
   * the group, at any nesting depth, also gets this context.
   */
  protected ContextHandler shapeTypes;
  /**
   * Set only by the nested-group constructor; finish uses it when fromGroup is true.
   */
  protected GroupParent parentGroup;

  /**
   * Holds the attribute values and every child result; finish passes it on exactly once.
   */
  public Container properties;

  /**
   * Constructs a VmlGroupHandler wrapper.
   * 
   * @param shapeTypes
   *            The handler that receives the finished group.
   * @param groupListener
   *            A reference to an internal listener.
   * @param nested
   *            A differentiator to handle nested groups.
   */
  public VmlGroupHandler(ContextHandler shapeTypes, XmlParser.ParseListener groupListener, boolean nested) {
    // shapeTypes is kept only when groupListener is also non-null. With a null groupListener both
    // fields stay null, and finish passes the Container nowhere.
    super(-5, "group", nested);
    if (groupListener != null) {
      this.groupListener = groupListener;
      if (shapeTypes != null)
        this.shapeTypes = shapeTypes;
    }
    properties = new Container();
    properties.setName("group");
    // The nested flag is recorded on the Container as well as on the handler, so consumers of the
    // Container can tell nested groups apart.
    properties.setNested(nested);
  }

  /**
   * Constructs a VmlGroupHandler wrapper.
   * 
   * @param parentGroup
   *            A reference to its parent group.
   * @param nested
   *            A differentiator to handle nested groups.
   */
  public VmlGroupHandler(GroupParent parentGroup, boolean nested) {
    // Used for a group inside another group. The parent supplies shapeTypes and groupListener, so
    // all nesting levels report to the same context.
    super(-5, "group", nested);
    if (parentGroup != null) {
      this.parentGroup = parentGroup;
      // Each inherited value is copied only when the parent returns non-null; otherwise the field
      // stays null.
      if (parentGroup.getShapeTypes() != null)
        this.shapeTypes = parentGroup.getShapeTypes();
      if (parentGroup.getGroupListener() != null)
        this.groupListener = parentGroup.getGroupListener();
    }
    // fromGroup makes finish send the Container to parentGroup instead of shapeTypes.
    this.fromGroup = true;
    properties = new Container();
    properties.setName("group");
    properties.setNested(nested);
  }

  /**
   * Read by a nested group's constructor so the child inherits this group's context.
   */
  @Override
  public final ContextHandler getShapeTypes() {
    return shapeTypes;
  }

  @Override
  public final XmlParser.ParseListener getGroupListener() {
    return groupListener;
  }

  @Override
  protected final void finish(XmlParser xp) throws ParseException3 {
    // By the time this runs, the child callbacks have already filled properties, so the receiver
    // gets the complete Container.
    super.finish(xp);

    if (fromGroup) {
      // The parent's addContainer adds this Container as a child of the parent's Container, so the
      // tree is built from the innermost group outward.
      this.parentGroup.addContainer(this.properties);
    } else {
      // A top-level group with no shapeTypes context is not passed to anyone.
      if (this.shapeTypes != null)
        this.shapeTypes.addContainer(this.properties);
    }
  }

  /**
   * Reads element attributes.
   * 
   * @param uri
   *            Element namespace
   * @param attributes
   *            Element attributes
   * @param xp
   *            XmlParser reference
   * @throws ParseException3
   */
  @Override
  public final void startElement(String uri, Attributes attributes, XmlParser xp)
      throws ParseException3 {
    super.startElement(uri, attributes, xp);

    String id = null;
    // Most attributes read with this prefix belong to the namespace found for -6. The unprefixed
    // ones are alt, class, coordorigin, coordsize, editas, fillcolor, filled, href, id, print,
    // style, target, title and wrapcoords. Each field is set only when its attribute exists.
    String prefix = xp.findNamespace(-6).prefix;
    id = attributes.getValue(prefix + "gfxdata");
    // Some attribute names differ from the fields they fill: gfxdata fills fillExtension, hralign
    // fills justify and insetmode fills customShape. Search by attribute name when tracing a
    // value.
    if (id != null)
      properties.fillExtension = id;
    id = attributes.getValue(prefix + "allowincell");
    if (id != null)
      properties.allowInCell = id;
    id = attributes.getValue(prefix + "allowoverlap");
    if (id != null)
      properties.allowOverlap = id;
    id = attributes.getValue("alt");
    if (id != null)
      properties.alt = id;
    id = attributes.getValue(prefix + "borderbottomcolor");
    if (id != null)
      properties.borderBottomColor = id;
    id = attributes.getValue(prefix + "borderleftcolor");
    if (id != null)
      properties.borderLeftColor = id;
    id = attributes.getValue(prefix + "borderrightcolor");
    if (id != null)
      properties.borderRightColor = id;
    id = attributes.getValue(prefix + "bordertopcolor");
    if (id != null)
      properties.borderTopColor = id;
    id = attributes.getValue(prefix + "bullet");
    if (id != null)
      properties.bullet = id;
    id = attributes.getValue(prefix + "button");
    if (id != null)
      properties.button = id;
    id = attributes.getValue("class");
    if (id != null)
      properties.className = id;
    id = attributes.getValue("coordorigin");
    if (id != null)
      properties.coordOrigin = id;
    id = attributes.getValue("coordsize");
    if (id != null)
      properties.coordSize = id;
    id = attributes.getValue(prefix + "dgmlayout");
    // The diagram numbers go through Long.parseLong, so "3" becomes BigInteger 3. A value with a
    // fraction, a value outside the long range or non-numeric text throws NumberFormatException,
    // not ParseException3.
    if (id != null)
      properties.dgmLayout = BigInteger.valueOf(Long.parseLong(id));
    id = attributes.getValue(prefix + "dgmlayoutmru");
    if (id != null)
      properties.dgmLayoutMru = BigInteger.valueOf(Long.parseLong(id));
    id = attributes.getValue(prefix + "dgmnodekind");
    if (id != null)
      properties.dgmNodeKind = BigInteger.valueOf(Long.parseLong(id));
    id = attributes.getValue(prefix + "doubleclicknotify");
    if (id != null)
      properties.doubleClickNotify = id;
    id = attributes.getValue("editas");
    if (id != null)
      properties.editAs = id;
    id = attributes.getValue("fillcolor");
    if (id != null)
      properties.fillColor = id;
    id = attributes.getValue("filled");
    if (id != null)
      properties.filled = id;
    id = attributes.getValue(prefix + "hr");
    if (id != null)
      properties.hr = id;
    id = attributes.getValue(prefix + "hralign");
    if (id != null)
      properties.justify = id;
    id = attributes.getValue("href");
    if (id != null)
      properties.href = id;
    id = attributes.getValue(prefix + "hrnoshade");
    if (id != null)
      properties.hrNoShade = id;
    id = attributes.getValue(prefix + "hrpct");
    // Float.valueOf accepts decimals, so "50.5" is stored as 50.5f. Unparsable text throws
    // NumberFormatException.
    if (id != null)
      properties.hrPct = Float.valueOf(id);
    id = attributes.getValue(prefix + "hrstd");
    if (id != null)
      properties.hrStd = id;
    id = attributes.getValue("id");
    if (id != null)
      properties.id = id;
    id = attributes.getValue(prefix + "insetmode");
    if (id != null)
      properties.customShape = id;
    id = attributes.getValue(prefix + "oned");
    if (id != null)
      properties.oneD = id;
    id = attributes.getValue("print");
    if (id != null)
      properties.print = id;
    id = attributes.getValue(prefix + "regroupid");
    // Uses the same long-based parse as the dgm attributes, with the same failure on non-integer
    // text.
    if (id != null)
      properties.regroupId = BigInteger.valueOf(Long.parseLong(id));
    id = attributes.getValue(prefix + "spid");
    if (id != null)
      properties.spid = id;
    id = attributes.getValue("style");
    if (id != null)
      properties.style = id;
    id = attributes.getValue(prefix + "tablelimits");
    if (id != null)
      properties.tableLimits = id;
    id = attributes.getValue(prefix + "tableproperties");
    if (id != null)
      properties.tableProperties = id;
    id = attributes.getValue("target");
    if (id != null)
      properties.target = id;
    id = attributes.getValue("title");
    if (id != null)
      properties.title = id;
    id = attributes.getValue(prefix + "userdrawn");
    if (id != null)
      properties.userDrawn = id;
    id = attributes.getValue(prefix + "userhidden");
    if (id != null)
      properties.userHidden = id;
    id = attributes.getValue("wrapcoords");
    if (id != null)
      properties.wrapCoords = id;
  }

  /**
   * Handles the start of child elements.
   * 
   * @param parser
   *            XmlParser reference
   * @param name
   *            Element name
   * @param arg
   *            Element attributes
   */

  @Override
  public final void startChild(XmlParser parser, String name, Attributes arg) throws SAXException {

    // The local name is resolved against namespaces in a fixed order: -7, then -6, -5, -8 and -9.
    // The first branch that matches returns, so a name found in two namespaces goes to the earlier
    // one. Every matched child gets this group as its callback.
    String localName = getLocalName(name, parser.findNamespace(-7));
    if (localName.compareTo("anchorlock") == 0) {
      startChildHandler(new AnchorLockElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("bordertop") == 0) {
      startChildHandler(new BorderTopElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("borderbottom") == 0) {
      startChildHandler(new BorderBottomElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("borderleft") == 0) {
      startChildHandler(new BorderLeftElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("borderright") == 0) {
      startChildHandler(new BorderRightElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("wrap") == 0) {
      startChildHandler(new WrapElement(this), parser, name, arg);
      return;
    }

    // Second namespace: skew, extrusion, callout, lock, clippath, signatureline and diagram.
    localName = getLocalName(name, parser.findNamespace(-6));
    if (localName.compareTo("skew") == 0) {
      startChildHandler(new SkewElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("extrusion") == 0) {
      startChildHandler(new ExtrusionElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("callout") == 0) {
      startChildHandler(new CalloutElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("lock") == 0) {
      startChildHandler(new LockElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("clippath") == 0) {
      startChildHandler(new ClipPathElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("signatureline") == 0) {
      startChildHandler(new SignatureLineElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("diagram") == 0) {
      startChildHandler(new DiagramElement(this), parser, name, arg);
      return;
    }

    // Third namespace: drawing properties, shapes and nested groups.
    localName = getLocalName(name, parser.findNamespace(-5));
    if (localName.compareTo("path") == 0) {
      startChildHandler(new PathElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("formulas") == 0) {
      startChildHandler(new Formulas(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("handles") == 0) {
      startChildHandler(new HandlesElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("fill") == 0) {
      startChildHandler(new VmlFillHandler(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("stroke") == 0) {
      startChildHandler(new StrokeElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("shadow") == 0) {
      startChildHandler(new ShadowElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("textbox") == 0) {
      // Only the textbox handler also receives groupListener.
      startChildHandler(new TextBoxElement(this, groupListener), parser, name, arg);
      return;
    }
    if (localName.compareTo("textpath") == 0) {
      startChildHandler(new TextPathElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("imagedata") == 0) {
      startChildHandler(new ImageDataElement(this), parser, name, arg);
      return;
    }
    if (localName.compareTo("group") == 0) {
      // A nested group gets this handler as its GroupParent together with the current nested flag,
      // and it reports back through addContainer.
      startChildHandler(new VmlGroupHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("shape") == 0) {
      // Shape-like children receive the same nested flag as this group, so their results carry the
      // group's nesting state.
      startChildHandler(new VmlShapeElement(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("shapetype") == 0) {
      // Shape type definitions are not added to this group; they go straight to the shared
      // shapeTypes context, which may be null for a top-level group built without a groupListener.
      startChildHandler(new ShapeTypeHandler(this.shapeTypes),
          parser, name, arg);
      return;
    }
    if (localName.compareTo("arc") == 0) {
      // arc is handled by ShapeHandler and curve by VmlShapeHandler, so changes for either tag
      // belong in those classes.
      startChildHandler(new ShapeHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("curve") == 0) {
      startChildHandler(new VmlShapeHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("image") == 0) {
      startChildHandler(new ImageHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("line") == 0) {
      startChildHandler(new LineHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("oval") == 0) {
      startChildHandler(new OvalHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("polyline") == 0) {
      startChildHandler(new PolylineHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("rect") == 0) {
      startChildHandler(new RectHandler(this, nested), parser, name, arg);
      return;
    }
    if (localName.compareTo("roundrect") == 0) {
      startChildHandler(new RoundRectHandler(this, nested), parser, name, arg);
      return;
    }

    localName = getLocalName(name, parser.findNamespace(-8));
    // A ClientData child in the -8 namespace gets no handler and falls through to
    // delegateToSubtree. textdata in -9 is checked only when the name is not ClientData.
    if (localName.compareTo("ClientData") == 0) {
      // ClientData elements are skipped here.
    } else {
      localName = getLocalName(name, parser.findNamespace(-9));
      if (localName.compareTo("textdata") == 0) {
        startChildHandler(new TextDataElement(this), parser, name, arg);
        return;
      }
    }

    // Reached for every unmatched child and for ClientData; these subtrees are not parsed into
    // properties.
    parser.delegateToSubtree();
  }

  // Child element callbacks: each result is added to this.properties,
  // which is handed on when the group is closed.
  @Override
  public final void accept(VmlCurve tc) {
    // Each callback below only calls properties.addChild, so the Container's children follow the
    // order in which child handlers report.
    this.properties.addChild(tc);
  }

  @Override
  public final void onVmlBorder(VmlBorder border) {
    this.properties.addChild(border);
  }

  @Override
  public final void onAnchorLock(AnchorLock cp) {
    this.properties.addChild(cp);
  }

  @Override
  public final void onColumn(Column col) {
    this.properties.addChild(col);
  }

  @Override
  public final void onVmlSkew(VmlSkew numbering) {
    this.properties.addChild(numbering);
  }

  @Override
  public final void onExtrusion(Extrusion element) {
    this.properties.addChild(element);
  }

  @Override
  public final void onCallout(Callout b) {
    this.properties.addChild(b);
  }

  @Override
  public final void onVmlLock(VmlLock fill) {
    this.properties.addChild(fill);
  }

  @Override
  public final void onGradient(Gradient grad) {
    this.properties.addChild(grad);
  }

  @Override
  public final void onSignatureLine(SignatureLine bookmark) {
    this.properties.addChild(bookmark);
  }

  @Override
  public final void onVmlDiagram(VmlDiagram caption) {
    this.properties.addChild(caption);
  }

  @Override
  public final void onVmlPath(VmlPath d) {
    this.properties.addChild(d);
  }

  @Override
  public final void onFormulas(VmlFormulas f) {
    // Formulas deliver a VmlFormulas, so they are stored with addFillStyle2.
    this.properties.addChild(f);
  }

  @Override
  public final void onVmlHandles(VmlHandles ln) {
    this.properties.addChild(ln);
  }

  @Override
  public final void onFill(VmlFill fill) {
    // VmlFillHandler delivers its result as a Bookmark, which is stored with addBookmark.
    this.properties.addChild(fill);
  }

  @Override
  public final void onVmlStroke(VmlStroke field2) {
    this.properties.addChild(field2);
  }

  @Override
  public final void onFootnote(Footnote footnote) {
    this.properties.addChild(footnote);
  }

  @Override
  public final void onVmlTextbox(VmlTextbox cp) {
    this.properties.addChild(cp);
  }

  @Override
  public final void onVmlTextPath(VmlTextPath d) {
    this.properties.addChild(d);
  }

  @Override
  public final void onVmlImageData(VmlImageData cl) {
    this.properties.addChild(cl);
  }

  @Override
  public final void onOutline(Outline ol) {
    this.properties.addChild(ol);
  }

  /**
   * Called from a nested group's finish with that group's Container, which becomes one child of
   * this group's Container.
   */
  @Override
  public final void addContainer(Container container) {
    this.properties.addChild(container);
  }

  @Override
  public final void onVmlShapeNode(VmlShapeNode cp) {
    this.properties.addChild(cp);
  }

  /**
   * Receives an arc result; like the other shape callbacks it stores the node without further
   * checks.
   */
  @Override
  public final void onVmlArc(VmlArc tp) {
    this.properties.addChild(tp);
  }

  @Override
  public final void onVmlLine(VmlLine picture) {
    this.properties.addChild(picture);
  }

  @Override
  public final void onVmlImage(VmlImage tb) {
    this.properties.addChild(tb);
  }

  @Override
  public final void onVmlOval(VmlOval bp) {
    this.properties.addChild(bp);
  }

  @Override
  public final void onHeader(Header header) {
    this.properties.addChild(header);
  }

  @Override
  public final void onVmlRect(VmlRect footer) {
    this.properties.addChild(footer);
  }

  @Override
  public final void onVmlRoundRect(VmlRoundRect sp) {
    // Last of the shape callbacks; no callback here does anything besides adding its result to
    // properties.
    this.properties.addChild(sp);
  }
}
