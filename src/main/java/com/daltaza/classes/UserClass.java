/*
 * Holds one user's profile fields as a plain mutable bean. A parser fills it from a login answer,
 * and the profile screen reads it back from the local store. Every string field starts as the
 * empty string rather than null, so the getter of an unset field returns an empty string; the
 * bitmap has no default and stays null until it is set.
 */
package com.daltaza.classes;

import android.graphics.Bitmap;

/**
 * The logged-in user's profile: one row of the local User table, plus the message and time the
 * login answer carries.
 */
public class UserClass {

	/**
	 * With empty defaults, callers can append or compare these values without a null check, as
	 * long as no setter has stored null.
	 */
	private String userid = "", fname = "", lname = "", email = "", company = "", phone = "",
			city = "", state = "", country = "", attendId = "", imageUrl = "", title = "",
			message = "", dtTime = "";
	/**
	 * Null until set; the profile screen shows this bitmap in preference to loading imageUrl.
	 */
	private Bitmap profileBitmap;
	/**
	 * userUpdate, message and dtTime have setters only, so no code in this class reads them back.
	 */
	private boolean userUpdate;

	public String getUserid() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getFname() { return fname; }
	public void setFname(String fname) { this.fname = fname; }
	public String getLname() { return lname; }
	public void setLname(String lname) { this.lname = lname; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getAttendId() { return attendId; }
	public void setAttendId(String attendId) { this.attendId = attendId; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public Bitmap getProfileBitmap() { return profileBitmap; }
	public void setProfileBitmap(Bitmap profileBitmap) { this.profileBitmap = profileBitmap; }
	public void setUserUpdate(boolean userUpdate) { this.userUpdate = userUpdate; }
	public void setMessage(String message) { this.message = message; }
	public void setDtTime(String dtTime) { this.dtTime = dtTime; }
}
