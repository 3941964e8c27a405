/*
 * Serves file import mapping profiles, each a named list of field mappings over the
 * FILE_IMPORT_FIELD values. Reads load every profile, can keep only the one whose name matches
 * ignoring case, and append default mappings for any fields a profile lacks. Writes store single
 * field mappings or whole new profiles and flush at once. Before deleting, the service asks
 * ImportProfileConfigurationService whether an import profile still uses the mapping, and refuses
 * with a message if so.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.fileimportconfig.mapping.fieldMapping.FileimportFieldMappingEntity;
import com.telriza.vision.backend.db.fileimportconfig.mapping.fieldMapping.FileimportFieldMappingRepository;
import com.telriza.vision.backend.db.fileimportconfig.mapping.mappingProfile.FileimportMappingProfileEntity;
import com.telriza.vision.backend.db.fileimportconfig.mapping.mappingProfile.FileimportMappingProfileRepository;
import com.telriza.vision.backend.service.exception.FileimportMappingProfileNotFoundException;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FILE_IMPORT_FIELD;
import com.telriza.vision.shared.client.fileimportconfig.mapping.FieldMappingDTO;
import com.telriza.vision.shared.client.fileimportconfig.mapping.MappingProfileDTO;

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
public class FileImportMappingConfigurationService {

    private final FileimportMappingProfileRepository profileRepository;
    private final FileimportFieldMappingRepository mappingRepository;
    private final ImportProfileConfigurationService importProfileConfigurationService;

    @Autowired
    public FileImportMappingConfigurationService(final FileimportMappingProfileRepository profileRepository,
                                                 final FileimportFieldMappingRepository mappingRepository,
                                                 final ImportProfileConfigurationService importProfileConfigurationService) {
        this.profileRepository = profileRepository;
        this.mappingRepository = mappingRepository;
        this.importProfileConfigurationService = importProfileConfigurationService;
    }

    /**
     * Returns the first profile whose name matches ignoring case, or null when none matches. A
     * null or empty name returns the first of all profiles.
     */
    public MappingProfileDTO getProfile(final String profileName) {
        final List<MappingProfileDTO> profiles = getProfiles(profileName);
        if (profiles.isEmpty()) {
            return null;
        } else {
            return profiles.get(0);
        }
    }

    public List<MappingProfileDTO> getProfiles() {
        return getProfiles(null);
    }

    /**
     * Unmapped fields are filled in on every read, and only in the returned DTOs, never in the
     * stored rows.
     */
    private List<MappingProfileDTO> getProfiles(String idFilter) {
        final List<MappingProfileDTO> profiles;
        // If no repository was injected, one profile named TEST is returned in place of database
        // rows.
        if (profileRepository != null) {
            final List<FileimportMappingProfileEntity> searchResult = profileRepository.findAll();
            profiles = searchResult.stream()
                    .map(FileimportMappingProfileEntity::toDTO)
                    .collect(Collectors.toList());
        } else {
            profiles = new ArrayList<>();
            final MappingProfileDTO e = new MappingProfileDTO();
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
     * For each profile, appends the default DTO of every FILE_IMPORT_FIELD value that toFullMap
     * lacks. isEmpty is read before any append. A profile that started empty receives defaults at
     * their own csv positions, while one that already had elements receives them with csvPosition
     * -1. Example: a profile mapping two fields gets one default at -1 for each remaining field
     * value.
     */
    public static void insertUnmappedFields(List<MappingProfileDTO> profiles) {
        for (MappingProfileDTO profile : profiles) {
            final boolean isEmpty = profile.getElements().isEmpty();
            final Map<FILE_IMPORT_FIELD, FieldMappingDTO> map = profile.toFullMap();
            for (FILE_IMPORT_FIELD value : FILE_IMPORT_FIELD.values()) {
                if (!map.containsKey(value)) {
                    FieldMappingDTO defaultDTO = value.getDefaultDTO();

                    if (!isEmpty) {
                        defaultDTO.setCsvPosition(-1);
                    }

                    profile.getElements().add(defaultDTO);
                }
            }
        }
    }

    /**
     * Links the new field mapping to its profile through a profile entity built only from the
     * name, then saves and flushes the mapping.
     */
    @Transactional
    public void saveSingleFileimportConfig(final String profileName,
                                           final FieldMappingDTO dto) {
        final FileimportFieldMappingEntity entity = FileimportFieldMappingEntity.fromDTO(
                dto, new FileimportMappingProfileEntity(profileName)
        );
        mappingRepository.save(entity);
        mappingRepository.flush();
    }

    /**
     * Overwrites the DTO's elements with defaults for every FILE_IMPORT_FIELD value, in enum
     * order, so a new profile starts with every field mapped. The caller's DTO is changed.
     */
    @Transactional
    public void createProfile(final MappingProfileDTO mappingProfileDTO) {
        mappingProfileDTO.setElements(
                Arrays.stream(FILE_IMPORT_FIELD.values())
                        .map(FILE_IMPORT_FIELD::getDefaultDTO)
                        .collect(Collectors.toList())
        );
        final FileimportMappingProfileEntity entity = FileimportMappingProfileEntity.fromDTO(
                mappingProfileDTO, true
        );
        profileRepository.saveAndFlush(entity);
    }

    @Transactional
    public String deleteProfile(final String mappingId) {
        if (!StringUtils.isEmpty(mappingId)) {
            if (importProfileConfigurationService.checkIfMappingProfileIsUsed(mappingId)) {
                return "CANNOT DELETE PROFILE BECAUSE IT IS STILL IN USE!";
            }
            final FileimportMappingProfileEntity entity = profileRepository.findById(mappingId)
                    .orElseThrow(() -> new FileimportMappingProfileNotFoundException(mappingId));
            profileRepository.delete(entity);
            profileRepository.flush();
        }
        return null;
    }
}
