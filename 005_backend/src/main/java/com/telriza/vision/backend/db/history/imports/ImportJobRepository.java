/*
 * Spring Data repository for import job records, keyed by their generated Long id.
 */
package com.telriza.vision.backend.db.history.imports;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ImportJobRepository extends JpaRepository<ImportJobEntity, Long> {
    /**
     * Between includes both bounds, and errorType must be one of typeId.
     */
    List<ImportJobEntity> findByCreationDateBetweenAndErrorTypeIn(long from, long till, List<Integer> typeId);
    List<ImportJobEntity> findByCreationDateLessThan(Long before);
}
