/*
 * Lists the column delimiters an import profile can choose. Each constant has a stable numeric id,
 * a caption shown to users, a regex-escaped form for splitting text and a single char form.
 * Display text comes from an optional translation, falling back to the constant name.
 */
package com.telriza.vision.shared.client.fileimportconfig.profile;

public enum DelimeterEnum {
	PIPE(0, "|", "\\|", '|'),
	COMMA(1, ",", ",", ','),
	SEMICOLON(2, ";", ";", ';'),
	TABULATOR(3, "", "\\t", '\t');

	private final int id;
	private final String caption;
	private final String regex; // delimiter escaped for use as a regex
	private final char charData; // delimiter as a single char
	/**
	 * This is set after construction and lives on the single shared constant, so one call changes
	 * the text everywhere the constant is shown.
	 */
	private String translation;

	private DelimeterEnum(int id, String caption, String regex, char charData) {
		this.id = id;
		this.caption = caption;
		this.regex = regex;
		this.charData = charData;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public String getTranslation() {
		return translation != null && !translation.isEmpty() ? translation : this.name();
	}

	public String toString() {
		// An empty caption leaves only the translation, so TABULATOR shows as "TABULATOR". With no
		// translation set, PIPE shows as PIPE ("|").
		return caption.isEmpty() ? getTranslation() : getTranslation() + " (\"" + caption + "\")";
	}

	public int getId() {
		return id;
	}

	public static DelimeterEnum find(int id) {
		for (DelimeterEnum type : DelimeterEnum.values()) {
			if (type.getId() == id) return type;
		}
		return null;
	}

	public String getRegex() {
		return regex;
	}

	public char getCharData() {
		return charData;
	}
}
