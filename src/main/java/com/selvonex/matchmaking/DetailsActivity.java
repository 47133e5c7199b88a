/*
 * Shows one profile record as a details screen: an AttendeeClass or an ExhibitorClass read from
 * the intent extra "parse". onCreate first calls setContentLayout to inflate the layout and bind
 * every view. It then reads the "parse3" and "parse2" flags to choose the record and which
 * visibility settings (MBE or corporate, from eventclass) apply. attendeeUI and exibhitorUI apply
 * those settings first, hiding views, and then fill the texts. setText never changes visibility,
 * so hidden views stay hidden. Several empty fields show "Information not available", and both the
 * back button and its frame close the screen.
 */
package com.selvonex.matchmaking;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltaza.classes.AttendeeClass;
import com.daltaza.classes.Constants;
import com.daltaza.classes.CorporateProfileSettings;
import com.daltaza.classes.ExhibitorClass;
import com.daltaza.classes.MBEProfileSettings;
import com.daltaza.classes.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class DetailsActivity extends BaseActivity {

	/**
	 * Bound in setContentLayout; if an exception stops the binding partway, the fields after that
	 * point keep their default null and later calls on them end in the catch blocks.
	 */
	TextView txttitle_details,txtname,txtemail,txtcompany,txtaddress,txtphone,txtwebsite,txtprimary,txtsecondary,txtproduct,txtnaics,txtBusinessDesc,txtCommodities,txtproductNotNeeded;
	/**
	 * Each optional section has a header frame here and a matching _view frame on the next line;
	 * the settings methods hide both together with the section's text so the whole section
	 * disappears.
	 */
	FrameLayout framenaics_details,frameprimary_details,frameproduct_details,framebusiness_details,framecommodities_details,frameproduct_not_needed_details;
	FrameLayout framenaics_details_view,frameprimary_details_view,frameproduct_details_view,framebusiness_details_view,framecommodities_details_view,frameproduct_not_needed_details_view;
	TextView  header_txt_product_details;
	RoundedImageView image_pic;
	/**
	 * From the "parse3" extra: true reads an AttendeeClass and runs attendeeUI, false reads an
	 * ExhibitorClass and runs exibhitorUI.
	 */
	boolean ismbe=false;
	/**
	 * Only the record matching ismbe is read, and the other stays null; the image-loading code
	 * checks both for null before use.
	 */
	AttendeeClass attendee=null;
	ExhibitorClass exibhitor=null;
    /**
     * onCreate may set either, both or neither; the two settings methods pick which to apply by
     * testing these for null.
     */
    private MBEProfileSettings mbeProfileSettings;
	private CorporateProfileSettings corporateProfileSettings;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Must run before either UI method, because those methods use the bound view fields
			// without null checks.
			setContentLayout(R.layout.details_layout);
			ismbe=getIntent().getBooleanExtra("parse3", false);
			
		    if(!ismbe){
			  if(getIntent().getBooleanExtra("parse2", false)){
					corporateProfileSettings=eventclass.getCorporateProfileSettings();
				} 
		    	
		       }
		    
		if(ismbe){
			// A record of another type under "parse" throws ClassCastException, which jumps to the
			// catch; the screen then shows no data and the back listeners below are never
			// attached.
			attendee=(AttendeeClass)getIntent().getSerializableExtra("parse");
			// Trace: with "parse2" true only the MBE settings are set, and attendeeUI's call to
			// corporateProfileSettings finds the corporate settings null and falls back to them.
			// With "parse2" false only the corporate settings are set and applied directly.
			if(getIntent().getBooleanExtra("parse2", false)){
				mbeProfileSettings=eventclass.getMbeProfileSettings();
			} else {
				corporateProfileSettings=eventclass.getCorporateProfileSettings();
			}
			
			attendeeUI();
		}else{
			exibhitor=(ExhibitorClass)getIntent().getSerializableExtra("parse");
			if(getIntent().getBooleanExtra("parse2", false) && Constants.ISATTENDEELOGIN){
				corporateProfileSettings=eventclass.getCorporateProfileSettings();
			}else{
				mbeProfileSettings=eventclass.getMbeProfileSettings();
				}

			exibhitorUI();
		 }
		// Either the button or its frame finishes the activity, returning to the previous screen.
		btnmainback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		framemainback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	  } catch (Exception e) {
			e.printStackTrace();
		}
}
	@Override
	public void setContentLayout(int cont) {
		try {
			
	    	// Inflated with no parent and then added to linearview, so the root's layout
	    	// parameters are not resolved against a parent while inflating.
	    	View v=inflater.inflate(cont, null);
	    	linearview.addView(v);
	    	
	    	btnmainback.setVisibility(View.VISIBLE);
	    	// Title follows the logged-in role: an "mbe" role (any case) views exhibitors, every
	    	// other role views attendees.
	    	if(eventclass.getUserRole().toLowerCase().equalsIgnoreCase("mbe"))
	    	txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME+" Details");
			else
	    	txttitle.setText(Constants.ALIAS_ATTENDEE_NAME+" Details");
	    	txtname=(TextView)linearview.findViewById(R.id.txtname_details);
	    	txttitle_details=(TextView)linearview.findViewById(R.id.txttitle_details);
	    	txtemail=(TextView)linearview.findViewById(R.id.txtemail_details);
	    	txtcompany=(TextView)linearview.findViewById(R.id.txtcompany_details);
	    	txtaddress=(TextView)linearview.findViewById(R.id.txtaddress_details);
	    	txtphone=(TextView)linearview.findViewById(R.id.txtphone_details);
	    	txtwebsite=(TextView)linearview.findViewById(R.id.txtwebsite_details); 
	    	txtprimary=(TextView)linearview.findViewById(R.id.txtprimary_details);
	    	txtsecondary=(TextView)linearview.findViewById(R.id.txtsecondary_details);
	    	txtproduct=(TextView)linearview.findViewById(R.id.txtproduct_details);
	    	txtnaics=(TextView)linearview.findViewById(R.id.txtnaics_details);
	    	txtBusinessDesc=(TextView)linearview.findViewById(R.id.txtbusi_desc_details);
	    	txtCommodities=(TextView)linearview.findViewById(R.id.txtcomodities_details);
	    	txtproductNotNeeded=(TextView)linearview.findViewById(R.id.txtproduct_not_needed_details);
	    	
	    	framenaics_details=(FrameLayout)linearview.findViewById(R.id.framenaics_details);
	    	frameprimary_details=(FrameLayout)linearview.findViewById(R.id.frameprimary_details);
	    	frameproduct_details=(FrameLayout)linearview.findViewById(R.id.frameproduct_details);
	    	framebusiness_details=(FrameLayout)linearview.findViewById(R.id.framebusi_desc_details);
	    	framecommodities_details=(FrameLayout)linearview.findViewById(R.id.framecomodities_details);
	    	frameproduct_not_needed_details=(FrameLayout)linearview.findViewById(R.id.frameproduct_not_needed_details);
	    	
	    	framenaics_details_view=(FrameLayout)linearview.findViewById(R.id.framenaics_details_view);
	    	frameprimary_details_view=(FrameLayout)linearview.findViewById(R.id.frameprimary_details_view);
	    	frameproduct_details_view=(FrameLayout)linearview.findViewById(R.id.frameproduct_details_view);
	    	framebusiness_details_view=(FrameLayout)linearview.findViewById(R.id.framebusi_desc_details_view);
	    	framecommodities_details_view=(FrameLayout)linearview.findViewById(R.id.framecomodities_details_view);
	    	frameproduct_not_needed_details_view=(FrameLayout)linearview.findViewById(R.id.frameproduct_not_needed_details_view);
	    	
	    	header_txt_product_details=(TextView)linearview.findViewById(R.id.header_txt_product_details);
	    	image_pic=(RoundedImageView)linearview.findViewById(R.id.imge_details);
	    	// Attendee logins relabel the product header. Every other login hides the "not needed"
	    	// text and both of its frames before any settings are applied.
	    	if(Constants.ISATTENDEELOGIN){
	    		header_txt_product_details.setText("Procurement Needs");
	    	} else {
	        	txtproductNotNeeded.setVisibility(View.GONE);
	    		frameproduct_not_needed_details.setVisibility(View.GONE);
		    	frameproduct_not_needed_details_view.setVisibility(View.GONE);
	    	}
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// Applies the MBE visibility settings, falling back to the corporate settings when none are set
	private void attendeeProfileSettings(){
	  	// Each method falls back to the other when its own settings are null. The corporate
	  	// method falls back only when the MBE settings are set, so with neither set none applies.
	  	if (mbeProfileSettings != null) {
			if (!mbeProfileSettings.MBE_Company_Visible__c)
				txtcompany.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_First_Name_Visible__c)
				txtname.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_Title_Visible__c)
				txttitle_details.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_Email_Visible__c)
				txtemail.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_Work_Phone_Visible__c)
				txtphone.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_Website_Visible__c)
				txtwebsite.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_Primary_Business_Category_Visible__c)
				txtprimary.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_Secondary_Business_Category_Visible__c)
				txtsecondary.setVisibility(View.GONE);

			// The shared category frames are hidden only when both categories are hidden. For
			// example, primary false and secondary true keeps the frames and hides only
			// txtprimary.
			if (!mbeProfileSettings.MBE_Primary_Business_Category_Visible__c && 
					!mbeProfileSettings.MBE_Secondary_Business_Category_Visible__c) {
				frameprimary_details.setVisibility(View.GONE);
				frameprimary_details_view.setVisibility(View.GONE);
			}

			if (!mbeProfileSettings.MBE_Procurement_Needs_Visible__c) {
				txtproduct.setVisibility(View.GONE);
				frameproduct_details.setVisibility(View.GONE);
				frameproduct_details_view.setVisibility(View.GONE);
			}

			if (!mbeProfileSettings.MBE_NAICS_CODES_Visible__c) {
				txtnaics.setVisibility(View.GONE);
				framenaics_details.setVisibility(View.GONE);
				framenaics_details_view.setVisibility(View.GONE);
			}


			if (!mbeProfileSettings.MBE_Work_Address_Visibility__c)
				txtaddress.setVisibility(View.GONE);
			if (!mbeProfileSettings.MBE_Business_Description_Visible__c) {
				txtBusinessDesc.setVisibility(View.GONE);
				framebusiness_details.setVisibility(View.GONE);
				framebusiness_details_view.setVisibility(View.GONE);
			}
			if (!mbeProfileSettings.MBE_Commodities_Visible__c) {
				txtCommodities.setVisibility(View.GONE);
				framecommodities_details.setVisibility(View.GONE);
				framecommodities_details_view.setVisibility(View.GONE);
			}


			//image load
			if (mbeProfileSettings.MBE_Small_Business_Image_Visible__c) {
				// onCreate reads only one record, so at most one of these two branches can load an
				// image.
				if (exibhitor!=null && !NullChecker(exibhitor.getExImageurl()).isEmpty()) {
					Picasso.with(DetailsActivity.this).load(exibhitor.getExImageurl())
					.placeholder(R.drawable.no_logo)
					.error(R.drawable.no_logo)
					.into(image_pic);
				} else if(attendee!=null && !NullChecker(attendee.getExImageurl()).isEmpty()){
					Picasso.with(DetailsActivity.this).load(attendee.getExImageurl())
					.placeholder(R.drawable.no_logo)
					.error(R.drawable.no_logo)
					.into(image_pic);
				}
			}

		} else {
			corporateProfileSettings();
		}
		
	}
	
	
	private void exibhitorUI(){
		try {
			
			attendeeProfileSettings();
			

	    	txtname.setText(exibhitor.getExFname()+" "+exibhitor.getExLname());
	    	txttitle_details.setText(NullChecker(exibhitor.getTitle()));
	    	txtcompany.setText(NullChecker(exibhitor.getExCompany()));
	    	txtphone.setText(NullChecker(exibhitor.getCellphone()));
	    	txtwebsite.setText(NullChecker(exibhitor.getWebSiteUrl()));
	    	txtemail.setText(exibhitor.getExEmail());
	    	
				if(NullChecker(exibhitor.getExPrimIndustry()).length()==0)
					txtprimary.setText("Information not available");
				else
					txtprimary.setText(NullChecker(exibhitor.getExPrimIndustry()));
	    	txtsecondary.setText(NullChecker(exibhitor.getSecondaryIndustry()));
	    	
	    	if(NullChecker(exibhitor.getProcureNeed()).length()==0)
	    		txtproduct.setText("Information not available");
	    	else
	    		txtproduct.setText(NullChecker(exibhitor.getProcureNeed()));
	    	// The five codes are joined with single newlines. If only code 1 is "A1" and the rest
	    	// come back empty, the result is "A1\n\n\n\n", and trim reduces it to "A1".
	    	String naics=NullChecker(exibhitor.getExNaicscode1())+"\n"+NullChecker(exibhitor.getExNaicscode2())+"\n"+NullChecker(exibhitor.getExNaicscode3())+"\n"+NullChecker(exibhitor.getExNaicscode4())+
	    			"\n"+NullChecker(exibhitor.getExNaicscode5());
	    	
			
	    	// The text is shown only if it contains at least one ASCII letter. Codes made only of
	    	// digits, such as "541511", therefore show "Information not available".
	    	Pattern patren = Pattern.compile("[a-zA-Z]");
			Matcher matches = patren.matcher(naics);
			
			  if(matches.find()){
				  txtnaics.setText(naics.trim()); 
			  } else {
				  txtnaics.setText("Information not available");
			  }
	    	
	    	
	    	
	    	String BusinessDesc=NullChecker(exibhitor.getBusiness_Desc());
	    	if(BusinessDesc.length()==0){
	    		txtBusinessDesc.setText("Information not available");
	    	}else{
	    		txtBusinessDesc.setText(BusinessDesc);
	    	}
	    	
	    	// Uses the same join and the same letter test as the codes above: five commodities
	    	// separated by newlines, shown trimmed only when any ASCII letter appears.
	    	String comodities=NullChecker(exibhitor.getCommodity_1())+"\n"+NullChecker(exibhitor.getCommodity_2())+"\n"+NullChecker(exibhitor.getCommodity_3())+
	    			"\n"+NullChecker(exibhitor.getCommodity_4())+
	    			"\n"+NullChecker(exibhitor.getCommodity_5());
	    	
	    	Pattern patrenComodities = Pattern.compile("[a-zA-Z]");
			Matcher matchesComodities = patrenComodities.matcher(comodities);
			if(matchesComodities.find()){
	    	txtCommodities.setText(comodities.trim());
			}else{
				  txtCommodities.setText("Information not available");
			}
			
			
			
	    	// Each non-empty part adds its own separator. Example: "12 Main St", "Suite 4",
	    	// "Springfield", a state and "12345" give "12 Main St Suite 4,\nSpringfield, <state>
	    	// 12345.".
	    	StringBuffer sb=new StringBuffer();
	    	if(!NullChecker(exibhitor.getWorkAddr1()).isEmpty()){
	    		sb.append(exibhitor.getWorkAddr1()+" ");
	    	}
	    	if(!NullChecker(exibhitor.getWorkAddr2()).isEmpty()){
	    		sb.append(exibhitor.getWorkAddr2()+",");
	    	}
	    	if(!NullChecker(exibhitor.getWorkCity()).isEmpty()){
	    		sb.append("\n"+exibhitor.getWorkCity()+", ");
	    	}
	    	if(!NullChecker(exibhitor.getWorkState()).isEmpty()){
	    		// States found as keys in the inherited states map are replaced by their mapped
	    		// value; any other value is printed as given.
	    		if(states.containsKey(exibhitor.getWorkState()))
	    			sb.append(states.get(exibhitor.getWorkState())+" ");
	    		else
	    			sb.append(exibhitor.getWorkState()+" ");
	    	}
	    	if(!NullChecker(exibhitor.getWorkZip()).isEmpty()){
	    		sb.append(exibhitor.getWorkZip()+".");
	    	}
	    	// Set even when every part was empty, which leaves an empty address line; attendeeUI
	    	// hides the view in that case instead.
	    	txtaddress.setText(sb.toString());
	    	
	    	// Empty keywords leave the text view with its layout content, and its visibility is
	    	// unchanged here.
	    	if(!NullChecker(exibhitor.getExceptional_keywords()).isEmpty()){
	    		txtproductNotNeeded.setText(exibhitor.getExceptional_keywords());
        }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// Applies the corporate visibility settings, falling back to the MBE settings when none are set
	private void corporateProfileSettings(){
		// Exceptions are caught here too, so a failure partway leaves the later flags unapplied
		// without stopping the caller.
		try {
	
			if(corporateProfileSettings!=null){
	    	if(!corporateProfileSettings.Company_Name__c)
				txtcompany.setVisibility(View.GONE);
	    	if(!corporateProfileSettings.First_Name__c)
				txtname.setVisibility(View.GONE);
	    	if(!corporateProfileSettings.Title__c)
				txttitle_details.setVisibility(View.GONE);
	    	if(!corporateProfileSettings.Email_Id__c)
				txtemail.setVisibility(View.GONE);
	    	if(!corporateProfileSettings.Work_phone__c)
				txtphone.setVisibility(View.GONE);
	    	if(!corporateProfileSettings.Website__c)
				txtwebsite.setVisibility(View.GONE);

	    	if(!corporateProfileSettings.Primary_Business_Category__c)
				txtprimary.setVisibility(View.GONE);
	    	if(!corporateProfileSettings.Secondary_Business_Category__c)
				txtsecondary.setVisibility(View.GONE);

	    	// As in the MBE method, the category frames go only when both category flags are
	    	// false.
	    	if(!corporateProfileSettings.Primary_Business_Category__c && !corporateProfileSettings.Secondary_Business_Category__c) {
				frameprimary_details.setVisibility(View.GONE);
				frameprimary_details_view.setVisibility(View.GONE);
	    	}

	    	if(!corporateProfileSettings.KeyWords__c) {
				txtproduct.setVisibility(View.GONE);
				frameproduct_details.setVisibility(View.GONE);
				frameproduct_details_view.setVisibility(View.GONE);
	    	}

	    	if(!corporateProfileSettings.NAICS_Codes__c){
				txtnaics.setVisibility(View.GONE);
				framenaics_details.setVisibility(View.GONE);
				framenaics_details_view.setVisibility(View.GONE);
	    	} 

	    	if(!corporateProfileSettings.Work_Address__c)
				txtaddress.setVisibility(View.GONE);

	    	//image load
	        if(corporateProfileSettings.Company_Logo__c){
	    		if (exibhitor!=null && !NullChecker(exibhitor.getCompanyImg()).isEmpty()) {
			    		
		    			Picasso.with(DetailsActivity.this).load(exibhitor.getCompanyImg())
		    		    .placeholder(R.drawable.no_logo)
		    		    .error(R.drawable.no_logo)
		    		    .into(image_pic);
		    			
		        } else if(attendee!=null && !NullChecker(attendee.getExImageurl()).isEmpty()){
		    			Picasso.with(DetailsActivity.this).load(attendee.getExImageurl())
		    		    .placeholder(R.drawable.no_logo)
		    		    .error(R.drawable.no_logo)
		    		    .into(image_pic);
		    		   
		    	}
	    	}

			if(!corporateProfileSettings.Business_Description__c){
				txtBusinessDesc.setVisibility(View.GONE);
				framebusiness_details.setVisibility(View.GONE);
				framebusiness_details_view.setVisibility(View.GONE);
	    	} 

	    	if(!corporateProfileSettings.Commodities__c){
				txtCommodities.setVisibility(View.GONE);
				framecommodities_details.setVisibility(View.GONE);
				framecommodities_details_view.setVisibility(View.GONE);
	    	}
			
	    	// This "not needed" flag is checked only here; the MBE method has no matching flag, so
	    	// under MBE settings only the login check in setContentLayout can hide this section.
	    	if(!corporateProfileSettings.exceptional_keywords__c){
	    		txtproductNotNeeded.setVisibility(View.GONE);
				frameproduct_not_needed_details.setVisibility(View.GONE);
				frameproduct_not_needed_details_view.setVisibility(View.GONE);
	    	}
	    
        } else if (mbeProfileSettings != null) {
        	attendeeProfileSettings();
        }
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	
	
	private void attendeeUI(){
		try {
	    	
			// Settings run before the texts are filled; the later setText calls do not change
			// visibility, so hidden fields stay hidden.
			corporateProfileSettings();
			txtname.setText(attendee.getExFname()+" "+attendee.getExLname());
	    	txttitle_details.setText(NullChecker(attendee.getTitle()));
	    	txtemail.setText(attendee.getExEmail());
	    	txtcompany.setText(NullChecker(attendee.getExCompany()));
	    	txtphone.setText(NullChecker(attendee.getCellphone()));
	    	txtwebsite.setText(NullChecker(attendee.getWebsiteUrl()));
	    	if(NullChecker(attendee.getExPrimIndustry()).length()==0)
				txtprimary.setText("Information not available");
			else
				txtprimary.setText(NullChecker(attendee.getExPrimIndustry()));
	    	txtsecondary.setText(NullChecker(attendee.getSecondaryIndustry()));
	    	
	    	
	    	if(NullChecker(attendee.getProductService()).length()==0)
	    		txtproduct.setText("Information not available");
	    	else
	    		txtproduct.setText(NullChecker(attendee.getProductService()));

	    	
	    	
	    	// Unlike the exhibitor join, the codes here are separated by blank lines ("\n\n"). The
	    	// same letter test and trim follow.
	    	String naics=NullChecker(attendee.getExNaicscode1())+"\n\n"+NullChecker(attendee.getExNaicscode2())+"\n\n"+NullChecker(attendee.getExNaicscode3())+"\n\n"+NullChecker(attendee.getExNaicscode4())+
	    				 "\n\n"+NullChecker(attendee.getExNaicscode5());
			
	    	Pattern patren = Pattern.compile("[a-zA-Z]");
			Matcher matches = patren.matcher(naics);
			
			  if(matches.find()){
				  txtnaics.setText(naics.trim()); 
			  } else {
				  txtnaics.setText("Information not available");
			  }
	    	
			StringBuffer sb=new StringBuffer();
	    	if(!NullChecker(attendee.getAddress1()).isEmpty()){
	    		sb.append(attendee.getAddress1()+" ");
	    	}
	    	if(!NullChecker(attendee.getAddress2()).isEmpty()){
	    		sb.append(attendee.getAddress2()+",");
	    	}
	    	if(!NullChecker(attendee.getCity()).isEmpty()){
	    		sb.append("\n"+attendee.getCity()+", ");
	    	}
	    	if(!NullChecker(attendee.getState()).isEmpty()){
	    		if(states.containsKey(attendee.getState()))
	    			sb.append(states.get(attendee.getState())+" ");
	    		else
	    			sb.append(attendee.getState()+" ");
	    	}
	    	if(!NullChecker(attendee.getWorkZip()).isEmpty()){
	    		sb.append(attendee.getWorkZip()+".");
	    	}
	    	// An address that is empty or only spaces hides the view, and this overrides whatever
	    	// the settings left visible.
	    	if(!sb.toString().trim().isEmpty())
	    	txtaddress.setText(sb.toString());
	    	else
	    		txtaddress.setVisibility(View.GONE);
	    	
	    	
	    	String BusinessDesc=NullChecker(attendee.getBusiness_Desc());
	    	if(BusinessDesc.length()==0){
	    		txtBusinessDesc.setText("Information not available");
	    	}else{
	    		txtBusinessDesc.setText(BusinessDesc);
	    	}
	    	
	    	String comodities=NullChecker(attendee.getCommodity_1())+"\n"+NullChecker(attendee.getCommodity_2())+"\n"+NullChecker(attendee.getCommodity_3())+
	    			"\n"+NullChecker(attendee.getCommodity_4())+
	    			"\n"+NullChecker(attendee.getCommodity_5());
	    	
	    	Pattern patrenComodities = Pattern.compile("[a-zA-Z]");
			Matcher matchesComodities = patrenComodities.matcher(comodities);
			if(matchesComodities.find()){
	    	txtCommodities.setText(comodities.trim());
			}else{
				  txtCommodities.setText("Information not available");
			}
			
	  
	    	
	    	// Like the exhibitor version, this leaves the view's existing text in place when the
	    	// keywords are empty.
	    	if(!NullChecker(attendee.getExceptional_keywords()).isEmpty()){
	    		txtproductNotNeeded.setText(attendee.getExceptional_keywords());
	    	}
	    	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing with any response; this screen sends no request through these hooks.
	 */
	@Override
	public void parseJsonResponse(String Response, int requestCode) {

	}

	/**
	 * Sends nothing and returns null.
	 */
	@Override
	public String postLoginRequest(String mail, String Password, String UDID) {
		return null;
	}

}
