package com.lanrobex.ooxml;

/** Builds the transform of a drawing from its anchor. */
public interface AnchorProvider {
	TransformProperty build();
}
