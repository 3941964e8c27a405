/*
 * Turns the rows of an imported file, each a map from column name to text, into ImportedData
 * records that say what to do with that row. A field mapping links each FILE_IMPORT_FIELD to a
 * column name, so every value is read as values.get(mapping.get(field)). getAdressees walks the
 * rows and hands each one to getAdressee. getAdressee picks one of five record kinds by testing
 * which marker columns the row holds, in a fixed order, and fills in only the fields for that
 * kind. parseDate rewrites pickup dates for the pickup and collection branches, and nothing is
 * carried over from one row to the next.
 */
package com.telriza.vision.backend.service.filewatcher.parser.datahandling;

import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.shared.order.CollectionRequestOrderDTO;
import com.telriza.dpd.shared.order.PickupOrderDTO;
import com.telriza.vision.backend.util.AdressDataSplitter;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.label.ImportedData;
import com.telriza.vision.shared.client.label.ImportedData.DATA_TYPE;
import com.telriza.vision.shared.client.label.ShippingListRequestDTO;
import com.google.common.primitives.Ints;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This class sorts out how to grab the import data from a source.
 *
 */
public class DataFiller {
    /**
     * Used only by the print-label branch, to warn when a print count, weight or cash-on-delivery
     * amount is replaced rather than rejected.
     */
    private static final Logger logger=LoggerFactory.getLogger(DataFiller.class);

    /**
     * The private constructor stops anyone creating an instance; every method here is static.
     */
    private DataFiller() {
    }

    /**
     * Sends each row, in order, through getAdressee and keeps every non-null result. A null row
     * list gives an empty list rather than null, so callers can loop over the result without a
     * check. The same mapping is used for every row, so three rows give three records in the same
     * order.
     */
    public static List<ImportedData> getAdressees(List<Map<String, String>> importedData, Map<FILE_IMPORT_FIELD, String> mapping) {
        List<ImportedData> data=new ArrayList<>();
        if (importedData != null) {
            for (Map<String, String> entry : importedData) {
                ImportedData adressee=getAdressee(entry, mapping);
                if (adressee != null) {
                    data.add(adressee);
                }
            }
        }
        return data;
    }

