/*
 * Spring Data repository offering CRUD and paging for transformation rule rows by their generated
 * Long id.
 */
package com.telriza.vision.backend.db.fileimportconfig.transformation.fieldTransformation;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FileimportFieldTransformationRepository extends JpaRepository<FileimportFieldTransformationEntity, Long> {

}
