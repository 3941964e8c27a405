/*
 * Lists the shipment fields a file import can fill, and gives each one a default token, a default
 * CSV column caption and a default CSV column position. Display text comes from translations that
 * are set at runtime. A short translation falls back to the long one, and the long one falls back
 * to the constant's name. getDefaultDTO turns the three defaults into a FieldMappingDTO, which
 * gives a starting mapping for one field. Each enum constant is a single JVM-wide instance, so a
 * translation set on it is seen by every caller that uses that constant.
 */
package com.telriza.vision.shared.client.fileimportconfig.mapping;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * The default positions follow their own order, not the declaration order. They cover 0 to 68 with
 * each number used once. For example, VALUE_EMPF_STRASSE2 is declared between positions 10 and 11
 * but holds 55. Do not use ordinal() in place of getDefaultCsvPosition().
 */
public enum FILE_IMPORT_FIELD implements Serializable {
  VALUE_PRINTER("T020", "printer", 0),
  VALUE_PAKETNR("T400", "parcelNumber", 1),
  VALUE_SERVICE_CODE("T401", "serviceCode", 2),
  VALUE_CUSTOMER_BARCODE("T402", "customerBarcode1", 3),
  VALUE_CUSTOMER_BARCODE2("T403", "customerBarcode2", 4),
  VALUE_CUSTOMER_BARCODE3("T404", "customerBarcode3", 5),
  VALUE_CUSTOMER_BARCODE4("T405", "customerBarcode4", 6),
  VALUE_EMPF_NAME1("T860", "receiverName1", 7),
  VALUE_EMPF_NAME2("T861", "receiverName2", 8),
  VALUE_EMPF_NAME3("T862", "receiverName3", 9),
  VALUE_EMPF_STRASSE("T863", "receiverStreet", 10),
  VALUE_EMPF_STRASSE2("T8632", "receiverStreet2", 55),
  VALUE_EMPF_HNR("T8633", "receiverHouseNo", 64),
  VALUE_EMPF_ORT("T864", "receiverCity", 11),
  VALUE_EMPF_PLZ("T330", "receiverZipCode", 12),
  VALUE_EMPF_LAND("T100", "receiverCountry", 13),
  VALUE_MPF_PHONE("T758", "receiverPhone", 14),
  VALUE_SENDER_NAME1("T810", "senderName1", 15),
  VALUE_SENDER_NAME2("T811", "senderName2", 16),
  VALUE_SENDER_STRASSE("T820", "senderStreet", 17),
  VALUE_SENDER_HNR("T8201", "senderHouseNo", 65),
  VALUE_SENDER_PLZ("T822", "senderZipCode", 18),
  VALUE_SENDER_ORT("T823", "senderCity", 19),
  VALUE_SENDER_LAND("T821", "senderCountry", 20),
  VALUE_RETURN_SENDER_NAME1("T1810", "returnSenderName1", 56),
  VALUE_RETURN_SENDER_NAME2("T1811", "returnSenderName2", 57),
  VALUE_RETURN_SENDER_STRASSE("T1820", "returnSenderStreet", 58),
  VALUE_RETURN_SENDER_HNR("T18201", "returnSenderHouseNo", 66),
  VALUE_RETURN_SENDER_PLZ("T1822", "returnSenderZipCode", 59),
  VALUE_RETURN_SENDER_ORT("T1823", "returnSenderCity", 60),
  VALUE_RETURN_SENDER_LAND("T1821", "returnSenderCountry", 61),
  VALUE_ANZAHL_PAKET_NUMMER("T8905", "countParcelsOfShipment", 21),
  VALUE_ANZAHL_PAKET("T8904", "numberOfThisParcelInShipment", 22),
  VALUE_GEWICHT("T530", "weight", 23),
  VALUE_STORNO("T000", "storno", 24),
  VALUE_ADDITIONAL_INFORMATION("T540", "additionalInformation", 68),
  VALUE_PRINT_SHIPPING_LIST("T1001", "printShippingList", 25),
  VALUE_PRINT_SHIPPING_LIST_DELIS_ID("T1002", "shippingListDelisId", 26),
  VALUE_IMPORT_LIST_DELIS_ID("T406", "delisId", 27),
  VALUE_PREDICT_NOTIFICATION_LANGUAGE("T880", "predictNotificationLanguage", 28),
  VALUE_PREDICT_NOTIFICATION_CONTACT_DATA("T881", "predictContactData", 29),
  VALUE_GENERATED_PARCEL_NUMBER("T9999", "generatedParcelNumber", 30),
  VALUE_PRINT_SHIPPING_LIST_LANGUAGE("T1003", "shippingListLanguage", 31),
  VALUE_PRINT_MULTIPLE_LABELS_COUNT("T8906", "createMultipleLabels", 32),
  VALUE_SENDER_PREDICT_LANGUAGE("T882", "senderPredictLanguage", 33),
  VALUE_SENDER_PREDICT_CONTACT("T883", "senderPredictContact", 34),
  VALUE_SENDER_PHONE_NUMBER("T824", "senderPhoneNumber", 35),
  VALUE_PARCEL_SHOP_ID("T8237", "parcelShopId", 36),
  VALUE_HAZ_LQ("T730", "hazLq", 37),
  VALUE_COD_AMOUNT("T220", "codAmount", 38),
  VALUE_COD_CURRENCY("T221", "codCurrency", 39),
  VALUE_COD_PURPOSE("T755", "codPurpose", 40),
  VALUE_CREATE_PICKUP("T2000", "createPickupRequest", 41),
  VALUE_PICKUP_PARCEL_COUNT("T2001", "pickupParcelCount", 42),
  VALUE_COLLECTION_DATE("T2002", "collectionDate", 43),
  VALUE_COLLECTION_NAME1("T900", "collectionName1", 44),
  VALUE_COLLECTION_NAME2("T901", "collectionName2", 45),
  VALUE_COLLECTION_STRASSE("T903", "collectionStreet", 46),
  VALUE_COLLECTION_HNR("T9031", "collectionHnr", 67),
  VALUE_COLLECTION_PLZ("T905", "collectionZipCode", 47),
  VALUE_COLLECTION_ORT("T906", "collectionCity", 48),
  VALUE_COLLECTION_LAND("T904", "collectionCountry", 49),
  VALUE_COLLECTION_EMAIL("T907", "collectionEmail", 62),
  VALUE_COLLECTION_PHONE("T908", "collectionPhone", 63),
  VALUE_CREATE_COLLECTION_REQUEST("T2200", "createCollectionRequest", 50),
  VALUE_SWAP("T3000", "SWAP", 51),
  VALUE_RETURN_TRACKING_NUMBER("T3001", "returnParcelNumber", 52),
  VALUE_CREATE_B2C_RETURN_LABEL("T3002", "createB2CReturnLabel", 53),
  VALUE_PRINT_LATER_BY_BARCODE("T8907", "printLaterByBarcode", 54);
  private final String defaultToken;
  private final String defaultCsvCaption;
  private final int defaultCsvPosition;
  /**
   * These two fields are mutable, unlike the defaults above. Because they belong to the shared
   * constant, a set here changes the text for all users of this field. Both stay null until their
   * setter is called.
   */
  private String translation;
  private String shortTranslation;

