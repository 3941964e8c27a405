/*
 * Holds the data for one shipment row of a report as mostly plain text values, with subclasses
 * supplying one extra data column, its heading and how that column is translated. Two derived
 * values are built from the stored fields: getRecipientAddress joins the recipient fields into one
 * comma-separated line, and getVersandart joins serviceCodeText and serviceCode. The seven heading
 * labels start with German defaults. Their setters keep the current label whenever isEmpty holds
 * for the new value. The multiPrintLabels list is created on first read, so its getter never hands
 * back null.
 */
package com.telriza.vision.backend.service.report.data;

import static de.bt.BackendUtils.shared.utils.StringUtils.isEmpty;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Every field starts unset (null, or false for the two primitive flags) except the heading labels,
 * so callers fill an instance through the setters before reading the derived values.
 */
public abstract class ShipmentReportInfo {

  /**
   * Row number kept as text like every other row value, so no numeric parsing or range checks
   * happen here.
   */
  private String rowNumber;

  private String dpdTrackingnumber;

  private String customerBarcode1;

  private String customerBarcode2;

  private String customerBarcode3;

  private String customerBarcode4;

  private String printer;

  private String printerDescription;

  private String predictNotificationLanguage;

  private String predictContactData;

  private String delisID;

  /**
   * Weight is stored as text exactly as supplied; nothing in this class converts or checks it.
   */
  private String weight;

  private String recipientName1;

  private String recipientName2;

  private String recipientName3;

  private String recipientStreet;

  private String recipientStreet2;

  /**
   * Joined after the street with a single space by getRecipientAddress.
   */
  private String recipientHausnummer;

  private String recipientZip;

  private String recipientCity;

  /**
   * Not used by getRecipientAddress, which appends only recipientCountryCode.
   */
  private String recipientCountry;

  private String recipientCountryCode;

  private String recipientPhone;

  private String senderName;

  private String senderName2;

  private String senderStreet;

  private String senderHausnummer;

  private String senderZipCode;

  private String senderCity;

  private String senderCountry;

  private String senderCountryCode;

  private String returnSenderName;

  private String returnSenderName2;

  private String returnSenderStreet;

  private String returnSenderHausnummer;

  private String returnSenderZipCode;

  private String returnSenderCity;

  private String returnSenderCountry;

  private String returnSenderCountryCode;

  private String serviceCodeText;

  /**
   * Joined with serviceCodeText by getVersandart.
   */
  private String serviceCode;

  private String serviceCodeCode;

  private String source;

  private String date;

  private String anzahlPaket;

  private String anzahlPaketNummer;

  /**
   * Heading label defaults; each setter below replaces one only with a value that isEmpty rejects,
   * so a label can never be cleared back to empty.
   */
  private String translationNr = "Nr.";

  private String translationPaketnummer = "Paketnummer";

  private String translationVersandart = "Versandart";

  private String translationEmpfaenger = "Empfänger";

  private String translationAdresse = "Adresse";

  private String translationReferenznummer = "Referenznummer";

  private String translationGewicht = "Gewicht";

  private String senderPredictLanguage;

  private String senderPredictContact;

  private String senderPhoneNumber;

  private String parcelShopId;

  /**
   * Boxed Boolean, so it can hold null as a third state next to true and false.
   */
  private Boolean hazLq;

  private String codCurrency;

  /**
   * Boxed Double, null until setCodAmount is called, so readers must handle a missing amount.
   */
  private Double codAmount;

  private String codPurpose;

  /**
   * Primitive flag that defaults to false; its accessors are isSwap and setSwap, which form the
   * bean property swap.
   */
  private boolean isSwap;

  private String returnTrackingNumber;

  private String returnServiceCode;

  private boolean createReturnLabel;

  /**
   * Stays null until getMultiPrintLabels or setMultiPrintLabels is called.
   */
  private List<String> multiPrintLabels;

  /**
   * Subclasses decide how the given String-to-String function is applied to their extra column;
   * this class never calls it itself.
   */
  public abstract void translateAdditionalData(Function<String, String> pTranslationFunction);

