/*
 * Pairs one month's zero-padded yyyy-MM key, which is matched against list entries, with display
 * text such as Y年3月.
 */
package com.snail.DoSimCard.ui.activity.purse;

public class CompareTime {

	/**
	 * 用于比较的时间
	 */
	String compareTime;
	/**
	 * 格式化之后的时间，用于显示
	 */
	String fnTime;

	public String getCompareTime() {
		return compareTime;
	}

	public void setCompareTime(String compareTime) {
		this.compareTime = compareTime;
	}

	public String getFnTime() {
		return fnTime;
	}

	public void setFnTime(String fnTime) {
		this.fnTime = fnTime;
	}
}