    /**
     * Builds one record from one row; a column the row lacks reads as null and is passed to the
     * setter as null. The kind is chosen by key presence, tested in this order: cancellation,
     * shipping list, pickup, collection request, and otherwise a print label. A row holding two
     * marker columns takes the first match, so a row with both a storno column and a pickup column
     * becomes a STORNO record. The data source is set to FILE_IMPORT in every case.
     */
    private static ImportedData getAdressee(Map<String, String> values, Map<FILE_IMPORT_FIELD, String> mapping) {
        ImportedData importedData=new ImportedData();
        importedData.setDataSource(ImportedData.DATA_SOURCE.FILE_IMPORT);
        // containsKey tests only that the column exists, so a storno column that is present but
        // empty still makes the row a cancellation. The value of that same column is the tracking
        // number to cancel.
        if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_STORNO))) {
            importedData.setDataType(DATA_TYPE.STORNO);
            importedData.setDpdTrackingnumber(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_STORNO)));

        } else {
            
            // The value of the shipping-list marker column is also used as the list type, so it is
            // more than a flag.
            if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINT_SHIPPING_LIST))) {
                //this is a print shipping list request, not a label
                importedData.setDataType(DATA_TYPE.PRINT_SHIPPING_LIST);
                
                //look for delis_id override
                String delisId = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINT_SHIPPING_LIST_DELIS_ID));
                // The shipping-list delis id wins. When StringUtils reports it as empty, the
                // general import-list delis id is used instead.
                if (StringUtils.isEmpty(delisId)) {
                    delisId = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_IMPORT_LIST_DELIS_ID));
                }
                ShippingListRequestDTO shippingListRequestDTO=new ShippingListRequestDTO();
                shippingListRequestDTO.setDelisID(delisId);
                shippingListRequestDTO.setType(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINT_SHIPPING_LIST)));
                shippingListRequestDTO.setPrinterID(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINTER)));
                shippingListRequestDTO.setLanguage(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINT_SHIPPING_LIST_LANGUAGE)));
                importedData.setShippingListRequestDTO(shippingListRequestDTO);

            } else {
                
                // For a pickup request the marker column's value is the delis id, and auto id and
                // customer number are set to null on purpose.
                if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_CREATE_PICKUP))) {
                    //this is a create pickup request, not a label
                    importedData.setDataType(DATA_TYPE.CREATE_PICKUP_REQUEST);
                    
                    PickupOrderDTO pickupOrderDTO=new PickupOrderDTO();
                    pickupOrderDTO.setAutoId(null);
                    pickupOrderDTO.setCustNumber(null);
                    pickupOrderDTO.setDelisId(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CREATE_PICKUP)));
                    
                    String parcelCount=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PICKUP_PARCEL_COUNT));
                    // Ints.tryParse gives null for text that is not a plain integer. The null
                    // check keeps tryParse from being called with null, which Guava rejects.
                    pickupOrderDTO.setParcelCount(parcelCount==null ? null : Ints.tryParse(parcelCount));
                    // A missing, unparsable or zero count falls back to 1: "abc" becomes null and
                    // then 1, "0" becomes 1, and "3" stays 3. A negative value is kept as parsed.
                    if (pickupOrderDTO.getParcelCount()==null || pickupOrderDTO.getParcelCount()==0) {
                        pickupOrderDTO.setParcelCount(1);
                    }
                    
                    // parseDate returns null for text that is not 8 or 10 characters long, so a
                    // date in any other form leaves the pickup date null.
                    pickupOrderDTO.setPickupDate(parseDate(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_DATE))));

                    pickupOrderDTO.setCollectionName1(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_NAME1)));
                    pickupOrderDTO.setCollectionName2(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_NAME2)));
                    pickupOrderDTO.setCollectionStreet(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_STRASSE)));
                    String collectionHouseNumber=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_HNR));
                    // A non-blank house number is added after one space, so street "Main St" with
                    // number "5" gives "Main St 5". A blank number leaves the street as it was
                    // read.
                    if (StringUtils.isNotBlank(collectionHouseNumber)) {
                        pickupOrderDTO.setCollectionStreet(pickupOrderDTO.getCollectionStreet() + " " + collectionHouseNumber);
                    }
                    pickupOrderDTO.setCollectionZipcode(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_PLZ)));
                    pickupOrderDTO.setCollectionCity(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_ORT)));
                    pickupOrderDTO.setCollectionCountry(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_LAND)));
                    
                    importedData.setPickupOrderDTO(pickupOrderDTO);
                    
                } else {      
                    
                    // For a collection request the marker column's value is the delis id. The
                    // customer barcode column is reused as the customer reference.
                    if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_CREATE_COLLECTION_REQUEST))) {
                        //this is a create collection request, not a label
                        importedData.setDataType(DATA_TYPE.CREATE_COLLECTION_REQUEST);
                        
                        CollectionRequestOrderDTO collectionRequestOrderDTO=new CollectionRequestOrderDTO();
                        collectionRequestOrderDTO.setAutoId(null);
                        collectionRequestOrderDTO.setCustNumber(null);
                        collectionRequestOrderDTO.setDelisId(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CREATE_COLLECTION_REQUEST)));
                        collectionRequestOrderDTO.setCustRef(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CUSTOMER_BARCODE)));
                        

                        // Uses the same date column and the same parseDate rules as the pickup
                        // branch.
                        collectionRequestOrderDTO.setPickupDate(parseDate(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_DATE))));

                        collectionRequestOrderDTO.setCollectionName1(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_NAME1)));
                        collectionRequestOrderDTO.setCollectionName2(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_NAME2)));
                        collectionRequestOrderDTO.setCollectionStreet(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_STRASSE)));
                        String collectionHnr=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_HNR));
                        // Same rule as for pickups: a non-blank house number is added to the
                        // street after a space. The recipient and order-customer addresses below
                        // follow this rule too.
                        if (StringUtils.isNotBlank(collectionHnr)) {
                            collectionRequestOrderDTO.setCollectionStreet(collectionRequestOrderDTO.getCollectionStreet() + " " + collectionHnr);
                        }
                        collectionRequestOrderDTO.setCollectionZipcode(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_PLZ)));
                        collectionRequestOrderDTO.setCollectionCity(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_ORT)));
                        collectionRequestOrderDTO.setCollectionCountry(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_LAND)));
                        collectionRequestOrderDTO.setCollectionPhone(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_PHONE)));
                        collectionRequestOrderDTO.setCollectionEmail(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COLLECTION_EMAIL)));
                        
                        // The recipient is read from the same EMPF columns that the print-label
                        // branch uses for its address.
                        collectionRequestOrderDTO.setRecipientName1(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_NAME1)));
                        collectionRequestOrderDTO.setRecipientName2(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_NAME2)));
                        collectionRequestOrderDTO.setRecipientStreet(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_STRASSE)));
                        String receipientHnr=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_HNR));
                        if (StringUtils.isNotBlank(receipientHnr)) {
                            collectionRequestOrderDTO.setRecipientStreet(collectionRequestOrderDTO.getRecipientStreet() + " " + receipientHnr);
                        }
                        collectionRequestOrderDTO.setRecipientZipcode(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_PLZ)));
                        collectionRequestOrderDTO.setRecipientCity(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_ORT)));
                        collectionRequestOrderDTO.setRecipientCountry(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_LAND)));
                        collectionRequestOrderDTO.setRecipientPhone(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_MPF_PHONE)));
                        // The recipient email is taken from the predict notification contact
                        // column whatever it holds, whereas the label branch splits that column
                        // into email or phone by "@".
                        collectionRequestOrderDTO.setRecipientEmail(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PREDICT_NOTIFICATION_CONTACT_DATA)));
                        
                        // The ordering customer is filled from the sender columns, and the sender
                        // predict contact becomes its email.
                        collectionRequestOrderDTO.setOrderCustomerName1(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_NAME1)));
                        collectionRequestOrderDTO.setOrderCustomerName2(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_NAME2)));
                        collectionRequestOrderDTO.setOrderCustomerStreet(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_STRASSE)));
                        String senderHnr=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_HNR));
                        if (StringUtils.isNotBlank(senderHnr)) {
                            collectionRequestOrderDTO.setOrderCustomerStreet(collectionRequestOrderDTO.getOrderCustomerStreet() + " " + senderHnr);
                        }
                        collectionRequestOrderDTO.setOrderCustomerZipcode(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_PLZ)));
                        collectionRequestOrderDTO.setOrderCustomerCity(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_ORT)));
                        collectionRequestOrderDTO.setOrderCustomerCountry(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_LAND)));
                        collectionRequestOrderDTO.setOrderCustomerPhone(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_PHONE_NUMBER)));
                        collectionRequestOrderDTO.setOrderCustomerEmail(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_PREDICT_CONTACT)));

                        importedData.setCollectionRequestOrderDTO(collectionRequestOrderDTO);
                        
                    } else {
                        
                        // Any row without one of the four marker columns becomes a print label.
                        importedData.setDataType(DATA_TYPE.PRINT);
                        importedData.setDpdTrackingnumber(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PAKETNR)));

                        importedData.setCustomerBarcode1(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CUSTOMER_BARCODE)));
                        importedData.setCustomerBarcode2(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CUSTOMER_BARCODE2)));
                        importedData.setCustomerBarcode3(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CUSTOMER_BARCODE3)));
                        importedData.setCustomerBarcode4(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CUSTOMER_BARCODE4)));
                        
                        // The delis id here comes only from the import-list column; there is no
                        // override as in the shipping-list branch.
                        importedData.setDelisID(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_IMPORT_LIST_DELIS_ID)));
                        
                        String name1=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_NAME1));
                        String name2=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_NAME2));
                        String name3=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_NAME3));
                        
                        importedData.setName1(name1);
                        importedData.setName2(name2);
                        importedData.setName3(name3);

                        String street = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_STRASSE));
                        String houseNo = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_HNR));
                        // When the street is null, neither street name nor house number is set,
                        // even if a house number column is given.
                        if (street != null) {
                            if (StringUtils.isBlank(houseNo)) {
                                // With a blank house number, AdressDataSplitter.splitStreet splits
                                // the street text. Element 0 becomes the street name and element 1
                                // the house number, and the unsplit text is kept as
                                // StreetNameImportFile. Only the recipient path keeps that raw
                                // text.
                                List<String> streetList = AdressDataSplitter.splitStreet(street);
                                String streets = streetList.get(0);
                                String nrs = streetList.get(1);
                                importedData.setStreeName(streets);
                                importedData.setHouseNumber(nrs);
                                importedData.setStreetNameImportFile(street);
                            } else {
                                importedData.setStreeName(street);
                                importedData.setHouseNumber(houseNo);
                            }
                        }

                        String street2 = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_STRASSE2));
                        // The second street line is copied as read and is never split.
                        importedData.setStreetName2(street2);

                        importedData.setZipCode(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_PLZ)));
                        importedData.setCity(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_ORT)));

                        // for importer, sender is declared in the file
                        importedData.setOwnSender(true);
                        String sendername1 = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_NAME1));
                        String sendername2 = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_NAME2));
                        
                        // if SenderName is empty, use SenderName2 for the label sender
                        if (StringUtils.isEmpty(sendername1)) {
                            // For example, name1 "" and name2 "Acme" give sender name "Acme" and
                            // sender name2 null, so the same text does not end up in both fields.
                            sendername1=sendername2;
                            sendername2=null;
                        }
                        
                        importedData.setSenderName(sendername1);
                        importedData.setSenderName2(sendername2);
                        String senderStreet = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_STRASSE));
                        // if no sender house number is given, split it off the sender street
                        String senderHouseNo = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_HNR));
                        // Uses the same split rule as the recipient street, but the unsplit sender
                        // street is not stored separately.
                        if (senderStreet != null) {

                            if (StringUtils.isBlank(senderHouseNo)) {
                                List<String> streetList = AdressDataSplitter.splitStreet(senderStreet);
                                String senderStreets = streetList.get(0);
                                String nrs2 = streetList.get(1);
                                importedData.setSenderStreetName(senderStreets);
                                importedData.setSenderHouseNumber(nrs2);
                            } else {
                                importedData.setSenderStreetName(senderStreet);
                                importedData.setSenderHouseNumber(senderHouseNo);
                            }

                        }
                        importedData.setSenderZipCode(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_PLZ)));
                        importedData.setSenderCity(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_ORT)));
                        importedData.setSenderCountry(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_LAND)));

                        String returnSendername1 = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_SENDER_NAME1));
                        String returnSendername2 = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_SENDER_NAME2));

                        // if ReturnSenderName is empty, use ReturnSenderName2 for the return sender
                        if (StringUtils.isEmpty(returnSendername1)) {
                            // Moves the names the same way as for the sender: an empty first
                            // return-sender name takes the second, and the second is cleared.
                            returnSendername1=returnSendername2;
                            returnSendername2=null;
                        }
                        importedData.setReturnSenderName(returnSendername1);
                        importedData.setReturnSenderName2(returnSendername2);

                        String returnSenderStreet = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_SENDER_STRASSE));
                        // if no return sender house number is given, split it off the return sender street
                        String returnSenderHouseNo = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_SENDER_HNR));
                        // Uses the same split rule as the sender street for the return-sender
                        // street and house number.
                        if (returnSenderStreet != null) {

                            if (StringUtils.isBlank(returnSenderHouseNo)) {
                                List<String> streetList = AdressDataSplitter.splitStreet(returnSenderStreet);
                                String returnSenderStreets = streetList.get(0);
                                String returnNrs2 = streetList.get(1);
                                importedData.setReturnSenderStreetName(returnSenderStreets);
                                importedData.setReturnSenderHouseNumber(returnNrs2);

                            } else {
                                importedData.setReturnSenderStreetName(returnSenderStreet);
                                importedData.setReturnSenderHouseNumber(returnSenderHouseNo);
                            }

                        }
                        importedData.setReturnSenderZipCode(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_SENDER_PLZ)));
                        importedData.setReturnSenderCity(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_SENDER_ORT)));
                        importedData.setReturnSenderCountry(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_SENDER_LAND)));

                        if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_ANZAHL_PAKET_NUMMER))) {
                            // The count is parsed and turned back into text, so "007" is stored as
                            // "7". It is read only when the column exists.
                            String packageNumber = Ints.tryParse(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_ANZAHL_PAKET_NUMMER))) + "";
                            importedData.setCountPackages(packageNumber);
                        }

                        // The additional info is set only when the column exists; otherwise the
                        // record keeps whatever ImportedData holds by default.
                        if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_ADDITIONAL_INFORMATION))) {
                            importedData.setAdditionalInfo(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_ADDITIONAL_INFORMATION)));
                        }

                        //Anzahl Pakete
                        if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_ANZAHL_PAKET))) {
                            // The package count is normalized the same way as the count above and
                            // stored as the number of packages.
                            String count = Ints.tryParse(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_ANZAHL_PAKET))) + "";
                            importedData.setNumberPackage(count);
                        }
                        
                        // ################### print multiple labels count
                        if (values.containsKey(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINT_MULTIPLE_LABELS_COUNT))) {
                            try {
                                // The count is clamped to 1 to 50, with a warning each time. "0"
                                // becomes 1, "120" becomes 50, and "abc" throws
                                // NumberFormatException and becomes 1. Integer.parseInt does not
                                // trim, so " 3" also ends up as 1.
                                int printMultiCount = Integer.parseInt(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINT_MULTIPLE_LABELS_COUNT)));
                                if (printMultiCount < 1) {
                                    logger.warn("invalid number of multi print labels requested: {} - using 1 instead", printMultiCount);
                                    printMultiCount=1;
                                } else if (printMultiCount > 50) {
                                    logger.warn("too many multi print labels requested: {} - limiting to 50", printMultiCount);
                                    printMultiCount=50;
                                }
                                importedData.setPrintMultipleLabelsCount(printMultiCount);
                            } catch (NumberFormatException nfe) {
                                logger.warn("invalid multi print number requested - using 1 instead: "+nfe.toString());
                                importedData.setPrintMultipleLabelsCount(1);
                            }
                        }

                        String weight = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_GEWICHT));
                        // Only a non-empty weight is handled, and a comma decimal is accepted, so
                        // "2,5" becomes 2.5. A zero or negative value, or text that does not
                        // parse, sets the weight to null with a warning. The weight has to be set
                        // here, before the swap block below reads it.
                        if (weight != null && !weight.isEmpty()) {
                            try {
                                Double aDouble = Double.valueOf(weight.replace(",", "."));
                                if (aDouble > 0) {
                                    importedData.setWeight(aDouble);
                                } else {
                                    logger.warn("weight {} can't be negative", weight);
                                    importedData.setWeight(null);
                                }
                            } catch (NumberFormatException e) {
                                logger.warn("failed to parse weight {} to number", weight);
                                importedData.setWeight(null);
                            }
                        }
                        // The recipient phone comes from the same MPF_PHONE column that the
                        // collection branch uses as the recipient phone.
                        importedData.setPhone(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_MPF_PHONE)));

                        // The recipient country text is stored as read, with no check that it is a
                        // valid code.
                        importedData.setIso3166Country(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_EMPF_LAND)));

                        importedData.setPrinterID(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINTER)));

                        importedData.setSenderPhoneNumber(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_PHONE_NUMBER)));
                        
                        String serviceCode = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SERVICE_CODE));
                        DPDServiceCode dpdServiceCode = null;
                        if (serviceCode != null && !serviceCode.isEmpty()) {
                            // DPDServiceCode.find turns the text into a code.
                            dpdServiceCode = DPDServiceCode.find(serviceCode);
                        }

                        // The code and its raw text are stored only when find returns a match, so
                        // an unknown code leaves the service code unset. The local dpdServiceCode
                        // is also used by the return-label check further down.
                        if (dpdServiceCode != null) {
                            importedData.setServiceCode(dpdServiceCode);
                            importedData.setServiceCodeTextImportFile(serviceCode);
                        }

                        importedData.setPredictNotificationLanguage(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PREDICT_NOTIFICATION_LANGUAGE)));

                        String predictNotificationContact = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PREDICT_NOTIFICATION_CONTACT_DATA));
                        // A contact containing "@" is stored as the email address and anything
                        // else as the phone number, so "a@b" sets the email and "12345" sets the
                        // phone. Only one of the two is set.
                        if (!StringUtils.isEmpty(predictNotificationContact)) {
                            if (predictNotificationContact.contains("@")) {
                                importedData.setEmailAddress(predictNotificationContact);
                            } else {
                                importedData.setPhoneNumber(predictNotificationContact);
                            }
                        }

                        //SENDER_PREDICT_LANGUAGE
                        importedData.setSenderPredictNotification(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_PREDICT_LANGUAGE)));
                        //SENDER_PREDICT_CONTACT
                        String senderNotificationContact = values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SENDER_PREDICT_CONTACT));
                        // Splits the sender's predict contact into email or phone by "@", the same
                        // way as the recipient contact.
                        if (!StringUtils.isEmpty(senderNotificationContact)) {
                            if (senderNotificationContact.contains("@")) {
                                importedData.setSenderPredictEmail(senderNotificationContact);
                            } else {
                                importedData.setSenderPredictPhone(senderNotificationContact);
                            }
                        }
                        
                        // The parcel shop id is read only when a service code was found above and
                        // it belongs to the PARCEL_SHOP_DELIVERY group. This check therefore has
                        // to stay after the service-code step.
                        if (importedData.getServiceCode()!=null && importedData.getServiceCode().getGroup()==DPDProductGroup.PARCEL_SHOP_DELIVERY) {
                            importedData.setParcelShopId(values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PARCEL_SHOP_ID)));
                        }
                        
                        String hazLq=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_HAZ_LQ));
                        // The flag is true for "true", "1", "j" or "y" in any case. Anything else,
                        // including null, gives false. The swap and return-label flags below use
                        // the same set of values.
                        importedData.setHazLq("true".equalsIgnoreCase(hazLq) || "1".equalsIgnoreCase(hazLq) || "j".equalsIgnoreCase(hazLq) || "y".equalsIgnoreCase(hazLq));
                        
                        String codCurrency=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COD_CURRENCY));
                        String codAmount=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COD_AMOUNT));
                        String codPurpose=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_COD_PURPOSE));
                        // The cash-on-delivery fields are set only when an amount is given;
                        // without one, the currency and purpose columns are ignored.
                        if (!StringUtils.isEmpty(codAmount)) {
                            // Commas become dots and spaces are dropped, so "1 234,50" becomes
                            // 1234.5. A value that still fails to parse becomes 0, which the label
                            // check refuses, so only this row fails.
                            try {
                                importedData.setCodAmount(Double.parseDouble( codAmount.replace(',', '.').replaceAll(" ", "") ));
                            } catch (NumberFormatException e) {
                                logger.warn("failed to parse cash-on-delivery amount {} to number", codAmount);
                                importedData.setCodAmount(0d);
                            }
                            if (StringUtils.isEmpty(codCurrency)) {
                                // default to CHF
                                codCurrency="CHF";
                            }
                            // The currency is upper-cased, so "eur" is stored as "EUR".
                            importedData.setCodCurrency(codCurrency.toUpperCase());
                            importedData.setCodPurpose(codPurpose);
                        }
                        
                        
                        String swap=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_SWAP));
                        // An empty swap column sets false explicitly, so isSwap below always reads
                        // a set value.
                        if (!StringUtils.isEmpty(swap)) {
                            importedData.setSwap("true".equalsIgnoreCase(swap) || "1".equalsIgnoreCase(swap) || "j".equalsIgnoreCase(swap) || "y".equalsIgnoreCase(swap));
                        } else {
                            importedData.setSwap(false);
                        }
                        
                        
                        String returnTrackingNumber=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_RETURN_TRACKING_NUMBER));
                        // For a swap, the return tracking number from the file is stored together
                        // with a return service code chosen by weight.
                        if (importedData.isSwap()) {
                            importedData.setReturnTrackingNumber(returnTrackingNumber);
                            
                            // parcels lighter than 5 use return service code 145, all others 118
                            String returnServiceCode="118";
                            // A missing weight fails the null check and keeps "118". A weight of
                            // 4.9 gives "145" and 5.0 gives "118".
                            if (importedData.getWeight()!=null && importedData.getWeight()<5.0) {
                                returnServiceCode="145";
                            }
                            importedData.setReturnServiceCode(returnServiceCode);
                        }
                        
                        // no extra return label if the service code already is a B2C return
                        if (dpdServiceCode!=DPDServiceCode.B2C_RETURN) {
                            // This block runs after the swap block. When a return label is
                            // requested, its tracking number and B2C_RETURN service code overwrite
                            // the values the swap block set.
                            String createReturnLabel=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_CREATE_B2C_RETURN_LABEL));
                            if (!StringUtils.isEmpty(createReturnLabel)) {
                                importedData.setCreateReturnLabel("true".equalsIgnoreCase(createReturnLabel) || "1".equals(createReturnLabel) || "j".equalsIgnoreCase(createReturnLabel) || "y".equalsIgnoreCase(createReturnLabel));
                            } else {
                                importedData.setCreateReturnLabel(false);
                            }
                            
                            if (importedData.isCreateReturnLabel()) {
                                importedData.setReturnTrackingNumber(returnTrackingNumber);
                                importedData.setReturnServiceCode(DPDServiceCode.B2C_RETURN.getServiceCode());
                            }
                            
                        }
                        
                        String printLater=values.get(mapping.get(FILE_IMPORT_FIELD.VALUE_PRINT_LATER_BY_BARCODE ));
                        // Boolean.valueOf is true only for "true" in any case and false for null,
                        // so a missing column means no print-later. "1", "j" and "y" are also
                        // accepted.
                        boolean isPrintLater=Boolean.valueOf(printLater) || "1".equals(printLater) || "j".equalsIgnoreCase(printLater) || "y".equalsIgnoreCase(printLater);
                        importedData.setPrintLaterByBarcode(isPrintLater);
                    }
                }
            }
        }
        return importedData;
    }

    /**
     * Rewrites date text into a dot-separated form for the pickup and collection branches; it is
     * package-private and static.
     */
    static String parseDate(String providedDate) {
        
        if (!StringUtils.isEmpty(providedDate)) {
            // For 10-character input only the separators change to dots; the digit order is kept
            // and the digits are not checked, so "12-34-5678" becomes "12.34.5678".
            if (providedDate.length() == 10) {
              // 01.11.2017, 01-11-2017, 01/11/2017, 01 11 2017
              return providedDate.replace("-", ".").replace(" ", ".").replace("/", ".");
              
            } else {
              // An 8-character value is cut into 2, 2 and 4 characters with dots between them, so
              // "12345678" becomes "12.34.5678".
              if (providedDate.length() == 8) {
                // 01112017
                return providedDate.substring(0, 2)+"."+providedDate.substring(2, 4)+"."+providedDate.substring(4);  
              }
            }
        }        
        // Empty input, or a length other than 8 or 10, gives null, and the callers store that null
        // as the pickup date.
        return null;
        
    }
    
    
}
