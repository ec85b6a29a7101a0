package com.lanrobex.ooxml;

/**
 * A wrapper for FieldCodes elements.
 */
public final class FieldCodes extends StringElementHandler {

  protected FieldCodesListener listener;
  public String codes;

  /**
   * Constructs a FieldCodes wrapper.
   * 
   * @param listener
   *            A FieldCodesListener handler
   */
  public FieldCodes(FieldCodesListener listener) {
    super(-6, "FieldCodes");
    if (listener != null)
      this.listener = listener;
  }

  /**
   * Stores the value and passes it to the listener.
   */
  @Override
  protected final void setValue(String codes) throws ParseException3 {

    // The codes are stored in the public field before the listener is called, so the field and the
    // listener see the same string.
    this.codes = codes;
    if (listener != null)
      listener.onFieldCodes(this.codes);
  }

  /**
   * Trigger for FieldCodes elements.
   */
  public interface FieldCodesListener {
    void onFieldCodes(String codes);
  }
}
