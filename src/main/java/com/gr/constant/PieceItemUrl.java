/*
 * Holds relative paths to fetch single items and to set or fetch an appointment for one.
 */
package com.gr.constant;

public class PieceItemUrl {
    /**
     * 单品项目接口
     */
    public static final String PIECEITEM_GETPIECEITEM = "PieceItem/getPieceItem";
    public static final String PIECEITEM_SETPIECEITEMAPPOINTMENT = "PieceItem/setPieceItemAppointment";
    public static final String PIECEITEM_GETPIECEITEMAPPOINTMENT = "PieceItem/getPieceItemAppointment";
}
