/*
 * Lists the comparison kinds a transformation rule can use, keyed by ids 0 to 6. Each has display
 * text taken from its translation, falling back to the constant name.
 */
package com.telriza.vision.shared.client.fileimportconfig.transformation;

import java.io.Serializable;

public enum RuleTypeEnum implements Serializable {
	EQUALS(0),
	EQUALS_IGNORE_CASE(1),
	NOT_EQUALS(2),
	IS_EMPTY(3),
	IS_NOT_EMPTY(4),
	CONTAINS(5),
	CONTAINS_IGNORE_CASE(6);

	private final int id;
	private String translation;

	private RuleTypeEnum(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Any id outside 0 to 6 returns null.
	 */
	public static RuleTypeEnum find(int id) {
		for (RuleTypeEnum type : RuleTypeEnum.values()) {
			if (type.getId() == id) return type;
		}
		return null;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	/**
	 * An empty translation counts as unset. For example, after setTranslation(""),
	 * EQUALS_IGNORE_CASE still displays as "EQUALS_IGNORE_CASE".
	 */
	public String getTranslation() {
		return translation != null && !translation.isEmpty() ? translation : this.name();
	}

	public String toString() {
		return getTranslation();
	}
}
