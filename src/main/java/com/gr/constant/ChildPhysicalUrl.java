/*
 * Holds the relative path for requesting a child's physical-measurement radar data.
 */
package com.gr.constant;

public class ChildPhysicalUrl {

    public static final String CHILDPHYSICAL_GETRADAR = "ChildPhysical/getRadar";

}
