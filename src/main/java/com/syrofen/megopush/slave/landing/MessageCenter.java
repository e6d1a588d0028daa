/*
 * Plain record of one message-center entry with public fields; isLandingPage is held as a string.
 */
package com.syrofen.megopush.slave.landing;

public class MessageCenter{
	
	 public String header; 
	 public String subHeader;
	 public int readStatus;
	 public String icon_url;
	 public String redirection_url;
	 public String isLandingPage;
	 public long dateTime;

}
