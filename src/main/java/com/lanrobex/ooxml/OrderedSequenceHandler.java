/*
 * Handles start tags inside an element whose children must appear in a fixed order. A cursor
 * (childIndex) moves forward through the expected children as they match.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OrderedSequenceHandler
extends SequenceElementHandler
{
   public OrderedSequenceHandler(int i, String localName)
   {
      super(-1000, localName);
   }

   public OrderedSequenceHandler(String localName)
   {
      super(localName);
   }

   @Override
public final void startElement(XmlParser parser, String tagName, Attributes c) throws SAXException
   {
      Checks.checkNotNull(this.children);

      // Scanning starts at the cursor, so a child already passed cannot match again. Example: with
      // children a (required), b, c and the cursor at 0, tag c fails to match a, and because a is
      // required it throws. Tag a instead sets the cursor to 1, and a following tag c then skips
      // optional b and sets the cursor to 3.
      for (int s = this.childIndex; s < this.children.length; s += 1)
      {
         ChildHandler subItem = this.children[s];
         XmlTagHandler[] newHead = new XmlTagHandler[1];

         if (subItem.matchesName(tagName, parser, newHead))
         {
            this.childIndex = s + 1;

            // matchesName leaves a handler in newHead[0] when the child has one. Without a
            // handler, the whole subtree is passed over.
            if (newHead[0] != null)
            {
               newHead[0].init(tagName, c, parser);
               parser.pushHandler(newHead[0]);
            }
            else
            {
               parser.delegateToSubtree();
            }

            return;
         }

         if (subItem.required)
         {
            throw new ParseException3();
         }
      }

      // No expected child matched, so the cursor stays where it was and the element's subtree is
      // delegated.
      parser.delegateToSubtree();
   }

}
