package com.LorneTro.model;

/**
 * One cell of the month grid. status is "notWithin" for a blank before day 1, "within" for a day
 * of the month and "current" for today. monthNo is 1 to 12. eventIndex is the index of the
 * Islamic event on that day, or -1.
 */
public class dateModel {
	public String status;
	public String date;
	public int monthNo;
	public String year;
	public int eventIndex = -1;
}
