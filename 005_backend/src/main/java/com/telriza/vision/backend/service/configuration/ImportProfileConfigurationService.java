/*
 * Reads, validates and stores import profiles, turning repository entities into the DTOs that
 * callers use and back again. Lookups return null, not an exception, when nothing matches. Saving
 * a folder-based profile first resolves each folder to an absolute path and creates it on disk if
 * it is missing. It then adds a trailing separator, so the string comparisons in the uniqueness
 * checks that follow line up, and writes the entity inside one transaction.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.importprofiles.ImportProfileEntity;
import com.telriza.vision.backend.db.importprofiles.ImportProfileRepository;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportProfileConfigurationService {
	
	private final ImportProfileRepository importProfileRepository;

	@Autowired
	public ImportProfileConfigurationService(
			ImportProfileRepository importProfileRepository) {
		super();
		this.importProfileRepository = importProfileRepository;
	}
	
	/**
	 * Unwraps the Optional from findById, so callers get null when no profile has this id.
	 */
	public FileImportProfileDTO findProfile(Long id) {
		ImportProfileEntity entity = importProfileRepository.findById(id)
				.orElse(null);
		if (entity == null) {
			return null;
		} else {
			return entity.toDTO();
		}
	}
	
	/**
	 * Loads and converts every profile, then returns the first whose type matches, or null if none
	 * does; among several matches the order of findAll decides.
	 */
	public FileImportProfileDTO getProfile(FileImportTypeEnum fileImportTypeEnum) {
		return getProfiles().stream()
				.filter(e -> e.getFileImportType() == fileImportTypeEnum)
				.findFirst()
				.orElse(null);
	}
	
	public List<FileImportProfileDTO> getProfiles() {
		return importProfileRepository
				.findAll()
				.stream()
				.map(ImportProfileEntity::toDTO)
				.collect(Collectors.toList());
	}
	
	@Transactional
	public void save(FileImportProfileDTO dto) {
		
		// REST and SOAP profiles have no folders and take the else branch, where each of the two
		// types is limited to a single profile.
		if (dto.getFileImportType() != FileImportTypeEnum.REST_SERVICE && dto.getFileImportType() != FileImportTypeEnum.SOAP_SERVICE) {
			// mkdirs is tried only when the path does not exist yet; if it returns false, the save
			// is aborted before anything is stored.
			File folder = new File(dto.getFolder());
			if (!folder.exists()) {
				if (folder.mkdirs() == false) {
					throw new UnsupportedOperationException("path for folder does not exist");
				}
			}
			// A relative folder is resolved here against the process working directory, so the
			// stored value is absolute from now on.
			dto.setFolder(folder.getAbsolutePath());
			// append a trailing separator: backslash unless the path already uses forward slashes
			if (!dto.getFolder().endsWith("\\") && !dto.getFolder().endsWith("/")) {
				if (!dto.getFolder().contains("/")) {
					dto.setFolder(dto.getFolder() + "\\");
				} else {
					dto.setFolder(dto.getFolder() + "/");
				}
			}
			
			// Archive and error folders are optional: values that StringUtils.isEmpty rejects skip
			// creation and normalisation and are stored as given.
			if (!StringUtils.isEmpty(dto.getArchiveFolder())) {
				File archiveFolder = new File(dto.getArchiveFolder());
				if (!archiveFolder.exists()) {
					if (archiveFolder.mkdirs() == false) {
						throw new UnsupportedOperationException("path for archiveFolder does not exist");
					}
				}
				dto.setArchiveFolder(archiveFolder.getAbsolutePath());
				if (!dto.getArchiveFolder().endsWith("\\") && !dto.getArchiveFolder().endsWith("/")) {
					if (!dto.getArchiveFolder().contains("/")) {
						dto.setArchiveFolder(dto.getArchiveFolder() + "\\");
					} else {
						dto.setArchiveFolder(dto.getArchiveFolder() + "/");
					}
				}
			}
			
			if (!StringUtils.isEmpty(dto.getErrorFolder())) {
				File errorFolderFile = new File(dto.getErrorFolder());
				if (!errorFolderFile.exists()) {
					if (errorFolderFile.mkdirs() == false) {
						throw new UnsupportedOperationException("path for errorFolder does not exist");
					}
				}
				dto.setErrorFolder(errorFolderFile.getAbsolutePath());
				if (!dto.getErrorFolder().endsWith("\\") && !dto.getErrorFolder().endsWith("/")) {
					if (!dto.getErrorFolder().contains("/")) {
						dto.setErrorFolder(dto.getErrorFolder() + "\\");
					} else {
						dto.setErrorFolder(dto.getErrorFolder() + "/");
					}
				}
			}
			
			// A profile never conflicts with its own stored row, but a new DTO with a null id
			// matches no stored id, so any equal folder rejects it; because saved folders are
			// normalised the same way, C:\in and C:\in\ count as equal.
			if (importProfileRepository.findAll().stream().anyMatch(e -> e.getFolder().equals(dto.getFolder()) && !e.getId().equals(dto.getId()))) {
				throw new UnsupportedOperationException("multiple jobs cannot have the same path!");
			}
			if (dto.getArchiveFolder() != null && dto.getArchiveFolder().equals(dto.getFolder())) {
				throw new UnsupportedOperationException("archive folder has to be different than the import folder!");
			}
			if (dto.getErrorFolder() != null && dto.getErrorFolder().equals(dto.getFolder())) {
				throw new UnsupportedOperationException("error folder has to be different than the import folder!");
			}
		} else {
			if (dto.getFileImportType() == FileImportTypeEnum.REST_SERVICE) {
				// The profile being saved is left out by id, so an existing REST profile can be
				// updated while a second one is refused.
				if (importProfileRepository.findAll().stream().anyMatch(e -> !e.getId().equals(dto.getId()) && e.toDTO().getFileImportType() == FileImportTypeEnum.REST_SERVICE)) {
					throw new UnsupportedOperationException("only one rest service profile possible!");
				}
			} else if (dto.getFileImportType() == FileImportTypeEnum.SOAP_SERVICE) {
				if (importProfileRepository.findAll().stream().anyMatch(e -> !e.getId().equals(dto.getId()) && e.toDTO().getFileImportType() == FileImportTypeEnum.SOAP_SERVICE)) {
					throw new UnsupportedOperationException("only one soap service profile possible!");
				}
			}
		}
		
		importProfileRepository.saveAndFlush(ImportProfileEntity.loadFromDTO(dto));
	}
    
	@Transactional
	public void deleteById(long id) {
		importProfileRepository.deleteById(id);
	}
	
	/**
	 * True when at least one import profile refers to a mapping profile with this name, found
	 * through a repository query derived from the nested property path.
	 */
	public boolean checkIfMappingProfileIsUsed(String name) {
		return !importProfileRepository.findByMappingProfileProfileName(name).isEmpty();
	}
	
	public boolean checkIfTransformationProfileIsUsed(String name) {
		return !importProfileRepository.findByTransformationProfileProfileName(name).isEmpty();
	}
	
}
