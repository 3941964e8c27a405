/*
 * Lists the character encodings a profile can name, each with a numeric id and a type label.
 * Display text is the translation or, when that is null or empty, the constant name.
 */
package com.telriza.vision.shared.client.fileimportconfig.profile;

import java.io.Serializable;

public enum FileEncodingEnum implements Serializable {
	AUTO(0, "AUTO"),
	UTF_8(1, "UTF-8"),
	ISO_8859_1(2, "ISO 8859-1"),
	ISO_8859_2(3, "ISO 8859-2");

	private final int id;
	private final String type;
	private String translation;

	private FileEncodingEnum(int id, String type) {
		this.id = id;
		this.type = type;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public String getTranslation() {
		return translation != null && !translation.isEmpty() ? translation : this.name();
	}

	public String getType() {
		return type;
	}

	public String toString() {
		return getTranslation();
	}

	public int getId() {
		return id;
	}

	/**
	 * This scans values() in order and returns null for an id no constant has, such as 4, so
	 * callers must handle null.
	 */
	public static FileEncodingEnum find(int id) {
		for (FileEncodingEnum type : FileEncodingEnum.values()) {
			if (type.getId() == id) return type;
		}
		return null;
	}
}
