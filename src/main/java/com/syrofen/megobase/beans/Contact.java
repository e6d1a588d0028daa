/*
 * Gson-mapped contact details: name, title, icon, email, website, eta, a phone value in contact,
 * and a list of addresses, each field bound to its JSON key.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Contact implements Serializable
{
	@SerializedName("eta")
	@Expose
	public	String eta;
	@SerializedName("email")
	@Expose
	public	String email;
	@SerializedName("address")
	@Expose
	public	List<Address> address;
	@SerializedName("website")
	@Expose
	public	String website;
	@SerializedName("contact")
	@Expose
	public String contact;
	@SerializedName("icon")
	@Expose
	public	String icon;
	@SerializedName("title")
	@Expose
	public	String title;
	@SerializedName("name")
	@Expose
	public	String name;
}
