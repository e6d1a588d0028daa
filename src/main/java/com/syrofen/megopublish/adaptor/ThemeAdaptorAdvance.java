/*
 * Feeds a RecyclerView with MecomMainView rows. A null entry in the list is a loading row, and
 * while isAddEnable holds, every fifth row is shown as a native ad over the placeholder entries
 * that addAddinList inserts outside the main activity. The first page enters through addData and
 * later pages through add_new. A scroll listener set up in the constructor asks the
 * OnLoadMoreListener for the next page when the last full server page is visible, and
 * isContentLoading blocks further requests until add_new runs. addLoading and removeLoading
 * bracket a request with a trailing loading row. Clicking a content row logs analytics, runs an
 * EngineHandler ad step and then opens the item's screen.
 */
package com.syrofen.megopublish.adaptor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.megopublish.holderAdvance.Type_Theme15_holder;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.util.OnLoadMoreListener;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row kind uses Type_Theme_holder as its holder type, so ad and loading holders subclass it
 * and onBindViewHolder tells them apart with instanceof.
 */
public class ThemeAdaptorAdvance extends RecyclerView.Adapter<ThemeAdaptorAdvance.Type_Theme_holder>{

	private Context context;
	/**
	 * Rows shown by the adapter; entries may be null (a loading row) or MecomMainView placeholders
	 * with isAds set. setList replaces it by reference, and the three-argument addData clears and
	 * refills it.
	 */
	private List<MecomMainView> list;
	private ThemeViewsAdvance themeViews;
	/**
	 * Layout mode passed to ThemeViewsAdvance.getView and initialize; it only affects holders
	 * created or rows bound after changeView sets it.
	 */
	private int isList=0;
	private Animation animation;
	/**
	 * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
	 */
	private int lastPosition = -1;
	/**
	 * Read by getItemViewType; addAddinList sets it false in AppMainActitivty, which stops native
	 * ad rows there.
	 */
	public boolean isAddEnable = true;

	/**
	 * Slack before the end: a load fires once the last visible position plus this value reaches
	 * the item count.
	 */
	private int visibleThreshold = 1;

	/**
	 * Base page size shared by all adapters; SERVER_THRESHOLD starts equal to it and addAddinList
	 * raises it by the number of placeholders it inserted, so the scroll check's modulo counts ad
	 * rows too.
	 */
	public static int SERVER_THRESHOLD_main = 12;
	public int SERVER_THRESHOLD = 12;
	/**
	 * Only passed on to ActivityResolver.LaunchActivity on each click; the adapter does not read
	 * it otherwise.
	 */
	private ArrayList<MecomMainView> allitemsList;
	private String parant_boxid1;
	/**
	 * Stored by removeLoading and called once the loading row is actually removed, either at once
	 * or on the next startListener tick.
	 */
	private IRemoveLoading mRemoveLoading;

	private int lastVisibleItem, totalItemCount;
	/**
	 * isLoadingCompleted, once set by setLoadingCompleted, turns off load requests for good;
	 * isContentLoading is true from a request until setLoaded.
	 */
	private boolean isLoadingCompleted,isContentLoading;
	private OnLoadMoreListener mOnLoadMoreListener;
	private EngineHandler handler;
	private AppPreference appPreference;
	/**
	 * isAnimationStarts marks a scheduled startListener chain; stopAnimation asks that chain to
	 * remove the loading row on its next tick.
	 */
	private boolean isAnimationStarts,stopAnimation;
	/**
	 * Static and read only in the constructor, so changing it affects adapters built afterwards,
	 * not existing ones.
	 */
	public static boolean isLazyLoadingEnabled = true;

	public int getServerThresold() {
		System.out.println("ThemeAdaptorAdvance.getServerThresold check " + SERVER_THRESHOLD);
		return SERVER_THRESHOLD;
	}

	public boolean getAdEnable() {
		return isAddEnable;
	}

