/*
 * Stores a named, typed set of frontend filter values and converts it to and from StoredFilterDTO.
 * Each map entry of the DTO becomes one child ShipmentFilterFieldEntity, which JPA saves, loads
 * and deletes together with this entity.
 */
package com.telriza.vision.backend.db.frontendfilter;

import com.telriza.vision.shared.client.history.shipment.StoredFilterDTO;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.ColumnDefault;

@Entity
@Table(name = "SHIPMENT_FILTER")
@Getter
@Setter
public class ShipmentFilterEntity {

    @Id
    @Column(name = "filter_name")
    private String filterName;

    /**
     * Rows inserted without a type get 'shipments' from the database default; the repository looks
     * filters up by this column.
     */
    @Column(name = "type", nullable = false)
    @ColumnDefault("'shipments'")
    private String type;

    @OneToMany(orphanRemoval = true, mappedBy = "filter", cascade = {CascadeType.ALL}, fetch = FetchType.EAGER)
    private Set<ShipmentFilterFieldEntity> filteredFields;

    @Transient
    public static ShipmentFilterEntity load(StoredFilterDTO dto) {
        ShipmentFilterEntity entity = new ShipmentFilterEntity();
        entity.setFilterName(dto.getFilterName());
        // The set is created before the loop because a new entity has no set yet and
        // getFilteredFields would return null.
        entity.setFilteredFields(new HashSet<>());
        entity.setType(dto.getType());

        for (Map.Entry<StoredFilterDTO.FilterEnum, String> entry : dto.getFilters().entrySet()) {
            // Each child stores the enum's numeric id rather than the constant, and gets this
            // entity as its parent because the child holds the foreign key.
            entity.getFilteredFields().add(new ShipmentFilterFieldEntity(entry.getKey().getId(), entry.getValue(), entity));
        }

        return entity;
    }

    @Transient
    public StoredFilterDTO toDTO() {
        StoredFilterDTO dto = new StoredFilterDTO();
        dto.setFilterName(this.getFilterName());
        dto.setType(this.getType());
        // Collectors.toMap throws IllegalStateException if two stored fields resolve to the same
        // enum constant, so the field ids within one filter need to be distinct.
        dto.setFilters(this.getFilteredFields().stream().collect(
                Collectors.toMap(e -> StoredFilterDTO.FilterEnum.find(e.getFieldId()), ShipmentFilterFieldEntity::getFieldValue)
        ));
        return dto;
    }

}
