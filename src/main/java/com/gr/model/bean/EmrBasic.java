/*
 * Holds the basic section of a medical record: a list of CheckDate entries, hospital and doctor
 * ids and names, body measurements, blood pressure, blood sugar and several examination notes. It
 * has no static parse method, so it is built through the 17-argument constructor or the setters,
 * and toString prints every field in declaration order.
 */
package com.gr.model.bean;

import java.util.List;

public class EmrBasic {

    /**
     * check_date is the only list field; a null or empty list is stored as given.
     */
    private List<CheckDate> check_date;//孕检次数
    private String hospital_id;//医院id
    private String hospital_name;//医院名字
    private String doctor_id;//医生id
    private String doctor_name;//医生名字
    /**
     * The measurements are kept as supplied text and the class does no parsing, so a value such as
     * weight "60" must be converted before arithmetic.
     */
    private String waist;//腰围
    private String weight;//体重
    private String uterine_height;//宫高
    private String pulse;//脉搏
    /**
     * The two pressure readings are separate fields, set by the constructor's tenth and eleventh
     * arguments or by their own setters.
     */
    private String max_blood_pressure;//最大血压
    private String min_blood_pressure;//最小血压
    private String blood_sugar;//血糖
    private String face;//脸的描述
    private String thyroid;//甲状腺
    /**
     * heart and heart_detail are separate fields; the constructor takes heart fifteenth and
     * heart_detail sixteenth.
     */
    private String heart;//心点
    private String heart_detail;//心跳
    private String report;//其他

    /**
     * The no-argument constructor leaves every field null, so each getter returns null until the
     * matching setter runs.
     */
    public EmrBasic() {
    }

    /**
     * The arguments follow field order, and the sixteen after check_date are all Strings, so
     * swapping a pair such as waist and weight compiles and stores values in the wrong fields;
     * callers must match the order exactly.
     */
    public EmrBasic(List<CheckDate> check_date, String hospital_id,
                    String hospital_name, String doctor_id, String doctor_name,
                    String waist, String weight, String uterine_height,
                    String pulse, String max_blood_pressure,
                    String min_blood_pressure, String blood_sugar, String face,
                    String thyroid, String heart, String heart_detail,
                    String report) {
        super();
        this.check_date = check_date;
        this.hospital_id = hospital_id;
        this.hospital_name = hospital_name;
        this.doctor_id = doctor_id;
        this.doctor_name = doctor_name;
        this.waist = waist;
        this.weight = weight;
        this.uterine_height = uterine_height;
        this.pulse = pulse;
        this.max_blood_pressure = max_blood_pressure;
        this.min_blood_pressure = min_blood_pressure;
        this.blood_sugar = blood_sugar;
        this.face = face;
        this.thyroid = thyroid;
        this.heart = heart;
        this.heart_detail = heart_detail;
        this.report = report;
    }

    public List<CheckDate> getCheck_date() {
        return check_date;
    }

    public void setCheck_date(List<CheckDate> check_date) {
        this.check_date = check_date;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getMax_blood_pressure() {
        return max_blood_pressure;
    }

    public void setMax_blood_pressure(String max_blood_pressure) {
        this.max_blood_pressure = max_blood_pressure;
    }

    public String getMin_blood_pressure() {
        return min_blood_pressure;
    }

    public void setMin_blood_pressure(String min_blood_pressure) {
        this.min_blood_pressure = min_blood_pressure;
    }

    public String getBlood_sugar() {
        return blood_sugar;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getThyroid() {
        return thyroid;
    }

    public void setThyroid(String thyroid) {
        this.thyroid = thyroid;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getHeart_detail() {
        return heart_detail;
    }

    public void setHeart_detail(String heart_detail) {
        this.heart_detail = heart_detail;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    /**
     * These accessors sit after report, out of field order, but they read and write the same field
     * that the constructor's eighth argument sets.
     */
    public String getUterine_height() {
        return uterine_height;
    }

    public void setUterine_height(String uterine_height) {
        this.uterine_height = uterine_height;
    }

    @Override
    public String toString() {
        // Output follows field order with ", " separators, e.g. only weight "60" set gives
        // "EmrBasic [check_date=null, hospital_id=null, ... weight=60, ...]"; a null list prints
        // as null and an empty one as [].
        return "EmrBasic [check_date=" + check_date + ", hospital_id="
                + hospital_id + ", hospital_name=" + hospital_name
                + ", doctor_id=" + doctor_id + ", doctor_name=" + doctor_name
                + ", waist=" + waist + ", weight=" + weight
                + ", uterine_height=" + uterine_height + ", pulse=" + pulse
                + ", max_blood_pressure=" + max_blood_pressure
                + ", min_blood_pressure=" + min_blood_pressure
                + ", blood_sugar=" + blood_sugar + ", face=" + face
                + ", thyroid=" + thyroid + ", heart=" + heart
                + ", heart_detail=" + heart_detail + ", report=" + report + "]";
    }
}
