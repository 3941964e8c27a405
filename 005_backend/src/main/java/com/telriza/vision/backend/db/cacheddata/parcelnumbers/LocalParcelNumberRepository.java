/*
 * Works on the free pool of parcel numbers for each delis_id, where free means used is null, and
 * removes rows with bulk JPQL deletes.
 */
package com.telriza.vision.backend.db.cacheddata.parcelnumbers;

import java.util.Date;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface LocalParcelNumberRepository extends JpaRepository<LocalParcelNumberEntity, String> {


	int countByDelisIdAndUsedIsNull(String delisId);

	/**
	 * Hands out the oldest free number first. Ties on created fall back to parcel number order, so
	 * the pick is repeatable.
	 */
	LocalParcelNumberEntity findFirstByDelisIdAndUsedIsNullOrderByCreatedAscParcelNumberAsc(String delisId);

	@Modifying
	@Transactional
	@Query("DELETE FROM LocalParcelNumberEntity t WHERE t.delisId = ?1 and t.used is null")
	Integer deleteUnusedByDelisId(String delisId);

	/**
	 * Removes only used numbers created before the cutoff. Free numbers stay whatever their age.
	 */
	@Modifying
	@Transactional
	@Query("DELETE FROM LocalParcelNumberEntity t WHERE t.created < ?1 and t.used is not null")
	Integer deleteWhereDateIsOlderThan(Date date);

}
