/*
 * JPA entity for one row of SERVERDATA, keyed by the setting's name, with its value kept as text.
 * The no-argument constructor is for JPA; the two-argument one fills both columns at once.
 */
package com.telriza.vision.backend.db.serverproperties;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One server setting, stored as a name and its text value.
 */
@Entity
@Table(name = "SERVERDATA")
public class ServerPropertiesEntity {
	/**
	 * Assigned, not generated. Saving with an existing name overwrites its value.
	 */
	@Id
	@Column(name = "NAME")
	private String name;

	/**
	 * Values longer than the declared 4000-character column length do not fit this column.
	 */
	@Basic
	@Column(name = "PROPERTY_VALUE", length = 4000)
	private String value;

	public ServerPropertiesEntity() {
	}

	public ServerPropertiesEntity(final String name, final String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
