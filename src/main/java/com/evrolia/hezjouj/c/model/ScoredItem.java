/*
 * Extends the titled item with a caption and an image resource id, both fixed at construction.
 */
package com.evrolia.hezjouj.c.model;

public class ScoredItem extends NamedItem {
	private String caption;
	private int imageRes;

	public ScoredItem(String title, String caption, int imageRes) {
		super(title);
		this.caption = caption;
		this.imageRes = imageRes;
	}
	

	public String getCaption() {
		return caption;
	}

	public int getImageRes() {
		return imageRes;
	}

}
