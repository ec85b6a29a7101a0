package com.lanrobex.ooxml;

import java.util.Enumeration;
import java.util.Vector;

public final class NamespaceScope
{
protected Vector<PartStream> items;
         PartStream root;
         int          count;

   public NamespaceScope()
   {
      super();
      this.items = new Vector<>();
   }

   /**
    * A stream with an empty prefix becomes root, and a later one with an empty prefix replaces it.
    */
   public final void add(PartStream stream)
   {
      if (stream.prefix.length() == 0)
      {
         this.root = stream;
      }

      this.items.addElement(stream);
   }

   /**
    * Linear scan that returns the first stream with a matching index, or null if none matches.
    */
   final PartStream findById(int id)
   {
      for (Enumeration<PartStream> enumeration = this.items.elements(); enumeration.hasMoreElements();)
      {
         PartStream test = enumeration.nextElement();

         if (test.index == id)
         {
            return test;
         }
      }

      return null;
   }

}
