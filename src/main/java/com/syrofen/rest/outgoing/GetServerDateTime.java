/*
 * Holds four public string fields, with no annotations, constructor or logic.
 */
package com.syrofen.rest.outgoing;

public class GetServerDateTime {
	public String mewardid;
	public String tokenkey;
	public String zone;
	public String timezone;
}
