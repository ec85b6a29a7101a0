/*
 * Holds an optional value that falls back to a default while unset. The first two constructors
 * obtain the default from createDefault, which therefore runs before any subclass field is
 * initialized.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

import javax.annotation.Nonnull;

public abstract class DefaultableValue<T extends Serializable> implements ValueSource<T> {

  private T defaultValue;

  protected T value;

  protected DefaultableValue() {
    this.defaultValue = createDefault();
  }

  protected DefaultableValue(T value) {
    this.value = value;
    this.defaultValue = createDefault();
  }

  protected DefaultableValue(T value, T defaultValue) {
    this.value = value;
    this.defaultValue = defaultValue;
  }

  protected abstract T createDefault();

  /**
   * Returns the fallback whenever value is null, so setValue(null) restores the default.
   */
  @Nonnull
  public final T getValue() {
    if (this.value != null) {
      return this.value;
    } else {
      return defaultValue;
    }
  }

  public final void setValue(T value) {
    this.value = value;
  }

}
