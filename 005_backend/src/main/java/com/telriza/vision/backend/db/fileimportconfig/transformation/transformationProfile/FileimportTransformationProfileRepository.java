/*
 * Spring Data repository for transformation profiles, keyed by the profile name, with only the
 * inherited CRUD methods.
 */
package com.telriza.vision.backend.db.fileimportconfig.transformation.transformationProfile;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FileimportTransformationProfileRepository extends JpaRepository<FileimportTransformationProfileEntity, String> {
}
