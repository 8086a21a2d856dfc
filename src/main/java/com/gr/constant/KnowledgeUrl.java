/*
 * Holds the relative path for fetching the knowledge list.
 */
package com.gr.constant;

public class KnowledgeUrl {

    public static final String getKnoeledgeList = "Knowledge/getKnowledgeList";
}
