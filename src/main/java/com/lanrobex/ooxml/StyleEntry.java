package com.lanrobex.ooxml;

import java.io.Serializable;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StyleEntry implements Serializable {
	public Object count;
	public boolean isTableStyleEntry;
	public String name;
	public CharFormat record;
	public void accept(IndexRemapper p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBasedOn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getKind() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getOutlineLevel() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getParentIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue getProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isCustom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isDefault() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isHidden() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isLocked() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isQuickStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLevels(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setNextStyle(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProperty(int p0, BooleanValue2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSpecial(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSystem(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeTo(IndexRemapper p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setPrimary(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBasedOn(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSemiHidden(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setQuickFormat(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setVisibleLocked(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
