/*
 * Writes one XML part into a zip archive. The constructor opens the entry, output collects in an 8
 * KiB byte buffer that goes to the zip whenever it fills, and flush writes the rest and closes the
 * entry, so flush must come last. Markup enters through writeChar and writeBytes as raw bytes.
 * Text is escaped and UTF-8 encoded through a 1024-character buffer before joining the same byte
 * stream. Most names take the prefix of the current relationship namespace, and writeAttributes
 * and popScope keep a stack of URI-to-prefix maps. writeRange and parseRange replay a token stream
 * stored in a random-access file.
 */
package com.lanrobex.ooxml;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class XmlWriter
{

   /**
    * Number of bytes collected before each write to the zip stream.
    */
   private static final int                      FILE_BUFF_SIZE = 8 * 1024;

   /**
    * The namespace whose prefix writePrefix puts before names; it is swapped with
    * replaceRelationship.
    */
   protected XmlNamespace                     relationship;
   protected ZipOutputStream                  zipOut;
   protected ZipEntry                         entry;
   protected byte[]                           buffer;
   /**
    * Next free index in buffer, always below buffer.length once any write returns.
    */
   protected int                              bufferPos;

   /**
    * One map from namespace URI to prefix for each element that declared namespaces, with the
    * innermost on top.
    */
   protected Stack<HashMap<String, byte[]>>   scopes;

   /**
    * Holds escaped text until it is encoded as UTF-8. It is empty between public calls because
    * writeEscapedRange always flushes it.
    */
   protected CharBuffer                       charBuffer;
   protected Charset                          charset;

   /**
    * Name and value of one attribute read by parseRange. The value is the concatenation of all
    * stored pieces.
    */
   public static final class Attribute
   {
      public String name;
      public String value;
   }

   // Receives the tokens read by parseRange
   public interface TagCallback
   {
      void onEndTag(XmlWriter writer, String name) throws IOException;

      void onStartTag(XmlWriter writer, String name, Attribute[] attributes) throws IOException;

      void onText(XmlWriter writer, String text) throws IOException;

   }

   public XmlWriter(ZipOutputStream zipOut, String partName) throws IOException
   {
      super();
      this.entry = new ZipEntry(partName);
      this.buffer = new byte[FILE_BUFF_SIZE];
      this.zipOut = zipOut;
      this.bufferPos = 0;
      // The entry is opened at once, so every byte written later belongs to this part until flush
      // closes it.
      this.zipOut.putNextEntry(this.entry);
      this.charset = Charset.forName("UTF-8");
      this.charBuffer = CharBuffer.allocate(1024);
      this.scopes = new Stack<>();
   }

   public final void writeEscaped(CharSequence text) throws IOException
   {
      this.writeEscapedRange(text, 0, text.length());
   }

   public static byte[] encodeToBytes(String plainText) throws UnsupportedEncodingException
   {
      // Static and independent of the writer's buffers. It applies Android's TextUtils HTML
      // escaping before UTF-8 encoding.
      String encoded = TextUtils.htmlEncode(plainText);
      return encoded.getBytes("UTF-8");
   }

   public final byte[] lookupInScopes(String uri)
   {
      byte[] app = null;

      // Iterating a Stack runs from the first pushed map upward, so the outermost scope that
      // declared uri wins. Returns null when no scope has it.
      for (HashMap<String, byte[]> scope : this.scopes)
      {
         app = scope.get(uri);

         if (app != null)
         {
            break;
         }
      }

      return app;
   }

   public final void writeEmptyElement(byte[] localName) throws IOException
   {
      this.writeChar('<');

      this.writePrefix();

      this.writeBytes(localName);

      this.writeChar('/');
      this.writeChar('>');
   }

   public final void writePrefix() throws IOException
   {
      // Nothing is written for a missing namespace or an empty prefix, which leaves the name
      // unprefixed. Otherwise "prefix:" precedes the name.
      if ( (this.relationship != null) && (this.relationship.prefix != null))
      {
         if (this.relationship.prefix.length != 0)
         {
            this.writeBytes(this.relationship.prefix);
            // prefix-part of the namespace-extended name
            this.writeBytes(XmlTokens.COLON);
         }
      }
   }

   public final XmlNamespace replaceRelationship(XmlNamespace nextPart)
   {
      // Returns the previous namespace so the caller can restore it after writing a nested block.
      XmlNamespace current = this.relationship;
      this.relationship = nextPart;
      return current;
   }

   public final void writeOpenTag(byte[] localName) throws IOException
   {
      // Leaves the tag open for attributes; close it with endStartTag or endEmptyTag.
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(localName);
   }

   public final void writeEmptyStringElement(byte[] tagNName, String val) throws IOException
   {
      /* current format for pure text properties:
       <w:Name w:val="Caption"/>
      */
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(tagNName);

      // The value is escaped here, unlike in writeEmptyElementWithValue, which writes its value
      // bytes unchanged.
      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(XmlTokens.VAL);
      this.writeChar('=');
      this.writeChar('"');
      this.writeEscaped(val);
      this.writeChar('"');
      this.writeChar('/');
      this.writeChar('>');
   }

   public final void endStartTag() throws IOException
   {
      this.writeChar('>');
   }

   public final void endEmptyTag() throws IOException
   {
      this.writeChar('/');
      this.writeChar('>');
   }

   public final void writeQualifiedName(byte[] prefix, byte[] fieldName) throws IOException
   {
      // Uses the given prefix instead of the relationship one and leaves the tag open. A null or
      // empty prefix gives a bare name.
      this.writeChar('<');

      if ( (prefix != null) && (prefix.length != 0))
      {
         this.writeBytes(prefix);
         this.writeBytes(XmlTokens.COLON);
      }

      this.writeBytes(fieldName);
   }

   public final void writeEmptyElementWithValue(byte[] e, byte[] value) throws IOException
   {
      /* current format for pure text properties:
       <w:Name w:val="Caption"/>
      */
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(e);

      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(XmlTokens.VAL);
      this.writeChar('=');
      this.writeChar('"');
      // These bytes go out unescaped, so the caller must supply markup-safe text.
      this.writeBytes(value);
      this.writeChar('"');
      this.writeChar('/');
      this.writeChar('>');
   }

   public final void writeEndTag(byte[] localName) throws IOException
   {
      this.writeChar('<');
      this.writeChar('/');
      this.writePrefix();
      this.writeBytes(localName);

      this.writeChar('>');
   }

   /** Writes a start tag with one escaped attribute. */
   public final void writeStartTagWithAttr(byte[] topLevelTag, final byte[] attrName, String attrValue) throws IOException
   {
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(topLevelTag);
      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(attrName);
      this.writeChar('=');
      this.writeChar('\"');
      // The value is escaped here, while writeStartTagWithRawAttr below writes its value bytes
      // unchanged.
      this.writeEscaped(attrValue);
      this.writeChar('\"');
      this.writeChar('>');

   }

   public final void writeStartTagWithRawAttr(byte[] topLevelTag, final byte[] attrName, byte[] attrValue) throws IOException
   {
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(topLevelTag);
      this.writeChar(' ');

      this.writePrefix();
      this.writeBytes(attrName);
      this.writeChar('=');
      this.writeChar('\"');
      this.writeBytes(attrValue);
      this.writeChar('\"');
      this.writeChar('>');
   }

   public final void writeStartTag(byte[] topLevelTag) throws IOException
   {
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(topLevelTag);

      this.writeChar('>');
   }

   public final void writeRaw(byte[] chars, int offset, int count) throws IOException
   {
      while (count > 0)
      {
         // Copies at most the free space and writes a full buffer to the zip, reusing the array,
         // until count bytes are used up. Example: with 8190 bytes buffered and 5 to copy, 2 bytes
         // fill the buffer, it is written, and the last 3 start it again.
         int toCopy = Math.min(count, this.buffer.length - this.bufferPos);
         System.arraycopy(chars, offset, this.buffer, this.bufferPos, toCopy);
         count -= toCopy;
         this.bufferPos += toCopy;
         offset += toCopy;

         if (this.bufferPos == this.buffer.length)
         {
            this.zipOut.write(this.buffer);
            this.bufferPos = 0;
         }
      }
   }

   /** Reads tokens from <code>file</code> between the two addresses and writes them out as XML. */
   public final void writeRange(RandomAccessFile file, int startAddress, int endAddress) throws IOException
   {
      // Token layout: 0 starts a tag (a UTF name, an int attribute count, then per attribute a UTF
      // name and value pieces, each piece preceded by 3 and the run ended by any other byte). 1
      // ends a tag (a UTF name), and 2 is text (UTF). Any other token byte is skipped without
      // reading more.
      file.seek(startAddress);

      while (file.getFilePointer() < endAddress)
      {
         if (file.getFilePointer() >= endAddress)
         {
            return;
         }

         byte token = (byte)(file.read() & 0xff);
         if (token == 0)
         {
            final String tagName = file.readUTF();
            this.writeChar('<');
            this.writeBytes(tagName.getBytes());
            int attrsCount = file.readInt();
            for (int i = 0; i < attrsCount; i++)
            {
               this.writeChar(' ');
               this.writeBytes(file.readUTF().getBytes());
               this.writeChar('=');
               this.writeChar('\"');
               // Each piece is escaped as it is written. The byte that ends the loop is consumed,
               // not written.
               for (byte next = (byte)(file.read() & 0xff); next == 3; next = (byte)(file.read() & 0xff))
               {
                  this.writeEscaped(file.readUTF());
               }
               this.writeChar('\"');
            }
            this.writeChar('>');
         }

         if (token == 1)
         {
            final String tagName = file.readUTF();
            this.writeChar('<');
            this.writeChar('/');
            this.writeBytes(tagName.getBytes());
            this.writeChar('>');
         }

         if (token == 2)
         {
            this.writeEscaped(file.readUTF());
         }
      }
   }

   public final void parseRange(RandomAccessFile file, int startAddress, int endAddress, TagCallback callback) throws IOException
   {
      file.seek(startAddress);

      // Once a footnote or endnote w:id of -1 has been seen, every later w:id of those tags in
      // this range is raised by one, and the flag never resets. Example: ids -1, 1, 2 come out as
      // 0, 2, 3.
      boolean removeAttr = false;
      while (file.getFilePointer() < endAddress)
      {
         byte token = (byte)(file.read() & 0xff);
         if (token == 0)
         {
            final String tagNName = file.readUTF();
            int attrsCount = file.readInt();
            Attribute[] xmlAtts = new Attribute[attrsCount];
            for (int i = 0; i < attrsCount; i++)
            {
               xmlAtts[i] = new Attribute();
               xmlAtts[i].name = file.readUTF();
               xmlAtts[i].value = "";
               boolean isIdAttr = false;
               if (tagNName.equals("w:footnote") || tagNName.equals("w:endnote"))
               {
                  if (xmlAtts[i].name.equals("w:id"))
                  {
                     isIdAttr = true;
                  }
               }
               byte next;
               while ( (next = (byte)(file.read() & 0xff)) == 3)
               {
                  final String attrValue = file.readUTF();
                  xmlAtts[i].value += attrValue;
                  if (isIdAttr && xmlAtts[i].value.equals("-1"))
                  {
                     removeAttr = true;
                  }
                  if (removeAttr && isIdAttr)
                  {
                     xmlAtts[i].value = String.valueOf(Integer.valueOf(xmlAtts[i].value) + 1);
                  }
               }
               // The end marker after the pieces is expected to be 4. This check runs only when
               // assertions are enabled.
               assert (next == 4);
            }

            // Attributes arrive fully read and adjusted, and the callback writes whatever it
            // chooses through this writer.
            callback.onStartTag(this, tagNName, xmlAtts);
         }

         if (token == 1)
         {
            final String tagName = file.readUTF();
            callback.onEndTag(this, tagName);
         }

         if (token == 2)
         {
            final String text = file.readUTF();
            callback.onText(this, text);
         }
      }
   }

   /**
    * Encodes the buffered characters to UTF-8, passes the bytes to writeRaw, then empties the
    * buffer for the next batch. Casting to Buffer calls flip and clear through their Buffer
    * signatures, which keeps code built on newer JDKs running on runtimes where CharBuffer lacks
    * its own overrides.
    */
   private void flushCharBuffer() throws IOException
   {
      ((Buffer) this.charBuffer).flip();

      // Skips encoding when nothing was buffered.
      if (this.charBuffer.limit() > 0)
      {
         ByteBuffer utf8 = this.charset.encode(this.charBuffer);
         this.writeRaw(utf8.array(), utf8.position(), utf8.limit());
      }

      ((Buffer) this.charBuffer).clear();
   }

   private void appendChar(char c) throws IOException
   {
      // A high surrogate that would fill the buffer waits for its low half in the next piece.
      if (Character.isHighSurrogate(c) && (this.charBuffer.remaining() == 1))
      {
         this.flushCharBuffer();
      }
      this.charBuffer.put(c);

      // A full buffer is encoded at once, so put never overflows. With 1024 slots, a flush happens
      // after every 1024 characters of escaped output.
      if (this.charBuffer.position() == this.charBuffer.limit())
      {
         this.flushCharBuffer();
      }
   }

   public final void writeChar(char c) throws IOException
   {
      // only ASCII characters may be written directly
      if (c > 127)
      {
         // A char above 127 would need more than one UTF-8 byte, so non-ASCII text must go through
         // writeEscaped.
         throw new AssertionError();
      }
      this.buffer[this.bufferPos] = (byte)(c & 0xff);
      this.bufferPos += 1;
      // Unlike writeRaw, this hands the full array to the zip and starts a new array.
      if (this.bufferPos == this.buffer.length)
      {
         this.zipOut.write(this.buffer);
         this.buffer = new byte[FILE_BUFF_SIZE];
         this.bufferPos = 0;
      }
   }

   /**
    * Escapes the five markup characters in positions from up to to, exclusive; for example, a<b
    * becomes a&lt;b.
    */
   public final void writeEscapedRange(CharSequence text, int from, int to) throws IOException
   {
      ((Buffer) this.charBuffer).clear();

      for (int i = from; i < to; i++)
      {
         char c = text.charAt(i);

         // Example: Tom's "a" becomes Tom&apos;s &quot;a&quot;. All other characters, including
         // non-ASCII ones, pass through to UTF-8 encoding.
         switch (c)
         {
         case '<':
         {
            this.appendChar('&');
            this.appendChar('l');
            this.appendChar('t');
            this.appendChar(';');
            break;
         }
         case '>':
         {
            this.appendChar('&');
            this.appendChar('g');
            this.appendChar('t');
            this.appendChar(';');
            break;
         }
         case '&':
         {
            this.appendChar('&');
            this.appendChar('a');
            this.appendChar('m');
            this.appendChar('p');
            this.appendChar(';');
            break;
         }
         case '\"':
         {
            this.appendChar('&');
            this.appendChar('q');
            this.appendChar('u');
            this.appendChar('o');
            this.appendChar('t');
            this.appendChar(';');
            break;
         }
         case '\'':
         {
            this.appendChar('&');
            this.appendChar('a');
            this.appendChar('p');
            this.appendChar('o');
            this.appendChar('s');
            this.appendChar(';');
            break;
         }
         default:
         {
            this.appendChar(c);
            break;
         }
         }
      }

      // The flush must happen before returning, because markup written afterwards goes straight
      // into the byte buffer and would otherwise come out ahead of this text.
      this.flushCharBuffer();
   }

   public final void popScope()
   {
      // Must pair with each writeAttributes call that had a non-null list. An unmatched pop throws
      // EmptyStackException.
      this.scopes.pop();
   }

   public final void writeBytes(byte[] chars) throws IOException
   {
      this.writeRaw(chars, 0, chars.length);
   }

   public final void flush() throws IOException
   {
      // Writes only the filled part of the buffer, then closes the entry.
      if (this.bufferPos > 0)
      {
         this.zipOut.write(this.buffer, 0, this.bufferPos);
         this.bufferPos = 0;
      }

      this.zipOut.closeEntry();
   }

   public final void writeAttribute(byte[] name, String value) throws IOException
   {
      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(name);
      this.writeChar('=');
      this.writeChar('\"');
      // The value is escaped here, while writeAttributeBytes writes its bytes unchanged.
      this.writeEscaped(value);
      this.writeChar('\"');

   }

   public final void writeAttributeBytes(byte[] name, byte[] value) throws IOException
   {
      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(name);
      this.writeChar('=');
      this.writeChar('\"');
      this.writeBytes(value);
      this.writeChar('\"');
   }

   public final void writeAttributeQualified(byte[] qualifier, byte[] name, byte[] value) throws IOException
   {
      this.writeChar(' ');
      // An explicit qualifier replaces the relationship prefix; a null or empty one gives the bare
      // name.
      if ( (qualifier != null) && (qualifier.length != 0))
      {
         // qualifier has been set -> write namespace qualifier of attribute
         this.writeBytes(qualifier);
         // prefix-part of the namespace-extended name
         this.writeBytes(XmlTokens.COLON);
      }

      this.writeBytes(name);
      this.writeChar('=');
      this.writeChar('\"');
      this.writeBytes(value);
      this.writeChar('\"');
   }

   public final void writeBooleanAttribute(byte[] name, boolean value) throws IOException
   {
      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(name);
      this.writeChar('=');
      this.writeChar('\"');

      if (value)
      {
         this.writeBytes(XmlTokens.TRUE_VALUE);
      }
      else
      {
         this.writeBytes(XmlTokens.FALSE_VALUE);
      }

      this.writeChar('\"');

   }

   public final void writeIntAttribute(byte[] name, int value) throws IOException
   {
      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(name);
      this.writeChar('=');
      this.writeChar('\"');

      // Writes the decimal text, for example the bytes of "-12" for -12.
      this.writeBytes(String.valueOf(value).getBytes());

      this.writeChar('\"');
   }

   public final void writeRelationship(Relationship3 relship) throws IOException
   {
      // The element name carries no prefix. Id and TargetMode are written raw, Type and Target are
      // escaped, and TargetMode is left out when null or empty.
      this.writeChar('<');
      this.writeBytes(XmlTokens.RELATIONSHIP);

      // <Relationship Id="rId1" ...

      this.writeAttributeBytes(XmlTokens.ID, relship.id.getBytes());

      this.writeStringAttribute(XmlTokens.TYPE, relship.type.getFullName());

      this.writeStringAttribute(XmlTokens.TARGET, relship.target);

      if ( (relship.targetMode != null) && (relship.targetMode.length() != 0))
      {
         this.writeAttributeBytes(XmlTokens.TARGET_MODE, relship.targetMode.getBytes());
      }

      this.writeChar('/');
      this.writeChar('>');
   }

   private void writeStringAttribute(byte[] name, String value) throws IOException
   {
      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(name);
      this.writeChar('=');
      this.writeChar('\"');

      this.writeEscaped(value);

      this.writeChar('\"');

   }

   public final void writeAttributes(LinkedList<XmlNamespace> attributes) throws IOException
   {
      if (attributes == null)
      {
         return;
      }

      // A scope is pushed even for an empty list, so each non-null call needs one popScope.
      this.scopes.push(new HashMap<String, byte[]>());

      for (XmlNamespace n : attributes)
      {
         HashMap<String, byte[]> current = this.scopes.peek();

         // A later declaration of the same URI in one list replaces the earlier one in the map,
         // but both are written.
         current.put(new String(n.uri), n.prefix);

         this.writeChar(' ');
         this.writeBytes(XmlTokens.XMLNS);

         // Example: prefix w and URI u give xmlns:w="u", while an empty or null prefix gives
         // xmlns="u". The URI is written unescaped.
         if ((n.prefix != null) && (n.prefix.length > 0))
         {
            this.writeBytes(XmlTokens.COLON);
            this.writeBytes(n.prefix);
         }

         this.writeChar('=');
         this.writeChar('\"');

         this.writeBytes(n.uri);

         this.writeChar('\"');
      }
   }

   public final void writeEmptyBooleanElement(byte[] tagDesc, boolean on_off) throws IOException
   {
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(tagDesc);

      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(XmlTokens.VAL);
      this.writeChar('=');
      this.writeChar('\"');

      if (on_off)
      {
         this.writeBytes(XmlTokens.TRUE_VALUE);
      }
      else
      {
         this.writeBytes(XmlTokens.FALSE_VALUE);
      }

      this.writeChar('\"');
      this.writeChar('/');
      this.writeChar('>');

   }

   public final void writeOptionalBooleanElement(byte[] tagDesc, boolean on_off, boolean isOptional) throws IOException
   {
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(tagDesc);

      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(XmlTokens.VAL);
      this.writeChar('=');
      this.writeChar('\"');

      // When the element is optional, val is written empty (val="") whatever on_off says.
      if (!isOptional)
      {
         if (on_off)
         {
            this.writeBytes(XmlTokens.TRUE_VALUE);
         }
         else
         {
            this.writeBytes(XmlTokens.FALSE_VALUE);
         }
      }

      this.writeChar('\"');
      this.writeChar('/');
      this.writeChar('>');
   }

   public final void writeIntElement(byte[] attributePretrix, byte[] name, int value) throws IOException
   {
      // Writes a self-closing element carrying one integer attribute named by name.
      this.writeChar('<');
      this.writePrefix();
      this.writeBytes(attributePretrix);

      this.writeChar(' ');
      this.writePrefix();
      this.writeBytes(name);
      this.writeChar('=');
      this.writeChar('\"');
      this.writeBytes(String.valueOf(value).getBytes());
      this.writeChar('\"');
      this.writeChar('/');
      this.writeChar('>');
   }

   public final void writeDefaultIntAttribute(byte[] attributePrefix, int value) throws IOException
   {
      // Same as writeIntElement with the attribute named val; for example, value 3 gives val="3".
      this.writeIntElement(attributePrefix, XmlTokens.VAL, value);
   }

}
