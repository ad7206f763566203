/*
 * Wraps a JabberUserDetail, read by Gson from the "jabberUserDetail" key, on top of the shared
 * BaseResponse fields.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetForJabberIdModel extends BaseResponse
{
	@Expose
	@SerializedName("jabberUserDetail")
	private JabberUserDetail jabberUserDetail;

	public JabberUserDetail getJabberUserDetail()
	{
		return jabberUserDetail;
	}

	public void setJabberUserDetail(JabberUserDetail jabberUserDetail)
	{
		this.jabberUserDetail = jabberUserDetail;
	}
}
