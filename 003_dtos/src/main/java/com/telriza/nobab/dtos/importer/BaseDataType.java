/*
 * Seven fixed base-data kinds, one constant per kind.
 */
package com.telriza.nobab.dtos.importer;

public enum BaseDataType {
    DATASOURCES,
    ICTYPEDEFS,
    ICSCRCMAPPINGS,
    CHRPGEOMAPPING,
    CHRPPUDOMAPPING,
    RCSUPPMAPPING,
    CONFIGPROFILES
}
