/*
 * Login reply: Data is a list of profile entries with name, contacts, image path and last login,
 * all kept as the server's strings.
 */
package com.TORMEZO.web_service.model;

import java.util.List;

public class GetLoginDetailResponseBean extends BaseResponseBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Name;
        private String Mobile;
        private String Email;
        private String MemberImage;
        /**
         * Kept as the text the server sends; nothing here parses it as a date.
         */
        private String LastLoginDate;

        public String getName() {
            return Name;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getEmail() {
            return Email;
        }

        public String getMemberImage() {
            return MemberImage;
        }

        public String getLastLoginDate() {
            return LastLoginDate;
        }
    }
}
