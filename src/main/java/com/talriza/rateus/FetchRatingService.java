/*
 * Fetches the rating prompt configuration from the server and decides from it whether to show the
 * prompt. fetchConfig sends a RatingReviewRequest through ShopRestController with request id 1023.
 * The response text is parsed with Gson into RatingReview and, when that yields an object, saved
 * under "review_config" in MeHelpSharedPref. isShow reads that text back, parses it again and
 * returns what PromptsRateUtility decides. Errors are only logged.
 */
package com.talriza.rateus;

import android.content.Context;

import com.talriza.shop.rest.ShopRestController;
import com.talriza.shop.rest.ShopRestResponse;
import com.google.gson.Gson;

public class FetchRatingService {

	  public static void fetchConfig(final Context context){
		  System.out.println("FetchRatingService.fetchConfig");
			RatingReviewRequest rrequest= new RatingReviewRequest(context);
			ShopRestController obj= new ShopRestController(context, new ShopRestResponse() {

				@Override
				public void onResponseObtained(Object object, int requestId, boolean arg2) {
					try{
						
						System.out.println("FetchRatingService.onResponseObtained "+object.toString());
						Gson gson = new Gson();
						RatingReview retr_config = gson.fromJson(object.toString(), RatingReview.class);
						if(retr_config!=null){
							// The raw response text is stored rather than the parsed object, so
							// isShow has to parse it again.
							MeHelpSharedPref.getInstance(context).setUserObject("review_config", object.toString());
						}
						
					}catch(Exception ex){
						System.out.println("FetchRatingService.onResponseObtained error in config");
					}
				}
				@Override
				public void onErrorObtained(String arg0, int arg1) {

				}
			}, 1023, false);
			obj.hitRatingRequest(rrequest);
		}
	  
	  
	  
	  public static boolean isShow(Context mcontext){
		  boolean status=false;
		  String rating = MeHelpSharedPref.getInstance(mcontext).getUserObject("review_config");
			try{
				
				Gson gson = new Gson();
				RatingReview retr_config = gson.fromJson(rating, RatingReview.class);
				if(retr_config!=null){
					 // Constructing PromptsRateUtility itself bumps the enter, registration and
					 // cycle counters, so every isShow call counts as one more entry.
					 PromptsRateUtility promptsUtilityObject=new PromptsRateUtility(mcontext, retr_config);
						System.out.println("FetchRatingService.isShow config found ");
					status=promptsUtilityObject.showHelpDesk();
				}else{
					System.out.println("FetchRatingService.isShow config not correct");
				}
			}catch(Exception ex){
				System.out.println("FetchRatingService.isShow error occur in parsing config");
			}
			return status;
			
	  }
	 

}
