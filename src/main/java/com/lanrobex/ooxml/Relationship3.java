/*
 * One package relationship: an id, a target, a type name split against a fixed namespace prefix,
 * and an optional target mode. It can be built from plain values or from the attributes of a
 * parsed element. toString renders it as a single element-like line.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Relationship3
implements Serializable
{
   @Nonnull public String id;
   @Nonnull public String target;
   @Nullable public QualifiedName type;
   @Nonnull public String targetMode;

   public Relationship3(String anId, String aTarget, QualifiedName aType, String aTargetMode)
   {
      super();
      this.id = anId;
      this.target = aTarget;
      this.type = aType;
      this.targetMode = aTargetMode;
   }

   public Relationship3(String anID, String aTarget, String aTypeName, String aTargetMode)
   {
      super();
      this.id = anID;
      this.target = aTarget;
      // A type name starting with the fixed prefix gets that prefix as its namespace and the rest
      // as its local part. Any other type keeps its whole text as the local part.
      this.type = new QualifiedName("http://schemas.openxmlformats.org/", aTypeName);
      this.targetMode = aTargetMode;
   }

   public Relationship3(Attributes attrs) throws SAXException
   {
      super();

      // Target, Type and Id are required and checked in that order. The first one missing throws
      // ParseException3, which leaves the object unfinished. TargetMode is optional and stays null
      // when absent.
      String strTarget = attrs.getValue("Target");

      if (strTarget == null)
      {
         throw new ParseException3();
      }

      this.target = strTarget;

      String strType = attrs.getValue("Type");

      if (strType == null)
      {
         throw new ParseException3();
      }

      this.type = new QualifiedName("http://schemas.openxmlformats.org/", strType);

      String strId = attrs.getValue("Id");

      if (strId == null)
      {
         throw new ParseException3();
      }

      this.id = strId;
      this.targetMode = attrs.getValue("TargetMode");
   }

   @Override
   public final String toString()
   {
      StringBuilder xmlBuffer = new StringBuilder();

      String ClosingBracket = "/>";
      String OpenBracket = "<";
      String EmptySpace = " ";

      xmlBuffer.append(OpenBracket);
      xmlBuffer.append("Relationship");
      xmlBuffer.append(EmptySpace);

      xmlBuffer.append("Id=");
      xmlBuffer.append(this.id);
      xmlBuffer.append(EmptySpace);

      xmlBuffer.append("Type=");
      // The type prints through its toString, which gives the full rejoined name.
      xmlBuffer.append(this.type);
      xmlBuffer.append(EmptySpace);

      xmlBuffer.append("Target=");
      xmlBuffer.append(this.target);

      // Example: id r1, type T, target a.xml and no mode give <Relationship Id=r1 Type=T
      // Target=a.xml/>. Values are appended as they are.
      if (this.targetMode != null)
      {
         xmlBuffer.append(EmptySpace);
         xmlBuffer.append("TargetMode=");
         xmlBuffer.append(this.targetMode);
      }

      xmlBuffer.append(ClosingBracket);

      return xmlBuffer.toString();
   }
}
