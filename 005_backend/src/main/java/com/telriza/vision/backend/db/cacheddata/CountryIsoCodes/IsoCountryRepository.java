/*
 * Spring Data repository for IsoCountryEntity rows, keyed by the Integer country code.
 */
package com.telriza.vision.backend.db.cacheddata.CountryIsoCodes;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface IsoCountryRepository extends JpaRepository<IsoCountryEntity, Integer> {

}
