package com.gr.constant;

/**
 * 功能：微聊群模块
 */

public class WeiboMessageGroupUrl {
    //	群首页
    public final static String WEIBOGROUP_GROUPINDEX = "WeiboGroup/groupIndex";
    //	获取群消息
    public final static String WEIBOGROUP_GETGROUPMESSAGE = "WeiboGroup/getGroupMessage";
    //	参与的群列表
    public final static String WEIBOGROUP_GROUPLIST = "WeiboGroup/groupList";
    //	创建群
    public final static String WEIBOGROUP_CREATE = "WeiboGroup/create";
    //	群成员列表
    public final static String WEIBOGROUP_GROUPUSERS = "WeiboGroup/groupUsers";
    //	退出群
    public final static String WEIBOGROUP_DELMYGROUP = "WeiboGroup/delMyGroup";
    //	进入群对话
    public final static String WEIBOGROUP_TOGROUP = "WeiboGroup/toGroup";
    //	修改群名称
    public final static String WEIBOGROUP_MODIFYGROUPNAME = "WeiboGroup/modifyGroupName";
    //	群动态
    public final static String WEIBOGROUP_MYGROUP = "WeiboGroup/myGroup";
    //	我的群消息
    public final static String WEIBOGROUP_MYGROUPMESSAGE = "WeiboGroup/myGroupMessage";

}
