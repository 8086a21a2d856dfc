/*
 * Describes one record as a header of strings plus a three-level tree. The header holds hospital,
 * doctor, title, week, time and the user's nickname, avatar, birthday and age. The record holds a
 * list of ItemEntity, and each item holds a name and a list of FieldEntity. getRecordSingle hands
 * a response string and this class to CommonJson4List.fromJson and returns the wrapper's data
 * list. Nothing is validated or derived here: every accessor only reads or writes its own field.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

public class RecordSingleBean {
    private String hospital_id;
    private String doctor_id;
    private String title;
    private String week;
    private String time;
    private String nickname;
    private String avatar;
    private String birthday;
    /**
     * age and birthday are stored as independent strings. Nothing keeps them consistent, so
     * changing one does not update the other.
     */
    private String age;
    /**
     * Stays unset until setItem or the parser fills it, so getItem can return null. Callers
     * walking items and then fields need a null check at each level.
     */
    private List<ItemEntity> item;
    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Stores the caller's list itself, and getItem returns that same reference. Adding to or
     * removing from it through either side therefore changes this bean.
     */
    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getTitle() {
        return title;
    }

    public String getWeek() {
        return week;
    }

    public String getTime() {
        return time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public List<ItemEntity> getItem() {
        return item;
    }
    /**
     * Works like the other list parsers in this package: the class token fixes the element type,
     * and the data list is returned as is, with no copying or empty check.
     */
    public static List<RecordSingleBean>getRecordSingle(String response){
        CommonJson4List<RecordSingleBean>common=CommonJson4List.fromJson(response,RecordSingleBean.class);
        return common.getData();
    }
    /**
     * Static nested, so an instance can be created without an enclosing RecordSingleBean, as a
     * parser building items on its own requires.
     */
    public static class ItemEntity{
        private String item_name;
        private List<FieldEntity> field;

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setField(List<FieldEntity> field) {
            this.field = field;
        }

        public String getItem_name() {
            return item_name;
        }

        public List<FieldEntity> getField() {
            return field;
        }

        /**
         * Every attribute is a String, including the bounds and the required flag. min_value and
         * max_value must be parsed as numbers before any range check, since as text "10" sorts
         * before "9" and the check would go wrong.
         */
        public static class FieldEntity{
            private String id;
            private String field_id;
            /**
             * is_required is a string flag, not a boolean, so callers must compare it against the
             * exact value the response uses.
             */
            private String is_required;
            private String default_value;
            /**
             * regex holds only the pattern text. Nothing here compiles it or tests field_value
             * against it, so a caller that does must handle an empty or invalid pattern.
             */
            private String regex;
            private String field_name;
            private String form_name;
            private String field_value;
            private String info;

            private String min_value;
            private String max_value;
            private String ranger;
            private String range_type;
            private String details;
            private String unit;

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setRange_type(String range_type) {
                this.range_type = range_type;
            }

            public void setRanger(String ranger) {
                this.ranger = ranger;
            }

            public void setMin_value(String min_value) {
                this.min_value = min_value;
            }

            public void setMax_value(String max_value) {
                this.max_value = max_value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setField_id(String field_id) {
                this.field_id = field_id;
            }

            public void setIs_required(String is_required) {
                this.is_required = is_required;
            }

            public void setDefault_value(String default_value) {
                this.default_value = default_value;
            }

            public void setRegex(String regex) {
                this.regex = regex;
            }

            public void setField_name(String field_name) {
                this.field_name = field_name;
            }

            public void setForm_name(String form_name) {
                this.form_name = form_name;
            }

            public void setField_value(String field_value) {
                this.field_value = field_value;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getUnit() {
                return unit;
            }

            public String getRange_type() {
                return range_type;
            }

            public String getRanger() {
                return ranger;
            }

            public String getMin_value() {
                return min_value;
            }

            public String getMax_value() {
                return max_value;
            }

            public String getId() {
                return id;
            }

            public String getField_id() {
                return field_id;
            }

            public String getIs_required() {
                return is_required;
            }

            public String getDefault_value() {
                return default_value;
            }

            public String getRegex() {
                return regex;
            }

            public String getField_name() {
                return field_name;
            }

            public String getForm_name() {
                return form_name;
            }

            public String getField_value() {
                return field_value;
            }

            public String getInfo() {
                return info;
            }

            public String getDetails() {
                return details;
            }
        }
    }
}
