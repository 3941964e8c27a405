/*
 * Carries one label-related request as a flat, mutable bean. It holds a dataType (PRINT, STORNO,
 * PRINT_SHIPPING_LIST, CREATE_PICKUP_REQUEST or CREATE_COLLECTION_REQUEST), a dataSource, and the
 * recipient, sender, return-sender, service and cod fields that go with them. Fields are set and
 * read through plain getters and setters with no validation and no coupling between fields, so
 * nothing keeps dataType consistent with which nested DTO is filled. Only two methods add
 * behaviour: getMultiPrintLabelsIncludingReturn creates its map on first read, and
 * getPackageNumberText builds text such as "2 of 5" from the package number and count. Printer ID
 * and delisID go through HasPrinter, as they do for the nested ShippingListRequestDTO, which keeps
 * its own separate copies.
 */
package com.telriza.vision.shared.client.label;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.order.CollectionRequestOrderDTO;
import com.telriza.dpd.shared.order.PickupOrderDTO;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the implicit no-argument constructor, so every object field starts null and every primitive
 * starts at 0 or false. The label map is the one exception, because its getter fills it in lazily.
 */
public class ImportedData implements HasPrinter {

	/**
	 * Jackson writes and reads enum constants by their names by default, so renaming a constant
	 * here changes the JSON this type accepts and produces.
	 */
	public static enum DATA_TYPE {
		PRINT, STORNO, PRINT_SHIPPING_LIST, CREATE_PICKUP_REQUEST, CREATE_COLLECTION_REQUEST
	}

	/**
	 * One of three origin values; this class only stores it and never reads it itself.
	 */
	public static enum DATA_SOURCE {
		USER, FILE_IMPORT, WEB_SERVICE
	}

	/**
	 * Independent of the three payload fields below: setting dataType neither fills nor clears any
	 * of them, and a payload may be set without a matching type.
	 */
	private DATA_TYPE dataType;
	/**
	 * Has its own printer ID and delisID through HasPrinter; no code here copies them to or from
	 * this object's printerID and delisID fields.
	 */
	private ShippingListRequestDTO shippingListRequestDTO;
	private PickupOrderDTO pickupOrderDTO;
	private CollectionRequestOrderDTO collectionRequestOrderDTO;
	private String dpdTrackingnumber;
	private String customerBarcode1;
	private String customerBarcode2;
	private String customerBarcode3;
	private String customerBarcode4;
	private String delisID;
	private String printerID;
	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int printMultipleLabelsCount;
	/**
	 * countPackages and numberPackage are kept as text and are combined only by
	 * getPackageNumberText. That method treats null, empty and the literal text null as missing.
	 */
	private String countPackages;
	private String numberPackage;
	/**
	 * weight and hazLq are boxed, so null stands for no value; auto-unboxing a null one into
	 * double or boolean throws NullPointerException.
	 */
	private Double weight;
	private Boolean hazLq;
	private String name1;
	private String name2;
	private String name3;
	private String iso3166Country;
	private String zipCode;
	private String city;
	private String streeName;
	/**
	 * Separate from streeName: no accessor copies one into the other, so reading one never shows
	 * what was written to the other.
	 */
	private String streetNameImportFile;
	private String streetName2;
	private String houseNumber;
	private String additionalInfo;
	private String parcelShopId;
	private String phone;
	/**
	 * This flag and the other primitive booleans below (offlinePrinted, isSwap, createReturnLabel,
	 * printLaterByBarcode, clientSideCreatedParcelNumber) default to false. An unset flag
	 * therefore cannot be told apart from an explicit false.
	 */
	private boolean ownSender;
	private String senderPredictNotification;
	private String senderPredictEmail;
	private String senderPredictPhone;
	private String senderPhoneNumber;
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
	private String emailAddress;
	private String phoneNumber;
	private String predictNotificationLanguage;
	private boolean offlinePrinted;
	/**
	 * serviceCode, serviceCodeTextImportFile, realServiceCode and realProductText are set
	 * separately; changing one leaves the others as they were.
	 */
	private DPDServiceCode serviceCode;
	private String serviceCodeTextImportFile;
	private String realServiceCode;
	private String realProductText;
	private DATA_SOURCE dataSource;
	/**
	 * May be null until first read through getMultiPrintLabelsIncludingReturn, which replaces null
	 * with an empty HashMap.
	 */
	private Map<String, String> multiPrintLabelsIncludingReturn;
	private String codCurrency;
	private Double codAmount;
	private String codPurpose;
	/**
	 * The accessors isSwap and setSwap make the JavaBeans property name swap, not isSwap.
	 */
	private boolean isSwap;
	private String returnTrackingNumber;
	private String returnServiceCode;
	private boolean createReturnLabel;
	private boolean printLaterByBarcode;
	private boolean clientSideCreatedParcelNumber;

