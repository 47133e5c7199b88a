/*
 * Serializable bag of public boolean flags for a profile, grouped as corporate flags, unprefixed
 * fields, MBE flags and a few trailing ones, all declared in one statement. Callers set the fields
 * directly, since there are no accessors or logic, and every flag reads false until assigned. The
 * only method is toString, which joins a name=value pair for each field it includes into one
 * bracketed string.
 */
package com.daltaza.classes;

import java.io.Serializable;

/**
 * Java serialization needs no extra code here because every instance field is a primitive boolean,
 * and the fixed serialVersionUID below keeps the stream class version stable.
 */
public class CorporateProfileSettings implements Serializable{

	/**
	 * With this value held fixed, a stream written before fields were added or removed still
	 * deserializes: new fields read as false and fields no longer declared are dropped. Renaming a
	 * field loses its stored value, and giving a field a non-boolean type makes reading old
	 * streams fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every name in this list is a boolean, including those that read like data values such as
	 * Company_Name__c or Zip_Code__c, so each holds only true or false. The names are also the
	 * public API and the serialized keys, so keep their exact spelling,
	 * Crporate_Website_Registration_Link_Vi__c included, wherever callers or stored streams rely
	 * on them.
	 */
	public boolean  Corporate_Logo_Visible__c,Corporate_Company_Logo_Visible__c, Corporate_Company_Visible__c, Corporate_Contact_Image_Visible__c, Corporate_E_Mail_Visible__c, Corporate_First_Name_Visible__c, Corporate_Job_Title_Visible__c, Corporate_Location_Visible__c, Corporate_Mobile_Phone_Visible__c, 
	Corporate_NAICS_CODES_Visible__c, Corporate_Phone_Visible__c, Corporate_Primary_Business_Category_Visi__c, Corporate_Secondary_Business_Category_Vi__c, 
	Corporate_Procurement_Visible__c, Corporate_State_Visible__c, Crporate_Website_Registration_Link_Vi__c, Corporate_Work_Address_Visible__c, Corporate_ZIP_Code_Visible__c, Corporate_City_Visible__c, Corporate_Country_Visible__c, Corporate_Table_Room_No_Visible__c,
	
	Business_Description__c ,Commodities__c,Certifications__c ,Company_Logo__c,Company_Name__c ,Contact_Image__c ,Country__c ,Email_Id__c ,First_Name__c ,Geographical_Region__c ,Job_Title__c ,KeyWords__c ,Last_Name__c ,Location__c ,Mobile__c ,NAICS_Codes__c ,Name ,Number_Of_Employees__c ,Primary_Business_Category__c,Products_Services__c,Revenue_Range__c ,Secondary_Business_Category__c ,Secondary_Email__c ,Small_Business_IMAGE__c ,State__c ,Title__c ,Website__c ,
	Work_Address__c ,Work_phone__c, GSA_Schedule_Contract_Number__c,Zip_Code__c, 
	
	MBE_Address_1_Visible__c , MBE_Address_2_Visible__c , MBE_Business_Description_Visible__c , MBE_Business_Revenue_Visible__c , MBE_Business_Type_Visible__c , MBE_Certifications_Visible__c , MBE_City_Visible__c , MBE_Commodities_Visible__c , MBE_Company_Logo_Visible__c , MBE_Company_Visible__c, 
	MBE_Country_Visible__c , MBE_Email_Visible__c , MBE_First_Name_Visible__c , MBE_Geographical_Region_Visible__c , MBE_Job_Title_Visible__c , MBE_LastName_Visible__c ,
	MBE_Mobile_Phone_Visible__c , MBE_NAICS_CODES_Visible__c , MBE_Number_Of_Employees_Visible__c , MBE_Primary_Business_Category_Visible__c , MBE_Procurement_Needs_Visible__c , 
	MBE_Products_Services_Visible__c , MBE_Revenue_Range_Visible__c , MBE_Secondary_Business_Category_Visible__c , MBE_Secondary_Email_Visible__c , MBE_Small_Business_Image_Visible__c , 
	MBE_State_Visible__c , MBE_Title_Visible__c , MBE_Website_Visible__c , MBE_Work_Address_Visibility__c , MBE_Work_Phone_Visible__c ,MBE_Zip_Code_Visible__c ,
	
	exceptional_keywords__c , Corporate_exceptional_keywords_visible__c,
	
	Corporate_Commodities_Visible__c,Corporate_Business_Description_Visible__c;
	

