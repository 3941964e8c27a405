/*
 * Caches pudo shop address rows in CACHED_PUDO_SHOPS and converts between the stored row and the
 * shared PudoShopDTO. toDto and fromDto copy the same twelve fields one to one, with no checks or
 * reformatting. A field added to the entity or the DTO must be added to both conversions, or it is
 * silently dropped on that path. The key idPudoShopAdr is taken from the DTO rather than
 * generated, so the cache row carries the same identifier as the DTO it came from.
 */
package com.telriza.vision.backend.db.cacheddata.pudoshopcache;

import com.telriza.nobab.dtos.misc.PudoShopDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CACHED_PUDO_SHOPS")
public class CachedPudoShopEntity {
	/**
	 * No generator is declared, so this key must be set before saving. fromDto takes it from the
	 * DTO's idPudoShopAdr.
	 */
	@Id
	@Column
	private Long        idPudoShopAdr;
	@Column
	private String      pudoId;
	@Column
	private String      name1;
	@Column
	private String      name2;
	@Column
	private String      street;
	@Column
	private String      propnum;
	@Column
	private String      zipcode;
	@Column
	private String      town;
	/**
	 * The country is kept as a number and passed unchanged to and from the DTO.
	 */
	@Column
	private Integer     country;
	/**
	 * The coordinates are boxed Doubles, so a shop without GPS data is stored with null columns
	 * rather than 0.0.
	 */
	@Column
	private Double      gpsLat;
	@Column
	private Double      gpsLong;
	@Column
	private String      custId;

	@Transient
	public PudoShopDTO toDto(){
		PudoShopDTO	pudoShopDTO = new PudoShopDTO();
		pudoShopDTO.setIdPudoShopAdr(getIdPudoShopAdr());
		pudoShopDTO.setName1(getName1());
		pudoShopDTO.setName2(getName2());
		pudoShopDTO.setStreet(getStreet());
		pudoShopDTO.setPropnum(getPropnum());
		pudoShopDTO.setZipcode(getZipcode());
		pudoShopDTO.setTown(getTown());
		pudoShopDTO.setCountry(getCountry());
		pudoShopDTO.setGpsLat(getGpsLat());
		pudoShopDTO.setGpsLong(getGpsLong());
		pudoShopDTO.setPudoId(getPudoId());
		pudoShopDTO.setCustId(getCustId());
		return pudoShopDTO;
	}
	@Transient
	public static CachedPudoShopEntity fromDto(PudoShopDTO pudoShopDTO){
		CachedPudoShopEntity entity = new CachedPudoShopEntity();
		entity.setIdPudoShopAdr(pudoShopDTO.getIdPudoShopAdr());
		entity.setName1(pudoShopDTO.getName1());
		entity.setName2(pudoShopDTO.getName2());
		entity.setStreet(pudoShopDTO.getStreet());
		entity.setPropnum(pudoShopDTO.getPropnum());
		entity.setZipcode(pudoShopDTO.getZipcode());
		entity.setTown(pudoShopDTO.getTown());
		entity.setCountry(pudoShopDTO.getCountry());
		entity.setGpsLat(pudoShopDTO.getGpsLat());
		entity.setGpsLong(pudoShopDTO.getGpsLong());
		entity.setPudoId(pudoShopDTO.getPudoId());
		entity.setCustId(pudoShopDTO.getCustId());
		return entity;
	}

	public Long getIdPudoShopAdr() {
		return idPudoShopAdr;
	}

	public String getPudoId() {
		return pudoId;
	}

	public String getName1() {
		return name1;
	}

	public String getName2() {
		return name2;
	}

	public String getStreet() {
		return street;
	}

	public String getPropnum() {
		return propnum;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getTown() {
		return town;
	}

	public Integer getCountry() {
		return country;
	}

	public Double getGpsLat() {
		return gpsLat;
	}

	public Double getGpsLong() {
		return gpsLong;
	}

	public String getCustId() {
		return custId;
	}

	public void setIdPudoShopAdr(final Long idPudoShopAdr) {
		this.idPudoShopAdr = idPudoShopAdr;
	}

	public void setPudoId(final String pudoId) {
		this.pudoId = pudoId;
	}

	public void setName1(final String name1) {
		this.name1 = name1;
	}

	public void setName2(final String name2) {
		this.name2 = name2;
	}

	public void setStreet(final String street) {
		this.street = street;
	}

	public void setPropnum(final String propnum) {
		this.propnum = propnum;
	}

	public void setZipcode(final String zipcode) {
		this.zipcode = zipcode;
	}

	public void setTown(final String town) {
		this.town = town;
	}

	public void setCountry(final Integer country) {
		this.country = country;
	}

	public void setGpsLat(final Double gpsLat) {
		this.gpsLat = gpsLat;
	}

	public void setGpsLong(final Double gpsLong) {
		this.gpsLong = gpsLong;
	}

	public void setCustId(final String custId) {
		this.custId = custId;
	}
}
