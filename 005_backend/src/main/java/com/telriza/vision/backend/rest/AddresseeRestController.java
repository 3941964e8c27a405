/*
 * Exposes three address endpoints that hand the request straight to AdresseCaller and return its
 * ResponseStatus unchanged. Each handler logs the call and its completion. Any exception thrown on
 * the way is logged and turned into a ResponseStatus with PRINT_SERVER_ERROR, so the client gets a
 * status body rather than an HTTP error.
 */
package com.telriza.vision.backend.rest;

import com.telriza.dpd.shared.Addressee;
import com.telriza.dpd.shared.AddresseeInitialData;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.StreetList;
import com.telriza.dpd.shared.ZIPCodeList;
import com.telriza.vision.backend.service.serverconnection.AdresseCaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AddresseeRestController {

    private static final Logger logger = LoggerFactory.getLogger(AddresseeRestController.class);

    /**
     * Does all of the address work; injected through the constructor and shared by all three
     * handlers.
     */
    private final AdresseCaller adresseCaller;

    @Autowired
    public AddresseeRestController(AdresseCaller adresseCaller) {
        this.adresseCaller = adresseCaller;
    }

    @RequestMapping(value = "addressee", method = RequestMethod.GET)
    public ResponseStatus<AddresseeInitialData> getAddresseeInitialData() {
        logger.info("called addressee");
        try {
            // The caller's result is passed through as is, including any non-success status it
            // carries.
            ResponseStatus<AddresseeInitialData> data = adresseCaller.getAddresseeInitialData();
            logger.info("got addressee");
            return data;
        } catch (Exception e) {
            logger.warn("getAddresseeInitialData failed", e);
            // The message is the exception class followed by its message, e.g. "class
            // java.io.IOException / timeout"; the message part reads "null" when the exception has
            // none.
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, e.getClass() + " / " + e.getMessage());
        }
    }

    @RequestMapping(value = "getStreets", method = RequestMethod.POST)
    public ResponseStatus<StreetList> getStreetsForZipCode(@RequestBody final Addressee addressee) {
        logger.info("called getStreets");
        try {
            // The posted Addressee is handed over unchanged; this method adds no check of its
            // fields.
            ResponseStatus<StreetList> list = adresseCaller.getStreets(addressee);
            logger.info("got Streets");
            return list;
        } catch (Exception e) {
            logger.warn("getStreets failed", e);
            return new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, e.getClass() + " / " + e.getMessage());
        }
    }

    /**
     * The path is checkMatchingStreet, but the call is validateAddress, and the result is a ZIP
     * code list rather than a yes/no answer.
     */
    @RequestMapping(value = "checkMatchingStreet", method = RequestMethod.POST)
    public ResponseStatus<ZIPCodeList> validateAddress(@RequestBody final Addressee addressee) {
        logger.info("called validateAdress");
        try {
            ResponseStatus<ZIPCodeList> list = adresseCaller.validateAddress(addressee);
            logger.info("successfully called validate Adress");
            return list;
        } catch (Exception e) {
            logger.warn("validateAdress failed", e);
            // Built with a raw type, so the compiler does not check the generic argument against
            // ZIPCodeList; the object is null anyway.
            return new ResponseStatus(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, e.getClass() + " / " + e.getMessage());
        }
    }

}
