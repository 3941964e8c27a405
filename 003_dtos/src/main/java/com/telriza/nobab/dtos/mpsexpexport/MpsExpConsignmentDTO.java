/*
 * Groups one MpsExp consignment: a header, lists of parcel, message and cod records, and single
 * swap and pers records. Every field starts null, the lists included, so readers must check for
 * null before iterating.
 */
package com.telriza.nobab.dtos.mpsexpexport;

import java.util.List;

public class MpsExpConsignmentDTO {

    private MpsExpHeaderDTO headerData;

    /**
     * Getters and setters pass the list itself without copying, so changes through the returned
     * list alter this consignment.
     */
    private List<MpsExpParcelDTO> parcels;

    private List<MpsExpMessageDTO> messages;

    private List<MpsExpCodDTO> cods;

    private MpsExpSwapDTO mpsExpSwapDTO;

    private MpsExpPersDTO mpsExpPersDTO;

    public MpsExpHeaderDTO getHeaderData() {
        return headerData;
    }

    public void setHeaderData(MpsExpHeaderDTO headerData) {
        this.headerData = headerData;
    }

    public List<MpsExpParcelDTO> getParcels() {
        return parcels;
    }

    public void setParcels(List<MpsExpParcelDTO> parcels) {
        this.parcels = parcels;
    }

    public List<MpsExpMessageDTO> getMessages() {
        return messages;
    }

    public void setMessages(List<MpsExpMessageDTO> messages) {
        this.messages = messages;
    }

    public List<MpsExpCodDTO> getCods() {
        return cods;
    }

    public void setCods(List<MpsExpCodDTO> cods) {
        this.cods = cods;
    }

    public MpsExpSwapDTO getMpsExpSwapDTO() {
        return mpsExpSwapDTO;
    }

    public void setMpsExpSwapDTO(MpsExpSwapDTO mpsExpSwapDTO) {
        this.mpsExpSwapDTO = mpsExpSwapDTO;
    }

    public MpsExpPersDTO getMpsExpPersDTO() {
        return mpsExpPersDTO;
    }

    public void setMpsExpPersDTO(MpsExpPersDTO mpsExpPersDTO) {
        this.mpsExpPersDTO = mpsExpPersDTO;
    }
}
