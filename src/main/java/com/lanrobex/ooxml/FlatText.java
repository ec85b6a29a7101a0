package com.lanrobex.ooxml;

/** The a:flatTx element of text body properties (TextBodyProperties). */
public class FlatText extends ElementHandler {
}
