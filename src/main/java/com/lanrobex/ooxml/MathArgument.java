package com.lanrobex.ooxml;

/**
 * An argument of a math object (CT_OMathArg: m:e, m:num, m:den, m:sub, m:sup, m:deg, m:lim,
 * m:fName): its math content, read as the content of an m:oMath, with its argument properties
 * (m:argPr) and control properties (m:ctrlPr).
 */
public class MathArgument extends ElementHandler {
	public PrePr argumentProperties;
	public ControlPr controlProperties;
	/** The objects, runs and marks of the argument, in the lists of an OMath and in its children. */
	public final OMath content = new OMath();

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("argPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return argumentProperties = new PrePr();
		}
		if ("ctrlPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return controlProperties = new ControlPr();
		}
		return content.createChild(namespace, name);
	}
}
