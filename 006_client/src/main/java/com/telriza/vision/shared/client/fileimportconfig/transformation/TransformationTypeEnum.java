/*
 * Lists the actions a transformation rule can apply, keyed by ids 0 to 2. Each has display text
 * taken from its translation, falling back to the constant name.
 */
package com.telriza.vision.shared.client.fileimportconfig.transformation;

import java.io.Serializable;

public enum TransformationTypeEnum implements Serializable {
	SET_VALUE(0),
	REMOVE_CHARACTERS(1),
	CUT_LENGTH(2);

	private final int id;
	private String translation;

	private TransformationTypeEnum(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Matches on the stored id rather than the ordinal and returns null for unknown ids such as 3.
	 */
	public static TransformationTypeEnum find(int id) {
		for (TransformationTypeEnum type : TransformationTypeEnum.values()) {
			if (type.getId() == id) return type;
		}
		return null;
	}

	/**
	 * The translation lives on the shared constant, so setting it changes how the constant is
	 * shown everywhere.
	 */
	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public String getTranslation() {
		return translation != null && !translation.isEmpty() ? translation : this.name();
	}

	public String toString() {
		return getTranslation();
	}
}
