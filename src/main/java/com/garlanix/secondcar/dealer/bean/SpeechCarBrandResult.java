/*
 * Holds a list of SpeechCarBrandBean entries and an int maxShow on top of BaseBean. Both fields
 * are package-private and reachable through getters and setters.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

public class SpeechCarBrandResult extends BaseBean {

	int maxShow;

	public int getMaxShow() {
		return maxShow;
	}

	public void setMaxShow(int maxShow) {
		this.maxShow = maxShow;
	}

	public List<SpeechCarBrandBean> getList() {
		return list;
	}

	public void setList(List<SpeechCarBrandBean> list) {
		this.list = list;
	}

	List<SpeechCarBrandBean> list;

}
