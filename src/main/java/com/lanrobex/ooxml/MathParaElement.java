package com.lanrobex.ooxml;

/** m:oMathPara read into a tree (OMathParaHandler). */
public class MathParaElement extends ModelElement {
}
