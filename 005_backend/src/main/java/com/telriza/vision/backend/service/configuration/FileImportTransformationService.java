/*
 * Manages file import transformation profiles, each named and holding a collection of field
 * transformation rules. Reads load all profiles and can keep only the one whose name matches
 * ignoring case; unlike the mapping services, no default entries are added. Rules are saved one at
 * a time against a profile name and deleted one at a time by id, with the owning profile updated
 * afterwards. Whole profiles are created from a DTO and deleted only when
 * ImportProfileConfigurationService reports them unused.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.fileimportconfig.transformation.fieldTransformation.FileimportFieldTransformationEntity;
import com.telriza.vision.backend.db.fileimportconfig.transformation.fieldTransformation.FileimportFieldTransformationRepository;
import com.telriza.vision.backend.db.fileimportconfig.transformation.transformationProfile.FileimportTransformationProfileEntity;
import com.telriza.vision.backend.db.fileimportconfig.transformation.transformationProfile.FileimportTransformationProfileRepository;
import com.telriza.vision.backend.service.exception.FileimportFieldTransformationNotFoundException;
import com.telriza.vision.backend.service.exception.FileimportTransformationProfileNotFoundException;
import com.telriza.vision.shared.client.fileimportconfig.transformation.FieldTransformationDTO;
import com.telriza.vision.shared.client.fileimportconfig.transformation.TransformationProfileDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FileImportTransformationService {

    private final FileimportTransformationProfileRepository profileRepository;
    private final FileimportFieldTransformationRepository fieldRepository;
    private final ImportProfileConfigurationService importProfileConfigurationService;

    @Autowired
    public FileImportTransformationService(final FileimportTransformationProfileRepository profileRepository,
                                           final FileimportFieldTransformationRepository fieldRepository,
                                           final ImportProfileConfigurationService importProfileConfigurationService) {
        this.profileRepository = profileRepository;
        this.fieldRepository = fieldRepository;
        this.importProfileConfigurationService = importProfileConfigurationService;
    }

    /**
     * Returns the first case-insensitive name match, or null. A null or empty name yields the
     * first of all profiles.
     */
    public TransformationProfileDTO getProfile(final String profileName) {
        final List<TransformationProfileDTO> profiles = getProfiles(profileName);
        if (profiles.isEmpty()) {
            return null;
        } else {
            return profiles.get(0);
        }
    }

    public List<TransformationProfileDTO> getProfiles() {
        return getProfiles(null);
    }

    private List<TransformationProfileDTO> getProfiles(String idFilter) {
        final List<FileimportTransformationProfileEntity> searchResult = profileRepository.findAll();
        final List<TransformationProfileDTO> profiles = searchResult.stream()
                .map(FileimportTransformationProfileEntity::toDTO)
                .collect(Collectors.toList());
        if (!StringUtils.isEmpty(idFilter)) {
            profiles.removeIf(e -> !e.getProfileName().equalsIgnoreCase(idFilter));
        }
        return profiles;
    }

    @Transactional
    public void saveSingleFileimportConfig(final String profileName,
                                           final FieldTransformationDTO dto) {
        // The profile entity is created from the name only, which ties the rule to its profile by
        // name without loading the profile.
        final FileimportFieldTransformationEntity entity = FileimportFieldTransformationEntity.fromDTO(
                dto, new FileimportTransformationProfileEntity(profileName)
        );
        fieldRepository.save(entity);
        fieldRepository.flush();
    }

    /**
     * Converts the DTO with fromDTO and saves it at once. No default rules are added, unlike
     * createProfile in the mapping services.
     */
    @Transactional
    public void createProfile(final TransformationProfileDTO mappingProfileDTO) {
        profileRepository.saveAndFlush(
                FileimportTransformationProfileEntity.fromDTO(mappingProfileDTO, true)
        );
    }

    /**
     * Returns null when the profile was deleted or when profileName is null or empty. Returns a
     * message instead when an import profile still uses the profile. An unused unknown name throws
     * FileimportTransformationProfileNotFoundException.
     */
    @Transactional
    public String deleteProfile(final String profileName) {
        if (!StringUtils.isEmpty(profileName)) {
            if (importProfileConfigurationService.checkIfTransformationProfileIsUsed(profileName)) {
                return "CANNOT DELETE PROFILE BECAUSE IT IS STILL IN USE!";
            }
            final FileimportTransformationProfileEntity entity = profileRepository.findById(profileName)
                    .orElseThrow(() -> new FileimportTransformationProfileNotFoundException(profileName));
            profileRepository.delete(entity);
            profileRepository.flush();
        }
        return null;
    }

    /**
     * Deletes one rule and returns the name of the profile it belonged to. An unknown id throws
     * FileimportFieldTransformationNotFoundException.
     */
    @Transactional
    public String deleteSingleRule(final Long id) {
        final FileimportFieldTransformationEntity one = fieldRepository.findById(id)
                .orElseThrow(() -> new FileimportFieldTransformationNotFoundException(id));
        final FileimportTransformationProfileEntity profile = one.getTransformationProfile();
        // Detaches the rule from both sides of the association before deleting it, so the profile
        // saved below no longer holds the deleted rule in its transformations.
        profile.getTransformations().remove(one);
        one.setTransformationProfile(null);
        fieldRepository.delete(one);
        fieldRepository.flush();
        // Saving the profile after the rule has been deleted and flushed writes the profile with
        // its shortened rule collection.
        profileRepository.saveAndFlush(profile);
        return profile.getProfileName();
    }
}
