/*
 * Holds the request parameter names an import or reload request is read by. Several values, such
 * as dataSource, charSet, whiteListSC, blackListSC and ignoreAlreadyImportedFiles, spell the same
 * as ImportJobDTO fields.
 */
package com.telriza.nobab.dtos.importer;

public class RequestParameters {
    public static final String IMPORT_TYPE = "importType";

    public static final String IMPORT_FILE_NAME = "importFileName";
    
    public static final String IMPORT_FILE = "importFile";

    public static final String IMPORT_DATASOURCE = "dataSource";
    
    public static final String IMPORT_CHARSET = "charSet";

    public static final String IMPORT_WHITELISTSC = "whiteListSC";

    public static final String IMPORT_BLACKLISTSC = "blackListSC";

    public static final String IMPORT_IGNORE_ALREADY_IMPORTED_FILES = "ignoreAlreadyImportedFiles";
    
    /**
     * Its text matches the BaseDataType class name only up to the case of the first letter.
     */
    public static final String RELOAD_BASEDATA_TYPE = "baseDataType";
}
