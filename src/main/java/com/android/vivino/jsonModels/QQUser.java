/*
 * Maps the nickname, and the figureurl_qq_2 key stored as image, from QQ user JSON.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

public class QQUser {

	@SerializedName("nickname")
	public String nickname;

	@SerializedName("figureurl_qq_2")
	public String image;

}
