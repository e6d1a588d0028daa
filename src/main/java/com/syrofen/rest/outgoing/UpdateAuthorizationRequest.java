package com.syrofen.rest.outgoing;

/**
 * This class is POJO Class for collecting primary method of Post Request Action
 * type(action).
 * 
 * 
 */
public class UpdateAuthorizationRequest {
	
	public String os;
	
	public String mac_id;
	
	public String user_appversion;
	
	public String mewardid;
	
	public String device_id;	
	
	public String tokenkey;
}
