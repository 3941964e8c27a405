/*
 * Spring Data repository for stored filters, keyed by filter name.
 */
package com.telriza.vision.backend.db.frontendfilter;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ShipmentFilterRepository extends JpaRepository<ShipmentFilterEntity, String> {
    /**
     * Derived query returning every filter whose type column equals the argument, or an empty list
     * if none match.
     */
    List<ShipmentFilterEntity> findAllByType(String type);
}
