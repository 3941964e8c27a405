/*
 * Client for a remote import/export service: each method builds a URL from the configured base
 * address, calls it through JSONLoader, logs a truncated copy of the response, and maps the JSON
 * with a fresh Jackson ObjectMapper. Request lists are serialized to JSON bodies and responses are
 * read into DTOs. Apart from the base address set at construction, the methods share no state, and
 * they can be called in any order.
 */
package com.telriza.nobab.dtos.connector;

import com.telriza.nobab.dtos.misc.GeneralImportResult;
import com.telriza.nobab.dtos.misc.PudoShopDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpConsignmentDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpExportResultDTO;
import com.telriza.nobab.dtos.ttevent.TTEventBeanImport;
import com.telriza.nobab.dtos.util.JSONLoader;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportExportConnector {
   
   private static final Logger logger = LoggerFactory.getLogger(ImportExportConnector.class);
   
   private String serverAddress;

   /**
    * Paths that start with a slash are appended to the address as they are; the other two are
    * joined to it with an added slash.
    */
   public final static String SERVICENAME_isUp  = "/isUp";
   public final static String SERVICENAME_putMultipleTTevents = "/api/PutMultipleTTevents";
   public final static String SERVICENAME_convertToMpsExp = "convertToMpsExp";
   public final static String SERVICENAME_getPudoShops = "getPudoShops";
   
   public ImportExportConnector(String address) {
      this.serverAddress = address;
   }

   /**
    * Sends the list as a JSON array by POST to address + "/convertToMpsExp". Serialization,
    * transport and parse failures all propagate to the caller as exceptions.
    */
   public MpsExpExportResultDTO convertToMpsExp(List<MpsExpConsignmentDTO> mpsExpConsignmentDTOS) throws Exception {
      ObjectMapper mapper = new ObjectMapper();
      String inputBody = mapper.writeValueAsString(mpsExpConsignmentDTOS);
      String url = serverAddress + "/" + SERVICENAME_convertToMpsExp;
      String json = JSONLoader.postJsonFromURL(url, "POST", inputBody);
      // Logs at most the first 250 characters, so a 1,000-character response shows only characters
      // 0–249.
      if (json.length() > 250){
         logger.info(json.substring(0, 250));
      }
      else {
         logger.info(json);
      }
      return mapper.readValue(json, MpsExpExportResultDTO.class);
   }

	public List<PudoShopDTO> getPudoShops() throws Exception {
      ObjectMapper mapper = new ObjectMapper();
      String url = serverAddress + "/" + SERVICENAME_getPudoShops;
      String json = JSONLoader.postJsonFromURL(url, "GET", null);
      if (json.length() > 250){
         logger.info(json.substring(0, 250));
      }
      else {
         logger.info(json);
      }
      // The TypeReference makes the JSON array elements come back as PudoShopDTO instead of
      // generic maps.
      return mapper.readValue(json, new TypeReference<List<PudoShopDTO>>(){});
   }
   
   public GeneralImportResult createTTEvents(String dpdcoreDatasource, List<TTEventBeanImport> ttEvents) throws Exception{
      // Both guards return a result built with true and a message, without contacting the server.
      // The event check runs first, so an empty list with a blank source reports "no events
      // provided".
      if (ttEvents == null || ttEvents.isEmpty()){
         return new GeneralImportResult(true, "no events provided");
      }
      if (StringUtils.isBlank(dpdcoreDatasource)){
         return new GeneralImportResult(true, "no data source provided");
      }
      ObjectMapper mapper = new ObjectMapper();
      String inputBody = mapper.writeValueAsString(ttEvents);
      // The data source is passed as the uuid query parameter of a PUT request.
      String url = serverAddress + SERVICENAME_putMultipleTTevents + "?uuid=" + dpdcoreDatasource;
      String json = JSONLoader.postJsonFromURL(url, "PUT", inputBody);
      if (json.length() > 250){
         logger.info(json.substring(0, 250));
      }
      else {
         logger.info(json);
      }
      return mapper.readValue(json, GeneralImportResult.class);
   }
   
   public boolean isUp(){
      String url = this.serverAddress + SERVICENAME_isUp;
      try {
         String json = JSONLoader.postJsonFromURL(url, "GET", null);
         // Only a body of exactly "true" counts as up. Any other text, or any exception, gives
         // false, so callers never get an exception from this probe.
         return "true".equals(json);
      }
      catch (Exception e){
         logger.warn("failed to call Importer-isUp-Service" + url, e);
         return false;
      }
   }
}
