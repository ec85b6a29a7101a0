/*
 * Holds label styling for chart series: a position, a font, a flag and per-series entries,
 * assembled by a Builder. Reads fall back to defaults, with Right as the position when none is
 * set.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class SeriesStyles {

  public static final class Builder {

    public AxisSpec<LabelPosition> position;

    public List<SeriesEntry> entries;

    public FontSpec font;

    private BooleanFlag style;

    /**
     * manualLayout is not copied and stays null until it is assigned directly; the entries list is
     * shared with the builder.
     */
    public final SeriesStyles build() {
      SeriesStyles result = new SeriesStyles();
      result.position = position;
      result.entries = entries;
      result.font = font;
      result.style = style;
      return result;
    }

  }

  public FontSpec font;
  public ManualLayoutHandler manualLayout;
  AxisSpec<LabelPosition> position;
  public BooleanFlag style;
  List<SeriesEntry> entries;

  public final LabelPosition getPosition() {
    return position != null ? position.getValue() : LabelPosition.Right;
  }

  /**
   * A linear scan returns the props of the first entry whose index matches, or null when entries
   * is null or nothing matches.
   */
  @Nullable
  public final CharProps findEntry(int id) {
    if (entries != null) {
      Iterator<SeriesEntry> iterator = entries.iterator();
      while (iterator.hasNext()) {
        SeriesEntry entry = iterator.next();
        if (entry.index == id)
          return entry.props;
      }
    }
    return null;
  }
}
