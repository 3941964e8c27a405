/*
 * Maps client property rows to ClientPropertyBean objects and back, copying the client name (as
 * idName), default printer, DIN A4 printer and delis id field by field in both directions. Reads
 * go through the repository's findAll or findByClientName. Writes and deletes flush the repository
 * right away, so the change reaches the database before the call returns.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.clientproperties.ClientPropertiesEntity;
import com.telriza.vision.backend.db.clientproperties.ClientPropertyRepository;
import com.telriza.vision.shared.client.config.ClientPropertyBean;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClientPropertyConfigurationService {

    private static final Logger logger = LoggerFactory.getLogger(ClientPropertyConfigurationService.class);

    private final ClientPropertyRepository clientPropertyRepository;

    @Autowired
    public ClientPropertyConfigurationService(ClientPropertyRepository clientPropertyRepository) {
        this.clientPropertyRepository = clientPropertyRepository;
    }

    /**
     * Converts every stored row into a new bean, keeping the repository's order. Any exception
     * while loading or copying is logged at warn level and null is returned instead of a partial
     * list, so callers must handle null as well as an empty list.
     */
    public List<ClientPropertyBean> findAll() {
        try {
            final List<ClientPropertyBean> data = new ArrayList<>();
            for (final ClientPropertiesEntity clientPropertiesEntity : clientPropertyRepository.findAll()) {
                final ClientPropertyBean bean = new ClientPropertyBean();
                bean.setIdName(clientPropertiesEntity.getClientName());
                bean.setDefaultPrinter(clientPropertiesEntity.getDefaultPrinter());
                bean.setDefaultDinA4Printer(clientPropertiesEntity.getDefaultDinA4Printer());
                bean.setDelisId(clientPropertiesEntity.getDelisID());
                data.add(bean);
            }
            return data;
        } catch (final Exception e) {
            logger.warn("findAll ClientPropertyBean failed", e);
        }
        return null;
    }


    /**
     * Returns null when no row matches the given name. A match is copied into a fresh bean with
     * the same four fields that findAll copies.
     */
    public ClientPropertyBean findByClientName(final String clientName) {
        ClientPropertiesEntity clientData = clientPropertyRepository.findByClientName(clientName);

        if (clientData != null) {
            final ClientPropertyBean data = new ClientPropertyBean();
            data.setIdName(clientData.getClientName());
            data.setDelisId(clientData.getDelisID());
            data.setDefaultPrinter(clientData.getDefaultPrinter());
            data.setDefaultDinA4Printer(clientData.getDefaultDinA4Printer());
            return data;
        }
        return null;
    }

    /**
     * Builds a new entity from the bean, with the client name taken from idName, so whether this
     * inserts or updates is left to how the repository treats that entity.
     */
    public void save(ClientPropertyBean bean) {
        final ClientPropertiesEntity entity = new ClientPropertiesEntity();
        entity.setClientName(bean.getIdName());
        entity.setDefaultPrinter(bean.getDefaultPrinter());
        entity.setDefaultDinA4Printer(bean.getDefaultDinA4Printer());
        entity.setDelisID(bean.getDelisId());
        clientPropertyRepository.save(entity);
        clientPropertyRepository.flush();
    }

    /**
     * Looks the row up by name first, so an unknown name does nothing and throws nothing. Delete
     * and flush run only for a row that was found.
     */
    public void removeByClientname(String clientName) {
        final ClientPropertiesEntity entity = clientPropertyRepository.findByClientName(clientName);
        if (entity != null) {
            clientPropertyRepository.delete(entity);
            clientPropertyRepository.flush();
        }
    }

}
