/*
 * Abstract base holding one title, set only through the constructor.
 */
package com.evrolia.hezjouj.c.model;

public abstract class NamedItem {
	
	private String title;

	public NamedItem(String title) {
		super();
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}
