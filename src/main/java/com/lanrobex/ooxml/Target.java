package com.lanrobex.ooxml;

/** A name taken whole, without a namespace part (a relationship's target path). */
public class Target extends QualifiedName {
	public Target(String name) {
		this.namespace = "";
		this.localPart = name;
	}
}
