/*
 * Lists the write-back modes of an import profile by numeric id, each with an optional translation
 * used as its display text.
 */
package com.telriza.vision.shared.client.fileimportconfig.profile;

import java.io.Serializable;

public enum WriteBackTypeEnum implements Serializable {
	NONE(0),
	CREATE_NEW_FILE(1),
	APPEND_TO_FILE(2);

	private final int id;
	private String translation;

	private WriteBackTypeEnum(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	/**
	 * A null or empty translation falls back to the name, so APPEND_TO_FILE shows as
	 * "APPEND_TO_FILE" until a translation is set.
	 */
	public String getTranslation() {
		return translation != null && !translation.isEmpty() ? translation : this.name();
	}


	public String toString() {
		return getTranslation();
	}

	/**
	 * Ids outside 0 to 2 return null.
	 */
	public static WriteBackTypeEnum find(int id) {
		for (WriteBackTypeEnum type : WriteBackTypeEnum.values()) {
			if (type.getId() == id) return type;
		}
		return null;
	}
}
