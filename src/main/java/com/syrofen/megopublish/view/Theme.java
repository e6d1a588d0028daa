/*
 * Base activity for the themed screens, and it only does its work once a subclass calls one of the
 * setMyContentView overloads. Each overload inflates the layout and installs the toolbar as the
 * support action bar. It shows the title in the colour stored under main_page_titlecolor and sets
 * the home icon from the mainpage_homeenabled preference. The overloads that take an IGridHandler
 * also look up the fab and the toggle views and make the fab cycle through view modes, reporting
 * each mode to the handler and logging it with ChocoAnalytics. setthemeFunctionality reads the
 * views and the preference that setMyContentView assigns, so it must be called afterwards. The
 * class also offers a sort dialog and the list fragment lookup.
 */
package com.syrofen.megopublish.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.filter.SortListAdapterAdvance;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/**
 * Base activity for the themed screens. Sets up the toolbar, the title and
 * the grid/list view toggle shared by all of them.
 */

public class Theme extends AppCompatActivity implements View.OnClickListener {
	private FrameLayout list_gridselector_main;
	private LinearLayout main_fab;
	private LinearLayout themeheader;
	public ImageButton fab;
	private AppPreference appPreference;
	private TextView btn_title;
	private ImageView btn_listgrid;
	/**
	 * Receives view-mode changes from the header toggle buttons through onClick; assigned by the
	 * setMyContentView overloads that take a handler.
	 */
	private IGridHandler gridHandler;
	private ImageButton gridlistchanger ;
	public Order order;
	public MenuItem sort_click;
	private SortListAdapterAdvance sa;
	/**
	 * Built by initButtonCall and dismissed by closeDialog, so closeDialog needs initButtonCall to
	 * have run first.
	 */
	public  Dialog dialog ;
	protected void onCreate(Bundle savedInstanceState, Response responsecall) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());

	}

	/**
	 * Maps a screen type code to a fixed title through getType; for example 3 gives "Pack
	 * Details", and an unknown code such as 2 gives an empty title.
	 */
	public void setTitle(int titleofscreen) {
		AppPreference appPreference = new AppPreference(Theme.this);
		ActionBar mActionBar = getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.setTitle(Utility.getHtmlTitle(
					appPreference.getString("main_page_titlecolor"),
					getType(titleofscreen)));
		}
	}

	void setTitle(String titleofscreen) {
		AppPreference appPreference = new AppPreference(Theme.this);
		ActionBar mActionBar = getSupportActionBar();
		if (mActionBar != null)
			mActionBar.setTitle(Utility.getHtmlTitle(
					appPreference.getString("main_page_titlecolor"),
					titleofscreen));
	}

	@SuppressWarnings("deprecation")
	private void setTitle(String config_title,Toolbar toolbar) {
		if(toolbar!=null){
			btn_title.setText(Utility.getHtmlTitle(appPreference.getString("main_page_titlecolor"),config_title));
		}
	}
	
	@SuppressLint("NewApi")
	private void init_actionBarAdvance(String title) {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar must become the support action bar first, so that getSupportActionBar
		// returns the bar that the theme call and the overloads then style.
		setSupportActionBar(toolbar);
		Utility.setThemeActionBar_Advance(toolbar, this, getSupportActionBar(),
				0, "", MainApplication.getAppStyle().colorType);
		setTitle(title,toolbar);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@SuppressWarnings("deprecation")
	void setMyContentView(int layoutResID, MecomMainView view,
			boolean is_fabneeded_or_not, IGridHandler gridHandler) {
		// The layout has to be inflated before any findViewById below can find its views.
		super.setContentView(layoutResID);

		appPreference = new AppPreference(Theme.this);
		btn_title = (TextView) findViewById(R.id.btn_title);
		init_actionBarAdvance(view.tittle);
		main_fab = (LinearLayout)findViewById(R.id.main_fab);
		fab = (ImageButton) findViewById(R.id.fab);
		themeheader = (LinearLayout) findViewById(R.id.themeheader);
		gridlistchanger = (ImageButton) findViewById(R.id.gridlistbutton);
		btn_listgrid = (ImageView) findViewById(R.id.btn_listgrid);
		
		TextView textView = (TextView ) findViewById(R.id.catagerytype_name1);
		if(textView!=null){
			textView.setText(view.tittle);
		}
		btn_title.setText(view.tittle);
		// colorType is parsed with Color.parseColor, which throws IllegalArgumentException for a
		// string it cannot read.
		Utility.getDrawableTheme(fab,Color.parseColor(MainApplication.getAppStyle().colorType));
		fab.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The fab's tag holds the current mode. When Utility.isImage is "0", clicks cycle
				// list to grid (mode 1) to list_small (mode 2) and back to list (mode 0).
				// Otherwise they cycle list to grid (1) and back to list (0). The fab must carry a
				// tag before the first click, since getTag().toString() is called on it.
				if(v.getTag().toString().equalsIgnoreCase("grid")){
					if(Utility.isImage.equalsIgnoreCase("0")){
						v.setTag("list_small");
						fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
						gridHandler.gridButtonClicked(2);
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_list");
					}else{
					v.setTag("list");
					fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
					gridHandler.gridButtonClicked(0);
					ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_banner");
					}
				}
				else if(v.getTag().toString().equalsIgnoreCase("list_small")){
					v.setTag("list");
					fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
					ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_banner");
					gridHandler.gridButtonClicked(0);
				}
				else{
					v.setTag("grid");
					if(Utility.isImage.equalsIgnoreCase("0")){
						fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_grid");
					}else{
						fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_grid");
					}
					gridHandler.gridButtonClicked(1);
				}
			}
		});
		// The fab listener above captures the parameter itself, while onClick reads this field for
		// the header toggles.
		this.gridHandler = gridHandler;
		// When the preference is set, the home icon follows the app style's theme number;
		// otherwise only the plain home display is set.
		if (appPreference.getBoolean("mainpage_homeenabled")) {
			Utility.setHomeIconActioBar(
					MainApplication.getAppStyle().themeNumber, this,
					getSupportActionBar());
		} else {
			Utility.setDisplayHome(getSupportActionBar());
		}
		Utility.setDisplayTitle(getSupportActionBar());

	}

	/**
	 * Title-only variant: it looks up no fab or toggle views and takes no handler, so it gives
	 * screens with no view-mode switching.
	 */
	void setMyContentView(int layoutResID, String title) {
		super.setContentView(layoutResID);
		appPreference = new AppPreference(Theme.this);
		btn_title = (TextView) findViewById(R.id.btn_title);
		init_actionBarAdvance(title);
		if (appPreference.getBoolean("mainpage_homeenabled")) {
			Utility.setHomeIconActioBar(
					MainApplication.getAppStyle().themeNumber, this,
					getSupportActionBar());
		} else {
			Utility.setDisplayHome(getSupportActionBar());
		}
		
		Utility.setDisplayTitle(getSupportActionBar());
	}

	/**
	 * Search-results variant: the title comes from R.string.search_result. Unlike the first
	 * overload, it does not fill catagerytype_name1 and does not set the btn_title text a second
	 * time.
	 */
	void setMyContentView(int layoutResID, IGridHandler gridHandler) {
		super.setContentView(layoutResID);
		appPreference = new AppPreference(Theme.this);
		btn_title = (TextView) findViewById(R.id.btn_title);
		init_actionBarAdvance(getResources().getString(R.string.search_result));
		main_fab = (LinearLayout)findViewById(R.id.main_fab);
		fab = (ImageButton) findViewById(R.id.fab);
		themeheader = (LinearLayout) findViewById(R.id.themeheader);
		gridlistchanger = (ImageButton) findViewById(R.id.gridlistbutton);
		btn_listgrid = (ImageView) findViewById(R.id.btn_listgrid);
		Utility.getDrawableTheme(fab,Color.parseColor(MainApplication.getAppStyle().colorType));
		fab.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(v.getTag().toString().equalsIgnoreCase("grid")){
					if(Utility.isImage.equalsIgnoreCase("0")){
						v.setTag("list_small");
						fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
						gridHandler.gridButtonClicked(2);
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_list");
					}else{
					v.setTag("list");
					fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
					gridHandler.gridButtonClicked(0);
					ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_banner");
					}
				}
				else if(v.getTag().toString().equalsIgnoreCase("list_small")){
					v.setTag("list");
					fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
					ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_banner");
					gridHandler.gridButtonClicked(0);
				}
				else{
					v.setTag("grid");
					if(Utility.isImage.equalsIgnoreCase("0")){
						fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_grid");
					}else{
						fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_grid");
					}
					gridHandler.gridButtonClicked(1);
				}
			}
		});
		this.gridHandler = gridHandler;
		if (appPreference.getBoolean("mainpage_homeenabled")) {
			Utility.setHomeIconActioBar(
					MainApplication.getAppStyle().themeNumber, this,
					getSupportActionBar());
		} else {
			Utility.setDisplayHome(getSupportActionBar());
		}
		Utility.setDisplayTitle(getSupportActionBar());
	}
	
	protected void setMyContentView(int layoutResID,
			IGridHandler gridHandler,boolean isFavorite,String title) {
		super.setContentView(layoutResID);
		appPreference = new AppPreference(Theme.this);
		btn_title = (TextView) findViewById(R.id.btn_title);
		// A null title falls back to the favourites string resource.
		if(title==null){
			title = getResources().getString(R.string.megopublish_my_fav);
		}
		init_actionBarAdvance(title);
		
		main_fab = (LinearLayout)findViewById(R.id.main_fab);
		fab = (ImageButton) findViewById(R.id.fab);
		themeheader = (LinearLayout) findViewById(R.id.themeheader);
		gridlistchanger = (ImageButton) findViewById(R.id.gridlistbutton);
		btn_listgrid = (ImageView) findViewById(R.id.btn_listgrid);
		Utility.getDrawableTheme(fab,Color.parseColor(MainApplication.getAppStyle().colorType));
		fab.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(v.getTag().toString().equalsIgnoreCase("grid")){
					if(Utility.isImage.equalsIgnoreCase("0")){
						v.setTag("list_small");
						fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
						gridHandler.gridButtonClicked(2);
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_list");
					}else{
					v.setTag("list");
					fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
					gridHandler.gridButtonClicked(0);
					ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_banner");
					}
				}
				else if(v.getTag().toString().equalsIgnoreCase("list_small")){
					v.setTag("list");
					fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
					ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_banner");
					gridHandler.gridButtonClicked(0);
				}
				else{
					v.setTag("grid");
					if(Utility.isImage.equalsIgnoreCase("0")){
						fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_grid");
					}else{
						fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
						ChocoAnalytics.LogEvent(Theme.this,"Button","Button","Button_grid");
					}
					gridHandler.gridButtonClicked(1);
				}
			}
		});
		this.gridHandler = gridHandler;
		if (appPreference.getBoolean("mainpage_homeenabled")) {
			Utility.setHomeIconActioBar(
					MainApplication.getAppStyle().themeNumber, this,
					getSupportActionBar());
		} else {
			Utility.setDisplayHome(getSupportActionBar());
		}
		Utility.setDisplayTitle(getSupportActionBar());
		
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home arrow closes this screen, then the call still falls through to the superclass
		// and returns its result.
		case android.R.id.home:
			System.out.println("AppMainActitivty.onCreate check it call for notif 4");
			finish();

			break;

		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.gridlistbutton) {
			if (view.getTag().toString().equalsIgnoreCase("grid")) {
				view.setTag("list");
				gridHandler.gridButtonClicked(true);
				gridlistchanger.setSelected(false);
			} else {
				view.setTag("grid");
				gridHandler.gridButtonClicked(false);
				gridlistchanger.setSelected(true);
			}
		}
		if (id == R.id.btn_listgrid) {
			if (view.getTag().toString().equalsIgnoreCase("grid")) {
				view.setTag("list");
				gridHandler.gridButtonClicked(true);
				btn_listgrid.setSelected(false);
			} else {
				view.setTag("grid");
				gridHandler.gridButtonClicked(false);
				btn_listgrid.setSelected(true);
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void setthemeFunctionality(int themetype, boolean isFabneeded) {

		if (appPreference.getBoolean("mainpage_homeenabled")) {
			Utility.setHomeIconActioBar(
					MainApplication.getAppStyle().themeNumber, this,
					getSupportActionBar());
		} else {
			Utility.setDisplayHome(getSupportActionBar());
		}
		Utility.setDisplayTitle(getSupportActionBar());

		// The fab shows only when the caller asks for it, the application's fab-category flag is
		// false and the theme type is in the list below. For example, 13 makes main_fab visible,
		// while 12 hides it. gridlistchanger is hidden in every branch.
		if (isFabneeded && MainApplication.getFabCategory() == false) {
			
				switch (themetype) {
				case 13:
				case 15:
				case 8:
				case 11:
				case 14:
				case 20:
				case 22:
				case 21:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				
				main_fab.setVisibility(View.VISIBLE);
				gridlistchanger.setVisibility(View.GONE);
				Utility.getDrawableTheme(fab,Color.parseColor(MainApplication.getAppStyle().colorType));
				break;

			default:
				main_fab.setVisibility(View.GONE);
				gridlistchanger.setVisibility(View.GONE);
				break;
			}
			
			// The toggles still get their icon, this activity as listener and a "list" tag even
			// when they are hidden.
			gridlistchanger
					.setImageDrawable(Utility.getViewChangerType(Theme.this));
			gridlistchanger.setOnClickListener(this);
			gridlistchanger.setTag("list");

			btn_listgrid
					.setImageDrawable(Utility.getViewChangerType(Theme.this));
			btn_listgrid.setOnClickListener(this);
			btn_listgrid.setTag("list");
			
			btn_title.setOnClickListener(this);
		} else {
			main_fab.setVisibility(View.GONE);
			gridlistchanger.setVisibility(View.GONE);
			// This selector may be null, so it is hidden only when present.
			if (list_gridselector_main != null) {
				list_gridselector_main.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * The list fragment in R.id.viewpager1: the one the fragment manager restored for a recreated
	 * activity, or a new one added now.
	 */
	protected PackFragmentAdvance listFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		PackFragmentAdvance fragment = (PackFragmentAdvance) fragmentManager.findFragmentByTag("FRAGMENTTAG1");
		// Looking up the tag first avoids adding a second fragment when the manager has already
		// restored one. commit() only schedules the add, so the fragment returned is not yet
		// attached.
		if (fragment == null) {
			fragment = new PackFragmentAdvance();
			fragmentManager.beginTransaction().add(R.id.viewpager1, fragment, "FRAGMENTTAG1").commit();
		}
		return fragment;
	}

	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			intent.getStringExtra(SearchManager.QUERY);
		}
	}

	public void onErrorObtained(String errormsg, int responseType) {

	}

	/**
	 * It returns title as per the type requested
	 * 
	 * @param type
	 * @return
	 */
	private String getType(int type) {
		// Codes with no match, such as 2 or 5, leave the empty string.
		String value = "";

		if (type == 0) {
			value = "Category";
		} else if (type == 1) {
			value = "SubCategory";
		} else if (type == 3) {
			value = "Pack Details";
		} else if (type == 6) {
			value = "Album";
		} else if (type == 4) {
			value = "Item Details";
		}
		return value;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The app style's animations replace the default transition for the activity that is
		// closing.
		overridePendingTransition(MainApplication.getAppStyle().anim_in1,
				MainApplication.getAppStyle().anim_out);
	}

	/*****************************************************
	 * Sort orders offered in the filter dialog
	 *****************************************************/
	public enum Order {
		/**
		 * Each constant pairs the value string returned by getOrderValue with the title shown in
		 * the dialog.
		 */
		ASC("ASC", "Price- Low to High"), DESC("DESC", "price High to Low");
		private String order;
		private String order_title;

		Order(String s, String title) {
			this.order = s;
			this.order_title = title;
		}

		public String getOrderValue() {
			return order;
		}

		public String getOrderTitle() {
			return order_title;
		}
	}

	public void initButtonCall(ArrayList<String> filterlist) {
		// ---------------Filter List
		for (Order order : Order.values()) {
			// Titles are appended to the caller's list, so a list reused across calls gets each
			// title again.
			filterlist.add(order.getOrderTitle());
		}
		// Dialog Creation
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.megopublish_filter_popup);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		RecyclerView main_list_sort = (RecyclerView) dialog
				.findViewById(R.id.main_list_sort);
		sa = new SortListAdapterAdvance(Theme.this, filterlist);
		main_list_sort.setAdapter(sa);
		main_list_sort.setLayoutManager(new LinearLayoutManager(this));
		// The gravity is set on the window attributes before show(), so the dialog opens anchored
		// at the top right.
		dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
		dialog.show();
	}

	public void closeDialog() {
		// dialog stays null until initButtonCall has run.
		dialog.dismiss();
	}
}
