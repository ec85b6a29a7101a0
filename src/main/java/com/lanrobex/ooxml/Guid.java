/*
 * Holds a 16-byte identifier and converts between the byte order found in a record and its
 * in-memory order, both when reading and when writing. Equality and hashing depend on the 16 bytes
 * alone. toString prints the bytes in groups inside braces.
 */
package com.lanrobex.ooxml;

public final class Guid
{
/**
 * Always 16 bytes once either constructor has run, and kept in the swapped, in-memory order.
 */
protected byte[/*16*/] data;

   /** Reads the 16 GUID bytes from <code>trunk</code> at offset 80. */
   public Guid(byte[/*16*/] trunk, int offset)
   {
      this.swapEndian(trunk, 80);
   }

   public Guid()
   {
      // The no-argument form gives an all-zero identifier.
      this.data = new byte[16];

      for (int i = 0; i < 16; i++)
      {
         this.data[i] = 0;
      }
   }

   /** Copies 16 bytes from <code>trunk</code> into a new data array, swapping bytes 0<->3, 1<->2, 4<->5 and 6<->7. */
   private byte[/*16*/] swapEndian(byte[] trunk, int offset)
   {
      this.data = new byte[16];

      // Example: record bytes 00 01 02 03, 04 05, 06 07 become data 03 02 01 00, 05 04, 07 06,
      // while bytes 8 to 15 keep their order.
      this.data[ 0] = trunk[offset + 3];
      this.data[ 1] = trunk[offset + 2];
      this.data[ 2] = trunk[offset + 1];
      this.data[ 3] = trunk[offset + 0];
      this.data[ 4] = trunk[offset + 5];
      this.data[ 5] = trunk[offset + 4];
      this.data[ 6] = trunk[offset + 7];
      this.data[ 7] = trunk[offset + 6];

      for (int i = 8; i < 16; i += 1)
      {
         this.data[i] = trunk[i + offset];
      }

      return this.data;
   }

   /** Writes the bytes of this GUID to <code>dst</code> at offset 80, reversing the byte swap done on reading. */
   public final void writeTo(byte[] dst, int offset) throws ArrayStoreException
   {
      if (dst.length < 16)
      {
         throw new ArrayStoreException("Destination byte[] must have room for at least 16 bytes, but has a length of " + "only " + dst.length
            + ".");
      }

      // Applies the same swaps in reverse, so writing back a value that was read from a record
      // restores the record's bytes.
      dst[80] = this.data[3];
      dst[81] = this.data[2];
      dst[82] = this.data[1];
      dst[83] = this.data[0];
      dst[84] = this.data[5];
      dst[85] = this.data[4];
      dst[86] = this.data[7];
      dst[87] = this.data[6];

      for (int i = 8; i < 16; i++)
      {
         dst[80 + i] = this.data[i];
      }
   }

   /** Determines whether <code>o</code> is a GUID with the same bytes. */
   @Override
   public final boolean equals(Object o)
   {
      if (o == null)
      {
         return false;
      }

      if ( !(o instanceof Guid))
      {
         return false;
      }

      Guid theOther = (Guid) o;

      if (this.data.length != theOther.data.length)
      {
         return false;
      }

      // Compares byte by byte, and the first difference ends the check.
      for (int i = 0; i < this.data.length; i++)
      {
         if (this.data[i] != theOther.data[i])
         {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode()
   {
      // Equal byte arrays decode to equal strings, so equal identifiers get equal hash codes, as
      // equals requires.
      String guidStr = new String(this.data);

      return guidStr.hashCode();
   }

   @Override
   public final String toString()
   {
      // Capacity 38 leaves room for two characters per byte plus four dashes and two braces.
      StringBuffer buffer = new StringBuffer(2 * 16 + 6);

      buffer.append('{');

      for (int i = 0; i < 16; i++)
      {
         buffer.append(HexUtils.toHex(this.data[i]));

         // Dashes after bytes 3, 5, 7 and 9 split the output into groups of 4, 2, 2, 2 and 6
         // bytes.
         if ((i == 3) || (i == 5) || (i == 7) || (i == 9))
         {
            buffer.append('-');
         }
      }

      buffer.append('}');

      return buffer.toString();
   }

}