  /**
   * Sets only the three immutable defaults; the translations are left null.
   */
  FILE_IMPORT_FIELD(String defaultToken, String defaultCsvCaption, int defaultCsvPosition) {
    this.defaultToken = defaultToken;
    this.defaultCsvCaption = defaultCsvCaption;
    this.defaultCsvPosition = defaultCsvPosition;
  }

  public void setTranslation(String translation) {
    this.translation = translation;
  }

  public void setShortTranslation(String shortTranslation) {
    this.shortTranslation = shortTranslation;
  }

  public String getDefaultToken() {
    return defaultToken;
  }

  public String getDefaultCsvCaption() {
    return defaultCsvCaption;
  }

  public int getDefaultCsvPosition() {
    return defaultCsvPosition;
  }

  /**
   * A null or empty translation falls back to the enum name. For example, VALUE_GEWICHT with no
   * translation returns "VALUE_GEWICHT".
   */
  public String getTranslation() {
    return translation != null && !translation.isEmpty() ? translation : name();
  }

  /**
   * Falls back in two steps: shortTranslation, then translation, then name(). So it never returns
   * null or empty, even when neither setter has been called.
   */
  public String getShortTranslation() {
    return shortTranslation != null && !shortTranslation.isEmpty()
        ? shortTranslation : getTranslation();
  }

  @JsonIgnore
  public FieldMappingDTO getDefaultDTO() {
      return new FieldMappingDTO(
          this, getDefaultToken(), getDefaultCsvCaption(), getDefaultCsvPosition());
  }
}
