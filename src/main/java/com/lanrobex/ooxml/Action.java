package com.lanrobex.ooxml;

/**
 * An undoable edit. The caller checks matches, calls apply, and may later call revert. apply and
 * revert publish the changed span in state.
 */
public abstract class Action {

  public int order;
  public Range state;

  /**
   * Describes a change at start where oldLength characters become newLength characters.
   */
  public static final class Range {
    public final int start, oldLength, newLength;
    public Range next = null;
    public boolean merged = false;

    Range(int start, int oldLength, int newLength) {
      this.start = start;
      this.oldLength = oldLength;
      this.newLength = newLength;
    }
  }

  /**
   * Check if this action can be applied the the specified range. 检查此动作是否可以应用到文档现在的状态。
   *
   * @param context   文档上下文
   * @param container 选中的范围
   * @return 返回true表示可应用，返回false表示不可应用。
   */
  public abstract boolean matches(DocumentRange context, LayoutContainer container);

  /**
   * Apply the operation to the specific range, and store the undo information.
   **/
  public abstract void apply(DocumentRange context);

  /**
   * Revert this action, recover the changes happened in apply.
   **/
  public abstract void revert(DocumentRange context);

  /**
   * Describe this action as string, for logging purpose.
   */
  protected abstract String describe();

  /**
   * Is this action can be combined with following actions.
   */
  public boolean isCombinable() {
    // Combinable unless a subclass overrides this; several actions here return false.
    return true;
  }

  /**
   * Whether this action is self-contained, meaning it does not affect content outside of its selection.
   */
  public boolean isSelfContained() {
    return true;
  }

}
