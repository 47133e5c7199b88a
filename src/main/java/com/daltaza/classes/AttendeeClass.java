/*
 * Carries one attendee search result as a serializable record. AttendeeParser creates one per
 * entry and fills it through the setters, and the getters hand the values back unchanged. Most
 * text fields start as empty strings, but id and revenue start null and the two count fields start
 * at 0, so a read before any set sees those defaults. The NAICS, description, commodity and
 * keyword fields have no access modifier, so other classes in this package can read or write them
 * directly, bypassing the setters.
 */
package com.daltaza.classes;

import java.io.Serializable;

public class AttendeeClass implements Serializable{
	/**
	 * Kept at 1 so compatible field changes do not break loading attendees that were serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 1L;
     /**
      * Has no initializer, unlike the text fields below, so getExId returns null until setExId
      * runs.
      */
     private String id;
     /**
      * Also null until setRevenue runs; AttendeeParser copies BusinessRevenue into it.
      */
     private String revenue;
     
     
     private String fname = "";
     private String lname = "";
     private String primindustry = "";
     private String secondaryindustry = "";
     private String email = "";
     private String company = "";
     private String imageurl = "";
     private String gsaschedule = "";
     private String companycertifications = "";
     private String businesstype = "";
     private String state = "";
     private String city = "";
     /**
      * A long with no initializer, so it is 0 until setNoOfYears runs.
      */
     private long noofyears ;
     private String title = "";
     private String websiteurl = "";
     private String workzip = "";
     private String cellphone = "";
     private String addr1 = "";
     private String addr2 = "";
     private String productservice = "";
     /**
      * Package-private; AttendeeParser fills all five through BaseActivity.NullChecker and then
      * trim.
      */
     String naicscode1 = "";
     String naicscode2 = "";
     String naicscode3 = "";
     String naicscode4 = "";
     String naicscode5 = "";
     
