/*
 * Gives plain CRUD access to field mapping rows by their generated Long id, with no custom
 * queries.
 */
package com.telriza.vision.backend.db.exportconfig.exportMapping.fieldMapping;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FileexportFieldMappingRepository extends JpaRepository<FileexportFieldMappingEntity, Long> {
}
