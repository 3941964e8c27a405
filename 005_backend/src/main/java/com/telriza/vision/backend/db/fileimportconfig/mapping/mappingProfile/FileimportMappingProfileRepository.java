/*
 * Spring Data repository for mapping profiles, whose String id is the profile name.
 */
package com.telriza.vision.backend.db.fileimportconfig.mapping.mappingProfile;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FileimportMappingProfileRepository extends JpaRepository<FileimportMappingProfileEntity, String> {
}
