/*
 * Holds label counts for the current month and day, each split into success, error and offline,
 * together with a list of per-user breakdowns. It is a plain Serializable bean: values go in
 * through setters and come out through getters, with nothing derived or checked. The per-user list
 * is created lazily, so callers can add entries without calling setStatistics first.
 */
package com.telriza.dpd.shared.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabelStatisticsDTO implements Serializable{
	
	private int monthlyLabelsSuccess;
	private int monthlyLabelsError;
	private int monthlyLabelsOffline;
	
	private int dailyLabelsSuccess;
	private int dailyLabelsError;
	private int dailyLabelsOffline;
	
	/**
	 * Stays null until getStatistics or setStatistics is called.
	 */
	private List<UserLabelStatisticsDTO> statistics;

	/**
	 * These assignments repeat Java's default of zero for int fields; the statistics list is left
	 * null here.
	 */
	public LabelStatisticsDTO() {
		monthlyLabelsSuccess = 0;
		monthlyLabelsError = 0;
		monthlyLabelsOffline = 0;
		
		dailyLabelsSuccess = 0;
		dailyLabelsError = 0;
		dailyLabelsOffline = 0;
	}
	
	public int getMonthlyLabelsSuccess() {
		return monthlyLabelsSuccess;
	}
	public void setMonthlyLabelsSuccess(int monthlyLabelsSuccess) {
		this.monthlyLabelsSuccess = monthlyLabelsSuccess;
	}
	public int getMonthlyLabelsError() {
		return monthlyLabelsError;
	}
	public void setMonthlyLabelsError(int monthlyLabelsError) {
		this.monthlyLabelsError = monthlyLabelsError;
	}
	public int getDailyLabelsSuccess() {
		return dailyLabelsSuccess;
	}
	public void setDailyLabelsSuccess(int dailyLabelsSuccess) {
		this.dailyLabelsSuccess = dailyLabelsSuccess;
	}
	public int getDailyLabelsError() {
		return dailyLabelsError;
	}
	public void setDailyLabelsError(int dailyLabelsError) {
		this.dailyLabelsError = dailyLabelsError;
	}
	
	public int getMonthlyLabelsOffline() {
		return monthlyLabelsOffline;
	}

	public void setMonthlyLabelsOffline(int monthlyLabelsOffline) {
		this.monthlyLabelsOffline = monthlyLabelsOffline;
	}

	public int getDailyLabelsOffline() {
		return dailyLabelsOffline;
	}

	public void setDailyLabelsOffline(int dailyLabelsOffline) {
		this.dailyLabelsOffline = dailyLabelsOffline;
	}


	/**
	 * On the first call an empty ArrayList is created and kept, so later calls return the same
	 * list and entries added to it persist; after setStatistics(null) the next call creates a
	 * fresh empty list.
	 */
	public List<UserLabelStatisticsDTO> getStatistics() {
		if(statistics == null)
			statistics = new ArrayList<>();
		return statistics;
	}
	/**
	 * Stores the given reference itself, so later changes to the caller's list show through
	 * getStatistics.
	 */
	public void setStatistics(List<UserLabelStatisticsDTO> statistics) {
		this.statistics = statistics;
	}
	
}
