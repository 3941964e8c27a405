/*
 * One value of a stored shipment filter, keyed by a generated id and tied to its parent filter by
 * the filter's name.
 */
package com.telriza.vision.backend.db.frontendfilter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "SHIPMENT_FILTER_FIELD")
@Getter
@Setter
@NoArgsConstructor
public class ShipmentFilterFieldEntity {

    @Id
    @GeneratedValue
    private Long id;

    @Column(nullable = false)
    private Integer fieldId;

    @Column(nullable = false)
    private String fieldValue;

    /**
     * Owning side of the relation: the filter_name column holds the parent's primary key and may
     * not be null, so every field needs a parent before it is saved.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "filter_name", nullable = false)
    private ShipmentFilterEntity filter;

    public ShipmentFilterFieldEntity(Integer fieldId, String fieldValue, ShipmentFilterEntity filter) {
        this.fieldId = fieldId;
        this.fieldValue = fieldValue;
        this.filter = filter;
    }

}
