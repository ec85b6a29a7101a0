/*
 * An EnumValue built with 14 that writes nothing for an empty value and writes any given value as
 * a single int.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class EofRecord extends EnumValue implements EndOfFileRecord {

  public EofRecord() {
    super(14);
  }

  @Override
  public final void writeEmpty( BitmapRenderer renderer) { }

  @Override
  public final void writeValue(DataSource out, int value) throws IOException {
    out.writeInt(value);
  }

}
