/*
 * Holds relative paths for binding a platform, third-party binding and unbinding user community
 * accounts.
 */
package com.gr.constant;

public class UserCommunityUrl {
    public static final String USERCOMMUNITY_BINDINGPLATFORM = "UserCommunity/bindingPlatform";
    public static final String USERCOMMUNITY_THIRDBINDING = "UserCommunity/thirdBinding";
    public static final String USERCOMMUNITY_UNBINDING = "UserCommunity/unbinding";
}
