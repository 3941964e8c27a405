/*
 * Stores named shipment filters grouped by type: findAll turns all filters of one type into DTOs,
 * save writes a DTO through ShipmentFilterEntity.load, and removeByName deletes a filter by its
 * name, which serves as the entity id.
 */
package com.telriza.vision.backend.service.history.shipment;

import com.telriza.vision.backend.db.frontendfilter.ShipmentFilterEntity;
import com.telriza.vision.backend.db.frontendfilter.ShipmentFilterRepository;
import com.telriza.vision.shared.client.history.shipment.StoredFilterDTO;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ShipmentFilterConfigurationService {

    private final ShipmentFilterRepository shipmentFilterRepository;

    @Autowired
    public ShipmentFilterConfigurationService(ShipmentFilterRepository shipmentFilterRepository){
        this.shipmentFilterRepository = shipmentFilterRepository;
    }

    public List<StoredFilterDTO> findAll(final String type) {
        // An unknown type yields an empty list.
        return shipmentFilterRepository.findAllByType(type)
                .stream().map(ShipmentFilterEntity::toDTO).collect(Collectors.toList());
    }

    @Transactional
    public void save(final StoredFilterDTO dto) {
        // Since names act as ids, saving a DTO with an existing name replaces that stored filter.
        final ShipmentFilterEntity entity = ShipmentFilterEntity.load(dto);
        this.shipmentFilterRepository.save(entity);
        this.shipmentFilterRepository.flush();
    }

    @Transactional
    public void removeByName(final String filterName) {
        final ShipmentFilterEntity one = shipmentFilterRepository.findById(filterName).orElse(null);
        // An unknown name is a no-op.
        if(one != null) {
            shipmentFilterRepository.delete(one);
            shipmentFilterRepository.flush();
        }
    }
}
