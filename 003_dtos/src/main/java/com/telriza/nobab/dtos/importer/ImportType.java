/*
 * Lists the import kinds a job can name; tryParse turns a request string into one of them without
 * throwing.
 */
package com.telriza.nobab.dtos.importer;

public enum ImportType {
    TTEVENTS, SHPNOT, SHPNOT_SO, COLREQ, COLANS, MPSEXP, SSW, DETOURAVIS, NDAVIS, DSWDATA, SENDERDATA, STATUSDATA, PUS, CHRONOPOST_EVENTS, POD_IGNITIX_XML, POD_PUS_IMAGE_FILE, POD_WS_JAN_IMAGE_TAR_FILE, POD_REPORT_UPLOAD;

    /**
     * Catches any exception from valueOf, so null, blank or unknown names return null. Matching is
     * exact and case-sensitive: "SSW" gives SSW, "ssw" gives null.
     */
    public static ImportType tryParse(String importTypeStr) {
        try {
            return ImportType.valueOf(importTypeStr);
        } catch (Exception e) {
            return null;
        }
    }
}
