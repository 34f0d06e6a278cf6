package org.belrarix.empresi.mobile.android.newtwork;

/**
 * Result of one call to the API: the reply body, the HTTP status code and message, and an error
 * message when the call failed. A responseCode of 0 means no status was read (no request was
 * sent, or it failed before a reply arrived).
 */
public class NetworkResponse {
    public String response;
    /**
     * Stays 0 until set. HTTP status codes run from 100 to 599, so 0 cannot be taken for a real
     * status.
     */
    public int responseCode;
    public String responseMessage;
    public String errorMessage;

    public NetworkResponse() {
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Used in log lines, so it shows every field.
     */
    @Override
    public String toString() {
        // The whole reply body goes into the text, so a large reply makes a long log line. A null
        // field prints as 'null' inside the quotes.
        return "NetworkResponse{" +
                "responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", response='" + response + '\'' +
                '}';
    }
}
