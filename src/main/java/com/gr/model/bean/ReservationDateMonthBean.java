/*
 * Holds a doctor's bookable days grouped by month: data lists month groups, each with a list of
 * day entries. Unlike most beans here it has no parse helper, and only the innermost ListEntity
 * has setters.
 */
package com.gr.model.bean;

import java.util.List;

/**
 * 医生可预约的日期, 按月分组
 */
public class ReservationDateMonthBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String month;
        private List<ListEntity> list;

        public String getMonth() {
            return month;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /** 一天; visit_time 是几号 */
        public static class ListEntity {
            private String id;
            /**
             * Stored as text; building a full date needs the enclosing DataEntity's month.
             */
            private String visit_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVisit_time() {
                return visit_time;
            }

            public void setVisit_time(String visit_time) {
                this.visit_time = visit_time;
            }
        }
    }
}
