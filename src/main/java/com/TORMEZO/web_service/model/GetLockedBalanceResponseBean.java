/*
 * Locked-balance reply: a list of entries, each holding the locked amount as text, beside the
 * inherited status and message.
 */
package com.TORMEZO.web_service.model;

import java.util.List;

public class GetLockedBalanceResponseBean extends BaseResponseBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String LockedBalance;

        public String getLockedBalance() {
            return LockedBalance;
        }
    }
}
