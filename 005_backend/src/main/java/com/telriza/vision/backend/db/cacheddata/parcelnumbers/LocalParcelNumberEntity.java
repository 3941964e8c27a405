/*
 * Maps one locally held parcel number, owned by a delis_id, to LOCAL_PARCEL_NUMBERS. A null used
 * timestamp marks the number as still free. The repository counts, picks and deletes free numbers
 * by testing that null, and the composite index on delis_id and used supports those lookups.
 */
package com.telriza.vision.backend.db.cacheddata.parcelnumbers;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(
		name = "LOCAL_PARCEL_NUMBERS",
		indexes = {
				@Index(name = "IDX_delisId", columnList = "delis_id"),
				@Index(name = "IDX_delisId_used", columnList = "delis_id,used")
		}
)
public class LocalParcelNumberEntity {

	// The parcel number itself is the primary key, so at most one row exists per number.
	@Id
	private String parcelNumber;

	@Column(name = "delis_id", nullable = false)
	private String delisId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "created", nullable = false)
	private Date created;

	// This is null while the number is free. Setting it removes the number from the free pool.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "used")
	private Date used;

	public String getParcelNumber() {
		return parcelNumber;
	}

	public String getDelisId() {
		return delisId;
	}

	public Date getCreated() {
		return created;
	}

	public Date getUsed() {
		return used;
	}

	public void setParcelNumber(final String parcelNumber) {
		this.parcelNumber = parcelNumber;
	}

	public void setDelisId(final String delisId) {
		this.delisId = delisId;
	}

	public void setCreated(final Date created) {
		this.created = created;
	}

	public void setUsed(final Date used) {
		this.used = used;
	}

	public LocalParcelNumberEntity() {
	}

	public LocalParcelNumberEntity(final String parcelNumber, final String delisId, final Date created, final Date used) {
		this.parcelNumber = parcelNumber;
		this.delisId = delisId;
		this.created = created;
		this.used = used;
	}
}
