/*
 * Holds the input for building a label as a serializable bean: private fields with paired getters
 * and setters, and no checks or derived values between them. The fields cover print and offline
 * options, tracking and service identifiers, recipient, sender and return-sender addresses,
 * notification contacts, parcel figures, cod values, swap and return options, and barcode
 * handling. Setters store values exactly as given and getters hand them back unchanged, so any
 * required-field, format or range rule must live in the code that fills or reads this object. Only
 * the multi-print map getter has logic, creating its map on first use.
 */
package com.telriza.dpd.shared.geolabel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper fields (the Integer country numbers, weight and codAmount) can be left null to mean
 * unset, while int and boolean fields cannot be unset and read as 0 or false until something
 * assigns them.
 */
public class GeoLabelRequestDTO implements Serializable {

    /**
     * Stored as an opaque string; nothing in this class parses, compares or defaults it, so it
     * stays null unless a caller sets it.
     */
    private String requestingVersion;
    private boolean hasOwnSender;
    // For offline label creation
    private boolean isOfflineCreated;
    private String offlineBarcode;
    /**
     * Defaults to 0 when unset, and nothing here checks it against the size of
     * dpdTrackingNumbersForMultiPrint or against any bound.
     */
    private int printMultipleLabelsCount;

    /**
     * Kept as a String, so leading zeros and any non-digit characters pass through untouched.
     */
    private String dpdTrackingNumber;
    private boolean isClientSideCachedTrackingNumber;
    private String deliveryId;
    private String serviceCode;
    private String asCode;
    private String productName;
    private String delisId;
    /**
     * The four reference fields are independent: any of them may be null, and nothing requires
     * earlier ones to be filled before later ones.
     */
    private String sendParcelRef1;
    private String sendParcelRef2;
    private String sendParcelRef3;
    private String sendParcelRef4;
    // Recipient Address
    private String rName1;
    private String rName2;
    private String rName3;
    private String rStreet;
    private String rStreet2;
    private String rHouseNumber;
    private String rZipCode;
    private String rCity;
    private String rCountry;
    /**
     * The four country fields (rCountry, the numeric and alpha-2 codes, and the name) are set
     * separately and never synchronised here, so changing one leaves the others as they were. The
     * numeric code is an Integer and stays null until set.
     */
    private Integer rCountryIso3166N;
    private String rCountryIso3166A2;
    private String rCountryName;
    private String rPhoneNumber;
    // parcelShopId
    private String parcelShopId;
    //SenderAddress
    private String sName1;
    private String sName2;
    private String sStreetName;
    private String sHouseNumber;
    private String sZipCode;
    private String sCity;
    private String sCountry;
    private Integer sCountryIso3166N;
    private String sCountryIso3166A2;
    private String sCountryName;
    private String sPhoneNumber;

    //ReturnSenderAddress
    private String returnSName1;
    private String returnSName2;
    private String returnSStreetName;
    private String returnSHouseNumber;
    private String returnSZipCode;
    private String returnSCity;
    private String returnSCountry;
    private Integer returnSCountryIso3166N;
    private String returnSCountryIso3166A2;
    private String returnSCountryName;


    // Contact Info
    private String senderPredictNotification;
    private String senderPredictEmail;
    private String senderPredictPhone;

    private String rPredictNotificationLanguage;
    private String rPredictEmailAddress;
    private String rPredictPhoneNumber;
    // Parcel
    private int parcelRank;
    private int parcelCount;
    private String mpsId;
    /**
     * A caller that unboxes this into a double gets a NullPointerException while it is still null,
     * so read it through a null check.
     */
    private Double weight;

    private boolean hazLq;
    private String codCurrency;
    /**
     * As a floating-point Double, an amount such as 0.10 is not held exactly; it is also null
     * until set, with the same unboxing risk as weight.
     */
    private Double codAmount;
    private String codPurpose;

    private boolean isSwap;
    /**
     * The return-label flag and the return tracking number and service code are independent
     * fields, so setting the flag fills neither string.
     */
    private boolean withReturnLabel;
    private String returnTrackingNumber;
    private String returnServiceCode;

    private boolean isPrintLaterByBarcode;
    /**
     * This is only a flag. No trimming of barcode digits happens anywhere in this class.
     */
    private boolean cutOffLastDigitWhenCheckingForBarcodes;

    private String additionalInformation;
    /**
     * Null until the getter below or the setter assigns a map.
     */
    private Map<String, String> dpdTrackingNumbersForMultiPrint;

    public String getRequestingVersion() {
        return requestingVersion;
    }

