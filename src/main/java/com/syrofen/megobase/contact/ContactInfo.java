/*
 * Builds a contact screen from a config JSON string kept in shared preferences: fetch parses it
 * with Gson into MeBaseConfig, and onCreateView reads its contact block to fill either a single
 * contact panel or a list of inflated per-address cards. The address count picks the layout; both
 * show name, underlined email and website, phone, address and opening times, and hide rows whose
 * value is empty. Tapping the phone, email or website text hands the value to Utility or
 * MeBaseUtility to call, mail or open. share and mapper must be set before fetch runs, and fetch
 * must finish before any view is filled.
 */
package com.syrofen.megobase.contact;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.Address;
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;

import java.util.ArrayList;
import java.util.List;

public class ContactInfo extends Fragment 
{

	/**
	 * Set from getActivity only after the config check passes; the click listeners use it when
	 * tapped.
	 */
	private Context context;

	/**
	 * Row containers of the single panel, looked up only in that branch since list cards carry
	 * their own rows.
	 */
	LinearLayout delevery_single,
	email_single,contactno_single,address_single,
	website_single,timing_single;

	/**
	 * Kept as fields rather than locals so the anonymous click listeners can read them at tap
	 * time.
	 */
	private String email1,contact1,website1;
	/**
	 * Filled only by fetch; stays null when nothing is stored or parsing fails.
	 */
	private MeBaseConfig meBaseConfig;
	private MeSharedPrefMegoBase share;
	private Gson mapper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.contact_fragment_tab,container, false);

		// Both must exist before fetch, which reads the stored string through share and parses it
		// with mapper.
		share=MeSharedPrefMegoBase.getInstance(getActivity());
		mapper = new Gson();

		fetch();
		// With no parsed config the inflated layout is returned unfilled, so nothing below touches
		// a null config.
		if (meBaseConfig == null) {
			return view;
		}

		context = getActivity();

		ImageView	image_profile					     = (ImageView) view.findViewById(R.id.image_profile);
		TextView	title_contact					     = (TextView) view.findViewById(R.id.title_contact);
		TextView	website_content					     = (TextView) view.findViewById(R.id.website_content);
		TextView	contect_num							 = (TextView) view.findViewById(R.id.contect_num);
		TextView     email_id						     = (TextView) view.findViewById(R.id.email_id);
		LinearLayout linear_time_houzz					 = (LinearLayout) view.findViewById(R.id.linear_time_houzz);
		TextView	address_detail					     = (TextView) view.findViewById(R.id.address_detail);
		LinearLayout	single_view                      = (LinearLayout) view.findViewById(R.id.single_view_contactUs);
		TextView	appver3					    		 = (TextView) view.findViewById(R.id.appver3);

		// The code below expects appfunctions and contact to be present, and its empty-string
		// checks expect email, contact, website, name and eta to be non-null.
		Contact contact = meBaseConfig.appfunctions.contact;

		email1  		     	  = contact.email;
		String icon 	       	  = contact.icon;
		contact1 	  	          = contact.contact;
		String name 			  = contact.name;
		String title 			  = contact.title;
		website1  		    	  = contact.website;
		String eta  		   	  = contact.eta;
		List<Address> address1 	  = new ArrayList<Address>();

		address1                  = meBaseConfig.appfunctions.contact.address;
		LinearLayout list_contect = (LinearLayout)view.findViewById(R.id.list_contect);




		// If the package is not found the exception is only printed and the version text keeps its
		// layout default.
		try {
			String versi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			appver3.setText(versi);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Two or more addresses use the list layout; null, empty or a single address go to the
		// single panel. For example, 3 addresses give three inflated cards, while 1 address fills
		// the single view.
		if (address1!=null && !address1.isEmpty() && address1.size()>1) {
			single_view.setVisibility(View.GONE);
			list_contect.setVisibility(View.VISIBLE);


			// Every card repeats the same name, email, phone and website from the contact block;
			// only the address text and timings differ per entry.
			for(int i=0; i<address1.size(); i++){

				// Inflated without attaching so the card can be filled first and then added to
				// list_contect by hand.
				View viewhouzz = inflater.inflate(R.layout.contect_view, container, false);


				LinearLayout			website_main			= (LinearLayout) viewhouzz.findViewById(R.id.website_main);
				LinearLayout			email_main				= (LinearLayout) viewhouzz.findViewById(R.id.email_main);
				LinearLayout 			contactno_main			= (LinearLayout) viewhouzz.findViewById(R.id.contactno_main);

				ImageView     	    	  image					= (ImageView) viewhouzz.findViewById(R.id.image_profile);
				TextView                      text_title        = (TextView) viewhouzz.findViewById(R.id.title);
				TextView                      text_website      = (TextView) viewhouzz.findViewById(R.id.website_content);
				TextView                      text_email        = (TextView) viewhouzz.findViewById(R.id.email_id);
				TextView                      text_contact      = (TextView) viewhouzz.findViewById(R.id.contect_num);

				LinearLayout		time_linear_houzz			= (LinearLayout) viewhouzz.findViewById(R.id.time_linear_houzz);
				LinearLayout        timing_Houzz                = (LinearLayout) viewhouzz.findViewById(R.id.timing_Houzz);

				// Wrapping the value in u tags makes Html.fromHtml render it underlined, marking
				// it as tappable.
				Spanned em              = Html.fromHtml("<u>"+email1+"</u>");
				Spanned ww             = Html.fromHtml("<u>"+website1+"</u>");


				text_title.setText(name);
				text_website.setText(ww);
				text_website.setTextColor(Color.parseColor("#4fc5f7"));
				text_email.setText(em);
				text_email.setTextColor(Color.parseColor("#4fc5f7"));
				text_contact.setText(contact1);
				((TextView) viewhouzz.findViewById(R.id.address_detail)).setText(address1.get(i).address);

				// Only turns the title on; an empty name leaves whatever visibility the layout
				// declares.
				if (!name.equals("")) {
					text_title.setVisibility(View.VISIBLE);
				}
				if (!email1.equals("")) {
					email_main.setVisibility(View.VISIBLE);
				}else{
					email_main.setVisibility(View.GONE);
				}
				if (!contact1.equals("")) {
					contactno_main.setVisibility(View.VISIBLE);
				}else{
					contactno_main.setVisibility(View.GONE);
				}
				if (!website1.equals("")) {
					website_main.setVisibility(View.VISIBLE);
				}else{
					website_main.setVisibility(View.GONE);
				}
				// Exceptions from placing the call are caught and printed, so a failed call does
				// not end the fragment.
				text_contact.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							Utility.phone_Calling(contact1, context);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				text_email.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						MeBaseUtility.sendMail(context,email1);

					}
				});
				text_website.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						MeBaseUtility.urlHitMethod(website1,context);
					}
				});
				// Shows the app's own icon; a BitmapDrawable is unwrapped to its bitmap, any other
				// drawable type is set directly.
				Drawable dr = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
				if (dr instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable)dr).getBitmap();
					image.setImageBitmap(bitmap);
				} else {
					image.setImageDrawable(dr);
				}


				//*********************************for starttime and endtime ************
				if (address1.get(i).starttime!=null && !address1.get(i).starttime.isEmpty()) {

					// Reads endtime at the same index, so endtime must have at least as many
					// entries as starttime.
					for(int j=0; j< address1.get(i).starttime.size(); j++){

						View viewhouzzc = inflater.inflate(R.layout.start_endtime_houzz, container, false);

						TextView start_text_google	  = (TextView) viewhouzzc.findViewById(R.id.starttime_text_google);
						TextView endtime_edit_google	  = (TextView) viewhouzzc.findViewById(R.id.endtime_edit_google);
						TextView end_line_edit_google	  = (TextView) viewhouzzc.findViewById(R.id.end_line_edit_google);

						start_text_google.setText(address1.get(i).starttime.get(j));
						endtime_edit_google.setText(address1.get(i).endtime.get(j));

						// Each start/end pair is appended to this card's timing container, which
						// becomes visible once any pair is added.
						time_linear_houzz.addView(viewhouzzc);
						time_linear_houzz.setVisibility(View.VISIBLE);

					}


					list_contect.addView(viewhouzz);


				}

			}

		}else{

			// This branch covers zero addresses as well as one, so each address read below is
			// guarded by hasAddress.
			single_view.setVisibility(View.VISIBLE);
			list_contect.setVisibility(View.GONE);


			Spanned ww = Html.fromHtml("<u>"+website1+"</u>");
			Spanned em = Html.fromHtml("<u>"+email1+"</u>");



			title_contact.setText(name);
			website_content.setText(ww);
			website_content.setTextColor(Color.parseColor("#4fc5f7"));
			email_id.setText(em);
			email_id.setTextColor(Color.parseColor("#4fc5f7"));
			contect_num.setText(contact1);
			boolean hasAddress = address1!=null && !address1.isEmpty();
			if (hasAddress) {
				// address1 and contact.address are the same list, so index 0 is the only address
				// here.
				address_detail.setText(contact.address.get(0).address);
			}


			website_single = (LinearLayout) view.findViewById(R.id.website_single);
			email_single = (LinearLayout) view.findViewById(R.id.email_single);
			contactno_single = (LinearLayout) view.findViewById(R.id.contactno_single);
			address_single = (LinearLayout) view.findViewById(R.id.address_single);
			delevery_single = (LinearLayout) view.findViewById(R.id.delevery_single);
			timing_single = (LinearLayout) view.findViewById(R.id.timing_single);



			if (!name.equals("")) {
			}
			if (!email1.equals("")) {
				email_single.setVisibility(View.VISIBLE);
			}else{
				email_single.setVisibility(View.GONE);
			}
			if (!contact1.equals("")) {
				contactno_single.setVisibility(View.VISIBLE);
			}else{
				contactno_single.setVisibility(View.GONE);
			}
			if (!website1.equals("")) {
				website_single.setVisibility(View.VISIBLE);
			}else{
				website_single.setVisibility(View.GONE);
			}
			// The address row needs both an entry and non-empty text; the delivery row below shows
			// whenever eta is non-empty.
			if (hasAddress && !contact.address.get(0).address.equals("")) {
				address_single.setVisibility(View.VISIBLE);
			}else{
				address_single.setVisibility(View.GONE);
			}
			if (!contact.eta.equals("")) {
				delevery_single.setVisibility(View.VISIBLE);
			}else{
				delevery_single.setVisibility(View.GONE);
			}

			// Same call, mail and link handlers as the list cards, reading the shared fields at
			// tap time.
			contect_num.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Utility.phone_Calling(contact1, context);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			email_id.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					MeBaseUtility.sendMail(context,email1);

				}
			});
			website_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					MeBaseUtility.urlHitMethod(website1, context);

				}
			});

			//*************************for time*****************************************
			for(int j=0; hasAddress && address1.get(0).starttime!=null && j< address1.get(0).starttime.size(); j++){

				View viewhouzzc = inflater.inflate(R.layout.start_endtime_houzz2, container, false);

				TextView start_text_google	  = (TextView) viewhouzzc.findViewById(R.id.starttime_text_google);
				TextView endtime_edit_google	  = (TextView) viewhouzzc.findViewById(R.id.endtime_edit_google);
				TextView end_line_edit_google	  = (TextView) viewhouzzc.findViewById(R.id.end_line_edit_google);

				start_text_google.setText(address1.get(0).starttime.get(j));
				endtime_edit_google.setText(address1.get(0).endtime.get(j));
				end_line_edit_google.setText(" | ");

				// Visibility is set on every pass, so the last start time decides: with starttime
				// ["a", ""] the timing row ends up GONE.
				if (address1.get(0).starttime.get(j).equals("")) {
					System.out.println("ContactInfo.onCreateView 22 gone");
					timing_single.setVisibility(View.GONE);
				}else{
					timing_single.setVisibility(View.VISIBLE);
					System.out.println("ContactInfo.onCreateView 11 visble");
				}

				// Separator between pairs but blank after the last: for three pairs, indices 0 and
				// 1 end with " | " and index 2 with spaces.
				if (j!= address1.get(0).starttime.size()-1) 
				{
					end_line_edit_google.setText(" | ");
				}else{
					end_line_edit_google.setText("  ");
				}
				linear_time_houzz.addView(viewhouzzc);

			}

		}


		return view;

	}


	/**
	 * Reads the stored config string; the value "na", in any letter case, means nothing is stored
	 * and leaves meBaseConfig as it was.
	 */
	private void fetch() {

		if(!share.getUserObject1().equalsIgnoreCase("na"))
		{
			String faqresponce=share.getUserObject1();

			try{

				// Parse failures are printed and swallowed, leaving meBaseConfig unchanged, which
				// is null on first creation so onCreateView returns early.
				meBaseConfig = mapper.fromJson(faqresponce.toString(), MeBaseConfig.class);

			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}



}
