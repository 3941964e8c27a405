/*
 * Serves file export mapping profiles, each a named list of per-field export mappings over the
 * FILE_EXPORT_FIELD values. Reads load all profiles and can keep only the one whose name matches,
 * ignoring case. They then fill in a default mapping for every field the profile does not yet map,
 * so callers see every field. createProfile starts a profile with defaults for all fields,
 * saveSingleFileimportConfig stores one field mapping against a profile name, and deleteProfile
 * removes a profile by id.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.exportconfig.exportMapping.fieldMapping.FileexportFieldMappingEntity;
import com.telriza.vision.backend.db.exportconfig.exportMapping.fieldMapping.FileexportFieldMappingRepository;
import com.telriza.vision.backend.db.exportconfig.exportMapping.mappingProfile.FileexportMappingProfileEntity;
import com.telriza.vision.backend.db.exportconfig.exportMapping.mappingProfile.FileexportMappingProfileRepository;
import com.telriza.vision.backend.service.exception.FileexportMappingProfileNotFoundException;
import com.telriza.vision.shared.client.filexportconfig.mapping.ExportMappingProfileDTO;
import com.telriza.vision.shared.client.filexportconfig.mapping.FILE_EXPORT_FIELD;
import com.telriza.vision.shared.client.filexportconfig.mapping.FieldExportMappingDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FileExportMappingConfigurationService {

    private final FileexportMappingProfileRepository profileRepository;
    private final FileexportFieldMappingRepository mappingRepository;

    @Autowired
    public FileExportMappingConfigurationService(final FileexportMappingProfileRepository profileRepository,
                                                 final FileexportFieldMappingRepository mappingRepository) {
        this.profileRepository = profileRepository;
        this.mappingRepository = mappingRepository;
    }

    /**
     * Returns the first profile whose name equals profileName ignoring case, or null if none does.
     * A null or empty name applies no filter, so the first of all profiles comes back.
     */
    public ExportMappingProfileDTO getProfile(final String profileName) {
        final List<ExportMappingProfileDTO> profiles = getProfiles(profileName);
        if (profiles.isEmpty()) {
            return null;
        } else {
            return profiles.get(0);
        }
    }

    public List<ExportMappingProfileDTO> getProfiles() {
        return getProfiles(null);
    }

    /**
     * Every read passes through here, so unmapped fields are filled in on each call. The added
     * defaults exist only in the returned DTOs and are not saved.
     */
    private List<ExportMappingProfileDTO> getProfiles(String idFilter) {
        final List<ExportMappingProfileDTO> profiles;
        // Without a repository, the list holds one profile named TEST instead of database rows.
        if (profileRepository != null) {
            final List<FileexportMappingProfileEntity> searchResult = profileRepository.findAll();
            profiles = searchResult.stream()
                    .map(FileexportMappingProfileEntity::toDTO)
                    .collect(Collectors.toList());
        } else {
            profiles = new ArrayList<>();
            final ExportMappingProfileDTO e = new ExportMappingProfileDTO();
            e.setProfileName("TEST");
            profiles.add(e);
        }
        if (!StringUtils.isEmpty(idFilter)) {
            profiles.removeIf(e -> !e.getProfileName().equalsIgnoreCase(idFilter));
        }
        insertUnmappedFields(profiles);
        return profiles;
    }

    /**
     * For each FILE_EXPORT_FIELD value missing from a profile's toFullMap, adds that field's
     * default DTO. The empty check is taken before anything is added. A profile that had no
     * elements gets defaults at their own csv positions, while a profile that already mapped some
     * fields gets the extra defaults with csvPosition -1. Example: a profile mapping two fields
     * gets one default, at -1, for each remaining field value.
     */
    public static void insertUnmappedFields(List<ExportMappingProfileDTO> profiles) {
        for (ExportMappingProfileDTO profile : profiles) {
            final boolean isEmpty = profile.getElements().isEmpty();
            final Map<FILE_EXPORT_FIELD, FieldExportMappingDTO> map = profile.toFullMap();
            for (FILE_EXPORT_FIELD value : FILE_EXPORT_FIELD.values()) {
                if (!map.containsKey(value)) {
                    FieldExportMappingDTO defaultDTO = value.getDefaultDTO();

                    if (!isEmpty) {
                        defaultDTO.setCsvPosition(-1);
                    }

                    profile.getElements().add(defaultDTO);
                }
            }
        }
    }

    /**
     * The profile entity is built from the name alone, so the mapping is linked to its profile by
     * name without loading that profile. Save and flush then write the mapping immediately.
     */
    @Transactional
    public void saveSingleFileimportConfig(final String profileName,
                                           final FieldExportMappingDTO dto) {
        final FileexportFieldMappingEntity entity = FileexportFieldMappingEntity.fromDTO(
                dto, new FileexportMappingProfileEntity(profileName)
        );
        mappingRepository.save(entity);
        mappingRepository.flush();
    }

    /**
     * Replaces any elements already on the DTO with one default mapping per FILE_EXPORT_FIELD
     * value, in enum order. This changes the caller's object before it is converted and saved.
     */
    @Transactional
    public void createProfile(final ExportMappingProfileDTO mappingProfileDTO) {
        mappingProfileDTO.setElements(
                Arrays.stream(FILE_EXPORT_FIELD.values())
                        .map(FILE_EXPORT_FIELD::getDefaultDTO)
                        .collect(Collectors.toList())
        );
        final FileexportMappingProfileEntity entity = FileexportMappingProfileEntity.fromDTO(
                mappingProfileDTO, true
        );
        profileRepository.saveAndFlush(entity);
    }

    @Transactional
    public String deleteProfile(final String mappingId) {
        if (!StringUtils.isEmpty(mappingId)) {
            //TODO check not in use
            final FileexportMappingProfileEntity entity = profileRepository.findById(mappingId)
                    .orElseThrow(() -> new FileexportMappingProfileNotFoundException(mappingId));
            profileRepository.delete(entity);
            profileRepository.flush();
        }
        return null;
    }
}
