/*
 * Groups fixed module and mandant name constants with an enum of application rights.
 */
package com.telriza.nobab.dtos.util;

public class ApplicationRights {

	public final static String MODULE_NAME = "ScantechImport";

	public final static String MANDANT_NAME = "DPD";

	public enum ApplicationRightEnum {
		IMPORT_TEST, ADMINISTRATION, EXPORT_TEST
	}

}
