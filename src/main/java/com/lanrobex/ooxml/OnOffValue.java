/*
 * An on/off attribute value that maps its textual forms to a Boolean.
 */
package com.lanrobex.ooxml;

public final class OnOffValue
extends AttributeValue<Boolean>
{

   // "1", "true" and "on" are true; every other value is false.
   public static boolean parseBoolean(String on_off) throws ParseException3
   {
      if (on_off == null)
      {
         throw new ParseException3();
      }

      // Comparisons are exact and case-sensitive, so "TRUE" or "On" fall through to false. A null
      // input throws ParseException3 instead.
      if ( (on_off.compareTo("1") == 0) || (on_off.compareTo("true") == 0) || (on_off.compareTo("on") == 0))
      {
         return true;
      }
      else if ( (on_off.compareTo("0") == 0) || (on_off.compareTo("false") == 0) || (on_off.compareTo("off") == 0))
      {
         return false;
      }
      else
      {
         return false;
      }
   }

   public final void parse(String on_off_value) throws ParseException3
   {
      // A missing value (null) counts as on: the attribute is marked present and set to true.
      if (on_off_value != null)
      {
         this.setValue(parseBoolean(on_off_value));
      }
      else
      {
         this.setValue(true);
         this.setPresent(true);
      }
   }
}
