package com.lanrobex.ooxml;

/**
 * A wrapper for LockedField elements.
 */
public final class LockedField extends StringElementHandler {

  protected LockedFieldListener listener;
  public String text;

  /**
   * Constructs a LockedField wrapper.
   * 
   * @param listener
   *            A LockedFieldListener handler
   */
  public LockedField(LockedFieldListener listener) {
    super(-6, "LockedField");
    if (listener != null)
      this.listener = listener;
  }

  /**
   * Stores the value and passes it to the listener.
   */
  @Override
  protected final void setValue(String value) throws ParseException3 {

    // The value is kept in text as well as forwarded, so the handler can still be read after the
    // listener has run.
    this.text = value;
    if (listener != null)
      listener.onLockedField(this.text);
  }

  /**
   * Trigger for LockedField elements.
   */
  public interface LockedFieldListener {
    void onLockedField(String value);
  }
}
