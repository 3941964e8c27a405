/*
 * Returns a batch of generated parcel numbers together with a configured client cache size, as a
 * serializable bean. The list getter stores and returns an empty ArrayList when none is held. The
 * cache size is an Integer that stays null unless the constructor or setter supplies it.
 */
package com.telriza.dpd.shared.geolabel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParcelNumberGenerationResponseDTO implements Serializable {
    private List<String> generatedParcelNumbers;
    private Integer configClientParcelNumberCacheSize;

    public ParcelNumberGenerationResponseDTO() {
    }

    /**
     * Stores the given list by reference. A null list passed here is replaced by an empty one on
     * the first get.
     */
    public ParcelNumberGenerationResponseDTO(List<String> generatedParcelNumbers, Integer configClientParcelNumberCacheSize) {
        this.generatedParcelNumbers = generatedParcelNumbers;
        this.configClientParcelNumberCacheSize = configClientParcelNumberCacheSize;
    }

    public List<String> getGeneratedParcelNumbers() {
        if (generatedParcelNumbers == null ){
            setGeneratedParcelNumbers(new ArrayList<String>());
        }
        return generatedParcelNumbers;
    }

    public void setGeneratedParcelNumbers(List<String> generatedParcelNumbers) {
        this.generatedParcelNumbers = generatedParcelNumbers;

    }

    public Integer getConfigClientParcelNumberCacheSize() {
        return configClientParcelNumberCacheSize;
    }

    public void setConfigClientParcelNumberCacheSize(Integer configClientParcelNumberCacheSize) {
        this.configClientParcelNumberCacheSize = configClientParcelNumberCacheSize;
    }
}
