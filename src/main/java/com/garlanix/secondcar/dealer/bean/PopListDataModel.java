/*
 * Holds one entry of a popup list: display text, an id string and a color int, all set together in
 * the constructor and changeable through setters.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class PopListDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sortName;
	private String Id;
	private int textColor;

	/**
	 * The textId argument lands in the field Id, which getTextId and setTextId read and write.
	 */
	public PopListDataModel(String sortName, String textId, int textColor) {
		super();
		this.sortName = sortName;
		this.Id = textId;
		this.textColor = textColor;
	}

	public String getText() {
		return sortName;
	}

	public void setText(String sortName) {
		this.sortName = sortName;
	}

	public String getTextId() {
		return Id;
	}

	public void setTextId(String textId) {
		this.Id = textId;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

}
