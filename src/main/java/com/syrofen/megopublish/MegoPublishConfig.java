/*
 * Turns a chain of Builder settings into stored app configuration. build() initialises
 * MainApplication and runs the private constructor. The constructor fills a ConfigDetail with
 * theme, animation and colour defaults, and writes the action bar, bar colour, currency, store and
 * view options to AppPreference. It then stores the configuration and creates the style. When the
 * wallet cart class is on the classpath, the store type is also pushed into the cart.
 */
package com.syrofen.megopublish;

import android.content.Context;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.ConfigDetail;

public class MegoPublishConfig {

	private MegoPublishConfig(final Builder builder){
		
		
		// MainApplication.onCreate runs here again after build() has already called it with the
		// same context.
		MainApplication.getInstance().onCreate(builder.mContext);
		
		AppPreference mpref = new AppPreference(builder.mContext);
		ConfigDetail configuration =	new ConfigDetail();
		// Unset theme, animation and colour fall back to "1", "1" and "#000000"; the theme comes
		// from the Builder's configType, so a null configType gives "1".
		if(builder.theme != null){
			configuration.theme	=	builder.theme;
		}else{
			configuration.theme	=	"1";
		}
		
		if(builder.animationId != null){
			configuration.animation	=	builder.animationId;
		}else{
			configuration.animation	=	"1";
		}
		
		if(builder.themeColor != null){
			configuration.colorcode	=	builder.themeColor;
		}else{
			configuration.colorcode	=	"#000000";
		}
		
		// The title is the only string preference given an empty default; the other strings are
		// written even when null.
		if(builder.actionBarTitle == null){
			builder.actionBarTitle = "";
		}
		
		// Booleans never set on the Builder stay false, so isupload then becomes the string
		// "false".
		configuration.isupload=String.valueOf(builder.isUploadTime);
		mpref.setString("main_page_title", builder.actionBarTitle);
		mpref.setString("main_page_titlecolor",builder.actionBarTitleColor);
		configuration.themeType	=	"basic";
		configuration.israting	=	"false";
		configuration.isview	=	"false";
		mpref.setBoolean("mainpage_homeenabled",builder.actionBarHomeEnabled);
		mpref.setBoolean("themecolor_navigationbar", builder.useThemeColorAsNavigationBar);
		mpref.setBoolean("themecolor_statusbar", builder.useThemeColorAsStatusBar);
		mpref.setString("mainpage_navigationbar_color", builder.navigationBarColor);
		mpref.setString("mainpage_statusbar_color", builder.statusBarColor);
		mpref.setString("mainpage_curency_symbol",builder.currencySymbol);
        mpref.setString("mainpage_curency_Decimal",builder.currencyDecimal);
        mpref.setString("mainpage_default_type",builder.defaultType);
        mpref.setString("mainpage_price_show",builder.price_show);
        mpref.setBoolean("mainpage_button_enable",builder.isFabCategory);
        mpref.setString("mainpage_strore_type",builder.storeType);
        mpref.setBoolean("favourate_enable",builder.favourateEnable);
        mpref.setString("mainpage_store_viewtype",builder.seViewType);
        // Only the store id is guarded, so an earlier stored appstoreid survives when none is
        // given.
        if(builder.storeId != null)
        mpref.setString("appstoreid",builder.storeId);
        mpref.setString("appstoreAddress", builder.storeAddress);

		mpref.updateConfiguration(configuration);
		// createStyle runs only after the configuration has been stored.
		MainApplication.createStyle();
		try {
			// The cart is touched only if the named class is present. storeType is parsed as an
			// integer, for example "2" gives 2; a null or non-numeric value throws
			// NumberFormatException, which is caught and printed.
			if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
				MegoPublishCart cart = new MegoPublishCart(builder.mContext);
				cart.getCartInstance().setStoreType(Integer.parseInt(builder.storeType));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	
	
	 /**
	  * Collects settings through chained setters that each return this; the outer constructor is
	  * private, so callers apply the settings through build().
	  */
	 public static class Builder{
		 	private Context mContext;
		 	private String theme;
		 	private String themeColor;
		 	private String animationId;
		 	private boolean actionBarHomeEnabled;
		 	private String actionBarTitle;
		 	private String actionBarTitleColor;
		 	private boolean useThemeColorAsNavigationBar;
		 	private boolean useThemeColorAsStatusBar;
		 	private String statusBarColor;
		 	private String navigationBarColor;
	        private String currencySymbol;
	        private String currencyDecimal;
	        private String defaultType;
	        private String price_show;
	        private boolean isFabCategory;
	        private boolean isUploadTime;
	        private String storeType;
	        private boolean favourateEnable;
	        private String seViewType;
	        private String storeId;
	        private String storeAddress;

	        public Builder setThemeColor(final String colorCode){
			 	this.themeColor	= colorCode;
			 	return this;
		 	}
		 	public Builder setAnimationId(final String id){
			 	this.animationId	= id;
			 	return this;
		 	}
		 public Builder setPriceShow(final String id){
			 System.out.println("Builder.setCurrencySymbol  check price_show "+id);
			 this.price_show	= id;
			 return this;
		 }
	 	public Builder setCurrencySymbol(final String id){
		 	System.out.println("Builder.setCurrencySymbol  check currency "+id);
		 	this.currencySymbol	= id;
		 	return this;
	 	}
		public Builder setCurrencyDecimal(final String id){
			System.out.println("Builder.setCurrencySymbol  check currencyDecimal "+id);
			this.currencyDecimal	= id;
			return this;
		}
		public Builder	setDefaultType(final String id){
			System.out.println("Builder.setCurrencySymbol  check defaultType "+id);
			this.defaultType	= id;
			return this;
		}
		public Builder setStoreType(final String id){
			System.out.println("Builder.setCurrencySymbol  check storeType "+id);
			this.storeType	= id;	
			return this;
		}
		/**
		 * The Boolean argument is unboxed, so passing null throws NullPointerException.
		 */
		public Builder setFavourateEnable(final Boolean value){
			System.out.println("Builder.setCurrencySymbol  check favourateEnable "+value);
			this.favourateEnable = value;
			return this;
		}
		 
		 /**
		  * These enable methods only switch a flag on; nothing here switches it back off.
		  */
		 public Builder	enableActionBarHome(){
			this.actionBarHomeEnabled	=	true; 
			return this;
		 }
		 
		 public Builder	enableThemeColorInNavigationBar(){
			this.useThemeColorAsNavigationBar	=	true;
			return this;
		 }
		public Builder setStoreId(final String id){
			System.out.println("Builder.setStoreId check store id"+id);
			this.storeId = id;
			return this;
		}
		 
		 public Builder enableThemeColorInStatusBar(){
			 this.useThemeColorAsStatusBar	=	true; 
			 return this;
		 }
		 
		 
		 public	Builder(Context context,final String configType){
			 	this.mContext 	= context;
			 	this.theme		= configType;
			 	System.out.println("<<<checking publish ConfigBuilder.Builder "+configType);
		 }
		 
		 /**
		  * Each build writes every preference again, so later builds overwrite earlier ones.
		  */
		 public MegoPublishConfig build(){
               MainApplication.getInstance().onCreate(mContext);
              return new MegoPublishConfig(this);
		 }
		 
		 
	 }
	
}
