/*
 * Extends the shared event fields with a single globallyUniqueIdentifier string, which has no size
 * or null constraint.
 */
package com.telriza.nobab.dtos.ttevent;

import io.swagger.annotations.ApiModelProperty;

public class TTEventBeanImport extends TTEventBean {

    @ApiModelProperty(value = "GUID provided by the source system, will be saved and returned in the export (optional, will be generated if nothing is provided)")
	private String globallyUniqueIdentifier;

	public TTEventBeanImport() {
	}

	/**
	 * Copies only the base-class fields through the TTEventBean copy constructor; the identifier
	 * stays null and has to be set separately.
	 */
	public TTEventBeanImport(TTEventBean otherTTEventBean) {
		super(otherTTEventBean);
	}

	public String getGloballyUniqueIdentifier() {
		return globallyUniqueIdentifier;
	}

	public void setGloballyUniqueIdentifier(String globallyUniqueIdentifier) {
		this.globallyUniqueIdentifier = globallyUniqueIdentifier;
	}

	/**
	 * Prints the identifier first and then the base output, giving
	 * TTEventBeanImport{globallyUniqueIdentifier=...} TTEventBean{...}.
	 */
	@Override
	public String toString() {
		return "TTEventBeanImport{" +
				"globallyUniqueIdentifier=" + globallyUniqueIdentifier +
				"} " + super.toString();
	}
}
