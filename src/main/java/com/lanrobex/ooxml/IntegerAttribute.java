/*
 * An integer-valued attribute whose parse turns a decimal string into its value and wraps
 * number-format failures in ParseException3.
 */
package com.lanrobex.ooxml;

public final class IntegerAttribute
extends AttributeValue<Integer>
{
   public IntegerAttribute()
   {
      super();
   }

   public IntegerAttribute(String attrValue) throws ParseException3
   {
      super();
      this.parse(attrValue);
   }

   public final void parse(String aValue) throws ParseException3
   {
      try
      {
         // A null string only marks the attribute present and leaves the value unset. Otherwise
         // "42" gives 42 and "4x" throws.
         if (aValue == null)
         {
            this.setPresent(true);
         }
         else
         {
            this.value = new Integer(aValue);
         }
      }
      catch (NumberFormatException e)
      {
         throw new ParseException3(e);
      }
   }

}
