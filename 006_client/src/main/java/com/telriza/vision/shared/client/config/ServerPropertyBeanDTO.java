/*
 * Carries the server-side settings as a mutable bean: a connection target and login, a
 * comma-separated delisIDs string, retention counts in days, proxy settings and several flags.
 * PrinterInitialDataDTO reads serverIp, username and delisIDs for serverCheck and splits delisIDs
 * in getDelisIds; the other fields are only stored and returned here. Primitive fields start at 0
 * or false when never set, while the Strings and proxyPort start at null.
 */
package com.telriza.vision.shared.client.config;

/**
 * Kontraktklasse für Server seitige Einstellungen
 */
public class ServerPropertyBeanDTO {

    /**
     * Required by serverCheck together with username and delisIDs; a null or empty value makes
     * that check fail.
     */
    private String serverIp;
    private String username;
    private String password;
    /**
     * Several IDs are held in one String, separated by commas. PrinterInitialDataDTO.getDelisIds
     * splits it without trimming, so "A, B" yields a second entry with a leading space.
     */
    private String delisIDs;
    private boolean printRef2;
    /**
     * These three day counts are plain ints, so an unset value reads as 0. This class applies no
     * range check and also accepts negative numbers.
     */
    private int deleteJobsAfterXDays;
    private int deleteFilesAfterXDays;
    private int deleteImportHistoryAfterXDays;
    private boolean cutOffLastDigitWhenCheckingForBarcodes;
    /**
     * useProxy, useSystemProxies and authenticatedProxy are independent booleans. Nothing here
     * keeps them consistent with each other or with the proxy fields below, which are only stored.
     */
    private boolean useProxy;
    private boolean useSystemProxies;
    private String proxyType;
    private String proxyServer;
    /**
     * This is an Integer rather than an int, so an unset port is null rather than 0. Unboxing it
     * without a null check throws a NullPointerException.
     */
    private Integer proxyPort;
    private String proxyExclude;
    private boolean authenticatedProxy;
    private String proxyUser;
    private String proxyPass;
    private String labelCountCode;
    private boolean disableMultiplePrintLater;
    
    public String getServerIp() {
        return serverIp;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDelisIDs() {
        return delisIDs;
    }
    
    public boolean isPrintRef2() {
        return printRef2;
    }

    public int getDeleteJobsAfterXDays() {
        return deleteJobsAfterXDays;
    }
    
    public int getDeleteFilesAfterXDays() {
        return deleteFilesAfterXDays;
    }
    
    public int getDeleteImportHistoryAfterXDays() {
        return deleteImportHistoryAfterXDays;
    }
    
    public boolean isCutOffLastDigitWhenCheckingForBarcodes() {
        return cutOffLastDigitWhenCheckingForBarcodes;
    }
    
    public boolean isUseProxy() {
        return useProxy;
    }

    public boolean isUseSystemProxies() {
        return useSystemProxies;
    }

    public String getProxyType() {
        return proxyType;
    }

    public String getProxyServer() {
        return proxyServer;
    }

    public Integer getProxyPort() {
        return proxyPort;
    }

    public String getProxyExclude() {
        return proxyExclude;
    }

    public boolean isAuthenticatedProxy() {
        return authenticatedProxy;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public String getProxyPass() {
        return proxyPass;
    }

    public String getLabelCountCode() {
        return labelCountCode;
    }

    public boolean isDisableMultiplePrintLater() {
        return disableMultiplePrintLater;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDelisIDs(String delisIDs) {
        this.delisIDs = delisIDs;
    }

    public void setPrintRef2(boolean printRef2) {
        this.printRef2 = printRef2;
    }

    public void setDeleteJobsAfterXDays(int deleteJobsAfterXDays) {
        this.deleteJobsAfterXDays = deleteJobsAfterXDays;
    }

    public void setDeleteFilesAfterXDays(int deleteFilesAfterXDays) {
        this.deleteFilesAfterXDays = deleteFilesAfterXDays;
    }

    public void setDeleteImportHistoryAfterXDays(int deleteImportHistoryAfterXDays) {
        this.deleteImportHistoryAfterXDays = deleteImportHistoryAfterXDays;
    }

    public void setCutOffLastDigitWhenCheckingForBarcodes(boolean cutOffLastDigitWhenCheckingForBarcodes) {
        this.cutOffLastDigitWhenCheckingForBarcodes = cutOffLastDigitWhenCheckingForBarcodes;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public void setUseSystemProxies(boolean useSystemProxies) {
        this.useSystemProxies = useSystemProxies;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public void setProxyServer(String proxyServer) {
        this.proxyServer = proxyServer;
    }

    public void setProxyPort(Integer proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxyExclude(String proxyExclude) {
        this.proxyExclude = proxyExclude;
    }

    public void setAuthenticatedProxy(boolean authenticatedProxy) {
        this.authenticatedProxy = authenticatedProxy;
    }

    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public void setProxyPass(String proxyPass) {
        this.proxyPass = proxyPass;
    }

    public void setLabelCountCode(String labelCountCode) {
        this.labelCountCode = labelCountCode;
    }

    public void setDisableMultiplePrintLater(boolean disableMultiplePrintLater) {
        this.disableMultiplePrintLater = disableMultiplePrintLater;
    }
}
