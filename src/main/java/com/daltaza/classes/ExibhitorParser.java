/*
 * Turns a response into a list of ExhibitorClass profiles. parseJsonResponse reads the
 * MMEXHDetails list of AppointMentsGsonParser with Gson. It copies each entry's fields into a new
 * ExhibitorClass and appends that to exibhitorlist. ExibhitorList runs the parse and returns that
 * field. The list is never cleared, so repeated calls on one instance pile up exhibitors. Any
 * exception ends the loop and is only printed, and entries added before it stay.
 */
package com.daltaza.classes;

import com.selvonex.matchmaking.BaseActivity;
import com.selvonex.matchmaking.gson.AppointMentsGsonParser;
import com.selvonex.matchmaking.gson.MMEXHDetails;
import com.selvonex.network.WebServiceInf;

import java.util.ArrayList;

public class ExibhitorParser  implements WebServiceInf{
    /**
     * Returned itself by ExibhitorList, not copied.
     */
    private ArrayList<ExhibitorClass> exibhitorlist = new ArrayList<ExhibitorClass>();

    /**
     * Always returns null.
     */
    @Override
    public String postLoginRequest(String username, String password, String Auth) {
        return null;
    }

    /**
     * requestCode is ignored; ExibhitorList passes 0.
     */
    @Override
    public void parseJsonResponse(String response,int requestCode) {
        try {
            AppointMentsGsonParser objAppointMentsGsonParser = BaseActivity.gson.fromJson(response,AppointMentsGsonParser.class);
            
            // A null response throws here and a null list throws in the loop test, so nothing is
            // added.
            ArrayList<MMEXHDetails> listMMEXHDetails = objAppointMentsGsonParser.MMEXHDetails;
            for (int i = 0; i < listMMEXHDetails.size(); i++) {
                ExhibitorClass exibhitor = new ExhibitorClass();
                // Most fields are copied unchanged, nulls included; only company and the NAICS
                // codes are normalized below.
                String exid = listMMEXHDetails.get(i).exid;
                String fname  = listMMEXHDetails.get(i).FirstName;
                String lname  = listMMEXHDetails.get(i).LastName;
                String email  = listMMEXHDetails.get(i).Email;
                String primaryindustry  = listMMEXHDetails.get(i).PrimaryBusinessCategory;
                String secondaryindustry  = listMMEXHDetails.get(i).SecondaryBusinessCategory;
                String company  = listMMEXHDetails.get(i).Company;
                String imgurl  = listMMEXHDetails.get(i).ImageUrl;
                
                String naicscode1  = listMMEXHDetails.get(i).NAICSCode1;
                String naicscode2  = listMMEXHDetails.get(i).NAICSCode2;
                String naicscode3  = listMMEXHDetails.get(i).NAICSCode3;
                String naicscode4  = listMMEXHDetails.get(i).NAICSCode4;
                String naicscode5  = listMMEXHDetails.get(i).NAICSCode5;
                String tablenumber  = listMMEXHDetails.get(i).TableRoomNo;
                String websiteurl  = listMMEXHDetails.get(i).WebsiteUrl;
                String workaddr1  = listMMEXHDetails.get(i).WorkAddress1;
                String workaddr2  = listMMEXHDetails.get(i).WorkAddress2;
                String title  = listMMEXHDetails.get(i).Title;

                String location  = listMMEXHDetails.get(i).Location;
                String companyimage  = listMMEXHDetails.get(i).companyimageUrl;

                String certifications  = listMMEXHDetails.get(i).CompanyCertifications;
                String cellphone  = listMMEXHDetails.get(i).CellPhone;
                String workcity  = listMMEXHDetails.get(i).WorkCity;
                String workstate  = listMMEXHDetails.get(i).WorkState;
                String workcountry  = listMMEXHDetails.get(i).WorkCountry;
                String workzip  = listMMEXHDetails.get(i).WorkZip;
                String procureneeds  = listMMEXHDetails.get(i).Exkeywords;
                
                
                String businessDesc = listMMEXHDetails.get(i).Business_Desc;
                String commodity_1 =listMMEXHDetails.get(i).Commodity_1;
                String commodity_2 =listMMEXHDetails.get(i).Commodity_2;
                String commodity_3 =listMMEXHDetails.get(i).Commodity_3;
                String commodity_4 =listMMEXHDetails.get(i).Commodity_4;
                String commodity_5 =listMMEXHDetails.get(i).Commodity_5;

                String exceptional_keywords = listMMEXHDetails.get(i).exceptional_keywords;
                
                exibhitor.setExId(exid);
                exibhitor.setExFname(fname);
                exibhitor.setExLname(lname);
                exibhitor.setExEmail(email);
                exibhitor.setExPrimIndustry(primaryindustry);
                exibhitor.setSecondaryIndustry(secondaryindustry);
                // A missing Company becomes "", so this exhibitor and the later ones stay in the list.
                exibhitor.setExCompany(BaseActivity.NullChecker(company).toUpperCase());
                exibhitor.setExImageurl(imgurl);
                // trim strips surrounding spaces, so " 541511 " is stored as "541511".
                exibhitor.setExNaicscode1(BaseActivity.NullChecker(naicscode1).trim());
                exibhitor.setExNaicscode2(BaseActivity.NullChecker(naicscode2).trim());
                exibhitor.setExNaicscode3(BaseActivity.NullChecker(naicscode3).trim());
                exibhitor.setExNaicscode4(BaseActivity.NullChecker(naicscode4).trim());
                exibhitor.setExNaicscode5(BaseActivity.NullChecker(naicscode5).trim());
                // TableRoomNo is stored through setTableRoomNumber.
                exibhitor.setTableRoomNumber(tablenumber);
                exibhitor.setWebSiteUrl(websiteurl);
                exibhitor.setWorkAddr1(workaddr1);
                exibhitor.setWorkAddr2(workaddr2);
                exibhitor.setTitle(title);

                exibhitor.setLocation(location);
                exibhitor.setCompanyImg(companyimage);

                // Same field as setCertifications.
                exibhitor.setCertification(certifications);
                exibhitor.setCellphone(cellphone);
                exibhitor.setWorkCity(workcity);
                exibhitor.setWorkState(workstate);
                exibhitor.setWorkCountry(workcountry);
                exibhitor.setWorkZip(workzip);
                // Exkeywords becomes the procure need; the keyWords field is left at "".
                exibhitor.setProcureNeed(procureneeds);
                
                exibhitor.setBusiness_Desc(businessDesc);
                exibhitor.setCommodity_1(commodity_1);
                exibhitor.setCommodity_2(commodity_2);
                exibhitor.setCommodity_3(commodity_3);
                exibhitor.setCommodity_4(commodity_4);
                exibhitor.setCommodity_5(commodity_5);

                exibhitor.setExceptional_keywords(exceptional_keywords);

                // Added only after every setter has run, so an exception inside an entry drops
                // that entry and all later ones.
                exibhitorlist.add(exibhitor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Parses the response and returns the shared list, which already holds exhibitors from any
     * earlier call.
     */
    public ArrayList<ExhibitorClass> ExibhitorList(final String response) {
        parseJsonResponse(response, 0);
        return exibhitorlist;
    }

}
