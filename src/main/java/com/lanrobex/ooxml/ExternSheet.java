package com.lanrobex.ooxml;

/** A sheet as references from outside it name it (chart series, the workbook's sheet list). */
public interface ExternSheet {
}
