/*
 * Builds the SOAP label-data objects from a label response and its routing results, yielding
 * either one label or a main label plus a return label. transform calls soapXmlTypeOf once for the
 * outgoing parcel and, when return tracking numbers exist, a second time in return mode, then
 * adjusts that copy by swapping the parties and setting print flags. soapXmlTypeOf ends with
 * fillByRoutingData, which copies the routing fields and may compute an offline barcode from
 * fields set earlier. createTestDataLabel runs the same routing step on fixed sample values, and
 * every shown method is static.
 */
package com.telriza.vision.backend.geolabelws.util;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.routing.shared.routing.RouteResultDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.vision.backend.geolabelws.soap.TCODType;
import com.telriza.vision.backend.geolabelws.soap.TCountryInfo;
import com.telriza.vision.backend.geolabelws.soap.TGeoLabelData;
import com.telriza.vision.backend.service.serverconnection.trackingIDGenerator.dpdTrackingNumber.TrackingIDGenerator;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LabelHelper {

    private static final Logger logger = LoggerFactory.getLogger(LabelHelper.class);

    private LabelHelper() {
    }

    /**
     * Does nothing unless both arguments are non-null. Every routing field is copied over whatever
     * the label held before. The offline barcode branch reads the parcel number and service code
     * already on the label, so callers must set those before calling.
     */
    public static void fillByRoutingData(TGeoLabelData geoLabelData, RouteResultDTO routeResultDTO) {
        if (geoLabelData != null && routeResultDTO != null)  {

            geoLabelData.setRoutBUAlphaStr(routeResultDTO.getBuAlphaString());
            geoLabelData.setRoutBarcodeId(routeResultDTO.getBarcodeId());
            geoLabelData.setRoutBarcodePostcode(routeResultDTO.getBarcodePostcode());
            geoLabelData.setRoutCSort(routeResultDTO.getcSort());
            geoLabelData.setRoutDCountry(routeResultDTO.getdCountry());
            geoLabelData.setRoutDDepotCountry(routeResultDTO.getdDepotCountry());
            geoLabelData.setRoutDDepotStr(routeResultDTO.getdDepotStr());
            geoLabelData.setRoutDSort(routeResultDTO.getdSort());
            geoLabelData.setRoutNetworkcode(routeResultDTO.getNetworkCode());
            geoLabelData.setRoutOSort(routeResultDTO.getoSort());
            geoLabelData.setRoutSSort(routeResultDTO.getsSort());
            geoLabelData.setRoutServiceMark(routeResultDTO.getServiceMark());
            geoLabelData.setRoutServiceText(routeResultDTO.getServiceText());
            geoLabelData.setRoutVersion(routeResultDTO.getVersion());

            // BIC3 creation (BarcodeId from routing is empty).
            if(StringUtils.isBlank(routeResultDTO.getBarcodeId())) {
                // Only reached when routing returned a null or blank barcode id. The inputs are
                // the postcode just copied from routing, the label's parcel number and service
                // code, and the routing network code.
                final String bic3 = TrackingIDGenerator.getBic3(
                        geoLabelData.getRoutBarcodePostcode(),
                        geoLabelData.getParcelNumber(),
                        geoLabelData.getServiceCode(),
                        routeResultDTO.getNetworkCode());
                logger.info("created offline BIC3: {}", bic3);

                // A usable result becomes the barcode string. Otherwise the routing barcode id is
                // overwritten with "%", replacing the blank value copied a few lines above.
                if (StringUtils.isNotBlank(bic3)) {
                    geoLabelData.setBarcodeString(bic3);
                } else {
                    geoLabelData.setRoutBarcodeId("%");
                }
            }
        }
    }

    /**
     * Produces a fully populated sample label with placeholder texts, fixed country info for both
     * parties and the depot, one parcel of rank 1, and cash on delivery of 15.0 EUR. All three
     * print flags are false.
     */
    public static TGeoLabelData createTestDataLabel() {

        // geoLabelData
        TGeoLabelData geoLabelData = new TGeoLabelData();
        geoLabelData.setActDepotNumber(" ");
        geoLabelData.setActWorkStationID(" ");
        geoLabelData.setMiscDisclaimerText("miscDisclaimerText");
        geoLabelData.setMiscSoftwareInfoText("MiscSoftwareInfoText");
        geoLabelData.setRName1("RNAME1");
        geoLabelData.setRName2("RNAME2");
        geoLabelData.setRStreet("RSTREET");
        geoLabelData.setRPropNum("RPropNum");
        geoLabelData.setRTown("RTOWN");
        geoLabelData.setRZipCode("RZipCode");
        geoLabelData.setRCountry(new TCountryInfo(756, "CH", "SWITZERLAND")); // TODO: use const
        geoLabelData.setRContactPho1("RContactPho1");
        geoLabelData.setRContact("RContact");
        geoLabelData.setRCustID("RCustID");
        geoLabelData.setSCustAccNumber("SCustAccNumber");
        geoLabelData.setSName1("SName1");
        geoLabelData.setSName2("SName2");
        geoLabelData.setSPhone("SPhone");
        geoLabelData.setSStreet("SStreet");
        geoLabelData.setSPropNum("SPropNum");
        geoLabelData.setSZipCode("SZipCode");
        geoLabelData.setSTown("STown");
        geoLabelData.setSCountry(new TCountryInfo(756, "CH", "SWITZERLAND"));  // TODO: use const
        geoLabelData.setSDepot("SDepot");
        geoLabelData.setSDepotName("SDepotName");
        geoLabelData.setSDepotPhone("SDepotPhone");
        geoLabelData.setSDepotStreet("SDepotStreet");
        geoLabelData.setSDepotPropNum("SDepotPropNum");
        geoLabelData.setSDepotZipCode("SDepotZipCode");
        geoLabelData.setSDepotTown("SDepotTown");
        geoLabelData.setSDepotCountry(new TCountryInfo(756, "CH", "SWITZERLAND")); // TODO: use const
        geoLabelData.setSendParcelRef1("SendParcelRef1");
        geoLabelData.setSendParcelRef2("SendParcelRef2");
        geoLabelData.setSendParcelRef3("SendParcelRef3");
        geoLabelData.setSendParcelRef4("SendParcelRef4");
        geoLabelData.setParcelRank(1);
        geoLabelData.setMPSCount(1);
        geoLabelData.setServiceCode("101");
        geoLabelData.setASCode("SWAP"); // TODO: use const
        geoLabelData.setProductName("ProductName");
        geoLabelData.setMPSID("MPSID");
        geoLabelData.setParcelNumber("06080000000001");
        geoLabelData.setDeclaredWeightDg(500);
        geoLabelData.setHazLQ(true);
        geoLabelData.setCODCurrency("EUR");
        geoLabelData.setCODAmount(15.0);
        geoLabelData.setCODPurpose("purpose");
        geoLabelData.setCODType(TCODType.COD_CASH);
        geoLabelData.setPrintSWAPLabel(false);
        geoLabelData.setPrintReceiptLabel(false);
        geoLabelData.setPrintReturnLabel(false);

        // Parcel number and service code are already set here, as fillByRoutingData needs them for
        // the offline barcode path.
        fillByRoutingData(geoLabelData, createTestRoutingData());

        return geoLabelData;
    }

    /**
     * Fixed routing values for the sample label, with network code "902" and postcode "0008001".
     */
    private static RouteResultDTO createTestRoutingData() {
        RouteResultDTO routeResultDTO = new RouteResultDTO();
        routeResultDTO.setBuAlphaString("BU");
        // "%" is not blank, so fillByRoutingData copies it unchanged and skips offline barcode
        // creation for the sample label.
        routeResultDTO.setBarcodeId("%"); // Creation error for BIC3.
        routeResultDTO.setBarcodePostcode("0008001");
        routeResultDTO.setcSort("CSORT");
        routeResultDTO.setdCountry("DC");
        routeResultDTO.setdDepotCountry("DD");
        routeResultDTO.setdDepotStr("0608");
        routeResultDTO.setdSort("DSORT");
        routeResultDTO.setNetworkCode("902");
        routeResultDTO.setoSort("OSORT");
        routeResultDTO.setsSort("SSORT");
        routeResultDTO.setServiceMark("SM");
        routeResultDTO.setServiceText("ST");
        routeResultDTO.setVersion("version");
        return routeResultDTO;
    }

    /**
     * Returns the main label first and the return label second, or null as the second element when
     * no return label is made. The return label is built from the same response in return mode, so
     * it picks up the return sender data, return depot, return service code and return routing.
     */
    public static Pair<TGeoLabelData, TGeoLabelData> transform(GeoLabelResponseDTO responseDTO) {
        TGeoLabelData geoData = soapXmlTypeOf(responseDTO, false);

        final Map<String, String> returnTrackingNumbers = responseDTO.getReturnTrackingNumbers();
        // A null map, an empty map, or a map whose values are all empty counts as having no return
        // tracking numbers.
        if (returnTrackingNumbers == null || returnTrackingNumbers.isEmpty() || returnTrackingNumbers.values().stream().allMatch(StringUtils::isEmpty)) {
            // With no return numbers, a request that uses the B2C return service code turns the
            // single label itself into a return label, with its parties swapped.
            if (DPDServiceCode.B2C_RETURN.getServiceCode().equals(responseDTO.getGeoLabelRequest().getServiceCode())){
                geoData.setPrintReturnLabel(true);
                swapSenderAndReceiver(geoData);
            }
            return new Pair<>(geoData, null);
        }

        // Built only when at least one return tracking number is non-empty. Its parcel number is
        // then replaced by the map entry keyed by the main label's parcel number, which is null
        // when that key is absent.
        TGeoLabelData geoDataBack = soapXmlTypeOf(responseDTO, true);

        // Overwrite the parcel number with the BackParcelNumber.
        geoDataBack.setParcelNumber(returnTrackingNumbers.get(geoData.getParcelNumber()));

        // Switch the receiver and sender data for the second label.
        if (responseDTO.getGeoLabelRequest().isSwap() || responseDTO.getGeoLabelRequest().isWithReturnLabel()) {
            // Requests that are neither swap nor return-label keep the second label's sender and
            // receiver as built by soapXmlTypeOf.
            swapSenderAndReceiver(geoDataBack);
        }

        // swap specific settings for the return label
        geoDataBack.setPrintSWAPLabel(responseDTO.getGeoLabelRequest().isSwap());
        // The swap flag drives both the SWAP and the receipt print flags, so a non-swap request
        // sets both to false.
        geoDataBack.setPrintReceiptLabel(responseDTO.getGeoLabelRequest().isSwap());

        if (responseDTO.getGeoLabelRequest().isSwap()) {
            geoDataBack.setProductName("SWAP Return");
        }
        // This check runs after the swap check, so when both flags are set the return-service
        // description replaces "SWAP Return" as the product name.
        if (responseDTO.getGeoLabelRequest().isWithReturnLabel()) {
            geoDataBack.setProductName(DPDServiceCode.B2C_RETURN.getDescription());
            geoDataBack.setPrintReturnLabel(true);
        }

        return new Pair<>(geoData, geoDataBack);
    }

    /**
     * Switch the receiver and sender data for the second label.
     */
    private static void swapSenderAndReceiver(TGeoLabelData geoDataBack) {
        // Every value from both parties is read into locals before any setter runs, because
        // writing the receiver first would lose the original receiver data needed for the sender
        // side. Only the names, street, property number, zip code, town, phone and country are
        // exchanged.
        final String backSenderName1   = geoDataBack.getRName1();
        final String backSenderName2   = geoDataBack.getRName2();
        final String backSenderStreet  = geoDataBack.getRStreet();
        final String backSenderPropNum = geoDataBack.getRPropNum();
        final String backSenderZipCode = geoDataBack.getRZipCode();
        final String backSenderTown    = geoDataBack.getRTown();
        final String backSenderPhone   = geoDataBack.getRContactPho1();
        final TCountryInfo backSenderCountry   = geoDataBack.getRCountry();

        final String backReceiverName1   = geoDataBack.getSName1();
        final String backReceiverName2   = geoDataBack.getSName2();
        final String backReceiverStreet  = geoDataBack.getSStreet();
        final String backReceiverPropNum = geoDataBack.getSPropNum();
        final String backReceiverZipCode = geoDataBack.getSZipCode();
        final String backReceiverTown    = geoDataBack.getSTown();
        final String backReceiverPhone   = geoDataBack.getSPhone();
        final TCountryInfo backReceiverCountry = geoDataBack.getSCountry();

        geoDataBack.setRName1(backReceiverName1);
        geoDataBack.setRName2(backReceiverName2);
        geoDataBack.setRStreet(backReceiverStreet);
        geoDataBack.setRPropNum(backReceiverPropNum);
        geoDataBack.setRZipCode(backReceiverZipCode);
        geoDataBack.setRTown(backReceiverTown);
        geoDataBack.setRCountry(backReceiverCountry);
        geoDataBack.setRContactPho1(backReceiverPhone);

        geoDataBack.setSName1(backSenderName1);
        geoDataBack.setSName2(backSenderName2);
        geoDataBack.setSStreet(backSenderStreet);
        geoDataBack.setSPropNum(backSenderPropNum);
        geoDataBack.setSZipCode(backSenderZipCode);
        geoDataBack.setSTown(backSenderTown);
        geoDataBack.setSCountry(backSenderCountry);
        geoDataBack.setSPhone(backSenderPhone);

        // Customer references, the MPS id and cash-on-delivery data are cleared after the swap,
        // leaving COD type none with an amount of 0.0.
        geoDataBack.setRContact(null);
        geoDataBack.setRCustID(null);
        geoDataBack.setSCustAccNumber(null);
        geoDataBack.setMPSID(null);
        geoDataBack.setCODPurpose(null);
        geoDataBack.setCODType(TCODType.COD_NONE);
        geoDataBack.setCODAmount(0.0);
        geoDataBack.setCODCurrency(null);
    }

    /**
     * Maps one response to label data. isReturn selects the return sender address when one is
     * given, the return sender depot, the return service code and the return routing result. Print
     * flags always start false, and fillByRoutingData runs last because it needs the parcel number
     * and service code set above.
     */
    private static TGeoLabelData soapXmlTypeOf(GeoLabelResponseDTO responseDTO, final boolean isReturn) {
        TGeoLabelData geoLabelData = new TGeoLabelData();

        // geoLabelData
        geoLabelData.setActDepotNumber(responseDTO.getActDepotNumber());
        geoLabelData.setActWorkStationID(responseDTO.getActWorkStationID());
        geoLabelData.setMiscDisclaimerText(responseDTO.getMiscDisclaimerText());
        geoLabelData.setMiscSoftwareInfoText(responseDTO.getMiscSoftwareInfoText());
        // With shop delivery data, the shop becomes the receiver address. The requested receiver
        // name moves to name 2 and contact, and the receiver phone is cleared.
        if (responseDTO.getShopDeliveryData() != null) {
            geoLabelData.setRName2(responseDTO.getGeoLabelRequest().getrName1());
            geoLabelData.setRContact(responseDTO.getGeoLabelRequest().getrName1());
            geoLabelData.setRName1(responseDTO.getShopDeliveryData().getName1());
            geoLabelData.setRStreet(responseDTO.getShopDeliveryData().getStreet());
            geoLabelData.setRPropNum(responseDTO.getShopDeliveryData().getPropnum());
            geoLabelData.setRTown(responseDTO.getShopDeliveryData().getTown());
            geoLabelData.setRZipCode(responseDTO.getShopDeliveryData().getZipcode());
            geoLabelData.setRContactPho1(null);
        } else {
            geoLabelData.setRName1(responseDTO.getGeoLabelRequest().getrName1());
            geoLabelData.setRName2(responseDTO.getGeoLabelRequest().getrName2());
            geoLabelData.setRStreet(responseDTO.getGeoLabelRequest().getrStreet());
            geoLabelData.setRStreet2(responseDTO.getGeoLabelRequest().getrStreet2());
            geoLabelData.setRPropNum(responseDTO.getGeoLabelRequest().getrHouseNumber());
            geoLabelData.setRTown(responseDTO.getGeoLabelRequest().getrCity());
            geoLabelData.setRZipCode(responseDTO.getGeoLabelRequest().getrZipCode());
            geoLabelData.setRContactPho1(responseDTO.getGeoLabelRequest().getrPhoneNumber());

            // rName3 only overwrites the contact when it is non-empty; otherwise the contact stays
            // unset in this branch.
            String rName3 = responseDTO.getGeoLabelRequest().getrName3();
            if (!StringUtils.isEmpty(rName3)) {
                geoLabelData.setRContact(rName3);
            }
        }

        final Integer rCountryIso3166N = responseDTO.getGeoLabelRequest().getrCountryIso3166N();
        final String rCountryIso3166A2 = responseDTO.getGeoLabelRequest().getrCountryIso3166A2();
        final String rCountryName = responseDTO.getGeoLabelRequest().getrCountryName();
        // A null or 0 numeric code falls back to 756 and an empty alpha-2 code falls back to "CH".
        // The country name is passed unchanged, so it can be null.
        geoLabelData.setRCountry(new TCountryInfo(
                rCountryIso3166N == null || rCountryIso3166N == 0 ? 756 : rCountryIso3166N,
                StringUtils.isEmpty(rCountryIso3166A2) ? "CH" : rCountryIso3166A2,
                rCountryName));

        // A blank additional-information value becomes an empty string rather than null.
        if (StringUtils.isNotBlank(responseDTO.getGeoLabelRequest().getAdditionalInformation())) {
            geoLabelData.setRCustID(responseDTO.getGeoLabelRequest().getAdditionalInformation());
        } else {
            geoLabelData.setRCustID("");
        }

        if(responseDTO.getSenderData()!=null){
            geoLabelData.setSCustAccNumber(responseDTO.getSenderData().getsCustId());
        }

        // The return sender address is used only in return mode and only when a return sender name
        // 1 is present. Otherwise both modes fall through to the regular sender. No phone is
        // copied in this branch.
        if (isReturn && !StringUtils.isEmpty(responseDTO.getGeoLabelRequest().getReturnSName1())) {
            geoLabelData.setSName1(responseDTO.getGeoLabelRequest().getReturnSName1());
            geoLabelData.setSName2(responseDTO.getGeoLabelRequest().getReturnSName2());
            geoLabelData.setSStreet(responseDTO.getGeoLabelRequest().getReturnSStreetName());
            geoLabelData.setSPropNum(responseDTO.getGeoLabelRequest().getReturnSHouseNumber());
            geoLabelData.setSZipCode(responseDTO.getGeoLabelRequest().getReturnSZipCode());
            geoLabelData.setSTown(responseDTO.getGeoLabelRequest().getReturnSCity());

            final Integer returnSenderCountryIso3166N = responseDTO.getGeoLabelRequest().getReturnSCountryIso3166N();
            final String returnSenderCountryIso3166A2 = responseDTO.getGeoLabelRequest().getReturnSCountryIso3166A2();
            final String returnSenderCountryName = responseDTO.getGeoLabelRequest().getReturnSCountryName();
            // Same defaults as for the receiver country: 756 for a null or 0 numeric code and "CH"
            // for an empty alpha-2 code.
            geoLabelData.setSCountry(
                    new TCountryInfo(returnSenderCountryIso3166N == null || returnSenderCountryIso3166N == 0 ? 756 : returnSenderCountryIso3166N,
                            StringUtils.isEmpty(returnSenderCountryIso3166A2) ? "CH" : returnSenderCountryIso3166A2,
                            returnSenderCountryName));
        } else {
            geoLabelData.setSName1(responseDTO.getGeoLabelRequest().getsName1());
            geoLabelData.setSName2(responseDTO.getGeoLabelRequest().getsName2());
            geoLabelData.setSStreet(responseDTO.getGeoLabelRequest().getsStreetName());
            geoLabelData.setSPropNum(responseDTO.getGeoLabelRequest().getsHouseNumber());
            geoLabelData.setSZipCode(responseDTO.getGeoLabelRequest().getsZipCode());
            geoLabelData.setSTown(responseDTO.getGeoLabelRequest().getsCity());
            geoLabelData.setSPhone(responseDTO.getGeoLabelRequest().getsPhoneNumber());

            final Integer senderCountryIso3166N = responseDTO.getGeoLabelRequest().getsCountryIso3166N();
            final String senderCountryIso3166A2 = responseDTO.getGeoLabelRequest().getsCountryIso3166A2();
            final String senderCountryName = responseDTO.getGeoLabelRequest().getsCountryName();
            geoLabelData.setSCountry(
                    new TCountryInfo(
                            senderCountryIso3166N == null || senderCountryIso3166N == 0 ? 756 : senderCountryIso3166N,
                            StringUtils.isEmpty(senderCountryIso3166A2) ? "CH" : senderCountryIso3166A2,
                            senderCountryName));
        }

        // With no depot, all sender depot fields stay unset. The depot country carries only the
        // code, with 0 as the numeric code and a null name.
        final DPDDepotDTO senderDepot = isReturn ? responseDTO.getReturnRouteSenderDepot() : responseDTO.getSenderDepot();
        if (senderDepot != null) {
            geoLabelData.setSDepot(senderDepot.getGeoPostDepotID());
            geoLabelData.setSDepotName(senderDepot.getCompanyName());
            geoLabelData.setSDepotPhone("");
            geoLabelData.setSDepotStreet(senderDepot.getStreetName());
            geoLabelData.setSDepotPropNum(senderDepot.getHouseNumber());
            geoLabelData.setSDepotZipCode(senderDepot.getZipCode());
            geoLabelData.setSDepotTown(senderDepot.getCity());
            geoLabelData.setSDepotCountry(new TCountryInfo(0, senderDepot.getCountryCode(), null));
        }
        geoLabelData.setSendParcelRef1(responseDTO.getGeoLabelRequest().getSendParcelRef1());
        geoLabelData.setSendParcelRef2(responseDTO.getGeoLabelRequest().getSendParcelRef2());
        geoLabelData.setParcelRank(responseDTO.getGeoLabelRequest().getParcelRank());
        geoLabelData.setMPSCount(responseDTO.getGeoLabelRequest().getParcelCount());
        geoLabelData.setASCode(responseDTO.getGeoLabelRequest().getAsCode());

        // Product name precedence: the requested name, then the description of the service code
        // found in the enum, then the raw service code text.
        if (!StringUtils.isEmpty(responseDTO.getGeoLabelRequest().getProductName())) {
            geoLabelData.setProductName(responseDTO.getGeoLabelRequest().getProductName());
        } else {
            String serviceCode = responseDTO.getGeoLabelRequest().getServiceCode();
            DPDServiceCode dpdServiceCode = DPDServiceCode.find(serviceCode);
            if (dpdServiceCode != null) {
                geoLabelData.setProductName(dpdServiceCode.getDescription());
            } else {
                geoLabelData.setProductName(serviceCode);
            }
        }

        // A non-empty real service code from the response wins over the requested one.
        if (!StringUtils.isEmpty(responseDTO.getRealServiceCode())) {
            geoLabelData.setServiceCode(responseDTO.getRealServiceCode());
        } else {
            geoLabelData.setServiceCode(responseDTO.getGeoLabelRequest().getServiceCode());
        }

        // In return mode the return service code replaces whichever code was chosen above, even
        // when it is null.
        if(isReturn){
            geoLabelData.setServiceCode(responseDTO.getGeoLabelRequest().getReturnServiceCode());
        }

        geoLabelData.setHazLQ(responseDTO.getGeoLabelRequest().isHazLq());
        geoLabelData.setMPSID(responseDTO.getGeoLabelRequest().getMpsId());
        geoLabelData.setParcelNumber(responseDTO.getParcelNumber());

        if (responseDTO.getGeoLabelRequest().getWeight() != null) {
            // The weight is multiplied by 100 and truncated to int, so 2.5 becomes 250. A null
            // weight leaves the field unset.
            geoLabelData.setDeclaredWeightDg((int) (responseDTO.getGeoLabelRequest().getWeight() * 100.0));
        }

        // A missing COD amount means no cash on delivery. Any non-null amount, including 0.0,
        // selects cash and copies currency and purpose as given.
        if (responseDTO.getGeoLabelRequest().getCodAmount() == null) {
            geoLabelData.setCODType(TCODType.COD_NONE);
        } else {
            geoLabelData.setCODType(TCODType.COD_CASH);
            geoLabelData.setCODCurrency(responseDTO.getGeoLabelRequest().getCodCurrency());
            geoLabelData.setCODAmount(responseDTO.getGeoLabelRequest().getCodAmount());
            geoLabelData.setCODPurpose(responseDTO.getGeoLabelRequest().getCodPurpose());
        }

        // transform turns these flags on afterwards for return and swap labels.
        geoLabelData.setPrintSWAPLabel(false);
        geoLabelData.setPrintReceiptLabel(false);
        geoLabelData.setPrintReturnLabel(false);

        // Must stay last: the offline barcode inside fillByRoutingData reads the parcel number and
        // the final service code set above.
        fillByRoutingData(geoLabelData, isReturn ? responseDTO.getReturnRouteResult() : responseDTO.getRouteResult());

        return geoLabelData;
    }
}
