/*
 * Persists one printed shipment as a flat row in the "shipments" table, with its parcel labels as
 * child rows. loadFromImportData copies a label request (ImportedData) into the string and number
 * fields and builds the child label rows. fillImportedData and getImportedData go the other way
 * and parse the stored text back into enum values. getDisplayableShipmentData fills the same
 * fields into a display object and adds the history-only fields such as id, date, upload status
 * and cancelled flag. loadSenderData can then fill empty sender address fields from the customer's
 * sender record.
 */
package com.telriza.vision.backend.db.history.shipments;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.vision.backend.util.AdressDataSplitter;
import com.telriza.vision.shared.client.history.shipment.DisplayableShipmentData;
import com.telriza.vision.shared.client.label.ImportedData;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Several wrapper fields (cancelled, isSwap, createReturnLabel, multipleLabelCount) may be null in
 * stored rows, so the readers below turn null into a default instead of passing it on.
 */
@SuppressWarnings("Duplicates")
@Entity
@Table(name = "shipments")
public class ShipmentEntity {

	/**
	 * A primitive long, so a new instance reports 0 from getId until the persistence provider
	 * assigns a generated value on save.
	 */
	@Id
	@GeneratedValue
	private long id;

	private String date;
	/**
	 * getDisplayableShipmentData exposes this value as the upload status, next to the date and id.
	 */
	private String uploaded; // Last uploaded status
	private String delisId;
	private String customerBarcode1;
	private String customerBarcode2;
	private String customerBarcode3;
	private String customerBarcode4;
	private String dpdTrackingNumber;
	private String uploadedTimeStamp;
	private String printerID;
	/**
	 * Package count and package number are kept as text and copied unchanged in both directions,
	 * with no numeric parsing.
	 */
	private String countPackages;
	private String numberPackage;
	private Double weight;
	private String phone;
	/**
	 * dataType and dataSource hold enum constant names written with String.valueOf, so a missing
	 * enum is stored as the text "null". fillImportedData then fails to parse that text and sets
	 * null again.
	 */
	private String dataType;
	private String dataSource;
	private String phonenumber;
	private String emailAddress;
	private String predictLanguage;
	/**
	 * loadFromImportData never writes realServiceCode or realProductText; they keep whatever the
	 * setters or the stored row hold, and fillImportedData only reads them out.
	 */
	private String serviceCode;
	private String realServiceCode;
	private String realProductText;
	private String parcelShopId;
	private Boolean hazLq;

