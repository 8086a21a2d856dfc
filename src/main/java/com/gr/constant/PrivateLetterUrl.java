/*
 * Collects relative paths, all under the WeiboPrivateLetter controller, for private letters:
 * listing conversations, opening one, loading full or only new dialogue, sending and deleting.
 */
package com.gr.constant;

public class PrivateLetterUrl {
    /**
     * 私信主页
     */
    public static final String PRIVATELETTER_GETALLLIST = "WeiboPrivateLetter/getAllList";
    /**
     * Named GETLETTER but points at the goLetter action.
     */
    public static final String PRIVATELETTER_GETLETTER = "WeiboPrivateLetter/goLetter";
    public static final String PRIVATELETTER_GETDIALOGUE = "WeiboPrivateLetter/getDialogue";
    public static final String PRIVATELETTER_GETNEWDIALOGUE = "WeiboPrivateLetter/getNewDialogue";
    public static final String PRIVATELETTER_SENDDIALOGUE = "WeiboPrivateLetter/sendLetter";
    public static final String PRIVATELETTER_DELETEDIALOGUE = "WeiboPrivateLetter/deleteDialogue";
}