	public void setLoadingCompleted(){
		isLoadingCompleted = true;
	}

	public interface IRemoveLoading {
		void onLoadingComplete();
	}

	/**
	 * context must be an Activity because it is cast for EngineHandler; paging is attached only
	 * when lazy loading is on and the context is neither AppSearchActivity nor MyFavActivity.
	 */
	public ThemeAdaptorAdvance(Context context, ThemeViewsAdvance viewsss, RecyclerView  mRecyclerView, final ArrayList<MecomMainView> allitemsList, String parant_boxid1) {
		this.context=context; 

		this.themeViews=viewsss;  
		this.allitemsList =allitemsList;
		this.parant_boxid1 =parant_boxid1;
		list=new ArrayList<MecomMainView>();
		appPreference = new AppPreference(context);
		
		System.out.println("740 sdk inititalize AppMainActitivty.onCreate " );
		handler = EngineHandler.getInstance((Activity) context);

		if(isLazyLoadingEnabled && !(context instanceof AppSearchActivity) && !(context instanceof MyFavActivity)) {

			mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					// This count includes any trailing loading row and the ad placeholder rows.
					totalItemCount = mRecyclerView.getLayoutManager().getItemCount();

					if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
						lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

					} else if(mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
						lastVisibleItem = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
					}
					// Example with SERVER_THRESHOLD 15: at 15 rows, 15/15 is 1 and 15%15 is 0, so
					// a request fires once position 14 is visible (14+1 >= 15). Counts of 23, or
					// 16 after addLoading appends its row, fail the modulo test, so a short last
					// page stops further requests.
					System.out.println("<<<checking ThemeAdaptorAdvance.onScrolled " + isContentLoading + " " + totalItemCount + " " + (lastVisibleItem + visibleThreshold) + " " + ((totalItemCount / SERVER_THRESHOLD) > 0) + " " + ((totalItemCount % SERVER_THRESHOLD) == 0));

					// request the next page once the last full server page is visible
					if (!isContentLoading && (totalItemCount/SERVER_THRESHOLD)>0 && (totalItemCount%SERVER_THRESHOLD)==0 && (totalItemCount<=(lastVisibleItem + visibleThreshold)) && !isLoadingCompleted) {

						// When offline nothing is requested and isContentLoading stays false, so
						// the next scroll event checks again.
						if (mOnLoadMoreListener != null && Utility.isOnline1(context)) {

							// Set only when a request is made. Only setLoaded(), reached
							// through add_new(), clears it, so no further request fires until then.
							isContentLoading = true;
							mOnLoadMoreListener.onLoadMore();
						}
					}
				}
			});
		}
		loadAnimation();
	}

	/**
	 * View types come from getItemViewType: 0 is a content row built by ThemeViewsAdvance, 1 the
	 * loading row, 2 a banner and 3 a native ad; any other value yields a null holder.
	 */
	@Override
	public Type_Theme_holder onCreateViewHolder(ViewGroup parent, int viewType) {

		System.out.println("ThemeAdaptorAdvance.onCreateViewHolder check value viewType0");
		View view;
		Type_Theme_holder holder = null;
		if (viewType == 0) {

			view = themeViews.getView(parent, isList);
			holder = new Type_Theme_holder(context, view, false);

		} else if (viewType == 1) {
			view = LayoutInflater.from(context).inflate(R.layout.megopublish_loading_item, parent, false);
			holder = new LoadingViewHolder(view);

		}else  if(viewType ==2){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_admob_banner, parent,false);
			holder = new ViewHolderAdMob(view);
		}else  if(viewType ==3){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_admob_native, parent,false);
			holder = new ViewHolderAdMobNative(view);
		}
		return holder;
	}
	/**
	 * Ad placeholders are stored in list itself, so adapter positions and list indexes coincide.
	 */
	private int getRealPosition(int position){

			return position;

	}
	/**
	 * Native ad row; its FrameLayout placeholder is filled through EngineHandler on bind. The
	 * one-argument super constructor attaches no click handling.
	 */
	public static class ViewHolderAdMobNative extends Type_Theme_holder{

		public FrameLayout mAdView;
		public ViewHolderAdMobNative(View v) {
			super(v);
			mAdView = (FrameLayout) v.findViewById(R.id.fl_adplaceholder);

		}
	}
	/**
	 * Banner row; its AdView is looked up once and receives no further binding.
	 */
	public static class ViewHolderAdMob extends Type_Theme_holder {

		public AdView mAdView;
		public ViewHolderAdMob(View v) {
			super(v);
			mAdView = (AdView) v.findViewById(R.id.adView);

		}
	}
	/**
	 * Any exception while binding, such as a loader background that is not an AnimationDrawable,
	 * is caught and printed, leaving that row unbound.
	 */
	@Override
	public void onBindViewHolder(Type_Theme_holder holder, int position) {

		try {
				System.out.println("ThemeAdaptorAdvance.onBindViewHolder check position for ads in on bind" + position);
				/**
				 * Checking if the item is loading. If true we show loading item
				 * at the bottom of RecyclerView
				 **/
				if (holder instanceof ViewHolderAdMob) {
					// banner holders need no binding

				} else if (holder instanceof ViewHolderAdMobNative){
					// This runs on every bind of a native row, including rebinds of recycled
					// holders.
					EngineHandler.getInstance((Activity)context).makeNativeAdExoress(((ViewHolderAdMobNative) holder).mAdView, 320, 150,5);
				}else if (holder instanceof LoadingViewHolder) {

					LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
					AnimationDrawable animationDrawable = (AnimationDrawable) loadingViewHolder.ivLoader.getBackground();
					animationDrawable.start();
                    // Only the first loading-row bind starts the polling chain; later binds while
                    // it runs reuse it.
                    if (!isAnimationStarts) {
                        startListener();
                    }
				}
				else {

					System.out.println("ThemeAdaptorAdvance.onBindViewHolder check position for ads in on bind inner" + position + "\t\t" + list.get(getRealPosition(position)).tittle);
					// initialize fills the holder from the item in the current isList mode;
					// animate then slides the row in only when its position is passed for the
					// first time going down.
					themeViews.initialize(context, holder, list.get(getRealPosition(position)), isList, getRealPosition(position));
					animate(holder, getRealPosition(position));
				/**
				 * Item click     listener
				 */
					holder.setClickListener(new ItemClickListener() {
						@Override
						public void onClick(View view, int position, boolean isLongClick) {
							// The position here is the listener's argument, taken from getPosition
							// at click time rather than at bind time, and it indexes the live list
							// returned by getList.
							ChocoAnalytics.LogEvent((Activity)context,list.get(getRealPosition(position)).type, list.get(getRealPosition(position)).type, list.get(getRealPosition(position)).tittle);
							System.out.println("ThemeAdaptorAdvance.onClick check position before" + position);
							System.out.println("ThemeAdaptorAdvance.onClick check position after" + position);
							final List<MecomMainView> mecomlist = getList();
							AppPreference appPreference = new AppPreference(context);

							// The main activity reports a product click with its parent_view box
							// and title, favourites reports a wishlist event, and other contexts
							// report nothing here.
							if (context instanceof AppMainActitivty) {
								EventId.initProductClick(((AppMainActitivty) context).parent_view.boxId, ((AppMainActitivty) context).parent_view.tittle,mecomlist.get(position).tittle ,null,null ,mecomlist.get(position).currentinappprice,mecomlist.get(position).stock_quantity,String.valueOf(position),Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol")));
							} else if (context instanceof MyFavActivity) {
								EventId.initProductWhishListListBuilder("",mecomlist.get(position).tittle ,null ,null ,mecomlist.get(position).currentinappprice,mecomlist.get(position).stock_quantity,String.valueOf(position));
							}


							// Tells the launched screen whether it was opened from favourites.
							final boolean isfav = context instanceof MyFavActivity;

							System.out.println("ThemeAdaptorAdvance.onClick check it value parant_boxid1" + parant_boxid1);
							// In the main activity the field is overwritten with box_parant_parant
							// and keeps that value for later clicks.
							if (context instanceof AppMainActitivty) {
								parant_boxid1 = ((AppMainActitivty) context).box_parant_parant;
							}
							// Screens other than main, search and favourites use ad code 202,
							// those three use 203; in both cases the item screen opens only when
							// EngineHandler calls onDone.
							if(!(context instanceof AppMainActitivty) && !(context instanceof AppSearchActivity) && !(context instanceof  MyFavActivity)) {
								try {
									System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2");
										handler.callMediaAd("202", new EngineHandler.AdsCallBAck() {
											@Override
											public void onDone() {

												ActivityResolver.LaunchActivity(context, mecomlist.get(position).getType(), mecomlist.get(position).id, mecomlist.get(position), allitemsList, position, isfav, "1", Utility.getParentBox_is(context, mecomlist.get(position).catId), parant_boxid1);
											}
										});
								} catch (Exception e) {
									// If starting the ad step throws, the error is printed and the
									// click does nothing further.
									e.printStackTrace();

									System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2 exception" + e);
								}
							} else {
								try {
									System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 1");
										handler.callMediaAd("203", new EngineHandler.AdsCallBAck() {
											@Override
											public void onDone() {
												ActivityResolver.LaunchActivity(context, mecomlist.get(position).getType(), mecomlist.get(position).id, mecomlist.get(position), allitemsList, position, isfav, "1", Utility.getParentBox_is(context, mecomlist.get(position).catId), parant_boxid1);
											}
										});
								} catch(Exception e){
									e.printStackTrace();

									System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 1 exception" + e);
								}
							}

						}
					});
				}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

    private void startListener() {

		// Set before scheduling, so loading-row binds during the delay do not start a second
		// chain.
		isAnimationStarts = true;
		// keep the loader running until removeLoading() asks to stop, then drop the loading row
		new	Handler().postDelayed(
				new Runnable() {
					@Override
					public void run() {

						// The chain ticks every 1740 ms and reschedules itself while stopAnimation
						// is false, so the loading row stays at least until the tick after
						// removeLoading.
						if(!stopAnimation){

							startListener();
						}else{

							// Assumes the loading row is the last entry; after removal list.size()
							// equals its old index, e.g. 16 rows with the loader at 15 become 15
							// and position 15 is reported removed.
							list.remove(list.size() - 1);
							notifyItemRemoved(list.size());

							// Lets the next loading row start a fresh chain; stopAnimation stays
							// true until addLoading resets it.
							isAnimationStarts = false;

							if(mRemoveLoading!=null)
							    mRemoveLoading.onLoadingComplete();
						}
					}
				},1740);
    }

	/**
	 * Loading row; ivLoader's background is started as an AnimationDrawable on bind.
	 */
	private class LoadingViewHolder extends Type_Theme_holder {

		ImageView ivLoader;

		LoadingViewHolder(View itemView) {
			super(itemView);
			ivLoader = (ImageView) itemView.findViewById(R.id.ivLoader);
		}
	}

	public void changeView(int tag) {
		// No refresh is requested here, so rows already on screen keep their layout until rebound.
		this.isList=tag;
	}

	/**
	 * Stored by reference without notifying, so later add_new, addLoading and addData calls mutate
	 * the caller's list.
	 */
	public void setList(List<MecomMainView> list) { 
		this.list=list;   
	}

	public List<MecomMainView> getList() {

		return this.list;
	}

	public void add_new(List<MecomMainView> thelist) {

		if(thelist !=null) {
			// Taken before appending, so it is the first inserted position.
			int prev_size = list.size();
			// A later page gets its ad rows as the first page does (addData).
			list.addAll(addAddinList(thelist));
			// addAddinList inserts into thelist in place and returns it, so thelist.size() already
			// counts ad rows: 12 items become 15 outside the main activity, and 15 positions from
			// prev_size are reported.
			notifyItemRangeInserted(prev_size, thelist.size());
		}

		// Runs even for a null page, so loading requests are re-enabled either way.
		setLoaded();
	}

	public void addLoading(){

		System.out.println("<<<checking ThemeAdaptorAdvance.startListener addLoading ");
		// Re-arms the polling chain after an earlier removeLoading left stopAnimation true.
		stopAnimation = false;
		// The null entry makes getItemViewType return 1 for the new last position.
		list.add(null);
		notifyItemInserted(list.size() - 1);
	}

	public void removeLoading(IRemoveLoading listener){

		// Kept in the field so the deferred path in startListener can call it as well.
		mRemoveLoading = listener;
		System.out.println("<<<checking ThemeAdaptorAdvance.startListener removeLoading ");
		// While the chain runs, removal waits for its next tick; otherwise the last entry is
		// removed now. A trailing row from addLoading is required, since on an empty list the
		// removal throws IndexOutOfBoundsException.
		if(isAnimationStarts){
			stopAnimation = true;
		}else {

			list.remove(list.size() - 1);
			notifyItemRemoved(list.size());

			if(mRemoveLoading!=null)
				mRemoveLoading.onLoadingComplete();

			isAnimationStarts = false;
		}

	}

	public void addData(final List<MecomMainView> list) {

		// Reveals the page in stages: items 0, 1 and 2 are appended at 300, 600 and 900 ms. Their
		// notify positions match only when the adapter list starts empty, and no ad placeholders
		// are added in this overload.
		if(list.size()>0){
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					ThemeAdaptorAdvance.this.list.add(list.get(0));
					notifyItemInserted(0);
				}
			}, 300);
		}
		if(list.size()>1) {
			Handler handler1 = new Handler();
			handler1.postDelayed(new Runnable() {
				public void run() {
					ThemeAdaptorAdvance.this.list.add(list.get(1));
					notifyItemInserted(1);
				}
			}, 600);
		}
		if(list.size()>2){
			Handler handler2 = new Handler();
			handler2.postDelayed(new Runnable() {
				public void run() {
					ThemeAdaptorAdvance.this.list.add(list.get(2));
					notifyItemInserted(2);
				}
			}, 900);
		}
		if(list.size()>3){
			Handler handler3 = new Handler();
			handler3.postDelayed(new Runnable() {
				public void run() {
					// Clearing and re-adding keeps the first three rows in place, so only the tail
					// is new: 10 items report a range of 7 starting at 3.
					ThemeAdaptorAdvance.this.list.clear();
					ThemeAdaptorAdvance.this.list.addAll(list);
					notifyItemRangeInserted(3,list.size()-3);
				}
			}, 1200);
		}
	}

	public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
		this.mOnLoadMoreListener = mOnLoadMoreListener;
	}

	public void setLoaded() {
		isContentLoading = false;
	}

	public interface onLoadingComplete {
		void onComplete();
	}
	/**
	 * Inserts ad placeholders and updates SERVER_THRESHOLD through addAddinList, replaces the
	 * contents synchronously and calls listenter at once, which must be non-null; the dialog is
	 * dismissed 600 ms later only if at least one row resulted.
	 */
	public void addData(List<MecomMainView> mecommainview_all, final Dialog dialog, final onLoadingComplete listenter) {

		List<MecomMainView> list = addAddinList(mecommainview_all);
		System.out.println("ThemeAdaptorAdvance.addData check size "+list.size());

		if(list.size()>0) {

			try {

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {

						try {
							// The dialog may have been closed in the meantime, so it is dismissed
							// only while still showing and any exception is printed.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}, 600);
			}catch(Exception e ){
				e.printStackTrace();
			}
		}

		// Clearing before copying means mecommainview_all must not be this.list itself, or every
		// row is lost.
		this.list.clear();
		this.list.addAll(list);
		listenter.onComplete();
	}

	/** Animation effect on RecyclerView**/
	private void animate(Type_Theme_holder viewHolder, int position) {
		// Only a position beyond the highest seen gets the slide-in, so scrolling back up shows
		// rows without it.
		if (position > lastPosition) {
			viewHolder.itemView.setAnimation(animation);
			this.lastPosition = position;
		}
	}
	/** Animation effect loading **/
	private void loadAnimation(){
		// Loaded once and shared by all rows; onViewDetachedFromWindow clears it from detached
		// views.
		animation = AnimationUtils.loadAnimation(context, R.anim.megopublish_anim_righttoleft);
	}
	/** Deleting an item **/
	public void delete(int position) {
		try {
			// Only emptiness is checked; an out-of-range position throws inside the try, is
			// printed and leaves the list unchanged.
			if(list != null  && list.size() >0) {
				list.remove(position);
				notifyItemRemoved(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
      /** Deleting all items in RecyclerView **/
	public void deleteAll() {
		list.clear();
		notifyDataSetChanged();
	}

	/** Returns the total count of items in the list **/
	@Override
	public int getItemCount() {
		return this.list.size();
	}

	/**
	 * Item clickListener interface
	 */
	public static interface ItemClickListener {

		/**
		 * position is the holder's adapter position at click time, from getPosition.
		 */
		public void onClick(View view, int position, boolean isLongClick);

	}
	/**
	 * A null entry gives 1, a non-null entry at 0-based position 4, 9, 14 and so on gives 3 while
	 * isAddEnable holds, anything else 0. These match the placeholders of a 12-item first page
	 * grown to 15; an out-of-range position is caught and yields 0.
	 */
	@Override
	public int getItemViewType(int position) {
		int viewType = 0;

		try {
			if (list.get(getRealPosition(position)) == null) {

				viewType = 1;
			} else {

				System.out.println("ThemeAdaptorAdvance.getItemViewType check type image value" + position + "\t\t" + position % 5);
				// Shifted to 1-based so the modulo picks the fifth, tenth and later rows.
				position = position + 1;
				// every fifth row is a native ad
				if (isAddEnable && position > 0 && (position % 5) == 0) {

					viewType = 3;
				}
			}
		}catch (Exception e ){
			e.printStackTrace();
		}
	    return viewType;
	}

	@Override
	public void onViewDetachedFromWindow(Type_Theme_holder holder) {
		super.onViewDetachedFromWindow(holder);
		// Removes the slide-in set by animate so the detached view no longer carries it.
		holder.itemView.clearAnimation();
	}

	/** View holder class**/
	public static 	 class Type_Theme_holder extends  RecyclerView.ViewHolder implements View.OnClickListener {

		/**
		 * These stay null for holders built with the one-argument constructor, as ad and loading
		 * rows are.
		 */
		public TextView content_title, content_date, content_subtitle, rating_value, percent_amount, cancelled_amount, txt_buy, content_title_first_new, total_quantity, total_views, txt_itemcount, btn_plus_text, btn_minus_text;
		public ImageView placeholder;
		public ImageView content_image;
		public ImageView customicon_image1, customicon_image2, customicon_image3, customicon_title1, customicon_title2, customicon_title3;

		public LinearLayout custom_positiontitle, txt_bycross, custom_positionpicture, custom_icon_main_picture, custom_icon_main, content_title_first_main;
		public LinearLayout plate_image_back,ll_countview, ll_buy;
		public LinearLayout main_progress;
		public RelativeLayout main_price_layout;
		public RelativeLayout main_playvideo_button;
		public TextView btn_buy_leo;
		public Button additem;
		public FrameLayout viewSwitcher;
		public SpinKitView spin_kit;
		private ItemClickListener clickListener;


		/**
		 * Used by ad and loading rows: no view lookup and no click handling.
		 */
		public Type_Theme_holder(View v) {
			super(v);
			
		}
		/**
		 * Content rows: Type_Theme15_holder receives this holder to initialize, and the holder
		 * itself becomes the row's click listener.
		 */
		public Type_Theme_holder(Context context,View v,boolean isAdvance){
			super(v);
			Type_Theme15_holder holder=new Type_Theme15_holder(context, v,isAdvance, this);
			holder.initialize();
			v.setOnClickListener(this);
		}

		/**
         * OnClick overriden method
     */
    @Override
    public void onClick(View view) {

        // clickListener is set only when onBindViewHolder binds a content row; a click before that
        // bind finds it null.
        this.clickListener.onClick(view, getPosition(), false);
    }
    
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
    
		 
	}

	/**
	 * Returns null for a null list, otherwise matching items in order. The query is trimmed and
	 * lowercased, then tested as a prefix of title plus subtitle: " Red " keeps "Red Shoe" but not
	 * "Big Red". subtittle and theCs must be non-null.
	 */
	public List<MecomMainView> getFilterResult(List<MecomMainView> list, CharSequence theCs) {
		System.out.println("ThemeAdaptorAdvance.getFilterResult check size of main list fav" + (list == null ? 0 : list.size()));
		ArrayList<MecomMainView> result;
		if (list == null) {
			result = null;
		} else {
			result = new ArrayList<MecomMainView>();
			String filterableString;

			String cs = theCs.toString().trim().toLowerCase();
			char uNichar ='\u00a0';
			for (MecomMainView user : list) {
				filterableString = user.tittle + " " + user.subtittle.trim();
				// treat non-breaking spaces as ordinary spaces
				filterableString = filterableString.replace(uNichar, ' ');
				filterableString = filterableString.trim().toLowerCase();

				if (filterableString.startsWith(cs)) {
					result.add(user);
				}
			}
		}
		return result;
	}

	/**
	 * Mutates and returns list_new. Outside the main activity it inserts an isAds placeholder
	 * wherever index+1 is a multiple of 5, re-reading the growing bound each pass: 12 items get
	 * placeholders at 4, 9 and 14, end at 15, and SERVER_THRESHOLD becomes 12+3=15.
	 */
	public List<MecomMainView> addAddinList(List<MecomMainView> list_new) {

		System.out.println("ThemeAdaptorAdvance.addAddinList check size value before" + list_new.size());
		if(context instanceof AppMainActitivty){
			// No placeholders are inserted here and SERVER_THRESHOLD keeps its previous value.
			isAddEnable =  false;
		}else {
			int list_size_prev = list_new.size();
			for (int i = 0; i < list_new.size() + 1; i++) {

				if (i > 0 && ((i + 1) % 5) == 0) {
					// placeholder entry that is shown as an ad row
					MecomMainView mecomMainView = new MecomMainView();
					mecomMainView.isAds = true;
					list_new.add(i, mecomMainView);
				}

			}
			System.out.println("ThemeAdaptorAdvance.addAddinList check size value after" + list_new.size());
			int difference = list_new.size() - list_size_prev;
			System.out.println("ThemeAdaptorAdvance.addAddinList check difference value " + difference + "\t\t" + list_size_prev + "\t\t" + list_new.size() + "\t\t" + list.size());
			// Recomputed from the static base on every call, so the threshold reflects only the
			// latest page's placeholder count.
			SERVER_THRESHOLD = SERVER_THRESHOLD_main + difference;
			System.out.println("ThemeAdaptorAdvance.addAddinList check size before ads" + list_new.size() + "\t\t" + SERVER_THRESHOLD);
		}
		return list_new;
	}
}
