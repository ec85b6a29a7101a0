/*
 * Base for elements that write themselves through XmlWriter. It writes the start tag, namespace
 * declarations, subclass attributes, children and end tag in that order, with the same prefix on
 * both tags.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.LinkedList;

public abstract class XmlOutputElement
extends XmlNode
{
protected byte[]                       name;
protected byte[]                       prefix;
protected LinkedList<XmlNamespace>  attributes;

   public XmlOutputElement(byte[] tagname)
   {
      this.name = tagname;
   }

   public void writeElement(XmlWriter writer) throws IOException, ParseException3
   {
      writer.writeChar('<');

      // An explicit prefix wins. Otherwise the writer's current relationship prefix is used, and
      // the end tag repeats the same choice.
      if (this.prefix != null)
      {
         writer.writeBytes(this.prefix);
         writer.writeBytes(XmlTokens.COLON);
      }
      else
      {
         writer.writePrefix();
      }

      writer.writeBytes(this.name);

      if (this.attributes != null)
      {
         // writeAttributes pushes a scope for these declarations, and the popScope at the end
         // balances it.
         writer.writeAttributes(this.attributes);
      }

      // A hook for subclass attributes that writes nothing by default. It must run before the '>'
      // below.
      this.writeExtraAttributes(writer);

      writer.writeChar('>');

      this.writeChildren(writer);

      writer.writeChar('<');
      writer.writeChar('/');

      if (this.prefix != null)
      {
         writer.writeBytes(this.prefix);
         writer.writeBytes(XmlTokens.COLON);
      }
      else
      {
         writer.writePrefix();
      }

      writer.writeBytes(this.name);
      writer.writeChar('>');

      // Pops only when declarations were written, which matches writeAttributes pushing nothing
      // for a null list.
      if (this.attributes != null)
      {
         writer.popScope();
      }
   }

   public abstract void writeChildren(XmlWriter writer) throws IOException, ParseException3;

   public void writeExtraAttributes(XmlWriter writer) throws IOException
   {};
}
