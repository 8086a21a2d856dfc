/*
 * Holds relative paths for family-member requests, following the same fetch-one, fetch-all, add,
 * edit and delete pattern as the contacts paths.
 */
package com.gr.constant;

public class FamilyMemberUrl {

    /**
     * 家人接口
     */
    public static final String FAMILYMEMBER_GETFAMILYMEMBER = "FamilyMember/getFamilyMember";
    public static final String FAMILYMEMBER_GETALLFAMILYMEMBER = "FamilyMember/getAllFamilyMember";
    public static final String FAMILYMEMBER_ADDFAMILYMEMBER = "FamilyMember/addFamilyMember";
    public static final String FAMILYMEMBER_EDITFAMILYMEMBER = "FamilyMember/editFamilyMember";
    public static final String FAMILYMEMBER_DELETEFAMILYMEMBER = "FamilyMember/deleteFamilyMember";
}