     /**
      * These six and exceptional_keywords are copied from the parser as received, with no
      * trimming, unlike the NAICS codes.
      */
     String Business_Desc = "";
     String Commodity_1 = "";
     String Commodity_2 = "";
     String Commodity_3 = "";
     String Commodity_4 = "";
     String Commodity_5 = "";
     String exceptional_keywords="";
     
     
    /**
     * This pair and setBusinessType/getBusinessType all read and write the same businesstype
     * field.
     */
    public String getBusinesstype() {
		return businesstype;
	}
	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}
	public String getBusiness_Desc() {
		return Business_Desc;
	}
	public void setBusiness_Desc(String business_Desc) {
		Business_Desc = business_Desc;
	}
	public String getCommodity_1() {
		return Commodity_1;
	}
	public void setCommodity_1(String commodity_1) {
		Commodity_1 = commodity_1;
	}
	public String getCommodity_2() {
		return Commodity_2;
	}
	public void setCommodity_2(String commodity_2) {
		Commodity_2 = commodity_2;
	}
	public String getCommodity_3() {
		return Commodity_3;
	}
	public void setCommodity_3(String commodity_3) {
		Commodity_3 = commodity_3;
	}
	public String getCommodity_4() {
		return Commodity_4;
	}
	public void setCommodity_4(String commodity_4) {
		Commodity_4 = commodity_4;
	}
	public String getCommodity_5() {
		return Commodity_5;
	}
	public void setCommodity_5(String commodity_5) {
		Commodity_5 = commodity_5;
	}
	public String getExceptional_keywords() {
		return exceptional_keywords;
	}
	public void setExceptional_keywords(String exceptional_keywords) {
		this.exceptional_keywords = exceptional_keywords;
	}
	/**
	 * Declared among the accessors rather than with the other fields. It starts at 0 and is read
	 * and written only through getEmployeesCount and setEmployeesCount.
	 */
	long noemployees = 0;
     
   
     
     /**
      * Stores the argument as given; the parser passes FirstName without a null check, so this
      * field can become null.
      */
     public void setExFname(String fname){
    	 this.fname = fname;
     }
     public String getExFname(){
    	 return fname;
     }
     public void setExLname(String lname){
    	 this.lname = lname;
     }
     public String getExLname(){
    	 return lname;
     }
     
     public void setExCompany(String company){
    	 this.company = company;
     }
     /**
      * AttendeeParser stores the value upper-cased.
      */
     public String getExCompany(){
    	 return company;
     }
     
     public void setExEmail(String email){
    	 this.email = email;
     }
     public String getExEmail(){
    	 return email;
     }
     public void setExPrimIndustry(String primindustry){
    	 this.primindustry = primindustry;
     }
     public String getExPrimIndustry(){
    	 return primindustry;
     }
     
     /**
      * First of five parallel NAICS slots. Each setter writes only its own slot, and nothing
      * shifts when earlier slots are empty.
      */
     public void setExNaicscode1(String naicscode){
    	 this.naicscode1 = naicscode;
     }
     public String getExNaicscode1(){
    	 return naicscode1;
     }
    
     public void setExNaicscode2(String naicscode2 ){
    	 this.naicscode2 = naicscode2;
     }
     public String getExNaicscode2(){
    	 return naicscode2;
     }
     public void setExNaicscode3(String naicscode3){
    	 this.naicscode3 = naicscode3;
     }
     public String getExNaicscode3(){
    	 return naicscode3;
     }
     public void setExNaicscode4(String naicscode4){
    	 this.naicscode4 = naicscode4;
     }
     public String getExNaicscode4(){
    	 return naicscode4;
     }
     
     public void setExNaicscode5(String naicscode5){
    	 this.naicscode5 = naicscode5;
     }
     
     public String getExNaicscode5(){
    	 return naicscode5;
     }
     
     public void setExImageurl(String imageurl){
    	 this.imageurl = imageurl;    	 
     }
     public String getExImageurl(){
    	 return imageurl;
     }
     /**
      * AttendeeParser supplies the Attendeeid value here.
      */
     public void setExId(String id){
    	 this.id = id;    	 
     }
     public String getExId(){
    	 return id;
     }
     /**
      * The count is held as a long; the parser copies NumberOfEmployees straight in.
      */
     public void setEmployeesCount(long employees){
    	 this.noemployees = employees;
     }
     public long getEmployeesCount(){
    	 return noemployees;
     }
     public void setGsaSchedule(String gsaschedule){
    	 this.gsaschedule = gsaschedule;
     }
     public String getGsaSchedule(){
    	 return gsaschedule;
     }
     public void setCompanyCertifications(String certificate){
    	 this.companycertifications = certificate;
     }
     public String getCompanyCertifications(){
    	 return companycertifications;
     }
     
 /**
  * Writes the same businesstype field as setBusinesstype, so whichever of the two runs last wins.
  */
 public void setBusinessType(String businesstype){
    	 this.businesstype = businesstype;
     }
     public String getBusinessType(){
    	 return businesstype;
     }
     
     public void setRevenue(String revenue){
    	 this.revenue = revenue;
     }
     public String getRevenue(){
    	 return revenue;
     }
     
     public void setState(String state){
    	 this.state = state;
     }
     public String getState(){
    	 return state;
     }
     public void setCity(String city){
    	 this.city = city;
     }
     public String getCity(){
    	 return city;
     }
     /**
      * Receives NumberOfYears from the parser.
      */
     public void setNoOfYears(long noyears){
    	 this.noofyears = noyears;
     }
     public long getNoOfYears(){
    	 return noofyears;
     }
     
     public void setTitle(String title){
    	 this.title = title;
     }
     public String getTitle(){
    	 return title;
     }
     public void setWebsiteUrl(String weburl){
    	 this.websiteurl = weburl;
     }
     public String getWebsiteUrl(){
    	 return websiteurl;
     }
     
     public void setWorkZip(String workzip){
    	 this.workzip = workzip;
     }
     public String getWorkZip(){
    	 return workzip;
     }
     public void setCellphone(String phone){
    	 this. cellphone = phone;
     }
     public String getCellphone(){
    	 return cellphone;
     }
     public void setAddress1(String addr1){
    	 this.addr1 = addr1;
     }
     public String getAddress1(){
    	 return addr1;
     }
     public void setAddress2(String addr2){
    	 this.addr2 = addr2;
     }
     public String getAddress2(){
    	 return addr2;
     }
     
     /**
      * AttendeeParser fills this from ATTKeywords.
      */
     public void setProductService(String productservice){
    	 this.productservice = productservice;
     }
     public String getProductService(){
    	 return productservice;
     }
     
     /**
      * Set from SecondaryBusinessCategory, while setExPrimIndustry holds the primary category.
      */
     public void setSecondaryIndustry(String secondaryindustry){
    	 this.secondaryindustry = secondaryindustry;
     }
     public String getSecondaryIndustry(){
    	 return secondaryindustry;
     }
	
		
  
     
}
