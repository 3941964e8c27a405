/*
 * Spring Data repository for mapping profiles, with the profile name as its String primary key.
 */
package com.telriza.vision.backend.db.exportconfig.exportMapping.mappingProfile;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FileexportMappingProfileRepository
    extends JpaRepository<FileexportMappingProfileEntity, String> {

}
