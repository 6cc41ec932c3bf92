/*
 * Bank-list reply: each entry gives a bank's name, branch IFSC and is_down flag, all as strings.
 * Unlike the other beans, name and IFSC also have setters, so entries can be built or changed
 * outside Gson.
 */
package com.TORMEZO.web_service.model;

import java.util.List;

public class GetDownBankDetailsResponseBean extends BaseResponseBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * The lower-case snake names follow the JSON keys, which Gson matches exactly.
         */
        private String bank_name;
        private String branch_ifsc;
        /** "0" while the bank takes transfers. */
        private String is_down;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBranch_ifsc() {
            return branch_ifsc;
        }

        public void setBranch_ifsc(String branch_ifsc) {
            this.branch_ifsc = branch_ifsc;
        }

        public String getIs_down() {
            return is_down;
        }
    }
}