	@JsonIgnore
	public String getPackageNumberText() {
		return getPackageNumberText("of");
	}

	/**
	 * Joins number, separator and count with single spaces; for example, numberPackage 2,
	 * countPackages 5 and ofText "/" give "2 / 5". If either part is null, empty or the text null,
	 * it returns an empty string, so a missing count never produces a half-filled text. ofText is
	 * inserted exactly as given.
	 */
	@JsonIgnore
	public String getPackageNumberText(String ofText) {
		// The null checks must stay ahead of isEmpty, which would throw on null. A value holding
		// the literal text null counts as missing, while a whitespace-only value still passes.
		if (numberPackage != null && countPackages != null && !"null".equals(numberPackage) && !"null".equals(countPackages)
				&& !numberPackage.isEmpty() && !countPackages.isEmpty()) {
			return numberPackage + " " + ofText + " " + countPackages;
		}
		return "";
	}

	/**
	 * Never returns null. A null map, whether never set or set to null, is replaced by an empty
	 * HashMap that is stored in the field, so entries callers put into the returned map stay on
	 * this object.
	 */
	public Map<String, String> getMultiPrintLabelsIncludingReturn() {
		if (multiPrintLabelsIncludingReturn == null) {
			multiPrintLabelsIncludingReturn = new HashMap<>();
		}
		return multiPrintLabelsIncludingReturn;
	}

	public DATA_TYPE getDataType() {
		return dataType;
	}

	public ShippingListRequestDTO getShippingListRequestDTO() {
		return shippingListRequestDTO;
	}

	public PickupOrderDTO getPickupOrderDTO() {
		return pickupOrderDTO;
	}

	public CollectionRequestOrderDTO getCollectionRequestOrderDTO() {
		return collectionRequestOrderDTO;
	}

	public String getDpdTrackingnumber() {
		return dpdTrackingnumber;
	}

	public String getCustomerBarcode1() {
		return customerBarcode1;
	}

	public String getCustomerBarcode2() {
		return customerBarcode2;
	}

	public String getCustomerBarcode3() {
		return customerBarcode3;
	}

	public String getCustomerBarcode4() {
		return customerBarcode4;
	}

	/**
	 * Part of HasPrinter, so code holding only that interface can read and write this object's
	 * delisID and printer ID.
	 */
	@Override
	public String getDelisID() {
		return delisID;
	}

	@Override
	public String getPrinterID() {
		return printerID;
	}

	public int getPrintMultipleLabelsCount() {
		return printMultipleLabelsCount;
	}

	public String getCountPackages() {
		return countPackages;
	}

	public String getNumberPackage() {
		return numberPackage;
	}

	public Double getWeight() {
		return weight;
	}

	public Boolean getHazLq() {
		return hazLq;
	}

	public String getName1() {
		return name1;
	}

	public String getName2() {
		return name2;
	}

	public String getName3() {
		return name3;
	}

