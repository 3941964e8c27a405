/*
 * Holds one user's identifying text (username, last login, version) and request and label counters
 * for the day and the month. Labels are split into success, error and offline, with a separate
 * total request count beside them. Every value is set and read independently through plain
 * accessors, with no validation and no value computed from another.
 */
package com.telriza.dpd.shared.statistics;

import java.io.Serializable;

public class UserLabelStatisticsDTO implements Serializable{
	private String username;
	/**
	 * Kept as a string and never parsed, so its format is whatever the setter receives.
	 */
	private String lastLogin;
	private String version;
	
	/**
	 * Not computed from the three daily label counters: setting success to 3 and error to 1 leaves
	 * this at 0 until it is set explicitly.
	 */
	private int dailyAllRequests;
	private int dailyLabelsSuccess;
	private int dailyLabelsError;
	private int dailyLabelsOffline;

	private int monthlyAllRequests;
	private int monthlyLabelsSuccess;
	private int monthlyLabelsError;
	private int monthlyLabelsOffline;

	/**
	 * These assignments only repeat Java's zero defaults; the three string fields stay null until
	 * set.
	 */
	public UserLabelStatisticsDTO() {
		
		dailyAllRequests = 0;
		dailyLabelsSuccess = 0;
		dailyLabelsError = 0;
		dailyLabelsOffline = 0;

		monthlyAllRequests = 0;
		monthlyLabelsSuccess = 0;
		monthlyLabelsError = 0;
		monthlyLabelsOffline = 0;
	}
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getLastLogin() {
		return lastLogin;
	}
	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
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
	public int getDailyLabelsOffline() {
		return dailyLabelsOffline;
	}
	public void setDailyLabelsOffline(int dailyLabelsOffline) {
		this.dailyLabelsOffline = dailyLabelsOffline;
	}

	public int getDailyAllRequests() {
		return dailyAllRequests;
	}
	/**
	 * Accepts any int, including negatives, without checks.
	 */
	public void setDailyAllRequests(int dailyAllRequests) {
		this.dailyAllRequests = dailyAllRequests;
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

	public int getMonthlyLabelsOffline() {
		return monthlyLabelsOffline;
	}

	public void setMonthlyLabelsOffline(int monthlyLabelsOffline) {
		this.monthlyLabelsOffline = monthlyLabelsOffline;
	}

	public int getMonthlyAllRequests() {
		return monthlyAllRequests;
	}

	/**
	 * Like the daily total, this is independent of the monthly label counters, so callers must
	 * keep the two consistent themselves.
	 */
	public void setMonthlyAllRequests(int monthlyAllRequests) {
		this.monthlyAllRequests = monthlyAllRequests;
	}
	
	
}
