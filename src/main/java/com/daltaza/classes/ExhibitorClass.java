/*
 * Holds one exhibitor's profile as Serializable text fields: name, contact and work address,
 * industries, five NAICS codes, five commodities, keywords and event fields, each behind a getter
 * and setter. Every field but id starts as "", so an unset one reads as empty, while getExId
 * returns null until setExId runs. Setters store the value as given with no checks, so a null
 * passed in replaces the "" default. ExibhitorParser fills one instance for each exhibitor in its
 * response.
 */
package com.daltaza.classes;

import java.io.Serializable;

public class ExhibitorClass implements Serializable {

    /**
     * Fixed, so serialized copies still load after fields are added; changing it makes copies
     * written before unreadable.
     */
    private static final long serialVersionUID = 1L;
    //MMEXHDetails
    private String fname = "", lname = "",primindustry = "" ,email = "" ,company = "" ,
            imageurl = "" ,id;
    /**
     * Most of these are copied unchanged by ExibhitorParser, so a missing value in its response
     * leaves null rather than "".
     */
    private String websiteurl ="" ,workaddr1 ="" ,workaddr2 ="" ,
            workcity ="" ,workstate ="" ,workcountry ="" ,location = "",companyimage= "" ,workzip =""
            ,title ="" ,tableroomno ="" ,certifications="",cellphone = "", procurekeywords="",
            secondaryindustry = "",eventAttendeeMapping = "",eventscheduleStatus="";
    /**
     * ExibhitorParser never sets this field, so getKeyWords stays "" for its exhibitors.
     */
    private String keywords="";

    //NAICSCODES
    String naicscode1 = "",naicscode2 = "",naicscode3 = "",naicscode4 = "",naicscode5 =""  ; 


    /**
     * Copied raw by ExibhitorParser, so any of these may hold null.
     */
    String Business_Desc = "",Commodity_1 = "",Commodity_2 = ""
            ,Commodity_3 = "",Commodity_4 = ""
            ,Commodity_5 = "";

    String exceptional_keywords = "";

    public String getExceptional_keywords() {
        return exceptional_keywords;
    }
    public void setExceptional_keywords(String exceptional_keywords) {
        this.exceptional_keywords = exceptional_keywords;
    }
    /**
     * Same field as getCertification/setCertification below; either pair reads or writes it.
     */
    public String getCertifications() {
        return certifications;
    }
    public void setCertifications(String certifications) {
        this.certifications = certifications;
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


    public String getEventscheduleStatus() {
        return eventscheduleStatus;
    }

    /**
     * Not set by ExibhitorParser; stays "" unless another caller sets it.
     */
    public void setEventscheduleStatus(String eventscheduleStatus) {
        this.eventscheduleStatus = eventscheduleStatus;
    }

    public String getEventAttendeeMapping() {
        return eventAttendeeMapping;
    }
    public void setEventAttendeeMapping(String eventAttendeeMapping) {
        this.eventAttendeeMapping = eventAttendeeMapping;
    }
    public void setExFname(String fname) {
        this.fname = fname;
    }

    public String getExFname() {
        return fname;
    }

    public void setExLname(String lname) {
        this.lname =lname;
    }

    public String getExLname() {
        return lname;
    }

    /**
     * ExibhitorParser stores the company upper-cased, so "abc supply" reads back as "ABC SUPPLY".
     */
    public void setExCompany(String company) {
        this.company =company;
    }

    public String getExCompany() {
        return company;
    }

    public void setExEmail(String email) {
        this.email =email;
    }

    public String getExEmail() {
        return email;
    }

    public void setExPrimIndustry(String primindustry) {
        this.primindustry =primindustry;
    }

    public String getExPrimIndustry() {
        return primindustry;
    }

    public void setExNaicscode1(String naicscode) {
        this.naicscode1 =naicscode;
    }

    public String getExNaicscode1() {
        return naicscode1;
    }


    public void setExNaicscode2(String naicscode) {
        this.naicscode2 =naicscode;
    }

    public String getExNaicscode2() {
        return naicscode2;
    }


    public void setExNaicscode3(String naicscode) {
        this.naicscode3 =naicscode;
    }

    public String getExNaicscode3() {
        return naicscode3;
    }


    public void setExNaicscode4(String naicscode) {
        this.naicscode4 =naicscode;
    }

    public String getExNaicscode4() {
        return naicscode4;
    }

    public void setExNaicscode5(String naicscode) {
        this.naicscode5 =naicscode;
    }

    public String getExNaicscode5() {
        return naicscode5;
    }


    public void setExImageurl(String imageurl) {
        this.imageurl =imageurl;
    }

    public String getExImageurl() {
        return imageurl;
    }

    public void setExId(String id) {
        this.id =id;
    }

    public String getExId() {
        return id;
    }

    public void setWebSiteUrl(String url){
        this.websiteurl =url;
    }

    public String getWebSiteUrl(){
        return websiteurl;
    }

    public void setWorkAddr1(String addr){
        this.workaddr1 =addr;
    }

    public String getWorkAddr1(){
        return workaddr1;
    }

    public void setWorkAddr2(String addr){
        this.workaddr2 =addr;
    }

    public String getWorkAddr2(){
        return workaddr2;
    }

    public void setWorkCity(String city){
        this.workcity =city;
    }

    public String getWorkCity(){
        return workcity;
    }

    public void setWorkState(String state){
        this.workstate =state;
    }

    public String getWorkState(){
        return workstate;
    }

    public void setWorkCountry(String country){
        this.workcountry =country;
    }

    public String getWorkCountry(){
        return workcountry;
    }

    /**
     * Kept as text, so a zip such as "02134" keeps its leading zero.
     */
    public void setWorkZip(String zipcode){
        this.workzip =zipcode;
    }

    public String getWorkZip(){
        return workzip;
    }

    public void setCompanyImg(String imgurl){
        this.companyimage =imgurl;
    }

    public String getCompanyImg(){
        return companyimage;
    }

    public void setLocation(String location){
        this.location =location;
    }

    public String getLocation(){
        return location;
    }

    public void setTitle(String title){
        this.title =title;
    }

    public String getTitle(){
        return title;
    }

    public void setTableRoomNumber(String roomno){
        this.tableroomno =roomno;
    }

    /**
     * Reads the value stored by setTableRoomNumber.
     */
    public String getTableRoomNumber(){
        return tableroomno;
    }

    /**
     * ExibhitorParser writes certifications through this setter.
     */
    public void setCertification(String certification){
        this.certifications =certification;
    }

    public String getCertification(){
        return certifications;
    }

    public void setCellphone(String cellphone){
        this.cellphone =cellphone;
    }

    public String getCellphone(){
        return cellphone;
    }

    /**
     * Writes procurekeywords, which ExibhitorParser fills from Exkeywords; keywords is a separate
     * field.
     */
    public void setProcureNeed(String procurekeys){
        this.procurekeywords =procurekeys;
    }

    public String getProcureNeed(){
        return procurekeywords;
    }

    public void setSecondaryIndustry(String secondaryindustry){
        this.secondaryindustry =secondaryindustry;
    }

    public String getSecondaryIndustry(){
        return secondaryindustry;
    }

    public void setKeyWords(String keywords){
        this.keywords =keywords;
    }

    public String getKeyWords(){
        return keywords;
    }






}
