package com.lanrobex.ooxml;

/** m:brk of a math run's properties (a manual line break, aligned at alnAt); not kept, as no math box reads it. */
public class ManualBreak extends ElementHandler {
}
