package com.TORMEZO.web_service.model;

/**
 * What every answer of the server carries. Fields are named as the JSON keys. StatusCode "0" is
 * success for the account calls and "TXN" for the money-transfer calls; otherwise Message says why.
 */
public class BaseResponseBean {
    private String StatusCode;
    private String Message;

    public String getStatusCode() {
        return StatusCode;
    }

    public String getMessage() {
        return Message;
    }
}