    public void setRequestingVersion(String requestingVersion) {
        this.requestingVersion = requestingVersion;
    }

    public boolean isHasOwnSender() {
        return hasOwnSender;
    }

    public void setHasOwnSender(boolean hasOwnSender) {
        this.hasOwnSender = hasOwnSender;
    }

    public boolean isOfflineCreated() {
        return isOfflineCreated;
    }

    public void setOfflineCreated(boolean offlineCreated) {
        isOfflineCreated = offlineCreated;
    }

    public String getOfflineBarcode() {
        return offlineBarcode;
    }

    public void setOfflineBarcode(String offlineBarcode) {
        this.offlineBarcode = offlineBarcode;
    }

    public int getPrintMultipleLabelsCount() {
        return printMultipleLabelsCount;
    }

    public void setPrintMultipleLabelsCount(int printMultipleLabelsCount) {
        this.printMultipleLabelsCount = printMultipleLabelsCount;
    }

    public String getDpdTrackingNumber() {
        return dpdTrackingNumber;
    }

    public void setDpdTrackingNumber(String dpdTrackingNumber) {
        this.dpdTrackingNumber = dpdTrackingNumber;
    }

    public boolean isClientSideCachedTrackingNumber() {
        return isClientSideCachedTrackingNumber;
    }