	/**
	 * The child side owns the foreign key through its shipmentId field. Cascade-all and orphan
	 * removal save and delete labels along with the shipment, and a label removed from this list
	 * loses its row. Eager fetch loads the labels together with the shipment, so fillImportedData
	 * can read them after the session ends.
	 */
	@OneToMany(mappedBy = "shipmentId", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	private List<ShipmentMultiPrintEntity> multiPrintLabels;

	private String iso3166Country;
	private String zipCode;
	private String city;
	private String streetName;
	private String houseNumber;
	private String streetName2;
	private String recipientName1;
	private String recipientName2;
	private String recipientName3;
	private String additionalInfo;
	/**
	 * When true, loadSenderData leaves all sender fields untouched.
	 */
	private boolean ownSender;

	private String senderCountry;
	private String senderZipCode;
	private String senderCity;
	private String senderStreetName;
	private String senderHouseNumber;
	private String senderName;
	private String senderName2;
	private String returnSenderCountry;
	private String returnSenderZipCode;
	private String returnSenderCity;
	private String returnSenderStreetName;
	private String returnSenderHouseNumber;
	private String returnSenderName;
	private String returnSenderName2;
	private String senderPredictLanguage;
	private String senderPredictEmail;
	private String senderPredictPhone;

	private boolean offlinePrinted;
	private String localCachePathPDF;
	/**
	 * Nullable; getDisplayableShipmentData reports null as not cancelled.
	 */
	private Boolean cancelled;
	/**
	 * Nullable; fillImportedData reports null as a count of 1.
	 */
	private Integer multipleLabelCount;
	private String codCurrency;
	private Double codAmount;
	private String codPurpose;
	private Boolean isSwap;
	private String returnTrackingNumber;
	private String returnServiceCode;
	private Boolean createReturnLabel;

	/**
	 * JPA needs a no-argument constructor to build instances when loading rows.
	 */
	public ShipmentEntity() {
	}

	/**
	 * Creates and stores an empty list on first access, so callers and fillImportedData never get
	 * null, and anything added to the returned list stays on the entity.
	 */
	public List<ShipmentMultiPrintEntity> getMultiPrintLabels() {
		if (multiPrintLabels == null) {
			multiPrintLabels = new ArrayList<>();
		}
		return multiPrintLabels;
	}

	/**
	 * Overwrites the request fields from importedData; a null argument leaves the entity
	 * unchanged. It never touches id, date, uploaded, uploadedTimeStamp, localCachePathPDF,
	 * cancelled, realServiceCode or realProductText, so calling it on a stored shipment keeps
	 * those history fields.
	 */
	@Transient
	public void loadFromImportData(ImportedData importedData) {
		if (importedData == null) {
			return;
		}
		setDpdTrackingNumber(importedData.getDpdTrackingnumber());
		setCustomerBarcode1(importedData.getCustomerBarcode1());
		setCustomerBarcode2(importedData.getCustomerBarcode2());
		setCustomerBarcode3(importedData.getCustomerBarcode3());
		setCustomerBarcode4(importedData.getCustomerBarcode4());
		setDelisId(importedData.getDelisID());
		setPrinterID(importedData.getPrinterID());
		setDataType(String.valueOf(importedData.getDataType()));
		setDataSource(String.valueOf(importedData.getDataSource()));
		setCountPackages(importedData.getCountPackages());
		setNumberPackage(importedData.getNumberPackage());
		// The counter starts at 0 and is incremented before each use, so ranks run 1..n in sorted
		// key order. Keys "B", "A" and "  " give A rank 1 and B rank 2, and the blank key is
		// dropped.
		AtomicInteger parcelRank = new AtomicInteger();
		List<ShipmentMultiPrintEntity> multiPrintedLabels = importedData.getMultiPrintLabelsIncludingReturn().entrySet()
				.stream()
				.filter(Objects::nonNull)
				.filter(tn -> !tn.getKey().trim().isEmpty())
				.sorted(Map.Entry.comparingByKey())
				.map(trackingNum -> {
							ShipmentMultiPrintEntity shipmentPrint = new ShipmentMultiPrintEntity();
							shipmentPrint.setParcelRank(parcelRank.incrementAndGet());
							shipmentPrint.setTrackingNumber(trackingNum.getKey());
							// The back-reference is what links the child row to this shipment,
							// because the list is mapped by that field; without it the label would
							// be saved with no parent.
							shipmentPrint.setShipmentId(this);
							shipmentPrint.setReturnTrackingNumber(trackingNum.getValue());
							return shipmentPrint;
						}
				).collect(Collectors.toList());
		// An empty result keeps the existing label list, so reloading a request that has no labels
		// does not delete stored labels.
		if (!multiPrintedLabels.isEmpty()) {
			setMultiPrintLabels(multiPrintedLabels);
		}
		setWeight(importedData.getWeight());
		setPhone(importedData.getPhone());
		// Only the code string is kept; fillImportedData turns it back into a DPDServiceCode with
		// find.
		setServiceCode(importedData.getServiceCode().getServiceCode());
		setPhonenumber(importedData.getPhoneNumber());
		setEmailAddress(importedData.getEmailAddress());
		setPredictLanguage(importedData.getPredictNotificationLanguage());
		setRecipientName1(importedData.getName1());
		setRecipientName2(importedData.getName2());
		setRecipientName3(importedData.getName3());
		setIso3166Country(importedData.getIso3166Country());
		setZipCode(importedData.getZipCode());
		setCity(importedData.getCity());
		setStreetName(importedData.getStreeName());
		setHouseNumber(importedData.getHouseNumber());
		setStreetName2(importedData.getStreetName2());
		setAdditionalInfo(importedData.getAdditionalInfo());
		setOwnSender(importedData.isOwnSender());
		setSenderCountry(importedData.getSenderCountry());
		setSenderZipCode(importedData.getSenderZipCode());
		setSenderCity(importedData.getSenderCity());
		setSenderStreetName(importedData.getSenderStreetName());
		setSenderHouseNumber(importedData.getSenderHouseNumber());
		setSenderName(importedData.getSenderName());
		setSenderName2(importedData.getSenderName2());
		setReturnSenderCountry(importedData.getReturnSenderCountry());
		setReturnSenderZipCode(importedData.getReturnSenderZipCode());
		setReturnSenderCity(importedData.getReturnSenderCity());
		setReturnSenderStreetName(importedData.getReturnSenderStreetName());
		setReturnSenderHouseNumber(importedData.getReturnSenderHouseNumber());
		setReturnSenderName(importedData.getReturnSenderName());
		setReturnSenderName2(importedData.getReturnSenderName2());
		setSenderPredictLanguage(importedData.getSenderPredictNotification());
		setSenderPredictEmail(importedData.getSenderPredictEmail());
		setSenderPredictPhone(importedData.getSenderPredictPhone());
		setOfflinePrinted(importedData.isOfflinePrinted());
		setParcelShopId(importedData.getParcelShopId());
		setHazLq(importedData.getHazLq());
		// Stored as given; fillImportedData reads null back as 1.
		setMultipleLabelCount(importedData.getPrintMultipleLabelsCount());
		setCodAmount(importedData.getCodAmount());
		setCodCurrency(importedData.getCodCurrency());
		setCodPurpose(importedData.getCodPurpose());
		setIsSwap(importedData.isSwap());
		setReturnTrackingNumber(importedData.getReturnTrackingNumber());
		setReturnServiceCode(importedData.getReturnServiceCode());
		// The same value comes back through fillImportedData as false when it was null.
		setCreateReturnLabel(importedData.isCreateReturnLabel());
	}

	/**
	 * Null (rows stored before a swap flag was set) counts as false; getIsSwap returns the raw
	 * value.
	 */
	public boolean isSwap() {
		return isSwap == null ? false : isSwap;

	}

	/**
	 * Returns a new ImportedData filled by fillImportedData, which getDisplayableShipmentData also
	 * uses for its own object.
	 */
	public ImportedData getImportedData() {
		ImportedData importedData = new ImportedData();
		fillImportedData(importedData);
		return importedData;
	}

	/**
	 * Overwrites the fields of the given object from this entity and leaves its other fields as
	 * they were. It also sets realProductText and realServiceCode, which loadFromImportData does
	 * not read, so a round trip through both methods is not symmetric for those two.
	 */
	public void fillImportedData(ImportedData importedData) {
		importedData.setCustomerBarcode1(this.getCustomerBarcode1());
		importedData.setCustomerBarcode2(this.getCustomerBarcode2());
		importedData.setCustomerBarcode3(this.getCustomerBarcode3());
		importedData.setCustomerBarcode4(this.getCustomerBarcode4());
		importedData.setDpdTrackingnumber(this.getDpdTrackingNumber());
		importedData.setDelisID(this.getDelisId());
		importedData.setPrinterID(this.getPrinterID());
		importedData.setCountPackages(this.getCountPackages());
		importedData.setNumberPackage(this.getNumberPackage());
		// Builds a map from each label's tracking number to its return tracking number and skips
		// null entries. A HashMap drops the rank order, but loadFromImportData sorts by key again,
		// so the same ranks come back. If two labels share a tracking number, the one met later
		// wins.
		Map<String, String> map = this.getMultiPrintLabels().stream()
				.filter(Objects::nonNull)
				.collect(HashMap::new, (m, v) -> m.put(v.getTrackingNumber(), v.getReturnTrackingNumber()), HashMap::putAll);
		importedData.setMultiPrintLabelsIncludingReturn(map);
		importedData.setWeight(this.getWeight());
		importedData.setPhone(this.getPhone());
		importedData.setPredictNotificationLanguage(this.getPredictLanguage());
		importedData.setPhoneNumber(this.getPhonenumber());
		importedData.setEmailAddress(this.getEmailAddress());
		importedData.setName1(this.getRecipientName1());
		importedData.setName2(this.getRecipientName2());
		importedData.setName3(this.getRecipientName3());
		importedData.setIso3166Country(this.getIso3166Country());
		importedData.setZipCode(this.getZipCode());
		importedData.setCity(this.getCity());
		importedData.setStreeName(this.getStreetName());
		importedData.setStreetName2(this.getStreetName2());
		importedData.setHouseNumber(this.getHouseNumber());
		importedData.setAdditionalInfo(this.getAdditionalInfo());
		importedData.setOwnSender(this.isOwnSender());
		importedData.setSenderCountry(this.getSenderCountry());
		importedData.setSenderZipCode(this.getSenderZipCode());
		importedData.setSenderCity(this.getSenderCity());
		importedData.setSenderStreetName(this.getSenderStreetName());
		importedData.setSenderHouseNumber(this.getSenderHouseNumber());
		importedData.setSenderName(this.getSenderName());
		importedData.setSenderName2(this.getSenderName2());
		importedData.setReturnSenderCountry(this.getReturnSenderCountry());
		importedData.setReturnSenderZipCode(this.getReturnSenderZipCode());
		importedData.setReturnSenderCity(this.getReturnSenderCity());
		importedData.setReturnSenderStreetName(this.getReturnSenderStreetName());
		importedData.setReturnSenderHouseNumber(this.getReturnSenderHouseNumber());
		importedData.setReturnSenderName(this.getReturnSenderName());
		importedData.setReturnSenderName2(this.getReturnSenderName2());
		importedData.setSenderPredictNotification(this.getSenderPredictLanguage());
		importedData.setSenderPredictEmail(this.getSenderPredictEmail());
		importedData.setSenderPredictPhone(this.getSenderPredictPhone());
		importedData.setOfflinePrinted(this.isOfflinePrinted());
		importedData.setParcelShopId(this.getParcelShopId());
		importedData.setHazLq(this.getHazLq());
		// Null means no count was stored; 1 is passed on instead.
		importedData.setPrintMultipleLabelsCount(this.getMultipleLabelCount() == null ? 1 : this.getMultipleLabelCount());
		importedData.setCodPurpose(this.getCodPurpose());
		importedData.setCodCurrency(this.getCodCurrency());
		importedData.setCodAmount(this.getCodAmount());
		importedData.setSwap(this.isSwap());
		importedData.setReturnTrackingNumber(this.getReturnTrackingNumber());
		importedData.setReturnServiceCode(this.getReturnServiceCode());
		importedData.setRealProductText(this.getRealProductText());
		importedData.setRealServiceCode(this.getRealServiceCode());
		importedData.setCreateReturnLabel(this.getCreateReturnLabel() == null ? false : this.getCreateReturnLabel());

		// Enum valueOf throws for null or for text that names no constant, such as the "null"
		// stored for a missing value. The catch turns any of these into a null field rather than
		// failing the whole conversion.
		try {
			importedData.setDataType(ImportedData.DATA_TYPE.valueOf(this.getDataType()));
		} catch (Exception ex) {
			importedData.setDataType(null);
		}
		try {
			importedData.setDataSource(ImportedData.DATA_SOURCE.valueOf(this.getDataSource()));
		} catch (Exception ex) {
			importedData.setDataSource(null);
		}
		// Any exception from find falls back to DPDServiceCode.NORMAL, so a stored code that
		// cannot be resolved still yields a service code.
		try {
			importedData.setServiceCode(DPDServiceCode.find(this.getServiceCode()));
		} catch (Exception ex) {
			importedData.setServiceCode(DPDServiceCode.NORMAL);
		}
	}

	/**
	 * Fills the shared request fields first, then the fields that only the history view carries.
	 */
	public DisplayableShipmentData getDisplayableShipmentData() {
		DisplayableShipmentData displayableShipmentData = new DisplayableShipmentData();
		fillImportedData(displayableShipmentData);
		displayableShipmentData.setId(getId());
		displayableShipmentData.setDate(this.getDate());
		displayableShipmentData.setUploadStatus(getUploaded());
		displayableShipmentData.setOfflinePrinted(isOfflinePrinted());
		displayableShipmentData.setLocalCachePathPDF(getLocalCachePathPDF());
		// Rows with no cancelled value are shown as not cancelled.
		if (this.getCancelled() == null) {
			displayableShipmentData.setCancelled(false);
		} else {
			displayableShipmentData.setCancelled(getCancelled());
		}
		return displayableShipmentData;
	}

	@Transient
	public void loadSenderData(SenderDataDTO senderDetails) {
		if (senderDetails == null) {
			return;
		}
		if (isOwnSender()) { // no sender data to load
			return;
		}
		// The check needs both name and street to be empty; if either is set, the entity keeps its
		// sender fields and senderName2 is never touched here.
		if (StringUtils.isEmpty(getSenderName())
				&& StringUtils.isEmpty(getSenderStreetName())) { // senderData was not yet loaded
			// The country is stored with String.valueOf, so a null country becomes the text
			// "null".
			this.setSenderCountry(String.valueOf(senderDetails.getCountry()));
			this.setSenderZipCode(senderDetails.getPlz());
			this.setSenderCity(senderDetails.getCity());
			// The splitter's first element becomes the street and its second the house number. An
			// empty result leaves both unset, and a single element leaves the house number as it
			// was.
			List<String> splitStreet = AdressDataSplitter.splitStreet(senderDetails.getStreet());
			if (!splitStreet.isEmpty()) {
				this.setSenderStreetName(splitStreet.get(0));
				if (splitStreet.size() > 1) {
					this.setSenderHouseNumber(splitStreet.get(1));
				}
			}
			this.setSenderName(senderDetails.getName());
		}
	}

	public long getId() {
		return this.id;
	}

	public String getDate() {
		return this.date;
	}

	public String getUploaded() {
		return this.uploaded;
	}

	public String getDelisId() {
		return this.delisId;
	}

	public String getCustomerBarcode1() {
		return this.customerBarcode1;
	}

	public String getCustomerBarcode2() {
		return this.customerBarcode2;
	}

	public String getCustomerBarcode3() {
		return this.customerBarcode3;
	}

	public String getCustomerBarcode4() {
		return this.customerBarcode4;
	}

	public String getDpdTrackingNumber() {
		return this.dpdTrackingNumber;
	}

	public String getUploadedTimeStamp() {
		return this.uploadedTimeStamp;
	}

	public String getPrinterID() {
		return this.printerID;
	}

	public String getCountPackages() {
		return this.countPackages;
	}

	public String getNumberPackage() {
		return this.numberPackage;
	}

	public Double getWeight() {
		return this.weight;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getDataType() {
		return this.dataType;
	}

	public String getDataSource() {
		return this.dataSource;
	}

	public String getPhonenumber() {
		return this.phonenumber;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}

	public String getPredictLanguage() {
		return this.predictLanguage;
	}

	public String getServiceCode() {
		return this.serviceCode;
	}

	public String getRealServiceCode() {
		return this.realServiceCode;
	}

	public String getRealProductText() {
		return this.realProductText;
	}

	public String getParcelShopId() {
		return this.parcelShopId;
	}

	public Boolean getHazLq() {
		return this.hazLq;
	}


	public String getIso3166Country() {
		return this.iso3166Country;
	}

	public String getZipCode() {
		return this.zipCode;
	}

	public String getCity() {
		return this.city;
	}

	public String getStreetName() {
		return this.streetName;
	}

	public String getHouseNumber() {
		return this.houseNumber;
	}

	public String getStreetName2() {
		return this.streetName2;
	}

	public String getRecipientName1() {
		return this.recipientName1;
	}

	public String getRecipientName2() {
		return this.recipientName2;
	}

	public String getRecipientName3() {
		return this.recipientName3;
	}

	public String getAdditionalInfo() {
		return this.additionalInfo;
	}

	public boolean isOwnSender() {
		return this.ownSender;
	}

	public String getSenderCountry() {
		return this.senderCountry;
	}

	public String getSenderZipCode() {
		return this.senderZipCode;
	}

	public String getSenderCity() {
		return this.senderCity;
	}

	public String getSenderStreetName() {
		return this.senderStreetName;
	}

	public String getSenderHouseNumber() {
		return this.senderHouseNumber;
	}

	public String getSenderName() {
		return this.senderName;
	}

	public String getSenderName2() {
		return this.senderName2;
	}

	public String getReturnSenderCountry() {
		return this.returnSenderCountry;
	}

	public String getReturnSenderZipCode() {
		return this.returnSenderZipCode;
	}

	public String getReturnSenderCity() {
		return this.returnSenderCity;
	}

	public String getReturnSenderStreetName() {
		return this.returnSenderStreetName;
	}

	public String getReturnSenderHouseNumber() {
		return this.returnSenderHouseNumber;
	}

	public String getReturnSenderName() {
		return this.returnSenderName;
	}

	public String getReturnSenderName2() {
		return this.returnSenderName2;
	}

	public String getSenderPredictLanguage() {
		return this.senderPredictLanguage;
	}

	public String getSenderPredictEmail() {
		return this.senderPredictEmail;
	}

	public String getSenderPredictPhone() {
		return this.senderPredictPhone;
	}

	public boolean isOfflinePrinted() {
		return this.offlinePrinted;
	}

	public String getLocalCachePathPDF() {
		return this.localCachePathPDF;
	}

	/**
	 * Returns the raw, possibly null value; getDisplayableShipmentData maps null to false.
	 */
	public Boolean getCancelled() {
		return this.cancelled;
	}

	/**
	 * Raw value, possibly null; fillImportedData passes 1 in place of null.
	 */
	public Integer getMultipleLabelCount() {
		return this.multipleLabelCount;
	}

	public String getCodCurrency() {
		return this.codCurrency;
	}

	public Double getCodAmount() {
		return this.codAmount;
	}

	public String getCodPurpose() {
		return this.codPurpose;
	}

	/**
	 * Raw, possibly null value, unlike isSwap, which maps null to false.
	 */
	public Boolean getIsSwap() {
		return this.isSwap;
	}

	public String getReturnTrackingNumber() {
		return this.returnTrackingNumber;
	}

	public String getReturnServiceCode() {
		return this.returnServiceCode;
	}

	/**
	 * Raw, possibly null value; fillImportedData passes false in place of null.
	 */
	public Boolean getCreateReturnLabel() {
		return this.createReturnLabel;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public void setUploaded(final String uploaded) {
		this.uploaded = uploaded;
	}

	public void setDelisId(final String delisId) {
		this.delisId = delisId;
	}

	public void setCustomerBarcode1(final String customerBarcode1) {
		this.customerBarcode1 = customerBarcode1;
	}

	public void setCustomerBarcode2(final String customerBarcode2) {
		this.customerBarcode2 = customerBarcode2;
	}

	public void setCustomerBarcode3(final String customerBarcode3) {
		this.customerBarcode3 = customerBarcode3;
	}

	public void setCustomerBarcode4(final String customerBarcode4) {
		this.customerBarcode4 = customerBarcode4;
	}

	public void setDpdTrackingNumber(final String dpdTrackingNumber) {
		this.dpdTrackingNumber = dpdTrackingNumber;
	}

	public void setUploadedTimeStamp(final String uploadedTimeStamp) {
		this.uploadedTimeStamp = uploadedTimeStamp;
	}

	public void setPrinterID(final String printerID) {
		this.printerID = printerID;
	}

	public void setCountPackages(final String countPackages) {
		this.countPackages = countPackages;
	}

	public void setNumberPackage(final String numberPackage) {
		this.numberPackage = numberPackage;
	}

	public void setWeight(final Double weight) {
		this.weight = weight;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}

	public void setDataType(final String dataType) {
		this.dataType = dataType;
	}

	public void setDataSource(final String dataSource) {
		this.dataSource = dataSource;
	}

	public void setPhonenumber(final String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public void setEmailAddress(final String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setPredictLanguage(final String predictLanguage) {
		this.predictLanguage = predictLanguage;
	}

	public void setServiceCode(final String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setRealServiceCode(final String realServiceCode) {
		this.realServiceCode = realServiceCode;
	}

	public void setRealProductText(final String realProductText) {
		this.realProductText = realProductText;
	}

	public void setParcelShopId(final String parcelShopId) {
		this.parcelShopId = parcelShopId;
	}

	public void setHazLq(final Boolean hazLq) {
		this.hazLq = hazLq;
	}

	/**
	 * Keeps the given list itself, not a copy. Each element needs its shipmentId set to this
	 * entity for the link to be saved.
	 */
	public void setMultiPrintLabels(final List<ShipmentMultiPrintEntity> multiPrintLabels) {
		this.multiPrintLabels = multiPrintLabels;
	}

	public void setIso3166Country(final String iso3166Country) {
		this.iso3166Country = iso3166Country;
	}

	public void setZipCode(final String zipCode) {
		this.zipCode = zipCode;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public void setStreetName(final String streetName) {
		this.streetName = streetName;
	}

	public void setHouseNumber(final String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public void setStreetName2(final String streetName2) {
		this.streetName2 = streetName2;
	}

	public void setRecipientName1(final String recipientName1) {
		this.recipientName1 = recipientName1;
	}

	public void setRecipientName2(final String recipientName2) {
		this.recipientName2 = recipientName2;
	}

	public void setRecipientName3(final String recipientName3) {
		this.recipientName3 = recipientName3;
	}

	public void setAdditionalInfo(final String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setOwnSender(final boolean ownSender) {
		this.ownSender = ownSender;
	}

	public void setSenderCountry(final String senderCountry) {
		this.senderCountry = senderCountry;
	}

	public void setSenderZipCode(final String senderZipCode) {
		this.senderZipCode = senderZipCode;
	}

	public void setSenderCity(final String senderCity) {
		this.senderCity = senderCity;
	}

	public void setSenderStreetName(final String senderStreetName) {
		this.senderStreetName = senderStreetName;
	}

	public void setSenderHouseNumber(final String senderHouseNumber) {
		this.senderHouseNumber = senderHouseNumber;
	}

	public void setSenderName(final String senderName) {
		this.senderName = senderName;
	}

	public void setSenderName2(final String senderName2) {
		this.senderName2 = senderName2;
	}

	public void setReturnSenderCountry(final String returnSenderCountry) {
		this.returnSenderCountry = returnSenderCountry;
	}

	public void setReturnSenderZipCode(final String returnSenderZipCode) {
		this.returnSenderZipCode = returnSenderZipCode;
	}

	public void setReturnSenderCity(final String returnSenderCity) {
		this.returnSenderCity = returnSenderCity;
	}

	public void setReturnSenderStreetName(final String returnSenderStreetName) {
		this.returnSenderStreetName = returnSenderStreetName;
	}

	public void setReturnSenderHouseNumber(final String returnSenderHouseNumber) {
		this.returnSenderHouseNumber = returnSenderHouseNumber;
	}

	public void setReturnSenderName(final String returnSenderName) {
		this.returnSenderName = returnSenderName;
	}

	public void setReturnSenderName2(final String returnSenderName2) {
		this.returnSenderName2 = returnSenderName2;
	}

	public void setSenderPredictLanguage(final String senderPredictLanguage) {
		this.senderPredictLanguage = senderPredictLanguage;
	}

	public void setSenderPredictEmail(final String senderPredictEmail) {
		this.senderPredictEmail = senderPredictEmail;
	}

	public void setSenderPredictPhone(final String senderPredictPhone) {
		this.senderPredictPhone = senderPredictPhone;
	}

	public void setOfflinePrinted(final boolean offlinePrinted) {
		this.offlinePrinted = offlinePrinted;
	}

	public void setLocalCachePathPDF(final String localCachePathPDF) {
		this.localCachePathPDF = localCachePathPDF;
	}

	/**
	 * Null is allowed and shown as not cancelled.
	 */
	public void setCancelled(final Boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * Null is allowed; fillImportedData treats it as 1.
	 */
	public void setMultipleLabelCount(final Integer multipleLabelCount) {
		this.multipleLabelCount = multipleLabelCount;
	}

	public void setCodCurrency(final String codCurrency) {
		this.codCurrency = codCurrency;
	}

	public void setCodAmount(final Double codAmount) {
		this.codAmount = codAmount;
	}

	public void setCodPurpose(final String codPurpose) {
		this.codPurpose = codPurpose;
	}

	/**
	 * Null is allowed; isSwap reports it as false.
	 */
	public void setIsSwap(final Boolean isSwap) {
		this.isSwap = isSwap;
	}

	public void setReturnTrackingNumber(final String returnTrackingNumber) {
		this.returnTrackingNumber = returnTrackingNumber;
	}

	public void setReturnServiceCode(final String returnServiceCode) {
		this.returnServiceCode = returnServiceCode;
	}

	/**
	 * Null is allowed; fillImportedData reports it as false.
	 */
	public void setCreateReturnLabel(final Boolean createReturnLabel) {
		this.createReturnLabel = createReturnLabel;
	}
}
