/*
 * Plays one YouTube video in a full-screen player and records the item it belongs to in the local
 * product database. The video code comes either straight from the launching intent or, when opened
 * from the product list, from a detail request whose response starts the player. Player
 * initialization is asynchronous: onInitializationSuccess stores the player in player_, which the
 * lifecycle callbacks then pause, resume and release. Utility.isVideoopen is true from onCreate
 * until onDestroy, and finishing always sets a result carrying the video code.
 */
package com.syrofen.megopublish.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.theme.bean.MegoBaseItem;

public class FullScreenYoutubeVideo extends FragmentActivity  implements YouTubePlayer.OnInitializedListener
{
	/**
	 * Set only once initialization succeeds, null before that and after onDestroy, so every use
	 * checks it first.
	 */
	private YouTubePlayer player_;
	/**
	 * Video id to load; on the product-list path it stays null until the detail response supplies
	 * it.
	 */
	private String youtube_vidocode;
	YouTubePlayerFragment youTubePlayerFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.megopublish_fullscreenyoutube);
		// Cleared again in onDestroy.
		Utility.isVideoopen=true;
		// Chooses between looking the video code up by box id and item id, or reading it directly
		// from the intent.
		boolean from_productlist=getIntent().getBooleanExtra("from_productlist",false);
		if(from_productlist){
			callmainDetail(getIntent().getStringExtra("boxid"), getIntent().getStringExtra("id"));
		}else{
			youtube_vidocode=getIntent().getStringExtra("youtube_vidocode");
			System.out.println("FullScreenYoutubeVideo.onCreate check value for test"+youtube_vidocode);
			youTubePlayerFragment = (YouTubePlayerFragment) 
					getFragmentManager().findFragmentById(R.id.youtubeplayerfragment);
			// The outcome comes back through onInitializationSuccess or onInitializationFailure on
			// this activity.
			youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
		}

		// From the product list the video code is not known yet, so the row is stored when the
		// detail response arrives.
		if(!from_productlist)
			storeProduct(getIntent().getStringExtra("boxId"));
	}

	/**
	 * Records the item with the thumbnail of youtube_vidocode. Failures here are swallowed, so
	 * recording the item never stops the video screen from opening.
	 */
	private void storeProduct(String boxid) {
		try {
			MegoPublishDatabase megoPublishDatabase = new MegoPublishDatabase(this);
			String tittle = getIntent().getStringExtra("tittle");
			// The thumbnail URL is built from the video code, so this must run after
			// youtube_vidocode is set.
			String image_url=Utility.getDefaultvideoThumb(youtube_vidocode);
			ProductDetail productDetail = new ProductDetail();
			productDetail.title = tittle;
			productDetail.boxid = boxid;
			productDetail.image_url = image_url;
			// Because product_boxid replaces on conflict, opening the same box again moves it to
			// the newest row instead of adding a duplicate.
			megoPublishDatabase.insertProduct(productDetail);
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onPause() {
		  super.onPause();
		  try {
			  // Until initialization finishes there is no player to pause.
			  if(player_ != null){
				  player_.pause();
				  System.out.println("123 5hello onpause   ");
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		  super.onResume();
		  try {
			  if(player_ != null){
				  // On the first resume the player does not exist yet, and loading starts from
				  // onInitializationSuccess instead.
				  player_.play();
				  System.out.println("123 5hello onresume    ");
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult youtuberesult) {
		// Only recoverable errors show the library's dialog, with request code 1; any other
		// failure leaves the screen without a player.
		if (youtuberesult.isUserRecoverableError()) {
			youtuberesult.getErrorDialog(this, 1).show();
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		player_=player;
		// A restored player already holds its video and settings, so it is only told to play.
		if (!wasRestored) {
			System.out.println("MainActivity_new.onInitializationSuccess check it call first");

			player.setFullscreen(true);
			
			player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
			
			// Replaces the control flags with 1, then the two add calls OR in 4 and 2, leaving all
			// three set.
			player.setFullscreenControlFlags(1);
			
			player.addFullscreenControlFlag(4);
			
			player.addFullscreenControlFlag(2);
			// The listener only logs state changes; it does not close the screen when the video
			// ends or fails.
			player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
				
				@Override
				public void onVideoStarted() {
					System.out.println("FullScreenYoutubeVideo.onVideoStarted check video");
				}
				
				@Override
				public void onVideoEnded() {
					System.out.println("FullScreenYoutubeVideo.onVideoEnded check video");
				}
				
				@Override
				public void onLoading() {
					System.out.println("FullScreenYoutubeVideo.onLoading check video");
				}
				
				@Override
				public void onLoaded(String videoid) {
					System.out.println("FullScreenYoutubeVideo.onLoaded check video");
				}
				
				@Override
				public void onError(YouTubePlayer.ErrorReason errorReason) {
					System.out.println("FullScreenYoutubeVideo.onError check video");
				}
				
				@Override
				public void onAdStarted() {
					System.out.println("FullScreenYoutubeVideo.onAdStarted check video");
				}
			});
			// loadVideo starts playback on its own once the video is loaded.
			player.loadVideo(youtube_vidocode);
		} else {
			player.play();
		}
		
	}
	
	@Override
	public void finish() {
		// Leaves full screen before closing, and the result is set before super.finish so the
		// caller receives it.
		if(player_ != null)
			player_.setFullscreen(false);
		sendResult();
		super.finish();
	}
	private void sendResult() {
		Intent intent=new Intent();
		intent.putExtra("isfromvideo", true);
		// Null if the screen closes before the detail response has supplied a code.
		intent.putExtra("video", youtube_vidocode);
		setResult(Activity.RESULT_OK, intent);
	}
	@Override
	public void onDestroy() {
		Utility.isVideoopen=false;
		if (player_ != null) {
			player_.release();
			// Nulling keeps the null checks in the other callbacks valid after release.
			player_ = null;
			System.out.println("123 5hello onDestroy    inner");
		}
		System.out.println("123 5hello onDestroy    ");
		super.onDestroy();
	}
	
	
public void callmainDetail(final String boxid,String id){
		
		// Request type 4 is passed to the controller, and replies arrive in the anonymous Response
		// below.
		RestApiController apicontroller=new RestApiController(this, new Response() {
			
			@Override
			public void onResponseObtained(Object response, int reqType, boolean isCacheData) 
			{
				Gson mapper=new Gson();
				   // Parses the response's JSON text into the item; a malformed body throws from
				   // here.
				   MegoBaseItem megoBaseItem=mapper.fromJson(response.toString(), MegoBaseItem.class);
				  
				   if(megoBaseItem.custom!=null && megoBaseItem.custom.fields!=null && megoBaseItem.custom.fields.size()>0)
				   {
					   for (int i = 0; i < megoBaseItem.custom.fields.size(); i++) 
					   {
							   // field type "2" carries the video code
							   if(megoBaseItem.custom.fields.get(i).fieldType !=null && megoBaseItem.custom.fields.get(i).fieldType.equalsIgnoreCase("2"))
							   {
								   if(megoBaseItem.custom.fields.get(i).fieldValue!=null && megoBaseItem.custom.fields.get(i).fieldValue.size()>0)
								   {
								    // Only the first value of the field is used; if several fields
								    // match, each repeats these steps and the last one's code is
								    // kept.
								    youtube_vidocode=megoBaseItem.custom.fields.get(i).fieldValue.get(0);
								    
								    youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeplayerfragment);
								    youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", FullScreenYoutubeVideo.this);
								    // Stored only now because the thumbnail URL needs the video
								    // code.
								    storeProduct(boxid);
								   }
						   }
				   	}
				  }
			}
			
			@Override
			public void onErrorObtained(String error, int reqType) 
			{
				
			}
		}, 4);
		
		// Asks for the detail of item id within boxid.
		GetNextPageDetail getNextPageDetail=new GetNextPageDetail(id,"item",boxid);
		apicontroller.getNextLevelDetail(getNextPageDetail, false, MainApplication.appStyle.themeNumber);
	}

}
