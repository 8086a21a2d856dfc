/*
 * Holds relative paths under the Public controller for shared lookup data, such as family and
 * contact relations, education, doctor titles, jobs, areas, hospitalization status, contacts,
 * evaluation conditions and departments.
 */
package com.gr.constant;

public class PublicUrl {

    public static final String PUBLIC_GETFAMILYMEMBERRELATION = "Public/getFamilyMemberRelation";
    public static final String PUBLIC_GETEDUCATIONLIST = "Public/getEducationList";
    public static final String PUBLIC_GETDOCTORTITLE = "Public/getDoctorTitle";
    public static final String PUBLIC_GETJOBSLIST = "Public/getJobsList";
    public static final String PUBLIC_GETAREA = "Public/getArea";
    public static final String PUBLIC_GETHOSPITALIZATIONSTATUS = "Public/getHospitalizationStatus";
    public static final String PUBLIC_GETCONTACTSRELATION = "Public/getContactsRelation";
    /**
     * Reads contacts through the Public controller, separate from the Contacts controller paths in
     * ContactsUrl.
     */
    public static final String PUBLIC_GETCONTACTS = "Public/getContacts";
    public static final String PUBLIC_GETEVALUATECONDITION = "Public/getEvaluateCondition";
    public static final String PUBLIC_GET_DEPARTMENT = "Public/getDepartment";//获取科室

}
