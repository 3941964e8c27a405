/*
 * Spring Data JPA repository for ShipmentEntity keyed by Long; each finder's query is derived from
 * its method name.
 */
package com.telriza.vision.backend.db.history.shipments;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ShipmentRepository extends JpaRepository<ShipmentEntity, Long> {

  List<ShipmentEntity> findByUploadedIs(String uploaded);

  List<ShipmentEntity> findByDelisId(String delisId);

  /**
   * Matches ids strictly above idMin and, in the same query, an equal delisId.
   */
  List<ShipmentEntity> findByIdGreaterThanAndDelisId(Long idMin, String delisId);

  List<ShipmentEntity> findByCustomerBarcode1(String customerBarcode1);

  List<ShipmentEntity> findByCustomerBarcode1AndDelisId(String customernumber, String delisId);

  List<ShipmentEntity> findByDpdTrackingNumber(String dpdTrackingNumber);
}
