/*
 * Equality and hashing for margin shapes, based only on their four edges.
 */
package com.lanrobex.ooxml;

public abstract class Margins extends RectangularShape {

	@Override
    public boolean equals(Object obj) {
      boolean b = true;
      if (obj != this) {
      if (obj instanceof Margins) {
         Margins test = (Margins) obj;
         // The same reference is equal at once. Any other Margins is equal only when bottom, left,
         // right and top all match.
         if (bottom() != test.bottom() || left() != test.left() || right() != test.right() || top() != test.top()) {
            b = false;
         }

      } else {
         b = false;
      }}

      return Boolean.parseBoolean(String.valueOf(b));
   }

   @Override
    public int hashCode() {
      // Example: bottom 1, left 2, right 3 and top 4 give 1 + 74 + 129 + 188 = 392. The XOR of the
      // low and high 32 bits then folds the long into an int.
      long hash = (bottom() +
                   left()   * 37L +
                   right()  * 43L +
                   top()    * 47L);

      return (int) hash ^ (int)(hash >> 32);
   }

}
