/*
 * Holds bare Controller/action paths, without a host, for contact-group operations: listing all or
 * one, adding, editing and deleting.
 */
package com.gr.constant;

public class ContactsUrl {

    /**
     * 通讯录分组
     */
    public static final String CONTACTS_GETALLCONTACTS = "Contacts/getAllContacts";
    public static final String CONTACTS_GETCONTACTS = "Contacts/getContacts";
    public static final String CONTACTS_ADDCONTACTS = "Contacts/addContacts";
    public static final String CONTACTS_EDITCONTACTS = "Contacts/editContacts";
    public static final String CONTACTS_DELETECONTACTS = "Contacts/deleteContacts";
}
