/*
 * Builds and binds the rows of one product-list theme. getView inflates a list, no-image list or
 * grid layout from listType and the static Utility.isImage flag. initialize fills the adapter's
 * reused holder for one MecomMainView item: it sizes the placeholder areas, picks a remote image
 * or a coloured first-letter tile (setPartialImage), and, for three activity types only, shows
 * prices, stock state and cart counts (init_RefreshCustomfield) and wires the add, plus and minus
 * buttons. The click handlers read the holder back from the clicked view's tag, and the screen
 * values come from static fields of Utility and MainApplication.
 */
package com.syrofen.megopublish.themebaseviewAdvance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/**
 * Has no fields, so every per-row value lives in the holder passed to initialize, and one instance
 * can bind any number of rows.
 */
public class Type_ThemeAdvance15 implements ThemeViewsAdvance{

	/**
	 * listType 0 and 2 get a list layout and any other value gets the grid. The image row layout
	 * is used only when listType is 0 and isImage is "0"; every other list case uses the no-image
	 * layout. attachToRoot is false so the adapter attaches the view itself.
	 */
	@Override
	public View getView(ViewGroup parent, int listType) {
		
		// Every branch below assigns v, so null is never returned.
		View v = null;
	      
		if(listType == 0 ||listType == 2){
			
			if(Utility.isImage.equalsIgnoreCase("0")){
				if(listType == 0 )
				{
					v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15_list_row, parent, false);
					
				}
				else if( listType == 2 ){
					v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15list_row_noimage, parent, false);
				}  
			 
			}
			else{
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15list_row_noimage, parent, false);
			}
		}
		else{
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15_grid_view, parent, false);
		}
		
		
		
		return v;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initialize(final Context context,
			final ThemeAdaptorAdvance.Type_Theme_holder holder, final MecomMainView catagory, int listType, int position) {
 		
		// The stored preference symbol wins over the item's own symbol; if neither is valid the
		// symbol stays empty and prices are formatted with it.
		String currencysymbol = "";
		
		final AppPreference appPreference = new AppPreference(context);
		if(Utility.isValid(appPreference.getString("mainpage_curency_symbol")))
			currencysymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol")); 
		else if(catagory != null && Utility.isValid(catagory.currencysymbol))
			currencysymbol = Utility.getCurrencySymbol(catagory.currencysymbol);
		
	    // The holder is reused across positions, so texts from the previous item are cleared
	    // first; the cross-out view is shown again only on the discount path below.
	    holder.content_title.setText("");
	    holder.content_date.setText("");
	    holder.percent_amount.setText("");
	    holder.txt_buy.setText("");
	    holder.cancelled_amount.setText("");
	    holder.additem.setText("");
	    holder.txt_bycross.setVisibility(View.GONE);

	    // For image list rows the price block starts hidden and becomes visible only if one of the
	    // price branches below applies.
	    if(listType == 0 && Utility.isImage.equalsIgnoreCase("0")){
	    	holder.main_price_layout.setVisibility(View.GONE);   	
	    }
	    
		// A null item leaves the row in the cleared state set above.
		if(catagory != null){
			
			int paddingfour =  context.getResources().getDimensionPixelSize(R.dimen.megopublish_chaar);
			int padding =  context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_layout_margin228);
			int height =  Utility.getHeight();
			// The full-width size removes the side padding on both edges, e.g. screen width 1080
			// and padding 20 give 1040.
			int width = MainApplication.width-(padding*2);
			int listHeight =  context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15_partial);
			int listWidth =  context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15_partial);
	        int gridHeight =  context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_image_height1);
			// Two grid cells share the screen; integer division truncates, e.g. (1080 - 8) / 2 =
			// 536.
			int gridWidth = (MainApplication.width-paddingfour)/2;
			
			// An isLisView value other than 0, 1 or 2 leaves the progress view's layout params as
			// they were.
			if(Utility.isLisView == 0){
				
				holder.main_progress.getLayoutParams().height =  height;
				holder.main_progress.getLayoutParams().width = width;
			}
			else if(Utility.isLisView == 1)
			{
				 
				holder.main_progress.getLayoutParams().height =  gridHeight;
				holder.main_progress.getLayoutParams().width = gridWidth;
			}
			else if(Utility.isLisView == 2)
			{
				
				holder.main_progress.getLayoutParams().height =  listHeight;
			    holder.main_progress.getLayoutParams().width = listWidth;
				
			}

			String[] megopublish_color_code_new = context.getResources().getStringArray(R.array.megopublish_color_code_new);
			// The background colour cycles by position, e.g. with 5 colours position 7 uses index
			// 2; the array entries must be strings Color.parseColor accepts.
			int c_position = position%(megopublish_color_code_new.length);
			holder.main_progress.setBackgroundColor(Color.parseColor(megopublish_color_code_new[c_position]));
            
			holder.spin_kit.setVisibility(View.VISIBLE);
			
			// Only NumberFormatException is caught here; tittle must be non-null, since trim on
			// null throws an exception this catch does not cover.
			try {
              
			    holder.content_title.setText(catagory.tittle.trim());
				holder.content_subtitle.setText(catagory.subtittle);

				
			
				if(context instanceof AppMainActitivty || context instanceof AppSearchActivity  )
				{
				}
                    else if(context instanceof MyFavActivity)
                    {
                    	
                    }
				// The booking label takes priority; otherwise the image list row (listType 0 with
				// isImage "0") gets its own add-to-cart string and all other rows the general one.
				if(Utility.isBookingEnable(context,catagory.product_cubeid)){
					holder.additem.setText(context.getResources().getString(R.string.book_item_));
				}
				else if(listType == 0 ||listType == 2){
					
					if(listType == 0 && Utility.isImage.equalsIgnoreCase("0")){
					holder.additem.setText( context.getResources().getString(R.string.megopublish_cartaddcart));
					}
					else
						holder.additem.setText( context.getResources().getString(R.string.megopublish_addcart));
				}
				else{
					holder.additem.setText( context.getResources().getString(R.string.megopublish_addcart));
				}
				
				
				
				
				
			    // With isImage "1" both the image and the letter tile are hidden and no image is
			    // requested.
			    if(Utility.isImage.equalsIgnoreCase("1"))
				{
					holder.content_image.setVisibility(View.GONE);
					holder.placeholder.setVisibility(View.GONE);
				}
				else
				{
					// Without a valid URL the letter tile replaces the image; with one, the tile
					// is hidden before the request so a stale tile from a reused row does not
					// show.
					if(!Utility.isValid(Utility.getImageUrl(catagory))){
						setPartialImage(context, catagory.tittle.trim(), holder, position);
					}
					else{
						holder.content_title_first_main.setVisibility(View.GONE);
						holder.content_image.setVisibility(View.VISIBLE);
					}
					
					
					 // List rows size the tile or image from listType and isImage;
					 // getDefaultTypeImage cycles through four backgrounds by position % 4, with
					 // second argument 1 only for listType 0 with isImage "0".
					 if( listType == 0 || listType == 2){
						   	if(!Utility.isValid(Utility.getImageUrl(catagory))) 
						   	{
						   		
									if(listType == 0)
						        {
						
						        	if(Utility.isImage.equalsIgnoreCase("0")){
						        		
	                                 	holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 1));
										holder.content_title_first_main.getLayoutParams().height = height;
										holder.content_title_first_main.getLayoutParams().width = width;
						        	}
						        	else  if(Utility.isImage.equalsIgnoreCase("2")){
										holder.content_title_first_main.getLayoutParams().height =  listHeight;
										holder.content_title_first_main.getLayoutParams().width = listWidth;
										holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
									}
						
						        }
						        else{
						        	
	                                 holder.content_title_first_main.getLayoutParams().height =  listHeight;
	         						 holder.content_title_first_main.getLayoutParams().width = listWidth;
	                                holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
						        }
						     	
                                														
						   	}
						   	else {
						   		
						   		// The flag stays false when no request branch runs, e.g. listType
						   		// 0 with isImage "3" makes no request, sets no background, and
						   		// still falls to setPartialImage below.
						   		boolean isImageSuccess = false;
						   		
								if(listType == 0)
						        {
						
						        	if(Utility.isImage.equalsIgnoreCase("0")){
						        		holder.content_image.getLayoutParams().height =  height;
										holder.content_image.getLayoutParams().width = width;
										isImageSuccess = Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), context, width, height);    
						        	}
						        	else  if(Utility.isImage.equalsIgnoreCase("2")){
						        		holder.content_image.getLayoutParams().height = listHeight;
										holder.content_image.getLayoutParams().width =  listWidth;
										isImageSuccess = Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), context, listWidth, listHeight);    
						        	}
						
						        }
						        else{
						        	holder.content_image.getLayoutParams().height =  listHeight;
									holder.content_image.getLayoutParams().width = listWidth;	
									isImageSuccess = Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), context, listWidth, listHeight);    
						        }
								
								// When the request reports failure the row falls back to a default
								// background plus the first-letter tile, as for a missing URL.
								if(!isImageSuccess)  {  
										if(listType == 0)
								        {
								
								        	if(Utility.isImage.equalsIgnoreCase("0")){
															              													
                                                 holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 1));
								        	}
								        	else  if(Utility.isImage.equalsIgnoreCase("2")){
                                                 holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
								        	}
								        }
								        else {
								        	
                                             holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
								        	
								        }
                                        setPartialImage(context, catagory.tittle.trim(), holder, position);								       
								}						   		
						   	}
				        
					}else{
					   
						
						   // The cast needs an Activity context. On screens of at least 7 inches
						   // and 600 pixels wide the image is requested at half the screen width,
						   // and the result, view size and margins are left unhandled.
						   if (Utility.getScreenInches((Activity) context) >=7.0 && MainApplication.width >= 600) {
							   
								Utility.makeImageRequest(
										 holder,
										 Utility.getImageUrl(catagory),
										 context,
										 MainApplication.width/2,
										 (int) context.getResources().getDimension(R.dimen.megopublish_theme15grid_row_image_height1)   
								);
														
							}
											   
											   else {
												   
												   // Phone-size grid cells get the default background
												   // when the URL is missing, then still make the
												   // request with the grid cell size.
												   if(!Utility.isValid(Utility.getImageUrl(catagory))){
												    		holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
												    	}
								
												       holder.content_image.getLayoutParams().height =  gridHeight;
													   holder.content_image.getLayoutParams().width = gridWidth;
													    										  
													    // load image
													   boolean isImageSuccess = Utility.makeImageRequest(
																holder,
																Utility.getImageUrl(catagory),
																context,
																gridWidth,
																gridHeight
														);
													   
													   // A failed grid request shows the letter tile
													   // instead, with the same default background.
													   if(!isImageSuccess){
													   	    holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position%4, 0));
												    		setPartialImage(context, catagory.tittle.trim(), holder, position);
												    	}
												    
													   FrameLayout.LayoutParams content_image_params = (FrameLayout.LayoutParams) holder.content_image
															.getLayoutParams();
													   // Only even positions get the right margin, and odd
													   // positions reset it to zero. The cast above requires
													   // FrameLayout params.
													   if(position %2 == 0){
													   content_image_params.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
													   } else {
													   content_image_params.rightMargin = 0;
													   }
													   // The letter tile gets the same alternating right
													   // margin as the image so both layers line up in the
													   // cell; this cast also needs FrameLayout params.
													   FrameLayout.LayoutParams content_text_image_params = (FrameLayout.LayoutParams) holder.content_title_first_main
															.getLayoutParams();
													   if(position %2 == 0){
													   content_text_image_params.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
													   } else {
													   content_text_image_params.rightMargin = 0;
													   }
													   // Setting the params back asks for a new layout so
													   // the changed margins take effect.
													   holder.content_image.setLayoutParams(content_image_params);
													   
													   holder.content_title_first_main.setLayoutParams(content_text_image_params);
													   
											   }
				        
					}
				        
				}
				
				
				
				 
				
				
				
				
				 // Prices, stock state and button listeners are set only for these three activity
				 // types; other contexts get none of them here.
				 if(context instanceof AppMainActitivty || context instanceof MyFavActivity || context instanceof AppSearchActivity)
				 {

					 // A null or non-numeric price is caught and leaves 0, which the tests below
					 // treat as no price.
					 Float price_prev = 0.0f;			
						try {
							price_prev  =Float.parseFloat(catagory.prevprice);
							}catch(Exception e){
								e.printStackTrace();
							}
								
						Float price_inapp = 0.0f;			
						try {
							price_inapp  =Float.parseFloat(catagory.currentinappprice);
							}catch(Exception e){
								e.printStackTrace();
							}
						
					 // The discount view needs both price strings valid, different as text and
					 // both non-zero. E.g. prev "100" and in-app "80" show 80 in cancelled_amount
					 // and 100 in txt_buy; "1.0" and "1" also differ as text and take this branch.
					 if(Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice) &&  price_inapp != 0.0f && price_prev !=0.0f)
					 {
						 if(listType == 0 && Utility.isImage.equalsIgnoreCase("0")){
							    	holder.main_price_layout.setVisibility(View.VISIBLE);   	
							    }
							    holder.cancelled_amount.setVisibility(View.VISIBLE);
							    holder.txt_buy.setVisibility(View.VISIBLE);
								holder.percent_amount.setVisibility(View.VISIBLE);
								holder.txt_bycross.setVisibility(View.VISIBLE);
								
								holder.cancelled_amount.setText(Utility.getPricewithSymbol(currencysymbol,catagory.currentinappprice));
								holder.txt_buy.setText(Utility.getPricewithSymbol(currencysymbol,catagory.prevprice));
								String disc = "";
								// When calcDiscount returns " 0" (with the leading space) the
								// percentage text stays empty.
								if(!Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice).equalsIgnoreCase(" 0"))
									disc = Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice) + " " + "%" + " " + context.getResources().getString(R.string.megopublish_itemperleft); 
								
								holder.percent_amount.setText(disc);
												 			 
					 }else if(Utility.isValid(catagory.prevprice)   && price_prev !=0.0f){
						 
						    if(listType == 0 && Utility.isImage.equalsIgnoreCase("0")){
						    	holder.main_price_layout.setVisibility(View.VISIBLE);   	
						    }
							holder.cancelled_amount.setVisibility(View.VISIBLE);
							holder.cancelled_amount.setText(Utility.getPricewithSymbol(currencysymbol,catagory.prevprice));				 
					 }
					
					  
					
					// Runs after the price branches, so its visibility changes for the add button
					// and counter are the ones that hold.
					init_RefreshCustomfield(context, holder, catagory);
					
					// Copied into a final local so the click listeners below can capture it.
					final String symbol = currencysymbol;
					
					 // Each handler checks connectivity first, then Utility.getStoreId, and
					 // otherwise opens the location screen. The holder is read from the clicked
					 // view's tag rather than captured, so the adapter must set each button's tag
					 // to its holder.
					 holder.additem.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							if (Utility.isOnline(context)) {
			 					if (Utility.getStoreId()) {
			 						System.out.println("Type_ThemeAdvance21.onClick check is configure"+Utility.isBookingEnable(context,catagory.product_cubeid));
			 						if(Utility.isBookingEnable(context,catagory.product_cubeid)){
			 							Utility.callBookingInstance(context, catagory.product_cubeid, catagory.boxId);
			 						}else{
			 							// getCartCount is called with true here and on plus, and
			 							// with false on minus; the count it returns is what the
			 							// counter shows.
			 							int count = Utility.getCartCount(context, catagory,true, position,symbol);
									 
									 // Adding swaps the add button for the counter view, the
									 // reverse of the count-zero case on minus.
									 ThemeAdaptorAdvance.Type_Theme_holder holder = (ThemeAdaptorAdvance.Type_Theme_holder) arg0.getTag();
									 
									 holder.additem.setVisibility(View.GONE);
									 holder.ll_countview.setVisibility(View.VISIBLE);
									 holder.txt_itemcount.setText(String.valueOf(count));
								}
		 					
							}
			 				else{
			 					Utility.startLocationActivity(context);
			 	 			}
			 			}
			 			else{
			 			Utility.displayNoInternet(context);
			 			}
					}
				});
				 
				 
				 holder.btn_minus_text.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							try
							{

							if (Utility.isOnline(context)) {
			   					if (Utility.getStoreId()) {
			   					
						
								    int count = Utility.getCartCount(context, catagory,false, position,symbol);
									
									 ThemeAdaptorAdvance.Type_Theme_holder holder = (ThemeAdaptorAdvance.Type_Theme_holder) arg0.getTag();
									 
									 holder.txt_itemcount.setText(String.valueOf(count));
									 
									 // At zero the counter is swapped back for the add button.
									 if(count == 0)
									 {
										 holder.additem.setVisibility(View.VISIBLE);
										 holder.ll_countview.setVisibility(View.GONE);
									 }
			   					
			   					}
			   						else{
			   							Utility.startLocationActivity(context);
			   						}
			   					}
			   					else{
			   					Utility.displayNoInternet(context);
			   					}
							
							
							
							}
							catch(NumberFormatException ex)
							{
								ex.printStackTrace();
							}
						}
					});
				
					// Plus first reads the current cart count so the stock test below can compare
					// against it.
					holder.btn_plus_text.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							if (Utility.isOnline(context)) {
			   					if (Utility.getStoreId()) {
			   					
			   					
			   					try {
			   					int oldCount = Utility.getCount(context, catagory);
			   				
			   					
			   					// Because of short-circuiting, parseInt in this log line only runs
			   					// when the stock is exactly "0".
			   					System.out.println("Type_ThemeAdvance14.onClick check click status"+((catagory.stock_quantity != null && catagory.stock_quantity.equalsIgnoreCase(
													"0") && oldCount == Integer.parseInt(catagory.stock_quantity))));
			   					
			   					// The null check must come first so the later calls never see
			   					// null. parseInt runs before the "-1" test, so "-1" fails the
			   					// comparison and passes on the equals. A non-numeric stock throws
			   					// here and is caught below, adding nothing. Example: stock "3" with
			   					// 3 already in the cart adds nothing.
			   					if (catagory.stock_quantity == null
			   							|| (oldCount < Integer
			   									.parseInt(catagory.stock_quantity))
			   									|| catagory.stock_quantity.equalsIgnoreCase(
			   											"-1")) {
			   							
			   					 int count = Utility.getCartCount(context, catagory,true, position,symbol);
			   					 
								 ThemeAdaptorAdvance.Type_Theme_holder holder = (ThemeAdaptorAdvance.Type_Theme_holder) arg0.getTag();
								 holder.txt_itemcount.setText(String.valueOf(count));
								 
								 }
			   					
			   					} catch (NumberFormatException e) {
			   						e.printStackTrace();
			   					}
			   					}	else{
			   						Utility.startLocationActivity(context);
			   					}
			   				}else{
			   					Utility.displayNoInternet(context);
			   				}
						}
					});
					 
					 
					 
		
				 
					 // listType 0 uses custom_icon_main and every other type the picture variant;
					 // the unused one is hidden first.
					 if( listType == 0 )
						 holder.custom_icon_main.setVisibility(View.GONE);
					 else
						 holder.custom_icon_main_picture.setVisibility(View.GONE);
					 // Positions "1" and "2" are handled the same way for both containers; any
					 // other position leaves the icons hidden.
					 if(catagory.custom_icon_position!=null && catagory.custom_icon != null && catagory.custom_icon.size() > 0){
						 
						 if( listType == 0 ){
							  
							 if(catagory.custom_icon_position.equalsIgnoreCase("1")){
								 
								holder.custom_icon_main.setVisibility(View.VISIBLE);
								setIcon(context, holder, false, catagory.custom_icon);  
								    								 
							 }else if(catagory.custom_icon_position.equalsIgnoreCase("2")){  							 
								holder.custom_icon_main.setVisibility(View.VISIBLE);
								setIcon(context, holder, false, catagory.custom_icon); 								 
							 }
						 }else{
							
							 if(catagory.custom_icon_position.equalsIgnoreCase("1") || catagory.custom_icon_position.equalsIgnoreCase("2")){  							 
									holder.custom_icon_main_picture.setVisibility(View.VISIBLE);
									setIcon(context, holder, true, catagory.custom_icon); 								 
							 }
						 }
					 }
				
				
				
			
		}
				
				
				
			}
			catch(NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Sets stock text, the add button and the view switcher from the previous price and stock
	 * fields, then lets the cart count choose between add button and counter. A non-numeric stock
	 * makes parseInt throw, which reaches the catch in initialize since this runs inside that try.
	 * E.g. price "50", "Available", stock "3" shows the items-left text and the switcher; stock
	 * "8" hides that text; stock "-1" is below 6 but not above 0, so it is hidden too.
	 */
	private void init_RefreshCustomfield(Context context,ThemeAdaptorAdvance.Type_Theme_holder holder,MecomMainView catagory ){
		
		Float price = 0.0f;
		
		try {
			price  =Float.parseFloat(catagory.prevprice);
			
				} catch (Exception e) {
		
				e.printStackTrace();
			}
		
		
		if(price != 0.0f){
			
			// A stock of "0", or a null status or quantity, takes the not-available branch below.
			if(price !=0.0f && catagory.stockstatus != null && catagory.stock_quantity != null  && !catagory.stock_quantity.equalsIgnoreCase("0")){
				
				holder.cancelled_amount.setVisibility(View.VISIBLE);
				
				if (catagory.stockstatus.equalsIgnoreCase("Available")) {
					holder.additem.setVisibility(View.VISIBLE);
					if (Utility.isValid(catagory.stock_quantity)
							&& Integer.parseInt(catagory.stock_quantity) < 6
							&& Integer.parseInt(catagory.stock_quantity) > 0) {
						holder.total_quantity.setText(context.getResources().getString(
								R.string.megopublish_itemleft ,catagory.stock_quantity));
						holder.total_quantity.setVisibility(View.VISIBLE);
					} else {
						holder.total_quantity.setVisibility(View.GONE);
					}

					holder.viewSwitcher.setVisibility(View.VISIBLE);

				} else if (catagory.stockstatus.equalsIgnoreCase(context.getResources().getString(
						R.string.megopublish_notavailable))) {
					holder.total_quantity.setText(context.getResources().getString(
							R.string.megopublish_outofstock));
					holder.total_quantity.setVisibility(View.VISIBLE);
					holder.viewSwitcher.setVisibility(View.GONE);
				}
			}
			else{
				holder.total_quantity.setVisibility(View.VISIBLE);
				holder.total_quantity.setText(context.getResources().getString(
						R.string.megopublish_notavailable));
				holder.viewSwitcher.setVisibility(View.GONE);
				
				// Booking-enabled items keep the switcher and add button visible even when shown
				// as not available.
				if(Utility.isBookingEnable(context,catagory.product_cubeid)){
					holder.viewSwitcher.setVisibility(View.VISIBLE);
					holder.additem.setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			holder.total_quantity.setVisibility(View.GONE);
			holder.viewSwitcher.setVisibility(View.GONE);
			
			if(Utility.isBookingEnable(context,catagory.product_cubeid)){
				holder.viewSwitcher.setVisibility(View.VISIBLE);
				holder.additem.setVisibility(View.VISIBLE);
			}
		}
		
	 
		// The cart count overrides the add button visibility set above: a positive count shows the
		// counter, zero shows the add button again.
		int count =  Utility.getCount(context, catagory);

	
		if(count > 0){
			
			holder.additem.setVisibility(View.GONE);
			
			holder.ll_countview.setVisibility(View.VISIBLE);
			
			holder.txt_itemcount.setText(String.valueOf(count));
		
		}
		else{
			holder.additem.setVisibility(View.VISIBLE);
			holder.ll_countview.setVisibility(View.GONE);
		}

		 
	}
	
	 /**
	  * The tile shows the first character of title, so title must be non-empty; charAt(0) throws
	  * on an empty string. The letter appears only when the default store type is valid, otherwise
	  * the tile is blank. Its colour cycles by position over a separate colour array from the
	  * progress background.
	  */
	 public void setPartialImage(Context context,String title,ThemeAdaptorAdvance.Type_Theme_holder holder,int position)
	    {
	    	
	    	String[] megopublish_color_code = context.getResources().getStringArray(R.array.megopublish_color_code);
			
			Character first_character = title.charAt(0);
			
			if(Utility.isVAlidStoreType(MainApplication.getDefaultType()))
				holder.content_title_first_new.setText(first_character.toString());
			else
				holder.content_title_first_new.setText("");	
			
			holder.content_title_first_main.setVisibility(View.VISIBLE);
			holder.content_image.setVisibility(View.GONE);
			
		
			int p_position = position%(megopublish_color_code.length);
			
			holder.content_title_first_main.setBackgroundColor(Color.parseColor(megopublish_color_code[p_position]));
			
	    }
    
    /**
     * Requests at most three icons: count is raised after each request and the loop stops once it
     * passes 2, after image views 0, 1 and 2. Each icon uses the same square size and the
     * application context.
     */
    private void setIcon(final Context context,ThemeAdaptorAdvance.Type_Theme_holder holder,boolean ispicture,ArrayList<String> icon_list){
    	
    	int count = 0;
    	
    	for (String string : icon_list) {
    		
    		Utility.makeImageRequest1(Utility.getCustomImageView(holder,count,ispicture), string,context.getApplicationContext(),(int)context.getResources().getDimension(R.dimen.megopublish_custom_icon_size),(int)context.getResources().getDimension(R.dimen.megopublish_custom_icon_size));
    		
    		if(++count > 2)
    			break;
		}
    	
    	
    }
	
}
