/*
 * Spring Data repository for export configurations, keyed by their generated Long id.
 */
package com.telriza.vision.backend.db.exportconfig.exportProfile;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ExportConfigurationRepository
    extends JpaRepository<ExportConfigurationEntity, Long> {

}
