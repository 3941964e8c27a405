/*
 * Looks up a server property by name; Spring Data returns null when no row matches.
 */
package com.telriza.vision.backend.db.serverproperties;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ServerPropertyRepository extends JpaRepository<ServerPropertiesEntity, String>
{

    ServerPropertiesEntity findByName(String name);
}
