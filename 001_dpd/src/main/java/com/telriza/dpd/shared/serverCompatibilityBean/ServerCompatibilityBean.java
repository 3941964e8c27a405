/*
 * Holds version-compatibility details for a print server: several version strings, two update
 * flags, a list of compatible print-server versions and a download link. Every accessor only
 * stores or returns its field, so the flags are not computed from the versions; whoever fills the
 * object sets them. Unlike the order DTOs, it does not implement Serializable.
 */
package com.telriza.dpd.shared.serverCompatibilityBean;

import java.util.List;

public class ServerCompatibilityBean {

	private String dmzVersion;
	
	private String currentVersion;
	
	private String installedPrintServerVersion;
	
	/**
	 * Primitive booleans default to false, so both flags read false until set, and each is set on
	 * its own.
	 */
	private boolean mandatoryUpdateAvailable;

	private boolean updateAvailable;
	
	/**
	 * Null until set; unlike the lists in SessionData, there is no lazy creation, so callers must
	 * check for null before iterating.
	 */
	private List<String> compatiblePrintserverVersions;
	
	private String downloadLink;

	
	public String getDmzVersion() 
	{
		return dmzVersion;
	}

	
	public void setDmzVersion(String dmzVersion) 
	{
		this.dmzVersion = dmzVersion;
	}

	
	public List<String> getCompatiblePrintserverVersions()
	{
		return compatiblePrintserverVersions;
	}

	
	public void setCompatiblePrintserverVersions(List<String> compatiblePrintserverVersions) 
	{
		this.compatiblePrintserverVersions = compatiblePrintserverVersions;
	}

	
	public String getDownloadLink() 
	{
		return downloadLink;
	}

	
	public void setDownloadLink(String downloadLink) 
	{
		this.downloadLink = downloadLink;
	}


	
	public String getInstalledPrintServerVersion() {
		return installedPrintServerVersion;
	}


	
	public void setInstalledPrintServerVersion(String installedPrintServerVersion) 
	{
		this.installedPrintServerVersion = installedPrintServerVersion;
	}


	
	public boolean getUpdateAvailable() {
		return updateAvailable;
	}


	
	public void setUpdateAvailable(boolean updateAvailable) {
		this.updateAvailable = updateAvailable;
	}


	/**
	 * @return the mandatoryUpdateAvailable
	 */
	public boolean getMandatoryUpdateAvailable() {
		return mandatoryUpdateAvailable;
	}


	/**
	 * @param mandatoryUpdateAvailable the mandatoryUpdateAvailable to set
	 */
	public void setMandatoryUpdateAvailable(boolean mandatoryUpdateAvailable) {
		this.mandatoryUpdateAvailable = mandatoryUpdateAvailable;
	}


	/**
	 * @param currentVersion the currentVersion to set
	 */
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}


	/**
	 * @return the currentVersion
	 */
	public String getCurrentVersion() {
		return currentVersion;
	}
	
}
