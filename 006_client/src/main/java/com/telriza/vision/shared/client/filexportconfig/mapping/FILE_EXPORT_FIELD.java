/*
 * Enumerates every value an export can write out; each constant carries the column caption and
 * column position it gets by default. getDefaultDTO packs those two defaults into a
 * FieldExportMappingDTO, the per-field entry that ExportMappingProfileDTO keeps in its element
 * list. A display text can be set on each constant, and it falls back to the constant name when
 * unset or empty.
 */
package com.telriza.vision.shared.client.filexportconfig.mapping;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public enum FILE_EXPORT_FIELD implements Serializable {
    /**
     * Default positions run from 0 to 55, with each used once, but they do not follow declaration
     * order. For example, receiverStreet2 is declared right after receiverStreet (13) yet takes
     * 53, so column order must come from sorting by position, not from values().
     */
    VALUE_PRINTER("printer", 0),
    PRINTER_DESCRIPTION("printerDescription", 1),
    VALUE_PAKETNR("parcelNumber", 2),
    VALUE_SERVICE_CODE("serviceCode", 3),
    VALUE_SERVICE_TEXT("productInformation", 4),
    VALUE_SERVICE_TEXT_CODE("productCode", 5),
    VALUE_CUSTOMER_BARCODE("customerBarcode1", 6),
    VALUE_CUSTOMER_BARCODE2("customerBarcode2", 7),
    VALUE_CUSTOMER_BARCODE3("customerBarcode3", 8),
    VALUE_CUSTOMER_BARCODE4("customerBarcode4", 9),
    VALUE_EMPF_NAME1("receiverName1", 10),
    VALUE_EMPF_NAME2("receiverName2", 11),
    VALUE_EMPF_NAME3("receiverName3", 12),
    VALUE_EMPF_STRASSE("receiverStreet", 13),
    VALUE_EMPF_STRASSE2("receiverStreet2", 53),
    VALUE_EMPF_HNR("receiverHouseNumber", 14),
    VALUE_EMPF_ORT("receiverCity", 15),
    VALUE_EMPF_PLZ("receiverZipCode", 16),
    VALUE_EMPF_LAND("receiverCountry", 17),
    VALUE_EMPF_LAND_CODE("receiverCountryCode", 18),
    VALUE_MPF_PHONE("receiverPhone", 19),
    VALUE_SENDER_NAME1("senderName1", 20),
    VALUE_SENDER_NAME2("senderName2", 54),
    VALUE_SENDER_STRASSE("senderStreet", 21),
    VALUE_SENDER_HNR("senderHouseNumber", 22),
    VALUE_SENDER_PLZ("senderZipCode", 23),
    VALUE_SENDER_ORT("senderCity", 24),
    VALUE_SENDER_LAND("senderCountry", 25),
    VALUE_SENDER_LAND_CODE("senderCountryCode", 26),
    VALUE_DELIS_ID("senderDelisId", 27),
    VALUE_RETURN_SENDER_NAME1("returnSenderName1", 46),
    VALUE_RETURN_SENDER_NAME2("returnSenderName2", 55),
    VALUE_RETURN_SENDER_STRASSE("returnSenderStreet", 47),
    VALUE_RETURN_SENDER_HNR("returnSenderHouseNumber", 48),
    VALUE_RETURN_SENDER_PLZ("returnSenderZipCode", 49),
    VALUE_RETURN_SENDER_ORT("returnSenderCity", 50),
    VALUE_RETURN_SENDER_LAND("returnSenderCountry", 51),
    VALUE_RETURN_SENDER_LAND_CODE("returnSenderCountryCode", 52),
    VALUE_ANZAHL_PAKET_NUMMER("countParcelsOfShipment", 28),
    VALUE_ANZAHL_PAKET("numberOfThisParcelInShipment", 29),
    VALUE_GEWICHT("weight", 30),
    VALUE_PREDICT_NOTIFICATION_LANGUAGE("predictNotificationLanguage", 31),
    VALUE_PREDICT_NOTIFICATION_CONTACT_DATA("predictContactData", 32),
    DATE("date", 33),
    SOURCE("source", 34),
    VALUE_SENDER_PREDICT_LANGUAGE("senderPredictLanguage", 35),
    VALUE_SENDER_PREDICT_CONTACT("senderPredictContact", 36),
    VALUE_SENDER_PHONE_NUMBER("senderPhoneNumber", 37),
    VALUE_PARCEL_SHOP_ID("parcelShopId", 38),
    VALUE_HAZ_LQ("hazLq", 39),
    VALUE_COD_AMOUNT("codAmount", 40),
    VALUE_COD_CURRENCY("codCurrency", 41),
    VALUE_COD_PURPOSE("codPurpose", 42),
    VALUE_SWAP("SWAP", 43),
    VALUE_RETURN_TRACKING_NUMBER("returnParcelNumber", 44),
    VALUE_CREATE_B2C_RETURN_LABEL("createB2CReturnLabel", 45);

    private final String defaultCsvCaption;
    private final int defaultCsvPosition;
    /**
     * This is mutable state on a shared constant, so a translation, once set, applies to every
     * user of that constant until it is set again.
     */
    private String translation;


    FILE_EXPORT_FIELD(String defaultCsvCaption, int defaultCsvPosition) {
        this.defaultCsvCaption = defaultCsvCaption;
        this.defaultCsvPosition = defaultCsvPosition;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getDefaultCsvCaption() {
        return defaultCsvCaption;
    }

    public int getDefaultCsvPosition() {
        return defaultCsvPosition;
    }

    public String getTranslation() {
        if (translation != null && !translation.isEmpty())
            return translation;
        return name();
    }

    @JsonIgnore
    public FieldExportMappingDTO getDefaultDTO() {
        return new FieldExportMappingDTO(this, getDefaultCsvCaption(), getDefaultCsvPosition());
    }
}
