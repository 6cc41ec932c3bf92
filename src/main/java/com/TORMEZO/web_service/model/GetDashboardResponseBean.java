/*
 * Parses the dashboard reply into nested beans, one DataBean per element of Data, each holding
 * several lists. Gson fills the private fields by reflection and matches JSON keys to field names
 * exactly, case included. A key the server leaves out yields null, not an empty list, so readers
 * must check before they iterate.
 */
package com.TORMEZO.web_service.model;

import java.util.List;

public class GetDashboardResponseBean extends BaseResponseBean {
    /**
     * Data must be a JSON array; an object in its place makes Gson throw instead of parsing, and
     * the call then fails.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private List<ServiceTypeArrayBean> ServiceTypeArray;
        /**
         * The elements have no declared type, so Gson returns generic values such as maps, strings
         * or doubles rather than a bean.
         */
        private List<Object> BalanceArray;
        private List<OperatorArrayBean> OperatorArray;
        private List<CircleArrayBean> CircleArray;
        private List<BannerArrayBean> BannerArray;
        private List<NoticBoardArrayBean> NoticBoardArray;

        public List<ServiceTypeArrayBean> getServiceTypeArray() {
            return ServiceTypeArray;
        }

        public List<Object> getBalanceArray() {
            return BalanceArray;
        }

        public List<OperatorArrayBean> getOperatorArray() {
            return OperatorArray;
        }

        public List<CircleArrayBean> getCircleArray() {
            return CircleArray;
        }

        public List<BannerArrayBean> getBannerArray() {
            return BannerArray;
        }

        public List<NoticBoardArrayBean> getNoticBoardArray() {
            return NoticBoardArray;
        }

        public static class ServiceTypeArrayBean {
            private String ServiceTypeID;
            private String ServiceTypeName;
            private String SectionType;

            public String getServiceTypeID() {
                return ServiceTypeID;
            }

            public String getServiceTypeName() {
                return ServiceTypeName;
            }

            public String getSectionType() {
                return SectionType;
            }
        }

        public static class OperatorArrayBean {
            private String OperatorID;
            private String OperatorName;
            private String ServiceTypeID;
        }

        public static class CircleArrayBean {
            private String CircleID;
            private String CircleName;
        }

        public static class BannerArrayBean {
            /**
             * Kept as the string the server sends, which the caller must turn into an image
             * itself.
             */
            private String BannerImage;

            public String getBannerImage() {
                return BannerImage;
            }
        }

        public static class NoticBoardArrayBean {
            private String Description;
            /**
             * The image and the colour arrive as plain strings, and nothing here checks their
             * format.
             */
            private String BackgroundImage;
            private String BackgroundColor;

            public String getDescription() {
                return Description;
            }

            public String getBackgroundImage() {
                return BackgroundImage;
            }

            public String getBackgroundColor() {
                return BackgroundColor;
            }
        }
    }
}
