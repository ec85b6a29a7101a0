package com.lanrobex.sdk.beta;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PrintListener {
}
