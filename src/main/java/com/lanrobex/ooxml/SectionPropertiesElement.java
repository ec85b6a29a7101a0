/*
 * Collects a section-properties element into a FrameProps keyed by small integers and hands it to
 * a listener. init creates a fresh FrameProps. The child handlers for type, pgSz, pgMar,
 * pgNumType, cols and titlePg write into it through the nested handlers and the listener methods
 * below, and onOpen passes the finished map on. The setters need init to have run first, since
 * sectionProps is null until then.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class SectionPropertiesElement extends SequenceElementHandler
    implements PageMarginHandler.PageMarginListener, PageNumberHandler.PageNumberListener,
    PageSizeHandler.PageSizeListener, SectionColumnsHandler.ColumnsListener {
  // Data members
  private static int idCounter = 1;
  private static int defaultCounter = 0;
  protected WeakReference<ConversionContext> documentRef;
  protected WeakReference<SectionPropertiesListener> listenerRef;
  /**
   * Keys in use: 300 type, 301 landscape, 302 height, 303 width, 304 setMarginTopValue, 305
   * setMarginTop, 306 and 307 left and right margins, 308 gutter, 309 footer, 310 header, 311
   * start number, 312 page height, 313 orientation, 314 setTitlePageFlag, 317 columns, 318 RTL
   * gutter, and 325 the titlePg child.
   */
  protected FrameProps sectionProps;

  static final class SectionTypeHandler extends WeakOwnerListener<SectionPropertiesElement>
     implements EnumProperty.EnumListener {

    public SectionTypeHandler(SectionPropertiesElement element) {
      super(element);
    }

    // Maps the section break type; unknown values become 0.
    @Override
    public final void onValue(StringAttribute attribute) throws ParseException3 {
      // A type element with no value is an error rather than a default.
      if (attribute.isNull()) throw new ParseException3();
      // Starts at 0, so any unlisted value, such as "nextPage", stores 0; "evenPage" stores 3.
      int type = 0;
        String str = attribute.getValue();
        if (str.compareTo("nextColumn") == 0) {
            type = 1;
        }else if (str.compareTo("continuous") == 0) {
            type = 2;
        }else if (str.compareTo("evenPage") == 0) {
            type = 3;
        }else if (str.compareTo("oddPage") == 0) {
            type = 4;
        }
      ownerRef.get().sectionProps.put(300, IntValue2.of(type));
    }

  }

  static final class TitlePageHandler extends WeakOwnerListener<SectionPropertiesElement>
      implements BoolValueBinding.BoolValueListener {
    public TitlePageHandler(SectionPropertiesElement element) {
        super(element);
    }

    @Override
    public final void onValue(OnOffValue attribute)
        throws ParseException3 {
        // An empty titlePg element counts as on; only an explicit value can turn it off.
        boolean bool = true;
        if (!attribute.isNull()) {
            bool = attribute.getValue().booleanValue();
        }
        // Writes key 325, not the key 314 that setTitlePageFlag uses.
        ownerRef.get().sectionProps.put(325, BooleanValue2.valueOf(bool));
    }

  }

  public interface SectionPropertiesListener {
    public abstract void onSectionProperties(FrameProps props) throws ParseException3;
  }

  public SectionPropertiesElement(ConversionContext document, SectionPropertiesListener listener) {
    super("sectPr");
    if (document != null) {
      documentRef = new WeakReference<ConversionContext>(document);
    }
    if (listener != null) {
      listenerRef = new WeakReference<SectionPropertiesListener>(listener);
    }
    this.children = new ChildBinding[] {
        new ChildElement("type", new EnumProperty("type", new SectionTypeHandler( this))),  //$NON-NLS-1$ //$NON-NLS-2$
        new ChildElement("pgSz", new PageSizeHandler( this)),  //$NON-NLS-1$
        new ChildElement("pgMar", new PageMarginHandler( this)),  //$NON-NLS-1$
        new ChildElement("pgNumType", new PageNumberHandler( this)),  //$NON-NLS-1$
        new ChildElement("cols", new SectionColumnsHandler( this)),  //$NON-NLS-1$
        new ChildElement("titlePg",  //$NON-NLS-1$
            new BoolValueBinding("titlePg",  //$NON-NLS-1$
                new TitlePageHandler( this))),
        };
  }

  @Override
  protected  final void onOpen(XmlParser parser)
      throws ParseException3 {
    // Passes on the same FrameProps object that init created; the next init replaces it rather
    // than clearing it.
    listenerRef.get().onSectionProperties(this.sectionProps);
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    sectionProps = new FrameProps();
  }

  @Override
  public final void setMarginTop(int value) {
    sectionProps.put(305, IntValue2.of(value));
  }

  @Override
  public final void setPageHeight(int value) {
    sectionProps.put(312, IntValue2.of(value));
  }

  @Override
  public final void setPageOrientation(int value) {
    sectionProps.put(313, IntValue2.of(value));
  }

  @Override
  public final void setColumns(ItemListProperty value) {
    sectionProps.put(317, value);
  }

  @Override
  public final void setStartNumber(int value) {
    sectionProps.put(311, IntValue2.of(value));
  }

  @Override
  public final void setTitlePageFlag(boolean value) {
    sectionProps.put(314, BooleanValue2.valueOf(value));
  }

  @Override
  public final void setRtlGutter(boolean value) {
    sectionProps.put(318, BooleanValue2.valueOf(value));
  }

  @Override
  public final void setGutter(int value) {
    sectionProps.put(308, IntValue2.of(value));
  }

  @Override
  public final void setLandscape(boolean landscape) {
    if (landscape) {
      // Stored as the integer 1 or 0 at key 301, not as a boolean.
      sectionProps.put(301, IntValue2.of(1));
    } else {
      sectionProps.put(301, IntValue2.of(0));
    }
  }

  @Override
  public final void setMarginLeft(int value) {
    sectionProps.put(306, IntValue2.of(value));
  }

  @Override
  public final void setHeight(int value) {
    sectionProps.put(302, IntValue2.of(value));
  }

  @Override
  public final void setWidth(int value) {
    sectionProps.put(303, IntValue2.of(value));
  }

  @Override
  public final void setMarginRight(int value) {
    sectionProps.put(307, IntValue2.of(value));
  }

  @Override
  public final void setFooter(int value) {
    sectionProps.put(309, IntValue2.of(value));
  }

  @Override
  public final void setHeader(int value) {
    sectionProps.put(310, IntValue2.of(value));
  }

  @Override
  public final void setMarginTopValue(int value) {
    sectionProps.put(304, IntValue2.of(value));
  }
}
