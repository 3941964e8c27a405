/*
 * Keeps export configurations in the repository and hands them out as DTOs. Before saving, a
 * configured export folder is checked on disk, created if absent and stored as an absolute path.
 * For an existing configuration, the last execution time is carried over from the stored row, so a
 * save from a DTO does not reset it. That time changes only through updateLastExecution. Unknown
 * ids raise ExportConfigurationNotFoundException.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.exportconfig.exportProfile.ExportConfigurationEntity;
import com.telriza.vision.backend.db.exportconfig.exportProfile.ExportConfigurationRepository;
import com.telriza.vision.backend.service.exception.ExportConfigurationNotFoundException;
import com.telriza.vision.shared.client.filexportconfig.ExportConfigurationDTO;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ExportConfigurationService {

    private static final Logger logger = LoggerFactory.getLogger(ExportConfigurationService.class);

    private final ExportConfigurationRepository exportConfigurationRepository;

    @Autowired
    public ExportConfigurationService(final ExportConfigurationRepository exportConfigurationRepository) {
        this.exportConfigurationRepository = exportConfigurationRepository;
    }

    public List<ExportConfigurationDTO> getConfigurations() {
        return exportConfigurationRepository.findAll().stream()
                .map(ExportConfigurationEntity::toDTO)
                .collect(Collectors.toList());
    }

    /**
     * Throws ExportConfigurationNotFoundException for an unknown id rather than returning null.
     */
    public ExportConfigurationDTO findById(final Long id) {
        return exportConfigurationRepository.findById(id).orElseThrow(
                () -> new ExportConfigurationNotFoundException(id)
        ).toDTO();
    }

    @Transactional
    public void save(final ExportConfigurationDTO dto) {

        // A null or empty filepath skips all folder handling and is saved as given.
        if (!StringUtils.isEmpty(dto.getFilepath())) {
            final File file = new File(dto.getFilepath());
            // A path that names an existing file is rejected. A missing path is created together
            // with all its parent folders, and a failed creation also throws, so nothing is saved
            // in either case.
            if (file.exists() && !file.isDirectory()) {
                throw new UnsupportedOperationException(dto.getFilepath() + " IS NOT A FOLDER!!!");
            } else if (!file.exists()) {
                if (!file.mkdirs()) {
                    throw new UnsupportedOperationException(dto.getFilepath() + " --> FAILED TO CREATE FOLDER!!!");
                } else {
                    logger.info("created folder " + file.getAbsolutePath());
                }
            }
            // Rewrites the caller's DTO with the absolute path; for example, a relative path such
            // as exports resolves against the process working directory.
            dto.setFilepath(file.getAbsolutePath());
        }

        final ExportConfigurationEntity entity = ExportConfigurationEntity.fromDTO(dto);

        // For an existing id, the stored row must exist or the save aborts with the not-found
        // exception. The stored lastExecution replaces whatever value the DTO carried.
        if (entity.getId() != null) {
            final ExportConfigurationEntity one = exportConfigurationRepository.findById(entity.getId())
                    .orElseThrow(() -> new ExportConfigurationNotFoundException(entity.getId()));
            if (one != null) {
                entity.setLastExecution(one.getLastExecution());
            }
        }

        exportConfigurationRepository.saveAndFlush(entity);
    }

    @Transactional
    public void delete(final Long id) {
        exportConfigurationRepository.deleteById(id);
    }

    /**
     * Sets the stored execution time of one configuration and throws the not-found exception if
     * the id has no row.
     */
    @Transactional
    public void updateLastExecution(final Long id, final long currentTimeMillis) {
        final ExportConfigurationEntity one = exportConfigurationRepository.findById(id)
                .orElseThrow(() -> new ExportConfigurationNotFoundException(id));
        one.setLastExecution(currentTimeMillis);
        exportConfigurationRepository.saveAndFlush(one);
    }

}
