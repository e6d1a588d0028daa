/*
 * Launches a screen for a MecomMainView by building an Intent and starting it for a result from
 * the calling context, which is cast to Activity. It then applies the enter and exit animations
 * from MainApplication's AppStyle. In the type-based overloads, 0 and 1 open AppMainActitivty with
 * the id, the view's own type and a details bundle. Type 4 opens ItemDetailActivity with
 * isfromstuff false; values other than 0, 1, 3, 4 and 6 open it with isfromstuff true, both
 * carrying position, fromFav and the whole item list. The request code is
 * MegoPublishCart.getWalletRequestCode() when Utility.isClassPresent finds the wallet cart
 * controller class, otherwise 188.
 */
package com.syrofen.mecomapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class ActivityResolver 
{
	/**
	 * Base overload. The from_web and colortype overloads below repeat this flow and add extras.
	 */
	public static void LaunchActivity(Context context, int type, String id, MecomMainView mecomMainView, ArrayList<MecomMainView> allitemdetails, int position, boolean fromFav )
	{
		try {
			Intent intent = null;

		Bundle bundle = new Bundle();
		if(type == 0 || type == 1){
			intent = new Intent(context, AppMainActitivty.class);
			intent.putExtra("id", id);
			intent.putExtra("type", mecomMainView.type);
			// The parcelable view sits in a bundle under "details", and that bundle is stored on
			// the intent under the same key, so the receiver reads it from the nested bundle.
			bundle.putParcelable("details", mecomMainView);
			intent.putExtra("details", bundle);
		}else if(type==3){
			bundle.putParcelable("details", mecomMainView);
			bundle.putInt("type", type);
			intent.putExtra("details", bundle);
		}else if(type==6){
			bundle.putParcelable("details", mecomMainView);
			bundle.putInt("type", type);
			intent.putExtra("details", bundle);
		}else if(type==4){
			intent = new Intent(context, ItemDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("isfromstuff", false);

			// Only this branch records the type inside the bundle, and it marks isfromstuff false
			// where the fallback marks it true.
			bundle.putInt("type", type);
			bundle.putParcelable("details", mecomMainView);
			// custom_icon goes in as a Serializable under "details_icon", beside the parcelable
			// view.
			bundle.putSerializable("details_icon", mecomMainView.custom_icon);
			intent.putExtra("position", position);
			intent.putExtra("details", bundle);
			intent.putExtra("fromFav", fromFav);
			// The list is attached as parcelables, so every MecomMainView in it must be
			// parcelable, as putParcelable above already needs.
			intent.putParcelableArrayListExtra("allitemdetails", allitemdetails);
		}
		else{
			intent = new Intent(context, ItemDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("isfromstuff", true);
			bundle.putParcelable("details", mecomMainView);
			intent.putExtra("details", bundle);
			bundle.putSerializable("details_icon", mecomMainView.custom_icon);
			intent.putExtra("position", position);
			intent.putExtra("fromFav", fromFav);
			intent.putParcelableArrayListExtra("allitemdetails", allitemdetails);

		}

		// Both arms choose the request code the same way, so the code does not depend on type.
		if(type == 0 || type == 1){
			// The controller class is looked up by name, so this compiles without the wallet
			// module. When the class is absent, the fixed code 188 is used.
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){

				((Activity)context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());

			}else{

				((Activity)context).startActivityForResult(intent, 188);
			}	
		}
		else 
		{
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){

				((Activity)context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());

			}else{

				((Activity)context).startActivityForResult(intent, 188);
			}	
		}	

		((Activity)context).overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		}catch (Exception e) {
			// Failures, including a context that is not an Activity, are only printed, and the
			// method still returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as the first overload, but every branch also puts from_web on the intent.
	 */
	public static void LaunchActivity(Context context, int type, String id, MecomMainView mecomMainView, ArrayList<MecomMainView> allitemdetails, int position, boolean fromFav , boolean from_web)
	{
		try {
			
			Intent intent = null;

		Bundle bundle = new Bundle();
		if(type == 0 || type == 1){
			intent = new Intent(context, AppMainActitivty.class);
			intent.putExtra("id", id);
			intent.putExtra("type", mecomMainView.type);
			bundle.putParcelable("details", mecomMainView);
			intent.putExtra("details", bundle);
			intent.putExtra("from_web" , from_web);
		}else if(type==3){
			bundle.putParcelable("details", mecomMainView);
			bundle.putInt("type", type);
			intent.putExtra("from_web" , from_web);
			intent.putExtra("details", bundle);
		}else if(type==6){
			bundle.putParcelable("details", mecomMainView);
			bundle.putInt("type", type);
			intent.putExtra("from_web" , from_web);
			intent.putExtra("details", bundle);
		}else if(type==4){
			intent = new Intent(context, ItemDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("isfromstuff", false);

			bundle.putInt("type", type);
			bundle.putParcelable("details", mecomMainView);
			bundle.putSerializable("details_icon", mecomMainView.custom_icon);
			intent.putExtra("position", position);
			intent.putExtra("details", bundle);
			intent.putExtra("fromFav", fromFav);
			intent.putExtra("from_web" , from_web);
			intent.putParcelableArrayListExtra("allitemdetails", allitemdetails);

		}
		else{
			intent = new Intent(context, ItemDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("isfromstuff", true);
			bundle.putParcelable("details", mecomMainView);
			intent.putExtra("details", bundle);
			bundle.putSerializable("details_icon", mecomMainView.custom_icon);
			intent.putExtra("position", position);
			intent.putExtra("from_web" , from_web);
			intent.putExtra("fromFav", fromFav);
			intent.putParcelableArrayListExtra("allitemdetails", allitemdetails);
		
		}

		if(type == 0 || type == 1){
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){

				((Activity)context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());

			}else{

				((Activity)context).startActivityForResult(intent, 188);
			}	
		}
		else 
		{
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){

				((Activity)context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());

			}else{

				((Activity)context).startActivityForResult(intent, 188);
			}	
		}	

		((Activity)context).overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Always opens AppMainActitivty with request code 188, without the wallet check, and passes
	 * filterjson as "homepagefilter". The type comes from mecomMainView rather than a parameter.
	 * Exceptions here are swallowed without printing.
	 */
	public static void LaunchActivity(Context context,  String id, MecomMainView mecomMainView,String filterjson)
	{
		try {
			Intent intent = null;
		Bundle bundle = new Bundle();
		intent = new Intent(context, AppMainActitivty.class);
		intent.putExtra("id", id);
		intent.putExtra("type", mecomMainView.type);
		bundle.putParcelable("details", mecomMainView);
		intent.putExtra("details", bundle);
		intent.putExtra("homepagefilter", filterjson);		
		// Debug output only; it does not change the intent.
		System.out.println("ActivityResolver.LaunchActivity check for filter "+filterjson);
		((Activity)context).startActivityForResult(intent, 188);
		((Activity)context).overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		}catch (Exception e) {
		}
	}


	/**
	 * Same flow as the first overload plus colortype, box_parant and parant_parant. Types 0 and 1
	 * get only parant_parant, under the key "box_parant_parant".
	 */
	public static void LaunchActivity(Context context, int type, String id, MecomMainView mecomMainView, ArrayList<MecomMainView> allitemdetails, int position, boolean fromFav,String colortype,String box_parant, String parant_parant )
	{
		System.out.println("ActivityResolver.LaunchActivity check it call or not boxx"+ box_parant+"\t\t"+parant_parant+"\t\t"+type);
		try {
			Intent intent = null;
		Bundle bundle = new Bundle();
		if(type == 0 || type == 1){
			intent = new Intent(context, AppMainActitivty.class);
			intent.putExtra("id", id);
			intent.putExtra("type", mecomMainView.type);
			bundle.putParcelable("details", mecomMainView);
			intent.putExtra("details", bundle);
			intent.putExtra("box_parant_parant", parant_parant);

		}else if(type==3){
			bundle.putParcelable("details", mecomMainView);
			bundle.putInt("type", type);
			intent.putExtra("details", bundle);
		}else if(type==6){
			bundle.putParcelable("details", mecomMainView);
			bundle.putInt("type", type);
			intent.putExtra("details", bundle);
		}else if(type==4){
			intent = new Intent(context, ItemDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("isfromstuff", false);

			bundle.putInt("type", type);
			bundle.putParcelable("details", mecomMainView);
			bundle.putSerializable("details_icon", mecomMainView.custom_icon);
			intent.putExtra("position", position);
			intent.putExtra("details", bundle);
			intent.putExtra("fromFav", fromFav);
			// These strings go straight on the intent, not into the details bundle.
			intent.putExtra("colortype", colortype);
			intent.putExtra("box_parant", box_parant);
			intent.putExtra("box_parant_parant", parant_parant);
			intent.putParcelableArrayListExtra("allitemdetails", allitemdetails);

		}
		else{
			intent = new Intent(context, ItemDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("isfromstuff", true);
			bundle.putParcelable("details", mecomMainView);
			intent.putExtra("details", bundle);
			bundle.putSerializable("details_icon", mecomMainView.custom_icon);
			intent.putExtra("position", position);
			intent.putExtra("fromFav", fromFav);
			intent.putExtra("colortype", colortype);
			intent.putExtra("box_parant", box_parant);
			intent.putExtra("box_parant_parant", parant_parant);
			intent.putParcelableArrayListExtra("allitemdetails", allitemdetails);

		}

		if(type == 0 || type == 1){
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){

				((Activity)context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());

			}else{

				((Activity)context).startActivityForResult(intent, 188);
			}	
		}
		else 
		{
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")){

				((Activity)context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());

			}else{

				((Activity)context).startActivityForResult(intent, 188);
			}	
		}	

		((Activity)context).overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