  /**
   * Heading text for the subclass-specific column, paired with getAdditionalData for the row
   * value.
   */
  public abstract String getTranslationAdditionalData();

  public abstract String getAdditionalData();

  /**
   * Builds the address by appending each non-empty part with its own fixed separator: names get a
   * trailing ", ", the street is appended bare, the house number gets a leading space, the zip a
   * leading ", ", the city a leading space, the country code a leading ", ". Example: name1 "A",
   * street "Main", number "5", zip "12345", city "Town", code "DE" gives "A, Main 5, 12345 Town,
   * DE". With only name1 "A" the result is "A, ". With nothing set it is "". recipientStreet2 and
   * recipientCountry are not included.
   */
  public String getRecipientAddress() {
    // Starts empty so every part below can append with plain concatenation.
    String completeAddress = "";
    if (!isEmpty(getRecipientName1())) {
      completeAddress = completeAddress + getRecipientName1() + ", ";
    }

    if (!isEmpty(getRecipientName2())) {
      completeAddress = completeAddress + getRecipientName2() + ", ";
    }

    if (!isEmpty(getRecipientName3())) {
      completeAddress = completeAddress + getRecipientName3() + ", ";
    }

    // No separator is added before the street, because the preceding name parts already end in ",
    // ".
    if (!isEmpty(getRecipientStreet())) {
      completeAddress = completeAddress + getRecipientStreet();
    }

    if (!isEmpty(getRecipientHausnummer())) {
      completeAddress = completeAddress + " " + getRecipientHausnummer();
    }

    // Separators are added based on whether this part is empty, not on what came before. With an
    // empty street and a zip "12345" after name1 "A", the text becomes "A, , 12345".
    if (!isEmpty(getRecipientZip())) {
      completeAddress = completeAddress + ", " + getRecipientZip();
    }

    if (!isEmpty(getRecipientCity())) {
      completeAddress = completeAddress + " " + getRecipientCity();
    }

    if (!isEmpty(getRecipientCountryCode())) {
      completeAddress = completeAddress + ", " + getRecipientCountryCode();
    }

    return completeAddress;
  }

  /**
   * Concatenates the two fields directly without an emptiness check. Example: "Classic" and "101"
   * give "Classic / 101". A null field is rendered by Java string concatenation as the text
   * "null".
   */
  public String getVersandart() {
    return serviceCodeText + " / " + serviceCode;
  }

  /**
   * Unlike the plain setters further down, this one ignores empty input, so the existing label,
   * initially "Nr.", stays in place. Among several calls, the last non-empty value wins.
   */
  public void setTranslationNr(String translationNr) {
    if (!isEmpty(translationNr)) {
      this.translationNr = translationNr;
    }
  }

  /**
   * Same rule: an empty value leaves the current label unchanged.
   */
  public void setTranslationPaketnummer(String translationPaketnummer) {
    if (!isEmpty(translationPaketnummer)) {
      this.translationPaketnummer = translationPaketnummer;
    }
  }

  /**
   * Same rule: empty input keeps the current label, so the shipping-method heading always has
   * text.
   */
  public void setTranslationVersandart(String translationVersandart) {
    if (!isEmpty(translationVersandart)) {
      this.translationVersandart = translationVersandart;
    }
  }

  /**
   * Same rule: the current label stays when the new value is empty.
   */
  public void setTranslationEmpfaenger(String translationEmpfaenger) {
    if (!isEmpty(translationEmpfaenger)) {
      this.translationEmpfaenger = translationEmpfaenger;
    }
  }

  /**
   * Same rule: empty input is ignored.
   */
  public void setTranslationAdresse(String translationAdresse) {
    if (!isEmpty(translationAdresse)) {
      this.translationAdresse = translationAdresse;
    }
  }

  /**
   * Same rule: empty input is ignored and the previous label remains.
   */
  public void setTranslationReferenznummer(String translationReferenznummer) {
    if (!isEmpty(translationReferenznummer)) {
      this.translationReferenznummer = translationReferenznummer;
    }
  }

