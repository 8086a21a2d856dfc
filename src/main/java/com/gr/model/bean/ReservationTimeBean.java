/*
 * Lists one day's bookable time slots, split into morning and afternoon lists under data. The two
 * entity classes have the same fields and getters but are distinct types, so code that handles
 * both needs two paths.
 */
package com.gr.model.bean;

import java.util.List;

/**
 * 一天里上午和下午的预约时段
 */
public class ReservationTimeBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<MorningEntity> morning;
        private List<AfternoonEntity> afternoon;

        public List<MorningEntity> getMorning() {
            return morning;
        }

        public List<AfternoonEntity> getAfternoon() {
            return afternoon;
        }

        /** state 为 1 时可预约 */
        public static class MorningEntity {
            /**
             * An int, so an absent state key reads as 0, which is not the bookable value 1.
             */
            private int state;
            private String time;

            public int getState() {
                return state;
            }

            public String getTime() {
                return time;
            }
        }

        /** state 为 1 时可预约 */
        public static class AfternoonEntity {
            private int state;
            private String time;

            public int getState() {
                return state;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