	/**
	 * The name=value pairs are written out by hand, so a new field shows up only if it is appended
	 * here as well. Nine declared fields are not printed: Business_Description__c, Commodities__c,
	 * Small_Business_IMAGE__c, MBE_Business_Description_Visible__c, MBE_Commodities_Visible__c,
	 * exceptional_keywords__c, Corporate_exceptional_keywords_visible__c,
	 * Corporate_Commodities_Visible__c and Corporate_Business_Description_Visible__c.
	 */
	@Override
	public String toString() {
		
		// Concatenating a boolean prints the text true or false, so a fresh instance gives
		// CorporateProfileSettings
		// [Corporate_Logo_Visible__c=false,Corporate_Company_Logo_Visible__c=false, and so on
		// through MBE_Zip_Code_Visible__c=false]. The pairs run through the corporate flags first,
		// then the unprefixed fields, then the MBE flags, and the closing bracket follows the last
		// MBE pair.
		return "CorporateProfileSettings [Corporate_Logo_Visible__c="+Corporate_Logo_Visible__c+",Corporate_Company_Logo_Visible__c="+Corporate_Company_Logo_Visible__c+",Corporate_Company_Visible__c="+Corporate_Company_Visible__c+",Corporate_Contact_Image_Visible__c="+Corporate_Contact_Image_Visible__c+","
				+"Corporate_E_Mail_Visible__c="+Corporate_E_Mail_Visible__c+",Corporate_First_Name_Visible__c="+Corporate_First_Name_Visible__c+",Corporate_Job_Title_Visible__c="+Corporate_Job_Title_Visible__c+",Corporate_Location_Visible__c="+Corporate_Location_Visible__c+",Corporate_Mobile_Phone_Visible__c="+Corporate_Mobile_Phone_Visible__c+","
				+"Corporate_NAICS_CODES_Visible__c="+Corporate_NAICS_CODES_Visible__c+",Corporate_Phone_Visible__c="+Corporate_Phone_Visible__c+",Corporate_Primary_Business_Category_Visi__c="+Corporate_Primary_Business_Category_Visi__c+",Corporate_Secondary_Business_Category_Vi__c="+Corporate_Secondary_Business_Category_Vi__c+","
				+"Corporate_Procurement_Visible__c="+Corporate_Procurement_Visible__c+",Corporate_Procurement_Visible__c="+Corporate_Procurement_Visible__c+",Corporate_State_Visible__c="+Corporate_State_Visible__c+",Crporate_Website_Registration_Link_Vi__c="+Crporate_Website_Registration_Link_Vi__c+","
				+"Corporate_Work_Address_Visible__c="+Corporate_Work_Address_Visible__c+",Corporate_ZIP_Code_Visible__c="+Corporate_ZIP_Code_Visible__c+",Corporate_City_Visible__c="+Corporate_City_Visible__c+",Corporate_Country_Visible__c="+Corporate_Country_Visible__c+","
				+"Corporate_Table_Room_No_Visible__c="+Corporate_Table_Room_No_Visible__c+",Certifications__c="+Certifications__c+",Company_Logo__c="+Company_Logo__c+",Company_Name__c="+Company_Name__c+",Contact_Image__c="+Contact_Image__c+","
				+"Country__c="+Country__c+",Email_Id__c="+Email_Id__c+",First_Name__c="+First_Name__c+",Geographical_Region__c="+Geographical_Region__c+",GSA_Schedule_Contract_Number__c="+GSA_Schedule_Contract_Number__c+","
				+"Job_Title__c="+Job_Title__c+",KeyWords__c="+KeyWords__c+",Last_Name__c="+Last_Name__c+",Location__c="+Location__c+",Mobile__c="+Mobile__c+","
				+"NAICS_Codes__c="+NAICS_Codes__c+",Name="+Name+",Number_Of_Employees__c="+Number_Of_Employees__c+",Primary_Business_Category__c="+Primary_Business_Category__c+",Products_Services__c="+Products_Services__c+","
				+"Revenue_Range__c="+Revenue_Range__c+",Secondary_Business_Category__c="+Secondary_Business_Category__c+",Secondary_Email__c="+Secondary_Email__c+",State__c="+State__c+",Title__c="+Title__c+","
				+"Website__c="+Website__c+",Work_Address__c="+Work_Address__c+",Work_phone__c="+Work_phone__c+",Zip_Code__c="+Zip_Code__c+",MBE_Address_1_Visible__c="+MBE_Address_1_Visible__c+","
				+"MBE_Address_2_Visible__c="+MBE_Address_2_Visible__c+",MBE_Business_Revenue_Visible__c="+MBE_Business_Revenue_Visible__c+",MBE_Business_Type_Visible__c="+MBE_Business_Type_Visible__c+",MBE_Certifications_Visible__c="+MBE_Certifications_Visible__c+",MBE_City_Visible__c="+MBE_City_Visible__c+","
				+"MBE_Company_Logo_Visible__c="+MBE_Company_Logo_Visible__c+",MBE_Company_Visible__c="+MBE_Company_Visible__c+",MBE_Country_Visible__c="+MBE_Country_Visible__c+",MBE_Email_Visible__c="+MBE_Email_Visible__c+",MBE_First_Name_Visible__c="+MBE_First_Name_Visible__c+","
				+"MBE_Geographical_Region_Visible__c="+MBE_Geographical_Region_Visible__c+",MBE_Job_Title_Visible__c="+MBE_Job_Title_Visible__c+",MBE_LastName_Visible__c="+MBE_LastName_Visible__c+",MBE_Mobile_Phone_Visible__c="+MBE_Mobile_Phone_Visible__c+",MBE_NAICS_CODES_Visible__c="+MBE_NAICS_CODES_Visible__c+","
				+"MBE_Number_Of_Employees_Visible__c="+MBE_Number_Of_Employees_Visible__c+",MBE_Primary_Business_Category_Visible__c="+MBE_Primary_Business_Category_Visible__c+",MBE_Procurement_Needs_Visible__c="+MBE_Procurement_Needs_Visible__c+","
				+"MBE_Products_Services_Visible__c="+MBE_Products_Services_Visible__c+",MBE_Revenue_Range_Visible__c="+MBE_Revenue_Range_Visible__c+",MBE_Secondary_Business_Category_Visible__c="+MBE_Secondary_Business_Category_Visible__c+",MBE_Secondary_Email_Visible__c="+MBE_Secondary_Email_Visible__c+",MBE_Small_Business_Image_Visible__c="+MBE_Small_Business_Image_Visible__c+","
				+"MBE_State_Visible__c="+MBE_State_Visible__c+",MBE_Title_Visible__c="+MBE_Title_Visible__c+",MBE_Website_Visible__c="+MBE_Website_Visible__c+",MBE_Work_Address_Visibility__c="+MBE_Work_Address_Visibility__c+",MBE_Work_Phone_Visible__c="+MBE_Work_Phone_Visible__c+",MBE_Zip_Code_Visible__c="
				+ MBE_Zip_Code_Visible__c+"]"; 
	}
	
}
