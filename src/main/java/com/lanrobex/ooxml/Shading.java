package com.lanrobex.ooxml;

/** w:shd in run or cell properties: the shading pattern and its colours (no content). */
public class Shading extends ElementHandler {
}
