/*
 * Keeps process-wide static state: the application context, the current AppStyle, and the screen
 * size and density. onCreate or getAppStyle(Context) has to run first to set the context. Until
 * then createStyle does nothing, getAppStyle() returns null, and the preference getters pass a
 * null context to AppPreference or AuthorisedPreference. Each getter builds a fresh preference
 * object per call and reads one key.
 */
package com.syrofen.mecomapp;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.theme.bean.AppStyle;

public class MainApplication
{
	/**
	 * Created eagerly. getInstance rebuilds it only if this public field has been set to null.
	 */
	public static MainApplication mainApplication=new MainApplication(); 
	private static Context appContext;
	public static AppStyle appStyle;
	public static int height;
	public static int width;	
	public static float screenDensity;

	public static MainApplication getInstance()
	{
		if(mainApplication==null)
			mainApplication=new MainApplication();
		return mainApplication;
	}
	
	private MainApplication(){}

	
	
	public void onCreate(Context context)
	{
		// The application context is stored rather than the passed one, so the static field does
		// not keep an Activity alive.
		appContext=context.getApplicationContext();
		
		// createStyle reads appContext, so it has to run after the assignment above.
		createStyle();
		
		DisplayMetrics	displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);
		// Width and height are pixels of the default display. The density scale comes from
		// resources, e.g. 2.0 means 2 pixels per dp.
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		screenDensity = context.getResources().getDisplayMetrics().density;
		System.out.println("<<<checking MainApplication.onCreate height "+height+" width "+width);
	}
	
	/**
	 * Builds the style lazily, but it stays null if no context was ever set.
	 */
	public static AppStyle getAppStyle()
	{
		if(appStyle==null)
			createStyle();
		
		return appStyle;
	}
	
	/**
	 * Also sets the context, so it works before onCreate. An existing style is returned as is, not
	 * rebuilt.
	 */
	public static AppStyle getAppStyle(Context context)
	{
		appContext=context.getApplicationContext();
		if(appStyle==null)
			createStyle();
		
		return appStyle;
	}

	public static String getTokenKey()
	{
		AuthorisedPreference preference = new AuthorisedPreference(appContext);
		return preference.getTokenKey();
	}
	
	public static boolean getFabCategory()
	{
		// Always false; no preference is read.
		return false;
	}
	
	public static String getMewardId()
	{
		AuthorisedPreference preference = new AuthorisedPreference(appContext);
		return preference.getMewardId();
	}
	
	public static String getStoreId()
	{
		AppPreference prefrence = new AppPreference(appContext);
		return prefrence.getString("appstoreid");
	}
	
	// CHECK DEFAULT FOR MAIN PAGE		
	public static String getDefaultType()
	{
		AppPreference prefrence = new AppPreference(appContext);
		return prefrence.getString("mainpage_default_type");
	}
	
	// getting favourate enable or disabled		

	public static boolean isFavourateEnable()		
	{		
		AppPreference prefrence = new AppPreference(appContext);		
		return prefrence.getBoolean("favourate_enable");		
	}	
	
	// getting products price enable or not		

	public static String getPriceShow()		
	{		
		AppPreference prefrence = new AppPreference(appContext);		
		return prefrence.getString("mainpage_price_show");		
	}		
	
	// getting store view type		

	public static String getStoreViewType()		
	{		
		AppPreference prefrence = new AppPreference(appContext);		
		return prefrence.getString("mainpage_store_viewtype");		
	}
	
	// getting currencydecimal type		

	public static String getCurrencyDecimal()		
	{		
		AppPreference prefrence = new AppPreference(appContext);		
		return prefrence.getString("mainpage_curency_Decimal");		
	}
	
	// getting store address		

	public static String getStoreAddress()		
	{		
		AppPreference prefrence = new AppPreference(appContext);		
		return prefrence.getString("appstoreAddress");		
	}
	
	/**
	 * Each call replaces appStyle with a new object built from seven AppPreference strings.
	 */
	public static void createStyle()
	{
		if(appContext!=null)
		{
			AppPreference _prefrence = new AppPreference(appContext);
			AuthorisedPreference preference = new AuthorisedPreference(appContext);
			appStyle = new AppStyle(_prefrence.getString("apptheme"),
					_prefrence.getString("appcolor"),
					_prefrence.getString("appanimation"),
					_prefrence.getString("appisrating"),
					_prefrence.getString("appviewable"),
					_prefrence.getString("appisupload"),
					_prefrence.getString("appthemetype")
					);
			System.out.println("MainApplication.createStyle check appstyle theme color"+appStyle.colorType);
			// colorType is overwritten after construction with AuthorisedPreference's theme color,
			// so the println above shows the value before this override.
			appStyle.colorType=preference.getThemeColor();
		}
	}
}
