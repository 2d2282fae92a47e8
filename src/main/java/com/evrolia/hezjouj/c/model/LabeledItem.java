package com.evrolia.hezjouj.c.model;

public class LabeledItem extends NamedItem {

	
	private String subtitle;

	public LabeledItem(String title, String subtitle) {
		super(title);
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

}
