/*
 * Maps one rule row of the SoAsCodeAllowRules table, which pairs an soCode and an asCode with a
 * postcode and a routingVersion. The only index is on postcode, so lookups by postcode, as in the
 * repository's findByPostcode, do not scan the whole table.
 */
package com.telriza.vision.backend.db.cacheddata.expressRules.allow;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

/**
 * Entity for storing routing rules for Allow Express
 */
@Entity
@Table(
		name = "SoAsCodeAllowRules",
		indexes = @Index(name = "IDX_POSTCODE", columnList = "postcode")
)
public class AllowExpressRulesEntity {
	/**
	 * The JPA provider assigns this key on persist. Because it is a primitive long, it reads 0
	 * until the row is saved.
	 */
	@Id
	@GeneratedValue
	private long    id;
	@Column(name = "soCode")
	private String  soCode;
	@Column(name = "asCode")
	private String  asCode;
	@Column(name = "postcode")
	private String  postcode;
	/**
	 * This is stored as plain text, and nothing in this class checks or compares it.
	 */
	@Column(name = "routingVersion")
	private String  routingVersion;

	public long getId() {
		return id;
	}

	public String getSoCode() {
		return soCode;
	}

	public String getAsCode() {
		return asCode;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getRoutingVersion() {
		return routingVersion;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public void setSoCode(final String soCode) {
		this.soCode = soCode;
	}

	public void setAsCode(final String asCode) {
		this.asCode = asCode;
	}

	public void setPostcode(final String postcode) {
		this.postcode = postcode;
	}

	public void setRoutingVersion(final String routingVersion) {
		this.routingVersion = routingVersion;
	}
}
