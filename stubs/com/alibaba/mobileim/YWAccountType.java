// Stand-in for the Alibaba mobileim (IM) SDK account type. The code only returns null for it
// (WxConversationFragment.getAccountType), so it names no types.
package com.alibaba.mobileim;

public enum YWAccountType {
}
