package com.lanrobex.ooxml;

/** An InkML annotationXML: read for its place, its content is not kept. */
public class AnnotationXmlType extends ElementHandler {
}
