/*
 * Holds the result of a label request as a serializable bean: a status code with an optional error
 * message, text fields, workstation and depot identifiers, the parcel number, a realServiceCode
 * kept apart from the request's serviceCode, outbound and return routing results, sender and depot
 * data, PudoShopDTO shop data and generated labels. It also keeps a reference to the request it
 * answers. The two-argument constructor sets only status and message, leaving other references
 * null and the flag false. The no-argument one leaves even the status null. The label list and the
 * return-number map are created on first access through their getters.
 */
package com.telriza.dpd.shared.geolabel;

import com.telriza.dpd.domain.DPDProductElement;
import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.routing.shared.routing.RouteResultDTO;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.nobab.dtos.misc.PudoShopDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoLabelResponseDTO implements Serializable {

    /**
     * Null after the no-argument constructor until setResponseStatus runs. A switch on a null enum
     * throws a NullPointerException, so readers must handle that case.
     */
    private STATUSCODE responseStatus;
    private String errorMessage;
    private String miscDisclaimerText;
    private String miscSoftwareInfoText;

    private String actWorkStationID;
    private String actDepotNumber;


    private String parcelNumber;
    private String realServiceCode;

    private DPDProductElement addedElement;
    private List<String> multiplePrintLabels;
    /**
     * The setter stores the given request by reference, so later changes to that request object
     * show through this response.
     */
    private GeoLabelRequestDTO geoLabelRequest;
    private RouteResultDTO routeResult;
    private RouteResultDTO returnRouteResult;

    private DPDDepotDTO returnRouteSenderDepot;
    private SenderDataDTO senderData;
    private DPDDepotDTO senderDepot;
    private PudoShopDTO shopDeliveryData;

    private Map<String, String> returnTrackingNumbers;
    /**
     * Defaults to false, so a response built by either constructor does not ask for the local
     * cache to be invalidated unless the setter is called.
     */
    private boolean invalidateLocalParcelNumberCache;

    public GeoLabelResponseDTO() {
    }

    public GeoLabelResponseDTO(STATUSCODE responseStatus, String errorMessage) {
        this.responseStatus = responseStatus;
        this.errorMessage = errorMessage;
    }

    public STATUSCODE getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(STATUSCODE responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMiscDisclaimerText() {
        return miscDisclaimerText;
    }

    public void setMiscDisclaimerText(String miscDisclaimerText) {
        this.miscDisclaimerText = miscDisclaimerText;
    }

    public String getMiscSoftwareInfoText() {
        return miscSoftwareInfoText;
    }

    public void setMiscSoftwareInfoText(String miscSoftwareInfoText) {
        this.miscSoftwareInfoText = miscSoftwareInfoText;
    }

    public GeoLabelRequestDTO getGeoLabelRequest() {
        return geoLabelRequest;
    }

    public void setGeoLabelRequest(GeoLabelRequestDTO geoLabelRequest) {
        this.geoLabelRequest = geoLabelRequest;
    }

    public RouteResultDTO getRouteResult() {
        return routeResult;
    }

    public void setRouteResult(RouteResultDTO routeResult) {
        this.routeResult = routeResult;
    }

    public RouteResultDTO getReturnRouteResult() {
        return returnRouteResult;
    }

    public void setReturnRouteResult(RouteResultDTO returnRouteResult) {
        this.returnRouteResult = returnRouteResult;
    }

    public DPDDepotDTO getReturnRouteSenderDepot() {
        return returnRouteSenderDepot;
    }

    public void setReturnRouteSenderDepot(DPDDepotDTO returnRouteSenderDepot) {
        this.returnRouteSenderDepot = returnRouteSenderDepot;
    }

    public String getParcelNumber() {
        return parcelNumber;
    }

    public void setParcelNumber(String parcelNumber) {
        this.parcelNumber = parcelNumber;
    }

    /**
     * Never returns null. On first call it assigns a new ArrayList straight to the field, not
     * through the setter, and returns it, so labels added to the result stay in this response.
     */
    public List<String> getMultiplePrintLabels() {
        if (multiplePrintLabels == null){
            multiplePrintLabels = new ArrayList<String>();
        }
        return multiplePrintLabels;
    }

    public void setMultiplePrintLabels(List<String> multiplePrintLabels) {
        this.multiplePrintLabels = multiplePrintLabels;
    }

    public SenderDataDTO getSenderData() {
        return senderData;
    }

    public void setSenderData(SenderDataDTO senderData) {
        this.senderData = senderData;
    }

    public DPDDepotDTO getSenderDepot() {
        return senderDepot;
    }

    public void setSenderDepot(DPDDepotDTO senderDepot) {
        this.senderDepot = senderDepot;
    }

    public String getActWorkStationID() {
        return actWorkStationID;
    }

    public void setActWorkStationID(String actWorkStationID) {
        this.actWorkStationID = actWorkStationID;
    }

    public String getActDepotNumber() {
        return actDepotNumber;
    }

    public void setActDepotNumber(String actDepotNumber) {
        this.actDepotNumber = actDepotNumber;
    }

    public PudoShopDTO getShopDeliveryData() {
        return shopDeliveryData;
    }

    public void setShopDeliveryData(PudoShopDTO shopDeliveryData) {
        this.shopDeliveryData = shopDeliveryData;
    }

    public DPDProductElement getAddedElement() {
        return addedElement;
    }

    public void setAddedElement(DPDProductElement addedElement) {
        this.addedElement = addedElement;
    }

    public String getRealServiceCode() {
        return realServiceCode;
    }

    public void setRealServiceCode(String realServiceCode) {
        this.realServiceCode = realServiceCode;
    }

    /**
     * Same lazy creation as getMultiplePrintLabels: an empty HashMap is stored and returned when
     * none is held, and a null passed to the setter is replaced on the next call.
     */
    public Map<String, String> getReturnTrackingNumbers() {
        if (returnTrackingNumbers == null){
            returnTrackingNumbers = new HashMap<String, String>();
        }
        return returnTrackingNumbers;
    }

    public void setReturnTrackingNumbers(Map<String, String> returnTrackingNumbers) {
        this.returnTrackingNumbers = returnTrackingNumbers;
    }

    public boolean isInvalidateLocalParcelNumberCache() {
        return invalidateLocalParcelNumberCache;
    }

    public void setInvalidateLocalParcelNumberCache(boolean invalidateLocalParcelNumberCache) {
        this.invalidateLocalParcelNumberCache = invalidateLocalParcelNumberCache;
    }

    /**
     * Java serialization writes enum constants by name, so renaming a constant breaks reading of
     * any stream written with the old name. Reordering changes only ordinal(), which matters to
     * code that stores ordinals.
     */
    public enum STATUSCODE implements Serializable {
        SUCCESS, CONNECTION_ERROR_TO_ARANEOR_CONNECT, DMZ_DELISID_ERROR,
        DMZ_ROUTING_ERROR, DMZ_SENDER_ADRESS_ERROR, DMZ_EASY_INJECT_CUSTOMER_ERROR, DMZ_PARCEL_NUMBER_ERROR,
        DMZ_UNKNOWN_ERROR, NO_EDI_DATA_AVAILABLE, INVALID_SERVICE_CODE, PUDO_SHOP_NOT_FOUND
    }

}
