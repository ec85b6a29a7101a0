/*
 * Base for handlers kept on the parser's handler stack. The current handler receives each start
 * tag and may push a child handler for it. On its own end tag a handler pops itself and tells its
 * parent. Static helpers compare and strip namespace prefixes, so handlers can match element and
 * attribute names against local names through the namespace that getContext returns.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class XmlTagHandler implements TagEndHandler, TagStartHandler
{
   public void onChildEnd(XmlTagHandler last) {}

   protected void onOpen(XmlParser aParser) throws ParseException3 {};

   public void init(String strTagname, Attributes aAttributes, XmlParser aParser) throws ParseException3 {};

   @Override
   public abstract void startElement(XmlParser aParser, String strTag, Attributes aAttributes) throws SAXException;

   @Override
   public void endElement(XmlParser aParser, String strTagName) throws SAXException
   {
      // onOpen runs before the pop, while this handler is still the current one.
      onOpen(aParser);
      // The handler that is ending must be on top of the stack; anything else throws
      // ParseException3.
      if (this != aParser.popHandler())
      {
         throw new ParseException3("Error in OOXMLTAGHandler: this != stackHead");
      }

      // After the pop the parent is on top. At the root there is no parent, and no notification
      // goes out.
      XmlTagHandler aParent = aParser.currentHandler();

      if (aParent != null)
      {
         aParent.onChildEnd(this); // notify the parent that one of its children has closed
      }
   }

   /**
    * Allows nested elements by default; subclasses may override this.
    */
   public boolean allowsChildren()
   {
      return true;
   }

   /**
    * Character data is ignored unless a subclass overrides this.
    */
   public void characters(char[] charArray, int start, int length) throws ParseException3 {};

   public static String stripPrefix(String aStrFullName, DeclaredNamespace aNamespace)
   {
      if (aNamespace != null)
      {
         String strPrefix = aNamespace.prefix;
         int iPrefLen = strPrefix.length();

         // A null namespace or an empty prefix leaves the name as it is. Example: prefix "w:"
         // turns "w:p" into "p", and a name without the prefix is returned unchanged.
         if (iPrefLen != 0)
         {
            if (aStrFullName.startsWith(strPrefix))
            {
               return aStrFullName.substring(iPrefLen);
            }
         }
      }

      return aStrFullName; // Fall through: return full name with unchanged prefix
   }

   public abstract String getTagName();

   public abstract DeclaredNamespace getContext(XmlParser target);

   public final String localName(String nsName, XmlParser aParser)
   {
      return stripPrefix(nsName, this.getContext(aParser));
   }

   public static boolean matchesTag(String lookupName, String tagName, XmlParser aParser, DeclaredNamespace aNamespace)
   {
      // lookupName is the incoming element name, and tagName is the handler's expected local name.
      if (aNamespace == null)
      {
         return (lookupName.compareTo(tagName) == 0);
      }
      else
      {
         String strNSPrefix = aNamespace.prefix;
         int ln = strNSPrefix.length();

         // An empty prefix matches only when the namespace is the parser's default one (same
         // index) and the names are equal.
         if (ln == 0)
         {
            DeclaredNamespace aDefaultPart = aParser.getDefaultNamespace();

            if ( (aDefaultPart != null) && (aNamespace.index == aDefaultPart.index))
            {
               return (lookupName.compareTo(tagName) == 0);
            }
         }
         else if (lookupName.regionMatches(0, strNSPrefix, 0, ln))
         {
            // When a prefix is present, the rest of lookupName must equal tagName exactly. Example
            // with prefix "w:" and tagName "p": "w:p" matches, while "w:pPr" fails the length
            // check (1 != 5 - 2).
            if (tagName.length() == (lookupName.length() - ln))
            {
               return lookupName.regionMatches(ln, tagName, 0, tagName.length());
            }
         }

         return false;
      }
   }

   public final boolean matchesName(String lookupName, XmlParser aParser)
   {
      return matchesTag(lookupName, this.getTagName(), aParser, this.getContext(aParser));
   }

   public static void pushChild(XmlTagHandler mHandler, XmlParser aParser, String name, Attributes attrs) throws ParseException3
   {
      // init runs before the push, so the handler has its tag and attributes before it becomes
      // current.
      mHandler.init(name, attrs, aParser);
      aParser.pushHandler(mHandler);
   }

   public final String getAttribute(Attributes atts, String lookupName, XmlParser parentForNS)
   {
      // Tries the bare name first, then the name with the context prefix. Returns null when
      // neither exists or when there is no context.
      String attVal = atts.getValue(lookupName);

      if (attVal == null)
      {
         DeclaredNamespace aContext = this.getContext(parentForNS);

         if (aContext == null)
         {
            return null;
         }

         String strPrefix = aContext.prefix;
         lookupName = strPrefix + lookupName;

         attVal = atts.getValue(lookupName);
      }

      return attVal;
   }
}
