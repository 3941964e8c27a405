/*
 * Links a printer name to the printer name used in a file, together with X and Y offsets, a
 * scaling mode and an optional label size. printConfig turns the size and offsets into a short
 * text. equals and hashCode compare all seven fields, so two mappings with the same values count
 * as one in sets and maps.
 */
package com.telriza.vision.shared.client.config;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

/**
 * Kontraktklasse der Zuordnungsklasse zwischen versandfertig Drucker - Drucker in
 * der PDF- Datei.
 */
public class PrinterMappingDTO {

    private String printername;
    private String printernameInFile;
    private int offsetX;// Offset In Millimeter translated to pixel
    private int offsetY;// Offset In Millimeter translated to pixel
    private PrintScalingEnum scaling;
    /**
     * Width and height are optional; printConfig writes a label part only when both are set.
     */
    private Integer labelWidth;
    private Integer labelHeight;

    @JsonIgnore
    public String printConfig() {
        // Examples: width 105, height 148 and offsets 2 and -1 give "label: DIN A6, offset: x=2,
        // y=-1". Width 148 with height 105 does not match the A6 case and gives "label: w=148,
        // h=105, ...". If either value is missing, the result is just "offset: x=2, y=-1".
        String s = "";
        if (getLabelWidth() != null && getLabelHeight() != null) {
            s = s + "label: ";
            if (getLabelHeight() == 148 && getLabelWidth() == 105) {
                s = s + "DIN A6";
            } else if (getLabelHeight() == 297 && getLabelWidth() == 210) {
                s = s + "DIN A4";
            } else {
                s = s + "w=" + getLabelWidth() + ", h=" + getLabelHeight();
            }
        }
        // The separator is added only when a label part was written, so the text never starts with
        // a comma.
        if (!s.isEmpty()) {
            s = s + ", ";
        }
        s = s + "offset: x=" + getOffsetX() + ", y=" + getOffsetY();
        return s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrinterMappingDTO that = (PrinterMappingDTO) o;
        return offsetX == that.offsetX && offsetY == that.offsetY && Objects.equals(printername, that.printername) && Objects.equals(printernameInFile, that.printernameInFile) && scaling == that.scaling && Objects.equals(labelWidth, that.labelWidth) && Objects.equals(labelHeight, that.labelHeight);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal objects always get equal hashes. Every
        // field has a setter, so changing one while the object sits in a hash-based collection
        // leaves it under its old hash, where it can no longer be found.
        return Objects.hash(printername, printernameInFile, offsetX, offsetY, scaling, labelWidth, labelHeight);
    }

    public String getPrintername() {
        return printername;
    }

    public String getPrinternameInFile() {
        return printernameInFile;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public PrintScalingEnum getScaling() {
        return scaling;
    }

    public Integer getLabelWidth() {
        return labelWidth;
    }

    public Integer getLabelHeight() {
        return labelHeight;
    }

    public void setPrintername(String printername) {
        this.printername = printername;
    }

    public void setPrinternameInFile(String printernameInFile) {
        this.printernameInFile = printernameInFile;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setScaling(PrintScalingEnum scaling) {
        this.scaling = scaling;
    }

    public void setLabelWidth(Integer labelWidth) {
        this.labelWidth = labelWidth;
    }

    public void setLabelHeight(Integer labelHeight) {
        this.labelHeight = labelHeight;
    }
}
