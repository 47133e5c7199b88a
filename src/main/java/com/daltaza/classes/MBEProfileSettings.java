/*
 * Holds one serializable set of boolean flags, each a public field that stays false until a caller
 * sets it. The flags fall into two groups: plain flags, and flags prefixed MBE_ that end in
 * _Visible__c or _Visibility__c. No method reads or changes them. The class's only behavior is
 * toString, which prints some of the flags as text.
 */
package com.daltaza.classes;

import java.io.Serializable;

public class MBEProfileSettings implements Serializable
{
	/**
	 * The version is fixed at 1L, so a serialized instance can still be read back after flags are
	 * added or removed. Any added flag then reads back as false.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Flags that do not start with MBE_ are the ones toString prints, with Small_Business_IMAGE__c
	 * as the one exception.
	 */
	public boolean Business_Revenue__c;
	public boolean Business_Type__c;
	public boolean Certifications__c;
	public boolean Company_Logo__c;
	public boolean Company_Name__c;
	public boolean Contact_Image__c;
	public boolean Country__c;
	public boolean Email_Id__c;
	public boolean First_Name__c;
	public boolean Geographical_Region__c;
	public boolean GSA_Schedule_Contract_Number__c;
	public boolean Job_Title__c;
	public boolean KeyWords__c;
	public boolean Last_Name__c;
	public boolean Location__c;
	/**
	 * The MBE_ flags are serialized like the rest, but toString leaves every one of them out, so a
	 * printed instance shows nothing about them.
	 */
	public boolean MBE_Business_Description_Visible__c;
	public boolean MBE_Business_Revenue_Visible__c;
	public boolean MBE_Business_Type_Visible__c;
	public boolean MBE_Certifications_Visible__c;
	public boolean MBE_City_Visible__c;
	public boolean MBE_Commodities_Visible__c;
	public boolean MBE_Company_Logo_Visible__c;
	public boolean MBE_Company_Visible__c;
	public boolean MBE_Country_Visible__c;
	public boolean MBE_Email_Visible__c;
	public boolean MBE_First_Name_Visible__c;
	public boolean MBE_Geographical_Region_Visible__c;
	public boolean MBE_Job_Title_Visible__c;
	public boolean MBE_LastName_Visible__c;
	public boolean MBE_Mobile_Phone_Visible__c;
	public boolean MBE_NAICS_CODES_Visible__c;
	public boolean MBE_Number_Of_Employees_Visible__c;
	public boolean MBE_Primary_Business_Category_Visible__c;
	public boolean MBE_Procurement_Needs_Visible__c;
	public boolean MBE_Products_Services_Visible__c;
	public boolean MBE_Revenue_Range_Visible__c;
	public boolean MBE_Secondary_Business_Category_Visible__c;
	public boolean MBE_Secondary_Email_Visible__c;
	public boolean MBE_Small_Business_Image_Visible__c;
	public boolean MBE_State_Visible__c;
	public boolean MBE_Title_Visible__c;
	public boolean MBE_Website_Visible__c;
	public boolean MBE_Work_Address_Visibility__c;
	public boolean MBE_Work_Phone_Visible__c;
	public boolean MBE_Zip_Code_Visible__c;
	public boolean Mobile__c;
	public boolean NAICS_Codes__c;
	/**
	 * This flag has no __c suffix, and toString prints it under the key Name.
	 */
	public boolean Name;
	public boolean Number_Of_Employees__c;
	public boolean Primary_Business_Category__c;
	public boolean Products_Services__c;
	public boolean Revenue_Range__c;
	public boolean Secondary_Business_Category__c;
	public boolean Secondary_Email__c;
	/**
	 * This flag does not appear in toString output.
	 */
	public boolean Small_Business_IMAGE__c;
	public boolean State__c;
	public boolean Title__c;
	public boolean Website__c;
	public boolean Work_Address__c;
	public boolean Work_phone__c;
	public boolean Zip_Code__c;

	@Override
	public String toString() {
		// Joins name=value pairs with commas and no spaces, in declaration order, skipping the
		// flags noted above. A new instance gives MBEProfileSettings
		// [Business_Revenue__c=false,Business_Type__c=false,...,Zip_Code__c=false]. A new flag
		// shows up here only if it is added to this expression by hand.
		return "MBEProfileSettings [Business_Revenue__c="
				+ Business_Revenue__c + ",Business_Type__c=" + Business_Type__c
				+ ",Certifications__c=" + Certifications__c + ",Company_Logo__c="
				+ Company_Logo__c + ",Company_Name__c=" + Company_Name__c
				+ ",Contact_Image__c="
				+ Contact_Image__c + ",Country__c=" + Country__c + ",Email_Id__c="
				+ Email_Id__c + ",First_Name__c=" + First_Name__c
				+ ",Geographical_Region__c=" + Geographical_Region__c + ",GSA_Schedule_Contract_Number__c=" + GSA_Schedule_Contract_Number__c
				+ ",Job_Title__c=" + Job_Title__c + ",KeyWords__c=" + KeyWords__c
				+ ",Last_Name__c=" + Last_Name__c + ",Location__c=" + Location__c
				+ ",Mobile__c=" + Mobile__c + ",NAICS_Codes__c=" + NAICS_Codes__c + ",Name=" + Name
				+ ",Number_Of_Employees__c=" + Number_Of_Employees__c
				+ ",Primary_Business_Category__c=" + Primary_Business_Category__c + ",Products_Services__c=" + Products_Services__c
				+ ",Revenue_Range__c=" + Revenue_Range__c + ",Secondary_Business_Category__c=" + Secondary_Business_Category__c
				+ ",Secondary_Email__c=" + Secondary_Email__c + ",State__c=" + State__c
				+ ",Title__c=" + Title__c + ",Website__c=" + Website__c + ",Work_Address__c=" + Work_Address__c
				+ ",Work_phone__c=" + Work_phone__c + ",Zip_Code__c="
				+ Zip_Code__c + "]";
	}

}
