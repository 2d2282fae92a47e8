/*
 * Adds a text body to the title held by NamedItem.
 */
package com.evrolia.hezjouj.c.model;

public class LabeledItem extends NamedItem {

	
	private String text;

	public LabeledItem(String title, String text) {
		super(title);
		this.text = text;
	}

	public String getText() {
		return text;
	}

}
