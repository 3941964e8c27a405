/*
 * Carries a payload of any type together with a STATUSCODE value and an optional message. The
 * no-argument constructor and the setters let a JSON library rebuild it field by field, while the
 * three-argument constructor fills all parts at once.
 */
package com.telriza.dpd.routing.shared;

/**
 * Reply wrapper of the routing server: a payload of type C with a status code and an optional
 * message.
 */
public class ResponseStatus<C> {

    public enum STATUSCODE {
        SUCCESS, PRINT_SERVER_ERROR, ARANEOR_CONNECT_ERROR, CONNECTION_ERROR_TO_ARANEOR_CONNECT, DMZ_SESSION_ERROR, DMZ_DELISID_ERROR, LABEL_PRINTING_TWICE_NOT_ALLOWED
    }

    private C object;
    private STATUSCODE statusCode;
    private String statusMessage;

    /**
     * Leaves all three fields null, including the status code, until setters fill them.
     */
    public ResponseStatus() {
    }

    public ResponseStatus(final C object, final STATUSCODE statusCode, final String statusMessage) {
        this.object = object;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public C getObject() {
        return object;
    }

    public void setObject(final C object) {
        this.object = object;
    }

    public STATUSCODE getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final STATUSCODE statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(final String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
