package com.gr.aliyun;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

/**
 * Credential provider that returns the values last saved to "STS", falling back to those given at
 * construction, so a refresh saved while the client is in use reaches it.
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
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("STS", Context.MODE_PRIVATE);
			return new OSSFederationToken(sp.getString("accessKeyId", accessKeyId), sp.getString("accessKeySecret", accessKeySecret),
					sp.getString("securityToken", securityToken), sp.getString("expiration", expiration));
		}
		return new OSSFederationToken(accessKeyId,accessKeySecret, securityToken, expiration);
	}

}
