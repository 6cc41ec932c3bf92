/*
 * Remitter lookup reply: a single Data object, not a list, that carries the remitter and the
 * beneficiaries registered under it.
 */
package com.TORMEZO.web_service.model;

import java.util.List;

public class GetRemitterDetailsResponseBean extends BaseResponseBean {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String Id;
        private String Mobile;
        private String Name;
        private List<BeneficiaryBean> Beneficiaries;

        public String getId() {
            return Id;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getName() {
            return Name;
        }

        public List<BeneficiaryBean> getBeneficiaries() {
            return Beneficiaries;
        }
    }

    public static class BeneficiaryBean {
        private String Id;
        private String Name;
        private String AccountNumber;
        private String BankName;

        public String getId() {
            return Id;
        }

        @Override
        public String toString() {
            // Builds the two-line row text. For Name A, BankName B and AccountNumber 123 it yields
            // A, a newline, then B - 123; a missing field prints as null.
            return Name + "\n" + BankName + " - " + AccountNumber;
        }
    }
}
