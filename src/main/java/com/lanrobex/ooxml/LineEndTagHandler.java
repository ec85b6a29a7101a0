package com.lanrobex.ooxml;

/** Skeleton from its callers (the a:headEnd/a:tailEnd handler of LineElement; LineEndHandler is the model); UNWRITTEN bodies are not written yet. */
public class LineEndTagHandler extends ElementHandler2 {
	public LineEndTagHandler(LineElement p0, String p1) {
		super(-1000, p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(LineEndProps p0);
	}
}
