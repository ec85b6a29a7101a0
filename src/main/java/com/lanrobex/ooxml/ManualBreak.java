package com.lanrobex.ooxml;

/** m:brk of a math run's properties (a manual line break, aligned at alnAt); not kept, as for m:chr. */
public class ManualBreak extends ElementHandler {
}
