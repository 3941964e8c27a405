/*
 * Holds one message of a consignment as four Strings: rule, language, type and value.
 */
package com.telriza.nobab.dtos.mpsexpexport;

public class MpsExpMessageDTO {

    private String msgRule;

    private String msgLanguageIsoAlpha2;

    private String msgType;

    private String msgValue;

    public String getMsgRule() {
        return msgRule;
    }

    public void setMsgRule(String msgRule) {
        this.msgRule = msgRule;
    }

    public String getMsgLanguageIsoAlpha2() {
        return msgLanguageIsoAlpha2;
    }

    public void setMsgLanguageIsoAlpha2(String msgLanguageIsoAlpha2) {
        this.msgLanguageIsoAlpha2 = msgLanguageIsoAlpha2;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgValue() {
        return msgValue;
    }

    public void setMsgValue(String msgValue) {
        this.msgValue = msgValue;
    }

    /**
     * Prints all four fields in single quotes. A null field prints as 'null', so it looks the same
     * as the literal text null, for example msgType='null'.
     */
    @Override
    public String toString() {
        return "MpsExpMessageDTO{" +
                "msgRule='" + msgRule + '\'' +
                ", msgLanguageIsoAlpha2='" + msgLanguageIsoAlpha2 + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgValue='" + msgValue + '\'' +
                '}';
    }
}
