package com.gr.aliyun;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

/**
 * Credential provider that returns the values given at construction. Nothing is fetched here, so
 * newer values saved to "STS" take effect only when a new STSGetter is built.
 */
public class STSGetter extends OSSFederationCredentialProvider {
	private static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
	private String accessKeyId;
	private String accessKeySecret;
	private String securityToken;
	private String expiration;
	private Context context;
	
	/**
	 * Leaves all credential fields null.
	 */
	public STSGetter(){}

	public STSGetter(Context context, String accessKeyId, String accessKeySecret, String securityToken, String expiration){
		this.context = context;
		this.accessKeyId = accessKeyId;
		this.accessKeySecret = accessKeySecret;
		this.securityToken = securityToken;
		this.expiration = expiration;
	}
	
	@Override
	public OSSFederationToken getFederationToken() {
		//根据需求，返回自己服务端获取的token
		return new OSSFederationToken(accessKeyId,accessKeySecret, securityToken, expiration);
	}

}
