/*
 * Looks up a client's settings row by name. findByClientName returns null when no row exists for
 * that name.
 */
package com.telriza.vision.backend.db.clientproperties;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ClientPropertyRepository extends JpaRepository<ClientPropertiesEntity, String> {
	ClientPropertiesEntity findByClientName(String clientname);

}
