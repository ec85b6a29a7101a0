package com.lanrobex.office.powerpoint;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface DocumentSessionStatusListener {
}
