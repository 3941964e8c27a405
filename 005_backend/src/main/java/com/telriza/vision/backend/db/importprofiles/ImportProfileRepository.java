/*
 * Spring Data JPA repository for import profiles; both finders, derived from their method names,
 * match on the profileName of the linked mapping or transformation profile.
 */
package com.telriza.vision.backend.db.importprofiles;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ImportProfileRepository extends JpaRepository<ImportProfileEntity, Long> {

  List<ImportProfileEntity> findByMappingProfileProfileName(String profilename);

  List<ImportProfileEntity> findByTransformationProfileProfileName(String profilename);

}
