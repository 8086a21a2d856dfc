package com.gr.constant;

/**
 * 功能：注册登录模块接口
 */

public class UserUrl {
    // 获取应用条约
    public final static String AGREEMENT_GETAGREEMENT = "Agreement/getAgreement";
    // 第三方登陆
    public final static String USER_THIRDLOGIN = "User/thirdLogin";
    // 登陆接口
    public final static String USER_LOGIN = "User/login";
    // 获取验证码接口
    public final static String USER_GETMOBILECODE = "User/getMobileCode";
    //找回密码
    public final static String USER_GETMOBILECODETWO = "User/getMobileCodeTwo";
    // 语音获取验证码
    public final static String USER_GETVOICECODE = "User/getVoiceCode";
    // 设置账户信息
    public final static String USER_SETACCOUNTINFO = "User/setAccountInfo";
    // 上传头像
    public final static String USER_UPLOADAVATAR = "User/uploadAvatar";
    //检查用户状态
    public final static String USER_CHECKUSERSTATE = "User/checkUserState";
    /**
     * 个人中心模块
     */
    //显示个人资料
    public final static String USER_GETUSERINFO = "User/getUserInfo";
    //编辑用户个人资料
    public final static String USER_EDIT = "User/edit";
    //设置联系人信息
    public final static String USER_SETCONTACTINFO = "User/setContactInfo";
    //获取粉丝列表
    public final static String USER_GETFANSLIST = "User/getFunsList";
    //获取关注列表
    public final static String USER_GETFOLLOWLIST = "User/getFollowList";
    //获取随机推荐关注
    public final static String USER_GETPROMPT = "User/getPrompt";
    //关注与取消关注
    public final static String USER_HANDLEATTENTION = "User/handleAttention";
    //黑名单与取消黑名单
    public final static String USER_HANDLEBLACKLIST = "User/handleBlacklist";
    //获取粉丝与关注列表
    public final static String ADD_CHAT = "User/getFunsAndFollowList";
    //获取用户昵称
    public final static String GET_USER_NAME = "User/getUserNickName";
    //判断是否被关注
    public final static String USER_IS_ATTENTION = "User/isAtt";
    //判断输入@是否在自己的微聊群组里
    public final static String USER_AT = "User/at";
    //再检测注册验证手机号是否存在
    public final static String GET_USER_NAME_BY_MOBILE = "User/getUserName";


}