	public String getIso3166Country() {
		return iso3166Country;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getCity() {
		return city;
	}

	/**
	 * getStreeName and setStreeName define the bean property streeName, spelled like the field.
	 */
	public String getStreeName() {
		return streeName;
	}

	public String getStreetNameImportFile() {
		return streetNameImportFile;
	}

	public String getStreetName2() {
		return streetName2;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public String getParcelShopId() {
		return parcelShopId;
	}

	public String getPhone() {
		return phone;
	}

	public boolean isOwnSender() {
		return ownSender;
	}

	public String getSenderPredictNotification() {
		return senderPredictNotification;
	}

	public String getSenderPredictEmail() {
		return senderPredictEmail;
	}

	public String getSenderPredictPhone() {
		return senderPredictPhone;
	}

	public String getSenderPhoneNumber() {
		return senderPhoneNumber;
	}

	public String getSenderCountry() {
		return senderCountry;
	}

	public String getSenderZipCode() {
		return senderZipCode;
	}

	public String getSenderCity() {
		return senderCity;
	}

	public String getSenderStreetName() {
		return senderStreetName;
	}

	public String getSenderHouseNumber() {
		return senderHouseNumber;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderName2() {
		return senderName2;
	}

	public String getReturnSenderCountry() {
		return returnSenderCountry;
	}

	public String getReturnSenderZipCode() {
		return returnSenderZipCode;
	}

	public String getReturnSenderCity() {
		return returnSenderCity;
	}

	public String getReturnSenderStreetName() {
		return returnSenderStreetName;
	}

	public String getReturnSenderHouseNumber() {
		return returnSenderHouseNumber;
	}

	public String getReturnSenderName() {
		return returnSenderName;
	}

	public String getReturnSenderName2() {
		return returnSenderName2;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPredictNotificationLanguage() {
		return predictNotificationLanguage;
	}

	/**
	 * Returns false when never set, the same as an explicit false.
	 */
	public boolean isOfflinePrinted() {
		return offlinePrinted;
	}

	public DPDServiceCode getServiceCode() {
		return serviceCode;
	}

	public String getServiceCodeTextImportFile() {
		return serviceCodeTextImportFile;
	}

	public String getRealServiceCode() {
		return realServiceCode;
	}

	public String getRealProductText() {
		return realProductText;
	}

	public DATA_SOURCE getDataSource() {
		return dataSource;
	}

	public String getCodCurrency() {
		return codCurrency;
	}

	public Double getCodAmount() {
		return codAmount;
	}

	public String getCodPurpose() {
		return codPurpose;
	}

	public boolean isSwap() {
		return isSwap;
	}

	public String getReturnTrackingNumber() {
		return returnTrackingNumber;
	}

	public String getReturnServiceCode() {
		return returnServiceCode;
	}

	public boolean isCreateReturnLabel() {
		return createReturnLabel;
	}

	public boolean isPrintLaterByBarcode() {
		return printLaterByBarcode;
	}

	public boolean isClientSideCreatedParcelNumber() {
		return clientSideCreatedParcelNumber;
	}

	/**
	 * Changes only the tag; payload DTOs set earlier remain in place.
	 */
	public void setDataType(DATA_TYPE dataType) {
		this.dataType = dataType;
	}

	/**
	 * Stores the reference as given, so later changes to that DTO show through this object as
	 * well.
	 */
	public void setShippingListRequestDTO(ShippingListRequestDTO shippingListRequestDTO) {
		this.shippingListRequestDTO = shippingListRequestDTO;
	}

	public void setPickupOrderDTO(PickupOrderDTO pickupOrderDTO) {
		this.pickupOrderDTO = pickupOrderDTO;
	}

	public void setCollectionRequestOrderDTO(CollectionRequestOrderDTO collectionRequestOrderDTO) {
		this.collectionRequestOrderDTO = collectionRequestOrderDTO;
	}

	public void setDpdTrackingnumber(String dpdTrackingnumber) {
		this.dpdTrackingnumber = dpdTrackingnumber;
	}

	public void setCustomerBarcode1(String customerBarcode1) {
		this.customerBarcode1 = customerBarcode1;
	}

	public void setCustomerBarcode2(String customerBarcode2) {
		this.customerBarcode2 = customerBarcode2;
	}

	public void setCustomerBarcode3(String customerBarcode3) {
		this.customerBarcode3 = customerBarcode3;
	}

	public void setCustomerBarcode4(String customerBarcode4) {
		this.customerBarcode4 = customerBarcode4;
	}

	@Override
	public void setDelisID(String delisID) {
		this.delisID = delisID;
	}

	@Override
	public void setPrinterID(String printerID) {
		this.printerID = printerID;
	}

	/**
	 * No range check: 0 and negative counts are stored as given.
	 */
	public void setPrintMultipleLabelsCount(int printMultipleLabelsCount) {
		this.printMultipleLabelsCount = printMultipleLabelsCount;
	}

	/**
	 * Stored as given; a null, empty or literal null value only makes getPackageNumberText return
	 * an empty string.
	 */
	public void setCountPackages(String countPackages) {
		this.countPackages = countPackages;
	}

	public void setNumberPackage(String numberPackage) {
		this.numberPackage = numberPackage;
	}

	/**
	 * Accepts null, which getWeight then returns unchanged.
	 */
	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public void setHazLq(Boolean hazLq) {
		this.hazLq = hazLq;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public void setName3(String name3) {
		this.name3 = name3;
	}

	public void setIso3166Country(String iso3166Country) {
		this.iso3166Country = iso3166Country;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setStreeName(String streeName) {
		this.streeName = streeName;
	}

	public void setStreetNameImportFile(String streetNameImportFile) {
		this.streetNameImportFile = streetNameImportFile;
	}

	public void setStreetName2(String streetName2) {
		this.streetName2 = streetName2;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setParcelShopId(String parcelShopId) {
		this.parcelShopId = parcelShopId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setOwnSender(boolean ownSender) {
		this.ownSender = ownSender;
	}

	public void setSenderPredictNotification(String senderPredictNotification) {
		this.senderPredictNotification = senderPredictNotification;
	}

	public void setSenderPredictEmail(String senderPredictEmail) {
		this.senderPredictEmail = senderPredictEmail;
	}

	public void setSenderPredictPhone(String senderPredictPhone) {
		this.senderPredictPhone = senderPredictPhone;
	}

	public void setSenderPhoneNumber(String senderPhoneNumber) {
		this.senderPhoneNumber = senderPhoneNumber;
	}

	public void setSenderCountry(String senderCountry) {
		this.senderCountry = senderCountry;
	}

	public void setSenderZipCode(String senderZipCode) {
		this.senderZipCode = senderZipCode;
	}

	public void setSenderCity(String senderCity) {
		this.senderCity = senderCity;
	}

	public void setSenderStreetName(String senderStreetName) {
		this.senderStreetName = senderStreetName;
	}

	public void setSenderHouseNumber(String senderHouseNumber) {
		this.senderHouseNumber = senderHouseNumber;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderName2(String senderName2) {
		this.senderName2 = senderName2;
	}

	public void setReturnSenderCountry(String returnSenderCountry) {
		this.returnSenderCountry = returnSenderCountry;
	}

	public void setReturnSenderZipCode(String returnSenderZipCode) {
		this.returnSenderZipCode = returnSenderZipCode;
	}

	public void setReturnSenderCity(String returnSenderCity) {
		this.returnSenderCity = returnSenderCity;
	}

	public void setReturnSenderStreetName(String returnSenderStreetName) {
		this.returnSenderStreetName = returnSenderStreetName;
	}

	public void setReturnSenderHouseNumber(String returnSenderHouseNumber) {
		this.returnSenderHouseNumber = returnSenderHouseNumber;
	}

	public void setReturnSenderName(String returnSenderName) {
		this.returnSenderName = returnSenderName;
	}

	public void setReturnSenderName2(String returnSenderName2) {
		this.returnSenderName2 = returnSenderName2;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPredictNotificationLanguage(String predictNotificationLanguage) {
		this.predictNotificationLanguage = predictNotificationLanguage;
	}

	public void setOfflinePrinted(boolean offlinePrinted) {
		this.offlinePrinted = offlinePrinted;
	}

	/**
	 * Leaves serviceCodeTextImportFile, realServiceCode and realProductText untouched.
	 */
	public void setServiceCode(DPDServiceCode serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setServiceCodeTextImportFile(String serviceCodeTextImportFile) {
		this.serviceCodeTextImportFile = serviceCodeTextImportFile;
	}

	public void setRealServiceCode(String realServiceCode) {
		this.realServiceCode = realServiceCode;
	}

	public void setRealProductText(String realProductText) {
		this.realProductText = realProductText;
	}

	public void setDataSource(DATA_SOURCE dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Stores the map itself, so later changes made by the caller show here. Passing null is
	 * allowed, and the next getMultiPrintLabelsIncludingReturn call swaps it for a fresh empty
	 * map.
	 */
	public void setMultiPrintLabelsIncludingReturn(Map<String, String> multiPrintLabelsIncludingReturn) {
		this.multiPrintLabelsIncludingReturn = multiPrintLabelsIncludingReturn;
	}

	public void setCodCurrency(String codCurrency) {
		this.codCurrency = codCurrency;
	}

	public void setCodAmount(Double codAmount) {
		this.codAmount = codAmount;
	}

	public void setCodPurpose(String codPurpose) {
		this.codPurpose = codPurpose;
	}

	/**
	 * Writes the isSwap field; the name setSwap pairs with isSwap to form the property swap.
	 */
	public void setSwap(boolean isSwap) {
		this.isSwap = isSwap;
	}

	public void setReturnTrackingNumber(String returnTrackingNumber) {
		this.returnTrackingNumber = returnTrackingNumber;
	}

	public void setReturnServiceCode(String returnServiceCode) {
		this.returnServiceCode = returnServiceCode;
	}

	public void setCreateReturnLabel(boolean createReturnLabel) {
		this.createReturnLabel = createReturnLabel;
	}

	public void setPrintLaterByBarcode(boolean printLaterByBarcode) {
		this.printLaterByBarcode = printLaterByBarcode;
	}

	/**
	 * Only stores the flag; nothing in this class acts on it.
	 */
	public void setClientSideCreatedParcelNumber(boolean clientSideCreatedParcelNumber) {
		this.clientSideCreatedParcelNumber = clientSideCreatedParcelNumber;
	}

}
