/*
 * Spring Data repository for cached sender rows, looked up by their String delisId.
 */
package com.telriza.vision.backend.db.cacheddata.SenderAdressFromDelisID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CachedSenderAdressRepository extends JpaRepository<CachedSenderAdressEntity, String> {

}
