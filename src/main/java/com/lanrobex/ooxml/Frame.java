package com.lanrobex.ooxml;

/** v:textpath of a VML shape (the node TextPathElement hands on). */
public class Frame extends Element2 {
}
