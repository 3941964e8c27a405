/*
 * Holds one transformation rule as serializable data. It pairs a source field, a rule type and an
 * if value with a transformation type, a destination field and a then value. Nothing is evaluated
 * here.
 */
package com.telriza.vision.shared.client.fileimportconfig.transformation;

import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;

import java.io.Serializable;

public class FieldTransformationDTO implements Serializable {
	/**
	 * The id is boxed and null until assigned.
	 */
	private Long id;
	private RuleTypeEnum ruleType;
	/**
	 * Source and destination are separate fields, so a rule can read one import field and write
	 * another, or the same one.
	 */
	private FILE_IMPORT_FIELD sourceField;
	private String ifValue;
	private TransformationTypeEnum transformationType;
	private FILE_IMPORT_FIELD destinationField;
	private String thenValue;

	/**
	 * The argument order differs from the field order: sourceField comes second and ruleType
	 * third.
	 */
	public FieldTransformationDTO(Long id, FILE_IMPORT_FIELD sourceField, RuleTypeEnum ruleType, String ifValue, TransformationTypeEnum transformationType, FILE_IMPORT_FIELD destinationField, String thenValue) {
		this.id = id;
		this.ruleType = ruleType;
		this.sourceField = sourceField;
		this.ifValue = ifValue;
		this.transformationType = transformationType;
		this.destinationField = destinationField;
		this.thenValue = thenValue;
	}

	// Generated getters
	public Long getId() { return this.id; }
	public RuleTypeEnum getRuleType() { return this.ruleType; }
	public FILE_IMPORT_FIELD getSourceField() { return this.sourceField; }
	public String getIfValue() { return this.ifValue; }
	public TransformationTypeEnum getTransformationType() { return this.transformationType; }
	public FILE_IMPORT_FIELD getDestinationField() { return this.destinationField; }
	public String getThenValue() { return this.thenValue; }

	// Generated setters
	public void setId(Long id) { this.id = id; }
	public void setRuleType(RuleTypeEnum ruleType) { this.ruleType = ruleType; }
	public void setSourceField(FILE_IMPORT_FIELD sourceField) { this.sourceField = sourceField; }
	public void setIfValue(String ifValue) { this.ifValue = ifValue; }
	public void setTransformationType(TransformationTypeEnum transformationType) { this.transformationType = transformationType; }
	public void setDestinationField(FILE_IMPORT_FIELD destinationField) { this.destinationField = destinationField; }
	public void setThenValue(String thenValue) { this.thenValue = thenValue; }

	/**
	 * This leaves every field null, so each value must be filled in through the setters.
	 */
	public FieldTransformationDTO() {
	}
}
