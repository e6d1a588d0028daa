package com.syrofen.rest.incoming;

/**
 * The authorization reply as MegoAuthorizer reads it: "mewardid", "tokenkey" and
 * "app_installed_date".
 */
public class AuthorizationResponse {

	public String Meward_Id;

	public String tokenkey;

	public String app_installed_date;
}
