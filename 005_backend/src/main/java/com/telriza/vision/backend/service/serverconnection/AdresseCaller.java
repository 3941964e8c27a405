/*
 * Spring component that serves address-entry data through BackendConnector, with the country list
 * cached in IsoCountryDataService. getAddresseeInitialData answers from the cache when it holds at
 * least one country, and otherwise fetches from the server, which also refills the cache on
 * success. Street lookup and address validation pass straight through to the connector.
 */
package com.telriza.vision.backend.service.serverconnection;

import com.telriza.dpd.shared.Addressee;
import com.telriza.dpd.shared.AddresseeInitialData;
import com.telriza.dpd.shared.CountryIso3166;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.StreetList;
import com.telriza.dpd.shared.ZIPCodeList;
import com.telriza.vision.backend.service.masterdata.IsoCountryDataService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdresseCaller {

  private static final Logger logger = LoggerFactory.getLogger(AdresseCaller.class);

  private final IsoCountryDataService isoCountryDataService;

  private final BackendConnector backendConnector;

  @Autowired
  public AdresseCaller(IsoCountryDataService isoCountryDataService, BackendConnector backendConnector) {
    this.isoCountryDataService = isoCountryDataService;
    this.backendConnector = backendConnector;
  }

  /**
   * On a cache hit only the country list is set on a new AddresseeInitialData, and the response is
   * marked SUCCESS without contacting the server.
   */
  public ResponseStatus<AddresseeInitialData> getAddresseeInitialData() {
    // check cache
    List<CountryIso3166> cachedCountries = isoCountryDataService.getCachedCountries();
    // A null or empty cache counts as a miss.
    if (cachedCountries != null && !cachedCountries.isEmpty()) {
      AddresseeInitialData initialData = new AddresseeInitialData();
      initialData.setCountryIso3166Codes(cachedCountries);

      return new ResponseStatus<>(initialData, ResponseStatus.STATUSCODE.SUCCESS);
    } else {
      // retrieve from server if countries are not cached
      return getAddresseeInitialDataWithoutCache();
    }
  }

  public ResponseStatus<AddresseeInitialData> getAddresseeInitialDataWithoutCache() {
    // retrieve from server
    ResponseStatus<AddresseeInitialData> addressee = backendConnector.getInitialData();

    if (addressee.getStatusCode() == ResponseStatus.STATUSCODE.SUCCESS) {
      // Caching failures are only logged so the server response is still returned; non-success
      // responses are returned without caching.
      try {
        // cache countries
        isoCountryDataService.cacheCountries(addressee.getObject().getCountryIso3166Codes());
      } catch (Exception e) {
        logger.info("failed to cache countries", e);
      }
    }

    return addressee;
  }

  public ResponseStatus<StreetList> getStreets(Addressee addresseeData) {
    return backendConnector.getStreetsForZipCode(addresseeData);
  }

  public ResponseStatus<ZIPCodeList> validateAddress(Addressee addresseeData) {
    return backendConnector.validateAddress(addresseeData);
  }
}
