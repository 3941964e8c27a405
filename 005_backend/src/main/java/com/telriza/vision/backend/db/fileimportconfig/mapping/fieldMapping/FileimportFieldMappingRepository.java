/*
 * Spring Data repository giving CRUD and paging access to field mapping rows by their generated
 * Long id.
 */
package com.telriza.vision.backend.db.fileimportconfig.mapping.fieldMapping;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FileimportFieldMappingRepository extends JpaRepository<FileimportFieldMappingEntity, Long> {
}
