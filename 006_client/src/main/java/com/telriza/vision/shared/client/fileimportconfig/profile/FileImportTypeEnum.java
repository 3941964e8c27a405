/*
 * Lists the import formats a profile can select, each keyed by a stable numeric id. find maps a
 * stored id back to its constant and returns null when none matches.
 */
package com.telriza.vision.shared.client.fileimportconfig.profile;

import java.io.Serializable;

public enum FileImportTypeEnum implements Serializable {
	TOKEN_BASED(0),
	CSV(1),
	XML(2),
	REST_SERVICE(3),
	SOAP_SERVICE(4);

	private final int id;

	private FileImportTypeEnum(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static FileImportTypeEnum find(int id) {
		for (FileImportTypeEnum type : FileImportTypeEnum.values()) {
			if (type.getId() == id) return type;
		}
		return null;
	}
}
