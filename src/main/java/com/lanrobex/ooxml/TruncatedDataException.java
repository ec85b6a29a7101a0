package com.lanrobex.ooxml;

/** Thrown when a stream ends before a record it holds. */
public class TruncatedDataException extends RuntimeException {
}
