/*
 * Keeps the namespaces declared in one scope in insertion order and remembers the one with an
 * empty prefix as root.
 */
package com.lanrobex.ooxml;

import java.util.Enumeration;
import java.util.Vector;

public final class NamespaceScope
{
protected Vector<DeclaredNamespace> items;
         DeclaredNamespace root;
         int          count;

   public NamespaceScope()
   {
      super();
      this.items = new Vector<>();
   }

   public final void add(DeclaredNamespace stream)
   {
      // When several declarations have an empty prefix, the last one added becomes root.
      if (stream.prefix.length() == 0)
      {
         this.root = stream;
      }

      this.items.addElement(stream);
   }

   final DeclaredNamespace findById(int id)
   {
      // A linear scan that returns the first namespace whose index equals id, or null when none
      // does.
      for (Enumeration<DeclaredNamespace> enumeration = this.items.elements(); enumeration.hasMoreElements();)
      {
         DeclaredNamespace test = enumeration.nextElement();

         if (test.index == id)
         {
            return test;
         }
      }

      return null;
   }

}
