package com.TORMEZO.web_service.model;

public class GetBeneficryACValidateResponseBean extends BaseResponseBean {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /** The account holder's name as the bank gives it. */
        private String APIMessage;

        public String getAPIMessage() {
            return APIMessage;
        }
    }
}
