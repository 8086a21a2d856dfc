package com.gr.constant;

/**
 * 功能：创建与选择群聊模块
 */

public class UserGroupUrl {

    //    获取当前用户的群列表
    public final static String USERGROUP_GETGROUPS = "UserGroup/getGroups";
    //    根据群id获取群成员
    public final static String USERGROUP_GETGROUPUSER = "UserGroup/getGroupUser";
    //    将群成员编辑入群
    public final static String USERGROUP_EDITGROUPUSER = "UserGroup/editGroupUser";
    //	获取潜在用户列表 (用户未被选添加到群的用户)
    public final static String USERGROUP_USERLIST = "UserGroup/userList";
    //	创建群
    public final static String USERGROUP_CREATE = "UserGroup/create";


}
