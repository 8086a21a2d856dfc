/*
 * Wraps a JSON answer holding a flag is_child and a list cp_data of
 * ExtendHomeBtnhlvBean.CakeDataBean entries, shaped like the sample above. getChildBean parses the
 * response through CommonJson.fromJson and returns the data part as a single ChildBean.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

public class ChildBean {

    /**
     * cp_data : [{"id":"44","cp_poster":"3266458_a794950_thumb.jpg","customize":"0","back_default_amount":"5368.00","keyword":"圣诞系列","name":"【经典样品】-阳光盛宴","is_direct_delivery":"0","type_name":"经典样品","ios_code":"","ios_price":"0.00","android_price":"99.00","android_code":"C_99_20","ios_price_core":"","ios_price_max":"","amount":"0.00","id_customize_qu_list":"","price":"108.00","price_max":"","is_option":"0","price_description":"108.00","keyword_logo":"","return_price":"46","is_first_include":"0","customize_1_amount":"5368.00","customize_2_amount":"5368.00","cake_type":1,"back_rmb":46,"customize_1_cp_id":"44","customize_2_cp_id":"44"}]
     * is_child : 1
     */

    private String is_child;
    /**
     * The element type is the nested CakeDataBean of ExtendHomeBtnhlvBean, so each cp_data entry
     * has that class's fields.
     */
    private List<ExtendHomeBtnhlvBean.CakeDataBean> cp_data;

    public String getIs_child() {
        return is_child;
    }

    public void setIs_child(String is_child) {
        this.is_child = is_child;
    }

    public List<ExtendHomeBtnhlvBean.CakeDataBean> getCp_data() {
        return cp_data;
    }

    public void setCp_data(List<ExtendHomeBtnhlvBean.CakeDataBean> cp_data) {
        this.cp_data = cp_data;
    }

    public static ChildBean getChildBean(String response){
        CommonJson<ChildBean> childBeanCommonJson = CommonJson.fromJson(response, ChildBean.class);
        return childBeanCommonJson.getData();
    }

    @Override
    public String toString() {
        // The list prints through List.toString, which calls each element's toString, and is_child
        // is quoted, e.g. "ChildBean{cp_data=[], is_child='1'}".
        return "ChildBean{" +
                "cp_data=" + cp_data +
                ", is_child='" + is_child + '\'' +
                '}';
    }
}