  /**
   * Same rule: empty input keeps the current weight heading.
   */
  public void setTranslationGewicht(String translationGewicht) {
    if (!isEmpty(translationGewicht)) {
      this.translationGewicht = translationGewicht;
    }
  }

  /**
   * Creates the list on first use and returns the stored list itself, so callers can add labels
   * directly to it. A later read sees those additions.
   */
  public List<String> getMultiPrintLabels() {
    if (this.multiPrintLabels == null) {
      this.multiPrintLabels = new ArrayList<>();
    }
    return this.multiPrintLabels;
  }

  public String getRowNumber() {
    return this.rowNumber;
  }

  public String getDpdTrackingnumber() {
    return this.dpdTrackingnumber;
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

  public String getPrinter() {
    return this.printer;
  }

  public String getPrinterDescription() {
    return this.printerDescription;
  }

  public String getPredictNotificationLanguage() {
    return this.predictNotificationLanguage;
  }

  public String getPredictContactData() {
    return this.predictContactData;
  }

  public String getDelisID() {
    return this.delisID;
  }

  public String getWeight() {
    return this.weight;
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

  public String getRecipientStreet() {
    return this.recipientStreet;
  }

  public String getRecipientStreet2() {
    return this.recipientStreet2;
  }

  public String getRecipientHausnummer() {
    return this.recipientHausnummer;
  }

  public String getRecipientZip() {
    return this.recipientZip;
  }

  public String getRecipientCity() {
    return this.recipientCity;
  }

  public String getRecipientCountry() {
    return this.recipientCountry;
  }

  public String getRecipientCountryCode() {
    return this.recipientCountryCode;
  }

  public String getRecipientPhone() {
    return this.recipientPhone;
  }

  public String getSenderName() {
    return this.senderName;
  }

  public String getSenderName2() {
    return this.senderName2;
  }

  public String getSenderStreet() {
    return this.senderStreet;
  }

  public String getSenderHausnummer() {
    return this.senderHausnummer;
  }

  public String getSenderZipCode() {
    return this.senderZipCode;
  }

  public String getSenderCity() {
    return this.senderCity;
  }

  public String getSenderCountry() {
    return this.senderCountry;
  }

  public String getSenderCountryCode() {
    return this.senderCountryCode;
  }

  public String getReturnSenderName() {
    return this.returnSenderName;
  }

  public String getReturnSenderName2() {
    return this.returnSenderName2;
  }

  public String getReturnSenderStreet() {
    return this.returnSenderStreet;
  }

  public String getReturnSenderHausnummer() {
    return this.returnSenderHausnummer;
  }

  public String getReturnSenderZipCode() {
    return this.returnSenderZipCode;
  }

  public String getReturnSenderCity() {
    return this.returnSenderCity;
  }

  public String getReturnSenderCountry() {
    return this.returnSenderCountry;
  }

  public String getReturnSenderCountryCode() {
    return this.returnSenderCountryCode;
  }

  public String getServiceCodeText() {
    return this.serviceCodeText;
  }

  public String getServiceCode() {
    return this.serviceCode;
  }

  public String getServiceCodeCode() {
    return this.serviceCodeCode;
  }

  public String getSource() {
    return this.source;
  }

  public String getDate() {
    return this.date;
  }

  public String getAnzahlPaket() {
    return this.anzahlPaket;
  }

  public String getAnzahlPaketNummer() {
    return this.anzahlPaketNummer;
  }

  public String getTranslationNr() {
    return this.translationNr;
  }

  public String getTranslationPaketnummer() {
    return this.translationPaketnummer;
  }

  public String getTranslationVersandart() {
    return this.translationVersandart;
  }

  public String getTranslationEmpfaenger() {
    return this.translationEmpfaenger;
  }

  public String getTranslationAdresse() {
    return this.translationAdresse;
  }

  public String getTranslationReferenznummer() {
    return this.translationReferenznummer;
  }

  public String getTranslationGewicht() {
    return this.translationGewicht;
  }

  public String getSenderPredictLanguage() {
    return this.senderPredictLanguage;
  }

  public String getSenderPredictContact() {
    return this.senderPredictContact;
  }

  public String getSenderPhoneNumber() {
    return this.senderPhoneNumber;
  }

  public String getParcelShopId() {
    return this.parcelShopId;
  }

  /**
   * May return null, since the field is a boxed Boolean that is only set through setHazLq.
   */
  public Boolean getHazLq() {
    return this.hazLq;
  }

  public String getCodCurrency() {
    return this.codCurrency;
  }

  /**
   * Returns null when no amount has been set, so unboxing it to a double without a check would
   * throw a NullPointerException.
   */
  public Double getCodAmount() {
    return this.codAmount;
  }

  public String getCodPurpose() {
    return this.codPurpose;
  }

  /**
   * Returns false until setSwap(true) is called.
   */
  public boolean isSwap() {
    return this.isSwap;
  }

  public String getReturnTrackingNumber() {
    return this.returnTrackingNumber;
  }

  public String getReturnServiceCode() {
    return this.returnServiceCode;
  }

  /**
   * Returns false until setCreateReturnLabel(true) is called.
   */
  public boolean isCreateReturnLabel() {
    return this.createReturnLabel;
  }

  /**
   * These setters assign the value as given, null and empty text included, with no check. Only the
   * translation setters filter empty values.
   */
  public void setRowNumber(final String rowNumber) {
    this.rowNumber = rowNumber;
  }

  public void setDpdTrackingnumber(final String dpdTrackingnumber) {
    this.dpdTrackingnumber = dpdTrackingnumber;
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

  public void setPrinter(final String printer) {
    this.printer = printer;
  }

  public void setPrinterDescription(final String printerDescription) {
    this.printerDescription = printerDescription;
  }

  public void setPredictNotificationLanguage(final String predictNotificationLanguage) {
    this.predictNotificationLanguage = predictNotificationLanguage;
  }

  public void setPredictContactData(final String predictContactData) {
    this.predictContactData = predictContactData;
  }

  public void setDelisID(final String delisID) {
    this.delisID = delisID;
  }

  public void setWeight(final String weight) {
    this.weight = weight;
  }

  /**
   * The three recipient name parts are each printed before the street by getRecipientAddress when
   * not empty.
   */
  public void setRecipientName1(final String recipientName1) {
    this.recipientName1 = recipientName1;
  }

  public void setRecipientName2(final String recipientName2) {
    this.recipientName2 = recipientName2;
  }

  public void setRecipientName3(final String recipientName3) {
    this.recipientName3 = recipientName3;
  }

  public void setRecipientStreet(final String recipientStreet) {
    this.recipientStreet = recipientStreet;
  }

  public void setRecipientStreet2(final String recipientStreet2) {
    this.recipientStreet2 = recipientStreet2;
  }

  public void setRecipientHausnummer(final String recipientHausnummer) {
    this.recipientHausnummer = recipientHausnummer;
  }

  public void setRecipientZip(final String recipientZip) {
    this.recipientZip = recipientZip;
  }

  public void setRecipientCity(final String recipientCity) {
    this.recipientCity = recipientCity;
  }

  public void setRecipientCountry(final String recipientCountry) {
    this.recipientCountry = recipientCountry;
  }

  /**
   * The country code, not recipientCountry, is the last part of getRecipientAddress.
   */
  public void setRecipientCountryCode(final String recipientCountryCode) {
    this.recipientCountryCode = recipientCountryCode;
  }

  public void setRecipientPhone(final String recipientPhone) {
    this.recipientPhone = recipientPhone;
  }

  public void setSenderName(final String senderName) {
    this.senderName = senderName;
  }

  public void setSenderName2(final String senderName2) {
    this.senderName2 = senderName2;
  }

  public void setSenderStreet(final String senderStreet) {
    this.senderStreet = senderStreet;
  }

  public void setSenderHausnummer(final String senderHausnummer) {
    this.senderHausnummer = senderHausnummer;
  }

  public void setSenderZipCode(final String senderZipCode) {
    this.senderZipCode = senderZipCode;
  }

  public void setSenderCity(final String senderCity) {
    this.senderCity = senderCity;
  }

  public void setSenderCountry(final String senderCountry) {
    this.senderCountry = senderCountry;
  }

  public void setSenderCountryCode(final String senderCountryCode) {
    this.senderCountryCode = senderCountryCode;
  }

  public void setReturnSenderName(final String returnSenderName) {
    this.returnSenderName = returnSenderName;
  }

  public void setReturnSenderName2(final String returnSenderName2) {
    this.returnSenderName2 = returnSenderName2;
  }

  public void setReturnSenderStreet(final String returnSenderStreet) {
    this.returnSenderStreet = returnSenderStreet;
  }

  public void setReturnSenderHausnummer(final String returnSenderHausnummer) {
    this.returnSenderHausnummer = returnSenderHausnummer;
  }

  public void setReturnSenderZipCode(final String returnSenderZipCode) {
    this.returnSenderZipCode = returnSenderZipCode;
  }

  public void setReturnSenderCity(final String returnSenderCity) {
    this.returnSenderCity = returnSenderCity;
  }

  public void setReturnSenderCountry(final String returnSenderCountry) {
    this.returnSenderCountry = returnSenderCountry;
  }

  public void setReturnSenderCountryCode(final String returnSenderCountryCode) {
    this.returnSenderCountryCode = returnSenderCountryCode;
  }

  /**
   * Supplies the left-hand part of getVersandart.
   */
  public void setServiceCodeText(final String serviceCodeText) {
    this.serviceCodeText = serviceCodeText;
  }

  /**
   * Supplies the right-hand part of getVersandart.
   */
  public void setServiceCode(final String serviceCode) {
    this.serviceCode = serviceCode;
  }

  public void setServiceCodeCode(final String serviceCodeCode) {
    this.serviceCodeCode = serviceCodeCode;
  }

  public void setSource(final String source) {
    this.source = source;
  }

  public void setDate(final String date) {
    this.date = date;
  }

  public void setAnzahlPaket(final String anzahlPaket) {
    this.anzahlPaket = anzahlPaket;
  }

  public void setAnzahlPaketNummer(final String anzahlPaketNummer) {
    this.anzahlPaketNummer = anzahlPaketNummer;
  }

  public void setSenderPredictLanguage(final String senderPredictLanguage) {
    this.senderPredictLanguage = senderPredictLanguage;
  }

  public void setSenderPredictContact(final String senderPredictContact) {
    this.senderPredictContact = senderPredictContact;
  }

  public void setSenderPhoneNumber(final String senderPhoneNumber) {
    this.senderPhoneNumber = senderPhoneNumber;
  }

  public void setParcelShopId(final String parcelShopId) {
    this.parcelShopId = parcelShopId;
  }

  /**
   * Accepts null, which getHazLq then returns unchanged.
   */
  public void setHazLq(final Boolean hazLq) {
    this.hazLq = hazLq;
  }

  public void setCodCurrency(final String codCurrency) {
    this.codCurrency = codCurrency;
  }

  /**
   * Accepts null to mark the amount as absent.
   */
  public void setCodAmount(final Double codAmount) {
    this.codAmount = codAmount;
  }

  public void setCodPurpose(final String codPurpose) {
    this.codPurpose = codPurpose;
  }

  /**
   * Named setSwap rather than setIsSwap so that it pairs with isSwap as the bean property swap.
   */
  public void setSwap(final boolean isSwap) {
    this.isSwap = isSwap;
  }

  public void setReturnTrackingNumber(final String returnTrackingNumber) {
    this.returnTrackingNumber = returnTrackingNumber;
  }

  public void setReturnServiceCode(final String returnServiceCode) {
    this.returnServiceCode = returnServiceCode;
  }

  public void setCreateReturnLabel(final boolean createReturnLabel) {
    this.createReturnLabel = createReturnLabel;
  }

  /**
   * Stores the reference it is given, so later changes made through that reference show in
   * getMultiPrintLabels. Passing null makes the next getter call start a fresh empty list.
   */
  public void setMultiPrintLabels(final List<String> multiPrintLabels) {
    this.multiPrintLabels = multiPrintLabels;
  }

}
