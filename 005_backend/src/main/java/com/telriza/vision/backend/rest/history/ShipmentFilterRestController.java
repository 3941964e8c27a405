/*
 * Stores and lists named shipment filters grouped by a type string, delegating storage to
 * ShipmentFilterConfigurationService. Create and delete both respond with findAll for the DTO's
 * type, so the client receives the current filter list of that type after the change.
 */
package com.telriza.vision.backend.rest.history;

import com.telriza.vision.backend.service.history.shipment.ShipmentFilterConfigurationService;
import com.telriza.vision.shared.client.history.shipment.StoredFilterDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ShipmentFilterRestController {

    private final ShipmentFilterConfigurationService shipmentFilterConfigurationService;

    @Autowired
    public ShipmentFilterRestController(final ShipmentFilterConfigurationService shipmentFilterConfigurationService) {
        this.shipmentFilterConfigurationService = shipmentFilterConfigurationService;
    }

    @GetMapping(value = "getFilters")
    public List<StoredFilterDTO> getFilters(@RequestParam("type") final String type) {
        return shipmentFilterConfigurationService.findAll(type);
    }

    @PostMapping(value = "createFilter")
    public List<StoredFilterDTO> createFilter(@RequestBody final StoredFilterDTO filterDTO) {
        shipmentFilterConfigurationService.save(filterDTO);
        return shipmentFilterConfigurationService.findAll(filterDTO.getType());
    }

    @PostMapping(value = "deleteFilter")
    public List<StoredFilterDTO> deleteFilter(@RequestBody final StoredFilterDTO filterDTO) {
        // Removal goes by filter name alone, while the returned list is selected by the DTO's
        // type; the type therefore shapes only the response, not which filters are removed.
        shipmentFilterConfigurationService.removeByName(filterDTO.getFilterName());
        return shipmentFilterConfigurationService.findAll(filterDTO.getType());
    }
}
