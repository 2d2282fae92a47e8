package com.evrolia.hezjouj.c.model;

public class ScoredItem extends NamedItem {
	private String caption;
	private int score;

	public ScoredItem(String title, String caption, int score) {
		super(title);
		this.caption = caption;
		this.score = score;
	}
	

	public String getCaption() {
		return caption;
	}

	public int getScore() {
		return score;
	}

}
