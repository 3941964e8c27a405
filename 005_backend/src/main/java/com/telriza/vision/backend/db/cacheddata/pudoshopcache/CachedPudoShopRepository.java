/*
 * Gives plain CRUD access to cached pudo shops by their Long key, with no custom queries.
 */
package com.telriza.vision.backend.db.cacheddata.pudoshopcache;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CachedPudoShopRepository extends JpaRepository<CachedPudoShopEntity, Long> {
}
