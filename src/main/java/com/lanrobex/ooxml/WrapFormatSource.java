package com.lanrobex.ooxml;

/** Something that builds the wrapping (WrapFormat) of a drawing from what it read. */
public interface WrapFormatSource {
	WrapFormat build();
}
