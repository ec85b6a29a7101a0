/*
 * Plain holder for one menu entry (title, id, image URL, name, target URL and a local flag), each
 * field written and read through its own accessor with no checks, so unset fields read as null or
 * false.
 */
package com.zennomex.hrms.bean;

public class DynamicMenu {
	
	private String title;
	private String id;
	private String imaUrl;
	private String name;
	private String targetUrl;
	private boolean isLocal;
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setImaUrl(String imaUrl) {
		this.imaUrl = imaUrl;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * With setLocal and isLocal as the accessors, bean-style tools see this property as "local",
	 * not "isLocal".
	 */
	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}
	
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	
	public String getTitle() {
		return title;
	}
	
	public String getId() {
		return id;
	}
	
	public String getImaUrl() {
		return imaUrl;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isLocal() {
		return isLocal;
	}
	
	public String getTargetUrl() {
		return targetUrl;
	}

	
}
