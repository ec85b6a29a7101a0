package com.lanrobex.ooxml;

/** A leaf element the parsers accept; no part of its content is used, so none is kept. */
public class IgnoredLeafElement extends ElementHandler {
}