    public void setClientSideCachedTrackingNumber(boolean clientSideCachedTrackingNumber) {
        isClientSideCachedTrackingNumber = clientSideCachedTrackingNumber;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getAsCode() {
        return asCode;
    }

    public void setAsCode(String asCode) {
        this.asCode = asCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDelisId() {
        return delisId;
    }

    public void setDelisId(String delisId) {
        this.delisId = delisId;
    }

    public String getSendParcelRef1() {
        return sendParcelRef1;
    }

    public void setSendParcelRef1(String sendParcelRef1) {
        this.sendParcelRef1 = sendParcelRef1;
    }

    public String getSendParcelRef2() {
        return sendParcelRef2;
    }

    public void setSendParcelRef2(String sendParcelRef2) {
        this.sendParcelRef2 = sendParcelRef2;
    }

    public String getSendParcelRef3() {
        return sendParcelRef3;
    }

    public void setSendParcelRef3(String sendParcelRef3) {
        this.sendParcelRef3 = sendParcelRef3;
    }

    public String getSendParcelRef4() {
        return sendParcelRef4;
    }

    public void setSendParcelRef4(String sendParcelRef4) {
        this.sendParcelRef4 = sendParcelRef4;
    }

    /**
     * The accessor names keep the lowercase prefix letter, as in getrName1. Under the JavaBeans
     * decapitalize rule the property name then comes out as rName1, matching the field. Renaming
     * to getRName1 would yield RName1 instead, because a name whose first two letters are both
     * uppercase is left as is.
     */
    public String getrName1() {
        return rName1;
    }

    public void setrName1(String rName1) {
        this.rName1 = rName1;
    }

    public String getrName2() {
        return rName2;
    }

    public void setrName2(String rName2) {
        this.rName2 = rName2;
    }

    public String getrStreet() {
        return rStreet;
    }

    public void setrStreet(String rStreet) {
        this.rStreet = rStreet;
    }

    public String getrStreet2() {
        return rStreet2;
    }

    public void setrStreet2(String rStreet2) {
        this.rStreet2 = rStreet2;
    }

    public String getrHouseNumber() {
        return rHouseNumber;
    }

    public void setrHouseNumber(String rHouseNumber) {
        this.rHouseNumber = rHouseNumber;
    }

    public String getrZipCode() {
        return rZipCode;
    }

    public void setrZipCode(String rZipCode) {
        this.rZipCode = rZipCode;
    }

    public String getrCity() {
        return rCity;
    }

    public void setrCity(String rCity) {
        this.rCity = rCity;
    }

    public String getrCountry() {
        return rCountry;
    }

    public void setrCountry(String rCountry) {
        this.rCountry = rCountry;
    }

    public String getrPhoneNumber() {
        return rPhoneNumber;
    }

    public void setrPhoneNumber(String rPhoneNumber) {
        this.rPhoneNumber = rPhoneNumber;
    }

    public String getsName1() {
        return sName1;
    }

    public void setsName1(String sName1) {
        this.sName1 = sName1;
    }

    public String getsName2() {
        return sName2;
    }

    public void setsName2(String sName2) {
        this.sName2 = sName2;
    }

    public String getrName3() {
        return rName3;
    }

    public void setrName3(String rName3) {
        this.rName3 = rName3;
    }

    public String getsStreetName() {
        return sStreetName;
    }

    public void setsStreetName(String sStreetName) {
        this.sStreetName = sStreetName;
    }

    public String getsHouseNumber() {
        return sHouseNumber;
    }

    public void setsHouseNumber(String sHouseNumber) {
        this.sHouseNumber = sHouseNumber;
    }

    public String getsZipCode() {
        return sZipCode;
    }

    public void setsZipCode(String sZipCode) {
        this.sZipCode = sZipCode;
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public String getsCountry() {
        return sCountry;
    }

    public void setsCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public String getrPredictNotificationLanguage() {
        return rPredictNotificationLanguage;
    }

    public void setrPredictNotificationLanguage(String rPredictNotificationLanguage) {
        this.rPredictNotificationLanguage = rPredictNotificationLanguage;
    }

    public String getrPredictEmailAddress() {
        return rPredictEmailAddress;
    }

    public void setrPredictEmailAddress(String rPredictEmailAddress) {
        this.rPredictEmailAddress = rPredictEmailAddress;
    }

    public String getrPredictPhoneNumber() {
        return rPredictPhoneNumber;
    }

    public void setrPredictPhoneNumber(String rPredictPhoneNumber) {
        this.rPredictPhoneNumber = rPredictPhoneNumber;
    }

    public int getParcelRank() {
        return parcelRank;
    }

    public void setParcelRank(int parcelRank) {
        this.parcelRank = parcelRank;
    }

    public int getParcelCount() {
        return parcelCount;
    }

    public void setParcelCount(int parcelCount) {
        this.parcelCount = parcelCount;
    }

    public String getMpsId() {
        return mpsId;
    }

    public void setMpsId(String mpsId) {
        this.mpsId = mpsId;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getrCountryIso3166N() {
        return rCountryIso3166N;
    }

    public void setrCountryIso3166N(Integer rCountryIso3166N) {
        this.rCountryIso3166N = rCountryIso3166N;
    }

    public String getrCountryIso3166A2() {
        return rCountryIso3166A2;
    }

    public void setrCountryIso3166A2(String rCountryIso3166A2) {
        this.rCountryIso3166A2 = rCountryIso3166A2;
    }

    public Integer getsCountryIso3166N() {
        return sCountryIso3166N;
    }

    public void setsCountryIso3166N(Integer sCountryIso3166N) {
        this.sCountryIso3166N = sCountryIso3166N;
    }

    public String getsCountryIso3166A2() {
        return sCountryIso3166A2;
    }

    public void setsCountryIso3166A2(String sCountryIso3166A2) {
        this.sCountryIso3166A2 = sCountryIso3166A2;
    }

    public String getsCountryName() {
        return sCountryName;
    }

    public void setsCountryName(String sCountryName) {
        this.sCountryName = sCountryName;
    }

    public String getsPhoneNumber() {
        return sPhoneNumber;
    }

    public void setsPhoneNumber(String sPhoneNumber) {
        this.sPhoneNumber = sPhoneNumber;
    }

    public String getSenderPredictNotification() {
        return senderPredictNotification;
    }

    public void setSenderPredictNotification(String senderPredictNotification) {
        this.senderPredictNotification = senderPredictNotification;
    }

    public String getSenderPredictEmail() {
        return senderPredictEmail;
    }

    public void setSenderPredictEmail(String senderPredictEmail) {
        this.senderPredictEmail = senderPredictEmail;
    }

    public String getSenderPredictPhone() {
        return senderPredictPhone;
    }

    public void setSenderPredictPhone(String senderPredictPhone) {
        this.senderPredictPhone = senderPredictPhone;
    }

    public void setrCountryName(String rCountryName) {
        this.rCountryName = rCountryName;
    }

    public String getrCountryName() {
        return rCountryName;
    }

    public String getParcelShopId() {
        return parcelShopId;
    }

    public void setParcelShopId(String parcelShopId) {
        this.parcelShopId = parcelShopId;
    }

    public boolean isHazLq() {
        return hazLq;
    }

    public void setHazLq(boolean hazLq) {
        this.hazLq = hazLq;
    }

    public String getCodCurrency() {
        return codCurrency;
    }

    public void setCodCurrency(String codCurrency) {
        this.codCurrency = codCurrency;
    }

    public Double getCodAmount() {
        return codAmount;
    }

    public void setCodAmount(Double codAmount) {
        this.codAmount = codAmount;
    }

    public String getCodPurpose() {
        return codPurpose;
    }

    public void setCodPurpose(String codPurpose) {
        this.codPurpose = codPurpose;
    }

    public boolean isSwap() {
        return isSwap;
    }

    public void setSwap(boolean swap) {
        isSwap = swap;
    }

    public String getReturnTrackingNumber() {
        return returnTrackingNumber;
    }

    public void setReturnTrackingNumber(String returnTrackingNumber) {
        this.returnTrackingNumber = returnTrackingNumber;
    }

    public void setReturnServiceCode(String returnServiceCode) {
        this.returnServiceCode = returnServiceCode;
    }

    public String getReturnServiceCode() {
        return returnServiceCode;
    }

    public boolean isWithReturnLabel() {
        return withReturnLabel;
    }

    public void setWithReturnLabel(boolean withReturnLabel) {
        this.withReturnLabel = withReturnLabel;
    }

    public boolean isPrintLaterByBarcode() {
        return isPrintLaterByBarcode;
    }

    public void setPrintLaterByBarcode(boolean printLaterByBarcode) {
        isPrintLaterByBarcode = printLaterByBarcode;
    }

    public boolean isCutOffLastDigitWhenCheckingForBarcodes() {
        return cutOffLastDigitWhenCheckingForBarcodes;
    }

    public void setCutOffLastDigitWhenCheckingForBarcodes(boolean cutOffLastDigitWhenCheckingForBarcodes) {
        this.cutOffLastDigitWhenCheckingForBarcodes = cutOffLastDigitWhenCheckingForBarcodes;
    }

    public String getReturnSName1() {
        return returnSName1;
    }

    public void setReturnSName1(String returnSName1) {
        this.returnSName1 = returnSName1;
    }

    public String getReturnSName2() {
        return returnSName2;
    }

    public void setReturnSName2(String returnSName2) {
        this.returnSName2 = returnSName2;
    }

    public String getReturnSStreetName() {
        return returnSStreetName;
    }

    public void setReturnSStreetName(String returnSStreetName) {
        this.returnSStreetName = returnSStreetName;
    }

    public String getReturnSHouseNumber() {
        return returnSHouseNumber;
    }

    public void setReturnSHouseNumber(String returnSHouseNumber) {
        this.returnSHouseNumber = returnSHouseNumber;
    }

    public String getReturnSZipCode() {
        return returnSZipCode;
    }

    public void setReturnSZipCode(String returnSZipCode) {
        this.returnSZipCode = returnSZipCode;
    }

    public String getReturnSCity() {
        return returnSCity;
    }

    public void setReturnSCity(String returnSCity) {
        this.returnSCity = returnSCity;
    }

    public String getReturnSCountry() {
        return returnSCountry;
    }

    public void setReturnSCountry(String returnSCountry) {
        this.returnSCountry = returnSCountry;
    }

    public Integer getReturnSCountryIso3166N() {
        return returnSCountryIso3166N;
    }

    public void setReturnSCountryIso3166N(Integer returnSCountryIso3166N) {
        this.returnSCountryIso3166N = returnSCountryIso3166N;
    }

    public String getReturnSCountryIso3166A2() {
        return returnSCountryIso3166A2;
    }

    public void setReturnSCountryIso3166A2(String returnSCountryIso3166A2) {
        this.returnSCountryIso3166A2 = returnSCountryIso3166A2;
    }

    public String getReturnSCountryName() {
        return returnSCountryName;
    }

    public void setReturnSCountryName(String returnSCountryName) {
        this.returnSCountryName = returnSCountryName;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    /**
     * Never returns null. If no map is held, it stores a new empty HashMap through the setter and
     * returns that same instance, so entries a caller adds to the result stay in this object.
     * After setDpdTrackingNumbersForMultiPrint(null), the next call creates a fresh empty map and
     * the earlier entries are gone.
     */
    public Map<String, String> getDpdTrackingNumbersForMultiPrint() {
        if (dpdTrackingNumbersForMultiPrint == null){
            setDpdTrackingNumbersForMultiPrint(new HashMap<String, String>());
        }
        return dpdTrackingNumbersForMultiPrint;
    }

    /**
     * Stores the caller's map by reference, so later changes made by the caller are visible here.
     * Null is accepted and replaced by an empty map on the next get.
     */
    public void setDpdTrackingNumbersForMultiPrint(Map<String, String> dpdTrackingNumbersForMultiPrint) {
        this.dpdTrackingNumbersForMultiPrint = dpdTrackingNumbersForMultiPrint;
    }
}
