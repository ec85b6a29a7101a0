package com.lanrobex.ooxml;

/** m:oMathPara read into a tree (OMathParaHandler). */
public class Comment2 extends Element2 {
}
