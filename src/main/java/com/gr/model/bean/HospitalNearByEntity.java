/*
 * Holds one nearby hospital with id, name, address, image, distance and three score strings;
 * getNearbyHospital reads a response into the list through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 附近的医院
 */
public class HospitalNearByEntity {

    private String id;
    private String name;
    private String address;
    private String image;
    /**
     * distance is kept as the text received; the class does no unit conversion or sorting.
     */
    private String distance;
    /**
     * score_sum is its own field; nothing here computes it from score_max and score_ser.
     */
    private String score_max;
    private String score_ser;
    private String score_sum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getDistance() {
        return distance;
    }

    public String getScore_max() {
        return score_max;
    }

    public String getScore_ser() {
        return score_ser;
    }

    public String getScore_sum() {
        return score_sum;
    }

    public static List<HospitalNearByEntity> getNearbyHospital(String response) {
        return CommonJson4List.fromJson(response, HospitalNearByEntity.class).getData();
    }
}
