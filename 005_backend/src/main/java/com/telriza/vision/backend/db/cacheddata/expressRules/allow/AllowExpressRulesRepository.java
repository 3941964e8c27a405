/*
 * Spring Data derives both queries from their method names: every rule row for one postcode, or
 * one row in unspecified order, which is null when the table is empty.
 */
package com.telriza.vision.backend.db.cacheddata.expressRules.allow;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AllowExpressRulesRepository extends JpaRepository<AllowExpressRulesEntity, Long> {
	List<AllowExpressRulesEntity> findByPostcode(String postcode);

	AllowExpressRulesEntity findFirstBy();

}
