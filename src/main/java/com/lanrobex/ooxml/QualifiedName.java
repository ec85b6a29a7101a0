/*
 * A name split into a namespace part and a local part, where the namespace part is kept only when
 * the full name begins with it.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public class QualifiedName implements Serializable
{
   protected String namespace;
   protected String localPart;

   protected QualifiedName() {}

   /** Splits <code>name</code> into the namespace <code>ns</code> and the local part, if <code>name</code> starts with <code>ns</code>. */
   public QualifiedName(String ns, String name)
   {
      int i;
      char[] ns_chars = ns.toCharArray();
      char[] name_chars = name.toCharArray();

      this.namespace = null;
      int k = 0;

      if (ns_chars.length != 0)
      {
         // Counts the common leading characters, and only a full match of ns sets the namespace
         // and the split point k. Example: ns "ab:" with name "ab:cd" gives namespace "ab:" and
         // local part "cd". Name "xy" gives no namespace and local part "xy". An empty ns never
         // sets a namespace.
         for (i = 0; (i < ns_chars.length) && (i < name_chars.length) && (ns_chars[i] == name_chars[i]); i++)
            ;

         if (i == ns_chars.length)
         {
            this.namespace = new String(ns);
            k = i;
         }
      }

      this.localPart = new String(name_chars, k, name_chars.length - k);
   }

   public final String getFullName()
   {
      // Rejoins the two parts, so it returns the name the constructor received.
      return (this.namespace == null) ? this.localPart : this.namespace + this.localPart;
   }

   final public boolean hasLocalName(String name)
   {
      // Returns false whenever the namespace did not match, even if the local part equals name.
      return (namespace != null) && localPart.compareTo(name) == 0;
   }

   /** Whether the full name matches the regular expression. */
   public final boolean matches(String regex)
   {
      // String.matches requires the whole name to match the expression.
      return getFullName().matches(regex);
   }

   @Override
   public String toString()
   {
      return getFullName();
   }
}
