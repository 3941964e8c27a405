/*
 * Two error kinds a ResponseDTO can carry in importError.
 */
package com.telriza.nobab.dtos.importer;

public enum ImportError {
    GENERAL_ERROR,
    LOCK_ACQUISITION_ERROR
}
