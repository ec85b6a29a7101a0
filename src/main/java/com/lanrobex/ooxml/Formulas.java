package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A wrapper for formulas elements.
 * 
 */
public final class Formulas extends XmlElementHandler implements FormulaElement.FormulaListener {

  protected FormulasListener listener;
  public VmlFormulas formulas;

  /**
   * Constructs a formulas wrapper.
   * 
   * @param listener
   *            A FormulasListener handler
   */
  public Formulas(FormulasListener listener) {
    super(-5, "formulas");
    if (listener != null)
      this.listener = listener;
    formulas = new VmlFormulas();
    formulas.setName("formulas");
  }

  @Override
  protected final void finish(XmlParser xp) throws ParseException3 {
    // The listener gets the VmlFormulas only after the f children have been added.
    super.finish(xp);
    listener.onFormulas(formulas);
  }

  @Override
  public final void startChild(XmlParser parser, String name, Attributes arg) throws SAXException {

    // Only f children in namespace -5 are parsed. Each becomes a Formula passed to addFormula
    // through the callback, and other children go to delegateToSubtree.
    String localName = localName(name, parser.findNamespace(-5));
    if (localName.compareTo("f") == 0) {
      pushChild(new FormulaElement(this), parser, name, arg);
      return;
    }
    parser.delegateToSubtree();
  }

  /**
   * Trigger for formulas elements.
   */
  public interface FormulasListener {
    void onFormulas(VmlFormulas formulas);
  }

  // FormulaElement.FormulaListener
  @Override
  public final void addFormula(Formula f) {
    formulas.addFormula(f);
  }
}
