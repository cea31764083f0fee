/*
 * Holds buy-side filter settings as strings, and the constructor calls init() so five of them
 * start at fixed defaults. carAge and price are not touched by init(), so they stay null until
 * set.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class FiltrateMoreForBuyInfo implements Serializable {

	private String carAge;           //车龄
	private String price;            //价格
	private String environmentalNormal; //环保标准

	private String beginCarAge;           //开始年限
	private String endCarAge;             //结束年限
	private String beginExPrice;          //开始排量
	private String endExPrice;            //结束排量

	/**
	 * Resets only the five bound fields; calling it on an instance already in use leaves carAge
	 * and price as they were, so price keeps whatever value was last set.
	 */
	public void init(){
		environmentalNormal = "";
		beginCarAge = "0";
		// Bounds are plain strings and nothing here compares them; setBeginCarAge with 5 while
		// endCarAge is still 999 is stored as is, and so is a begin value above the end value.
		endCarAge   = "999";
		beginExPrice = "0";
		endExPrice   = "999";
	}
	public String getCarAge() {
		return carAge;
	}
	public void setCarAge(String carAge) {
		this.carAge = carAge;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getEnvironmentalNormal() {
		return environmentalNormal;
	}
	public void setEnvironmentalNormal(String environmentalNormal) {
		this.environmentalNormal = environmentalNormal;
	}
	public FiltrateMoreForBuyInfo(){
		init();
	}
	public String getBeginCarAge() {
		return beginCarAge;
	}
	public void setBeginCarAge(String beginCarAge) {
		this.beginCarAge = beginCarAge;
	}
	public String getEndCarAge() {
		return endCarAge;
	}
	public void setEndCarAge(String endCarAge) {
		this.endCarAge = endCarAge;
	}
	public String getBeginExPrice() {
		return beginExPrice;
	}
	public void setBeginExPrice(String beginExPrice) {
		this.beginExPrice = beginExPrice;
	}
	public String getEndExPrice() {
		return endExPrice;
	}
	public void setEndExPrice(String endExPrice) {
		this.endExPrice = endExPrice;
	}
}
