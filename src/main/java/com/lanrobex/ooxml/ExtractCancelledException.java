package com.lanrobex.ooxml;

/** Thrown out of an extraction that was asked to stop. */
public class ExtractCancelledException extends java.io.IOException {
}
