/*
 * Balance reply: Data is a list whose entries each hold the balance as text; any missing key stays
 * null.
 */
package com.TORMEZO.web_service.model;

import java.util.List;

public class GetBalanceResponseBean extends BaseResponseBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Balance;

        public String getBalance() {
            return Balance;
        }
    }
}
