/*
 * Maps one PRINTERMAPPING row, keyed by the printer name found in a file, to a target printer plus
 * print offsets, label size and a scaling mode. load builds a new entity from a PrinterMappingDTO,
 * and toDTO turns it back. fillConfigFields copies only the settings, so an existing row can take
 * new settings while keeping its key and target printer. Scaling is stored as the enum's name and
 * read back with valueOf.
 */
package com.telriza.vision.backend.db.printermapping;

import com.telriza.vision.shared.client.config.PrintScalingEnum;
import com.telriza.vision.shared.client.config.PrinterMappingDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "PRINTERMAPPING")
public class PrinterMappingEntity {

    /**
     * This is the primary key, so each name in a file maps to at most one row. It is also the
     * String id type PrinterMappingRepository uses.
     */
    @Id
    @Column(name = "PRINTER_NAME_IN_FILE")
    private String printerNameInFile;

    @Column(name = "PRINTER_NAME")
    private String printerName;

    @Column(name = "OFFSET_X")
    private Integer offsetX;

    @Column(name = "OFFSET_Y")
    private Integer offsetY;

    @Column(name = "LABEL_HEIGHT")
    private Integer labelHeight;

    @Column(name = "LABEL_WIDTH")
    private Integer labelWidth;

    /**
     * Holds a PrintScalingEnum constant name or null; any other text makes toDTO throw
     * IllegalArgumentException from valueOf.
     */
    @Column(name = "SCALING")
    private String scaling;

    @Transient
    public static PrinterMappingEntity load(PrinterMappingDTO printerConfigDTO) {
        final PrinterMappingEntity printerMappingEntity = new PrinterMappingEntity();
        printerMappingEntity.setPrinterName(printerConfigDTO.getPrintername());
        printerMappingEntity.setPrinterNameInFile(printerConfigDTO.getPrinternameInFile());
        // Settings come through fillConfigFields, the same path used to update an existing row.
        printerMappingEntity.fillConfigFields(printerConfigDTO);
        return printerMappingEntity;
    }

    @Transient
    public PrinterMappingDTO toDTO() {
        final PrinterMappingDTO printerMappingDTO = new PrinterMappingDTO();
        printerMappingDTO.setPrintername(getPrinterName());
        printerMappingDTO.setPrinternameInFile(getPrinterNameInFile());
        // Missing offsets become 0, while a missing label height or width is passed on as null.
        printerMappingDTO.setOffsetX(getOffsetX() == null ? 0 : getOffsetX());
        printerMappingDTO.setOffsetY(getOffsetY() == null ? 0 : getOffsetY());
        printerMappingDTO.setLabelHeight(getLabelHeight());
        printerMappingDTO.setLabelWidth(getLabelWidth());
        // A row without scaling reads back as ACTUAL_SIZE, so a DTO built here always carries a
        // scaling.
        if (getScaling() != null) {
            printerMappingDTO.setScaling(PrintScalingEnum.valueOf(getScaling()));
        } else {
            printerMappingDTO.setScaling(PrintScalingEnum.ACTUAL_SIZE);
        }
        return printerMappingDTO;
    }

    /**
     * Overwrites offsets, label size and scaling from the DTO, nulls included, and leaves both
     * names untouched.
     */
    @Transient
    public void fillConfigFields(PrinterMappingDTO dto) {
        this.setOffsetX(dto.getOffsetX());
        this.setOffsetY(dto.getOffsetY());
        this.setLabelHeight(dto.getLabelHeight());
        this.setLabelWidth(dto.getLabelWidth());
        // Stored as the enum name so that toDTO can read it back with valueOf; no scaling stays null.
        this.setScaling(dto.getScaling() == null ? null : dto.getScaling().name());
    }

    public String getPrinterNameInFile() {
        return printerNameInFile;
    }

    public String getPrinterName() {
        return printerName;
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public Integer getOffsetY() {
        return offsetY;
    }

    public Integer getLabelHeight() {
        return labelHeight;
    }

    public Integer getLabelWidth() {
        return labelWidth;
    }

    public String getScaling() {
        return scaling;
    }

    public void setPrinterNameInFile(final String printerNameInFile) {
        this.printerNameInFile = printerNameInFile;
    }

    public void setPrinterName(final String printerName) {
        this.printerName = printerName;
    }

    public void setOffsetX(final Integer offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(final Integer offsetY) {
        this.offsetY = offsetY;
    }

    public void setLabelHeight(final Integer labelHeight) {
        this.labelHeight = labelHeight;
    }

    public void setLabelWidth(final Integer labelWidth) {
        this.labelWidth = labelWidth;
    }

    public void setScaling(final String scaling) {
        this.scaling = scaling;
    }


}
