package com.telriza.vision.shared.client.config;

public enum PrintScalingEnum {
    /**
     * Das PDF wird in seiner Originalgröße gedruckt.
     */
    ACTUAL_SIZE, // = none
    /**
     * der Rand des PDF innerhalb des bedruckbaren Bereichs der Seite. Kleinere
     * PDF sind im Unterschied zu #SCALE_TO_FIT nicht vergrößert
     */
    SHRINK_TO_FIT,
    /**
     * das PDF auf den bedruckbaren Bereich gestreckt - dabei wird ein
     * Seitenverhältnis von 1:1 nicht beachtet
     * 
     * @see #SCALE_TO_FIT
     */
    STRETCH_TO_FIT,
    /**
     * der Rand des PDF innerhalb des bedruckbaren Bereichs der Seite. Ein
     * kleineres PDF wird vergrößert.
     * 
     * @see #SHRINK_TO_FIT
     */
    SCALE_TO_FIT;

    /**
     * Enum constants are singletons, so a translation set here changes toString for every use of
     * that constant in the JVM.
     */
    private String translation;

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    @Override
    public String toString() {
        // A null or empty translation falls back to the constant name, for example SHRINK_TO_FIT.
        return (translation == null || translation.isEmpty()) ? name() : translation;
    }
}
