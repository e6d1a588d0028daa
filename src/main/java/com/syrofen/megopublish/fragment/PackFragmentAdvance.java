/*
 * Shows a paged product list in a RecyclerView for whichever activity hosts it, loading rows
 * through RestApiController and handling the replies in the Response callbacks onResponseObtained
 * and onErrorObtained. onCreateView builds the ThemeAdaptorAdvance, shows a progress dialog,
 * requests the first page with fetchData(1) and applies the layout mode saved in
 * Utility.isLisView. Later pages come from the adapter's load-more listener, which passes the
 * number of rows already held in list as the offset. The host type decides the request:
 * AppMainActitivty, AppSearchActivity, MyFavActivity or any other activity. Replies and the
 * floating button write the static Utility fields isLisView, isLisView_All and isImage, which
 * changeView and isList_grid read to pick list, grid or the third mode, so those values are shared
 * with every other user of Utility.
 */
package com.syrofen.megopublish.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.analytics.EventId;
import com.syrofen.analytics.MegoTracker;
import com.syrofen.analytics.sdk.builders.ProductSearchBuilder;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.themebaseviewAdvance.Type_ThemeAdvance15;
import com.syrofen.megopublish.util.OnLoadMoreListener;
import com.syrofen.megopublish.util.SpacesItemDecoration;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.FavStatus;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetRootDetail_web;
import com.syrofen.rest.incoming.SearchDataRequest;
import com.syrofen.rest.outgoing.FilterSearchDataHome;
import com.syrofen.rest.outgoing.FilterWrap;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PackFragmentAdvance extends Fragment implements Response {

    private RecyclerView listView;
    private ThemeAdaptorAdvance adaptor;
    private ThemeViewsAdvance themeViews;
    private Dialog progressDialog;
    /**
     * from_web is read only by fetchData, where it picks the GetNextPageDetailWeb and
     * GetRootDetail_web request classes instead of the plain ones; isFromMySTuff is passed on to
     * getNextLevelDetail and getRootlevelDetail.
     */
    private boolean from_web,isFromMySTuff;
    /**
     * Handed to the adapter constructor in onCreateView and set on the root-level request for
     * hosts other than the three named activities, so setBoxid must run before the view is created
     * for the adapter to receive it.
     */
    public String boxid;
    /**
     * Set by getFabButton. Its tag, one of "list", "grid" or "list_small", records the current
     * layout mode and drives the click cycle there. It stays null for theme 17 or when
     * getFabButton is never called, which the reply handling checks.
     */
    public ImageButton fab;
    View viewfab;
    private TextView nodatatextVIew;
    private ProductSearchBuilder searchBuilder;
    private ImageButton gridlistbutton_frag;
    private LinearLayout main_fab;
    private Spinner list_gridselector;
    private FrameLayout list_gridselector_main;
    private LinearLayout gridfragment_;

    /**
     * Every row received so far, ads included, kept beside the adapter for sorting, filtering and
     * paging. Its size is the row offset that the load-more listener passes to fetchData, so it
     * must grow with each page.
     */
    public List<MecomMainView> list = new ArrayList<>();
    private boolean isSubCat =false;
    /**
     * Handed to the adapter at construction, then grown with each row of type 4 found after a
     * reply; nothing shown here clears it.
     */
    private  ArrayList<MecomMainView> allitemsList =new ArrayList<>();
    /**
     * Lets isList_grid add the SpacesItemDecoration only once: each addItemDecoration call on a
     * RecyclerView stacks another decoration, so the spacing would grow on every switch to the
     * staggered grid.
     */
    private Boolean isFirstStaggered =false;

    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }

    /**
     * adaptor is null before onCreateView and again after onDestroy, so outside callers may call
     * this at any time without effect in those windows.
     */
    public void notifyAdapter() {
        if (adaptor != null)
            adaptor.notifyDataSetChanged();
    }
    /**
     * Empties list and passes that same empty list to the adapter, so no rows show until new data
     * arrives; nothing happens while the adapter does not exist.
     */
    public void notifyAdapterList() {
        if (adaptor != null) {
            if(this.list!=null&&list.size()>0)
                this.list.clear();
            this.adaptor.setList(this.list);
            this.adaptor.notifyDataSetChanged();
        }
    }


    /**
     * Reorders list by getPrevprice: "ASC" in any letter case sorts low to high, any other value
     * sorts high to low. Both branches of each comparator return the natural order of
     * getPrevprice; the descending one names its parameters in swapped order, which reverses the
     * result. The ascending sort runs only when the adapter exists and list is not empty.
     */
    public void SortAdapterItem(String ordervalue) {
        // Ad rows have no price and keep their places: only the other rows are sorted.
        List<MecomMainView> rows = new ArrayList<>();
        for (MecomMainView row : this.list) {
            if (!row.isAds) rows.add(row);
        }
        if(ordervalue.equalsIgnoreCase("ASC")){
            if(adaptor!=null&&list.size()>0){
                Collections.sort(rows, new Comparator<MecomMainView>() {
                    @Override
                    public int compare(MecomMainView s1, MecomMainView s2) {
                        if(s1.getPrevprice() !=null && s2.getPrevprice()!=null && s1.getPrevprice().compareTo(s1.getPrevprice())!=0)
                            return s1.getPrevprice().compareTo(s2.getPrevprice());
                        else
                            return s1.getPrevprice().compareTo(s2.getPrevprice());

                    }
                });
            }
        }else {
            Collections.sort(rows, new Comparator<MecomMainView>() {
                @Override
                public int compare(MecomMainView s2, MecomMainView s1) {
                    if(s1.getPrevprice() !=null && s2.getPrevprice()!=null && s1.getPrevprice().compareTo(s1.getPrevprice())!=0)
                        return s1.getPrevprice().compareTo(s2.getPrevprice());
                    else
                        return s1.getPrevprice().compareTo(s2.getPrevprice());

                }
            });
        }
        // Writes the sorted rows back into the non-ad slots in order, with i walking list and j
        // walking rows. Example: list [A priced 5, ad, B priced 3] sorted "ASC" gives rows [B, A],
        // and list becomes [B, ad, A].
        for (int i = 0, j = 0; i < this.list.size(); i++) {
            if (!this.list.get(i).isAds) this.list.set(i, rows.get(j++));
        }

        // The adapter receives the reordered list itself and redraws every row, ads included.
        this.adaptor.setList(this.list);
        this.adaptor.notifyDataSetChanged();
    }


    /**
     * Removes the row at delpos through the adapter and then takes the adapter's list as list, so
     * both hold the same rows and the next load-more offset stays correct.
     */
    public void notifyAdapterWishListDelete(int delpos) {
        if (adaptor != null) {
            adaptor.delete(delpos);
            this.list=adaptor.getList();
            if(adaptor.getItemCount()<1){
                // With no rows left the wishlist empty text is shown. Inside MyFavActivity the
                // product button is hidden, the toolbar stops scrolling away because its scroll
                // flags are set to 0, and the cart strip and search item are hidden; any exception
                // from these host calls is printed and ignored.
                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                try {
                    if(getActivity() instanceof MyFavActivity){
                        Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, false);
                        AppBarLayout.LayoutParams params =
                                (AppBarLayout.LayoutParams) ((MyFavActivity)getActivity()).toolbar.getLayoutParams();
                        params.setScrollFlags(0);
                        ((MyFavActivity)getActivity()).hideCartStrip();
                        ((MyFavActivity)getActivity()).searchView_menu.setVisible(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sets the favourite value of one row and redraws only that row. Nothing happens when isfav is
     * false or list is empty, and valuepost must be within list's bounds because list.get throws
     * for any other index.
     */
    public void updateAdapterItem(int valuepost, int changedfav, boolean isfav) {
        if (adaptor != null&&list.size()>0&&isfav) {
            if(list.get(valuepost)!=null){
                list.get(valuepost).favourite=changedfav;
                adaptor.notifyItemChanged(valuepost);
            }
        }
    }

    /**
     * Replaces the adapter's rows with listwish and makes listwish the fragment's list, so later
     * sorting, filtering and paging use it; an empty listwish leaves both untouched.
     */
    public void updateAdapterItemSearch(List<MecomMainView> listwish) {
        if (adaptor != null&&listwish.size()>0) {
            adaptor.deleteAll();
            adaptor.addData(listwish);
            this.list = listwish;
        }
    }

    /**
     * Switches the layout: 0 is a linear list with adapter view mode 0, 1 is a grid built by
     * isList_grid with mode 1, and 2 is a linear list with mode 2. The adapter is reattached after
     * the layout manager changes. The mode is stored in Utility.isLisView; any other type changes
     * no layout yet still stores 0 there, since isListAll starts at 0. Nothing happens before the
     * adapter exists.
     */
    public void changeView(int type) {


        if (adaptor != null) {
            int isListAll = 0;

            if (type == 0) {
                adaptor.changeView(0);
                gridfragment_.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                isList_grid(listView,true);
                listView.setAdapter(adaptor);
                gridlistbutton_frag.setSelected(false);
                isListAll=0;
            } else if(type == 1){
                adaptor.changeView(1);
                isList_grid(listView,false);
                listView.setAdapter(adaptor);
                gridlistbutton_frag.setSelected(true);
                isListAll=1;
            }else if(type == 2){
                gridfragment_.setVisibility(View.GONE);
                adaptor.changeView(2);
                listView.setVisibility(View.VISIBLE);
                isListAll=2;
                isList_grid(listView,true);
                listView.setAdapter(adaptor);
            }
            Utility.isLisView=isListAll;
            adaptor.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the theme views before onCreateView, which builds the adapter from them.
        setThemeView();
    }

    /**
     * Installs Type_ThemeAdvance15 each time; if its construction throws a NumberFormatException,
     * that is printed, themeViews stays null and onCreateView tries again.
     */
    private void setThemeView() {
        try {
            themeViews = new Type_ThemeAdvance15();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list screen and starts loading. The order matters: the adapter must exist before
     * fetchData and changeView use it, and the progress dialog must exist before a reply can pass
     * it to addData or call nodata.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.app_frag_pack_advance, container, false);

        // Covers the case where onCreate did not leave a theme view, such as when its construction
        // failed.
        if (themeViews == null) {
            setThemeView();
        }

        listView = (RecyclerView) view.findViewById(R.id.list);

        // The adapter takes allitemsList and boxid at this point, so a boxid set later does not
        // reach it.
        adaptor = new ThemeAdaptorAdvance(getActivity(), themeViews, listView, allitemsList,boxid);
        gridfragment_ = (LinearLayout) view.findViewById(R.id.gridfragment_);
        listView.setAdapter(adaptor);
        listView.setHasFixedSize(true);

        gridlistbutton_frag = (ImageButton) view.findViewById(R.id.gridlistbutton_frag);
        final TextView catagerytype_name = (TextView) view.findViewById(R.id.catagerytype_name);

        // The dialog stays up until a reply hands it to addData, or nodata or the later-page
        // callback dismisses it.
        progressDialog = Utility.startProgressDialog(getActivity(), getActivity().getResources().getString(R.string.megopublish_pleasewait));
        progressDialog.show();
        catagerytype_name.setVisibility(View.GONE);
        ViewCompat.setNestedScrollingEnabled(listView, true);


        // setThemeView only ever creates Type_ThemeAdvance15, so the list gets a 5-pixel top
        // margin here; setMargins takes raw pixels, not dp.
        if (themeViews instanceof Type_ThemeAdvance15) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            if(themeViews instanceof Type_ThemeAdvance15) {
                params.setMargins(0, 5, 0, 0);
            }else {
                params.setMargins(0, 0, 0, 0);
            }

            listView.setLayoutParams(params);

        }

        // Leaves an empty band of size_160 below the last row when hosted by one of these three
        // activities.
        if (getActivity() instanceof AppMainActitivty || getActivity() instanceof MyFavActivity||getActivity() instanceof AppSearchActivity) {
            listView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.megopublish_size_160));
        }

        nodatatextVIew = (TextView) view.findViewById(R.id.nodatatextview);


        // The argument is a row offset, not a page: with lazy loading on and a server threshold
        // of, say, 20, 1 / 20 is 0 and fetchData asks for page "1".
        fetchData(1);


        // Restores the mode used last, since Utility.isLisView is static and outlives this
        // fragment; a value other than 0, 1 or 2 skips changeView and keeps the layout set so far.
        if(Utility.isLisView==0){
            changeView(0);
        }else if(Utility.isLisView==1){
            changeView(1);
        }else if(Utility.isLisView==2){
            changeView(2);
        }


        // When the list reaches its end the adapter appends a loading row first, then 100 ms later
        // the next page is requested from offset list.size(); after a first page of 20 rows the
        // request uses offset 20.
        adaptor.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                adaptor.addLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be destroyed within the delay, and onDestroy sets
                        // adaptor to null.
                        if (adaptor == null || getActivity() == null) return;
                        loadNextDataFromApi(list.size());
                    }
                }, 100);
            }
        });


        return view;
    }

    /**
     * Handles each reply by its type code: 18 is the favourites list, 19 the result of a favourite
     * change, and any other code, such as the 3, 4 or 21 used by fetchData, a page of products. An
     * exception escaping the inner handlers lands in the outer catch, which also skips the host's
     * updateData call.
     */
    @Override
    public void onResponseObtained(Object obj, int responstype, final boolean isFromCache) {
        try {
            final Gson mapper = new Gson();
            // disp is used only for the log line below.
            String disp = obj.toString().replaceAll("\n", "");
            System.out.println("got response is here with value " + responstype + " " + disp);

            if (responstype == 18) {
                try {
                    RootDetail rootDetail = mapper.fromJson(obj.toString(), RootDetail.class);
                    System.out.println("MyFavActivity.onResponseObtained" + (rootDetail.mecomItems != null ? rootDetail.mecomItems.size() : 0) + "\t\t" + Utility.isLisView_All);
                    if (rootDetail.mecomItems != null && rootDetail.mecomItems.size() > 0) {
                        System.out.println("PackFragmentAdvance.onResponseObtained check it oooooooo"+fab);
                            // The host's own fab is updated here, not this fragment's, so the host
                            // must extend Theme; its tag and icon follow Utility.isLisView_All and
                            // Utility.isImage.
                            ImageButton localfab  =  ((Theme)getActivity()).fab;
                        System.out.println("PackFragmentAdvance.onResponseObtained check it oooooooo after"+localfab);

                        if (localfab != null) {
                            // Mode 2 gives tag "list_small", mode 1 gives "grid" and any other
                            // value gives "list"; in modes 2 and 1 the icon also depends on
                            // whether isImage is "0".
                            if (Utility.isLisView_All == 2) {
                                localfab.setTag("list_small");

                                if(Utility.isImage.equalsIgnoreCase("0")) {
                                    localfab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                }else {
                                    localfab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                }
                            } else if (Utility.isLisView_All == 1) {
                                localfab.setTag("grid");

                                if(Utility.isImage.equalsIgnoreCase("0")) {
                                    localfab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                }else {
                                    localfab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                }
                            } else {
                                localfab.setTag("list");
                                localfab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                            }
                        }
                        // The favourites reply replaces all rows: the adapter's list is cleared
                        // first so addData starts from empty, and onComplete calls setLoaded once
                        // the adapter has finished adding.
                        list = rootDetail.mecomItems;
                        adaptor.getList().clear();
                        adaptor.addData(list, progressDialog, new ThemeAdaptorAdvance.onLoadingComplete() {
                            @Override
                            public void onComplete() {
                                adaptor.setLoaded();
                            }
                        });

                        // Type 18 is only requested from MyFavActivity, so the host is cast to it
                        // here.
                        // The menu may come after this reply: MyFavActivity.onCreateOptionsMenu then reads list.
                        if (((MyFavActivity)getActivity()).searchView_menu != null)
                        if(list!=null&&list.size()>0)
                            ((MyFavActivity)getActivity()).searchView_menu.setVisible(true);
                        else
                            ((MyFavActivity)getActivity()).searchView_menu.setVisible(false);

                        // Applies the mode from the reply; changeView also copies it into
                        // Utility.isLisView.
                        changeView(Utility.isLisView_All);
                        // The product button is shown for any isImage other than "1".
                        if (!Utility.isImage.equalsIgnoreCase("1")) {
                            Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, true);
                        }
                        listView.setAdapter(adaptor);
                        // Rows of type 4 are appended to allitemsList on every favourites reply.
                        for(MecomMainView mecomMainView:list){
                            if(mecomMainView.getType()==4) {
                                this.allitemsList.add(mecomMainView);
                            }
                        }
                    } else {
                        nodata(getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                    }
                } catch (Exception e) {
                    System.out.println("MyFavActivity.onResponseObtained" + e);
                    e.printStackTrace();
                }
            } else if (responstype == 19) {
                try {
                    FavStatus status = mapper.fromJson(obj.toString(), FavStatus.class);
                    if (status.status != null && status.status) {
                        fetchData(1);
                    }
                } catch (Exception e) {
                    System.out.println("MyFavActivity.onResponseObtained" + e);
                    e.printStackTrace();
                }
            }
            else {
                if (list.size() > 0) {
                    System.out.println("<<<checking PackFragmentAdvance.onResponseObtained Remove loading item " + list.size());
                }
                // Any reply type other than 18 and 19 is read as a RootDetail page.
                final RootDetail rootDetail = mapper.fromJson(obj.toString(), RootDetail.class);
                if (rootDetail != null && rootDetail.mecomItems != null && rootDetail.mecomItems.size() > 0) {
                    // A valid product_view becomes Utility.isLisView_All; a value that is not a
                    // number makes parseInt throw, and the outer catch then ends handling of this
                    // reply.
                    if (Utility.isValid(rootDetail.product_view)) {
                        Utility.isLisView_All = Integer.parseInt(rootDetail.product_view);
                    }
                    // An empty list means this reply is the first page; later pages take the
                    // removeLoading branch below.
                    if (list.size() == 0) {
                        if (getActivity() instanceof AppMainActitivty||getActivity() instanceof AppSearchActivity||getActivity() instanceof MyFavActivity) {
                            if (getActivity() instanceof AppMainActitivty) {
                                // Records the product list for analytics with the parent view's id
                                // and title from the host.
                                EventId.initProductListBuilder(rootDetail.mecomItems, ((AppMainActitivty) getActivity()).parent_view.id, ((AppMainActitivty) getActivity()).parent_view.tittle);
                                // When the reply's show_image, or the current Utility.isImage if
                                // the reply has none, is not "1", product_view sets both the
                                // current and the saved mode.
                                if (!"1".equalsIgnoreCase(Utility.isValid(rootDetail.show_image) ? rootDetail.show_image : Utility.isImage)) {
                                    Utility.isLisView = Integer.parseInt(rootDetail.product_view);
                                    Utility.isLisView_All=Integer.parseInt(rootDetail.product_view);
                                }
                            }


                            // A missing show_image falls back to the current Utility.isImage
                            // before the checks below.
                            if(!Utility.isValid(rootDetail.show_image))
                                rootDetail.show_image=Utility.isImage;

                            // "0" and "2" both set isImage to "0" and show the product button; "1"
                            // sets it to "1", forces list mode 0 and hides the button; any other
                            // value changes neither.
                            if (rootDetail.show_image.equalsIgnoreCase("0")) {
                                Utility.isImage = "0";
                                Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, true);
                            } else if (rootDetail.show_image.equalsIgnoreCase("1")) {
                                Utility.isImage = "1";
                                Utility.isLisView=0;
                                Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, false);
                            } else if (rootDetail.show_image.equalsIgnoreCase("2")) {
                                Utility.isImage = "0";
                                Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, true);
                            }


                            // Same tag and icon mapping as for the favourites reply, but read from
                            // Utility.isLisView and applied to the host's fab.
                            if (Utility.isLisView == 2) {
                                ((Theme)getActivity()).fab.setTag("list_small");
                                if (Utility.isImage.equalsIgnoreCase("0")) {
                                    ((Theme)getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                } else {
                                    ((Theme)getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                }
                            } else if (Utility.isLisView == 1) {
                                ((Theme)getActivity()).fab.setTag("grid");
                                if (Utility.isImage.equalsIgnoreCase("0")) {
                                    ((Theme)getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                } else {
                                    ((Theme)getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                }
                            } else {
                                ((Theme)getActivity()).fab.setTag("list");
                                ((Theme)getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                            }

                        } else {

                            // For other hosts show_image may be null: "1".equalsIgnoreCase(null)
                            // is false, so product_view still sets the mode then.
                            if (!"1".equalsIgnoreCase(rootDetail.show_image)) {
                                Utility.isLisView = Integer.parseInt(rootDetail.product_view);
                            }
                            // Unlike the branch above, the button is handled by
                            // setthemeFunctionality on this fragment's own main_fab and fab, and a
                            // null show_image changes nothing.
                            if (rootDetail.show_image != null) {
                                if (rootDetail.show_image.equalsIgnoreCase("0")) {
                                    Utility.isImage = "0";
                                    setthemeFunctionality(MainApplication.getAppStyle().themeNumber, true);
                                } else if (rootDetail.show_image.equalsIgnoreCase("1")) {
                                    Utility.isImage = "1";
                                    Utility.isLisView=0;

                                    setthemeFunctionality(MainApplication.getAppStyle().themeNumber, false);
                                } else if (rootDetail.show_image.equalsIgnoreCase("2")) {
                                    Utility.isImage = "0";
                                    setthemeFunctionality(MainApplication.getAppStyle().themeNumber, true);
                                }
                            }


                            // fab is null when getFabButton was not called or the theme is 17, and
                            // then no icon is set.
                            if (fab != null) {
                                if (Utility.isLisView == 2) {
                                    fab.setTag("list_small");
                                    if (Utility.isImage.equalsIgnoreCase("0")) {
                                        fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                    } else {
                                        fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                    }
                                } else if (Utility.isLisView == 1) {
                                    fab.setTag("grid");
                                    if (Utility.isImage.equalsIgnoreCase("0")) {
                                        fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                    } else {
                                        fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                    }
                                } else {
                                    fab.setTag("list");
                                    fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                }
                            }


                        }

                        // With more than one item the host gets isfilterEnable from
                        // is_customeenable, isSearchEnable "0" and a visible search item; with one
                        // item both flags become "2" and the search item is hidden. The menu item
                        // may not exist yet, hence the null checks.
                        if (getActivity() instanceof  AppMainActitivty) {
                            if (rootDetail.mecomItems.size() > 1) {
                                ((AppMainActitivty) getActivity()).isfilterEnable = rootDetail.is_customeenable;
                                ((AppMainActitivty) getActivity()).isSearchEnable = "0";
                                if (((AppMainActitivty) getActivity()).searchView1 != null)
                                ((AppMainActitivty) getActivity()).searchView1.setVisible(true);
                            } else {

                                ((AppMainActitivty) getActivity()).isfilterEnable = "2";
                                ((AppMainActitivty) getActivity()).isSearchEnable = "2";

                                if (((AppMainActitivty) getActivity()).searchView1 != null)
                                ((AppMainActitivty) getActivity()).searchView1.setVisible(false);
                            }


                            // Every branch hides filter_click, so it ends hidden whatever
                            // is_customeenable and the item count are; is_customeenable must not
                            // be null here.
                            if (((AppMainActitivty) getActivity()).filter_click != null) {
                                if (rootDetail.is_customeenable.equalsIgnoreCase("0")) {
                                    if(rootDetail.mecomItems.size()>1)
                                        ((AppMainActitivty) getActivity()).filter_click.setVisible(false);
                                    else
                                        ((AppMainActitivty) getActivity()).filter_click.setVisible(false);
                                } else {
                                    ((AppMainActitivty) getActivity()).filter_click.setVisible(false);
                                }
                            }
                        }

                        // The layout is switched before addData so the rows arrive into the layout
                        // manager that matches the current mode.
                        list = rootDetail.mecomItems;
                        changeView(Utility.isLisView);
                        adaptor.addData(list, progressDialog, new ThemeAdaptorAdvance.onLoadingComplete() {
                            @Override
                            public void onComplete() {
                                adaptor.setLoaded();
                            }
                        });

                    } else {
                        // On later pages the loading row is removed first, then the new items are
                        // appended to both list and adapter. list has to grow here because its
                        // size is the offset of the next load-more request; add_new puts the
                        // page's ad rows in first, so list counts them as it does on page 1.
                        adaptor.removeLoading(new ThemeAdaptorAdvance.IRemoveLoading() {
                            @Override
                            public void onLoadingComplete() {
                                try {
                                    // Each reference is checked before use because adaptor becomes
                                    // null in onDestroy.
                                    if (rootDetail != null && rootDetail.mecomItems != null && list != null && adaptor != null) {
                                        adaptor.add_new(rootDetail.mecomItems);
                                        list.addAll(rootDetail.mecomItems);
                                        if (null != progressDialog && progressDialog.isShowing())
                                            progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // This walks all of list, so on a later page the type-4 rows of earlier pages
                    // are appended to allitemsList again.
                    for(MecomMainView mecomMainView:list){
                        if(mecomMainView.getType()==4) {
                            this.allitemsList.add(mecomMainView);
                        }
                    }
                }else {
                    // The reply holds no rows. A body containing "Data Not found" is passed on to
                    // the adapter through setLoadingCompleted.
                    if (obj.toString().contains("Data Not found")) {
                        System.out.println("PackFragmentAdvance.onResponseObtained setLoadingCompleted ");
                        adaptor.setLoadingCompleted();
                    }
                    // Nothing loaded at all: the host's sort item is hidden and the empty text is
                    // shown, the wishlist text for MyFavActivity and the product text for every
                    // other host.
                    if (list.size() == 0) {

                        try {
                            if (getActivity() instanceof Theme && ((Theme) getActivity()).sort_click != null)
                            ((Theme) getActivity()).sort_click.setVisible(false);
                            if (getActivity() instanceof AppMainActitivty) {
                                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                            } else if (getActivity() instanceof AppSearchActivity) {
                                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                            } else if (getActivity() instanceof MyFavActivity) {
                                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                            } else {
                                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (list.size() > 0) {
                        adaptor.removeLoading(null);
                        adaptor.setLoaded();
                    }

                }
            }

            // The host's updateData runs after every reply that reaches this point, including
            // favourite-status and empty replies.
            if (getActivity() instanceof AppMainActitivty) {
                ((AppMainActitivty) getActivity()).updateData();
            }else if(getActivity() instanceof AppSearchActivity){
                ((AppSearchActivity) getActivity()).updateData();
            }else if(getActivity() instanceof MyFavActivity){
                ((MyFavActivity) getActivity()).updateData();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors the empty-reply handling: "noconnection" shows the connection message; otherwise a
     * message containing "Data Not found" calls setLoadingCompleted, and then the loading row is
     * removed when rows exist or the empty text is shown when none do.
     */
    @Override
    public void onErrorObtained(String msg, int responstype) {
        try {
            if (msg != null && msg.equalsIgnoreCase("noconnection")) {
                nodata(getActivity().getResources().getString(R.string.megopublish_noconnection));
            } else {

                if (msg.contains("Data Not found")) {
                    System.out.println("PackFragmentAdvance.onErrorObtained setLoadingCompleted ");

                    adaptor.setLoadingCompleted();
                }
                if (list.size() > 0) {
                    adaptor.removeLoading(null);
                    adaptor.setLoaded();
                } else {

                    if (getActivity() instanceof AppMainActitivty) {
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                    } else if (getActivity() instanceof AppSearchActivity) {
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                    } else if (getActivity() instanceof MyFavActivity) {
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                    } else {
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests data for the host activity. pageno is a row offset: with lazy loading on, page =
     * pageno / getServerThresold() + 1, so with a threshold of 20 the offsets 1, 20 and 40 give
     * pages 1, 2 and 3; with it off page stays 0. The reply type codes are 4 for AppMainActitivty,
     * 21 for search, 18 for favourites and 3 for any other host.
     */
    public void fetchData(int pageno) {


        if (from_web) {

            int page = 0;
            if (ThemeAdaptorAdvance.isLazyLoadingEnabled) {
                page = pageno / adaptor.getServerThresold();
                page++;
            }


            if (getActivity() instanceof AppMainActitivty) {


                // A non-empty homepagefilter holds JSON for a FilterWrap; its filterall and the
                // page go out through getFilferSearchDataHome instead of the plain next-level
                // request.
                if (Utility.isValid(((AppMainActitivty) getActivity()).homepagefilter)) {
                    RestApiController apicotroller = new RestApiController(getActivity(), this, 4, false);
                    Gson gson = new Gson();
                    FilterWrap filterWrap = gson.fromJson(((AppMainActitivty) getActivity()).homepagefilter, FilterWrap.class);

                    FilterSearchDataHome filterSearchDataHome = new FilterSearchDataHome(filterWrap.filterall, String.valueOf(page));
                    apicotroller.getFilferSearchDataHome(filterSearchDataHome);
                } else {
                    RestApiController apicotroller = new RestApiController(getActivity(), this, 4, false);
                    GetNextPageDetailWeb get = new GetNextPageDetailWeb(((AppMainActitivty) getActivity()).id_2, ((AppMainActitivty) getActivity()).type, ((AppMainActitivty) getActivity()).boxId, String.valueOf(page));
                    apicotroller.getNextLevelDetail(get, isFromMySTuff, 0);
                }

            } else if (getActivity() instanceof AppSearchActivity) {
                // The search builder is taken from MegoTracker once and reused; each fetch sets
                // the current search_text and builds it again. The search request carries no page
                // number.
                if (searchBuilder == null)
                    searchBuilder = MegoTracker.getInstance().getProductSearchBuilder();
                AppSearchActivity context = (AppSearchActivity) getActivity();

                RestApiController restApiController = new RestApiController(getActivity(), this, 21, false);
                searchBuilder.setQuery(context.search_text);
                searchBuilder.build();
                SearchDataRequest searchDataRequest = new SearchDataRequest(getActivity(), context.search_text, context.search_boxid);
                restApiController.getSearchData(searchDataRequest);

            } else if (getActivity() instanceof MyFavActivity) {
                // The favourites request carries no page number, and its replies come back with
                // type 18.
                RestApiController apiController = new RestApiController(getActivity(), this, 18);
                MakeFavourite make = new MakeFavourite(getActivity(), "", RestApiController.GET_FAV);

                apiController.processFavourite(make);

            } else {
                RestApiController apicotroller = new RestApiController(getActivity(), this, 3, false);
                GetRootDetail_web get = new GetRootDetail_web(String.valueOf(page));
                get.setBoxid(boxid);
                apicotroller.getRootlevelDetail(get, isFromMySTuff);
            }
        } else {
            // Same page arithmetic and host branches as the from_web half; only GetNextPageDetail
            // and GetRootDetail replace the web request classes.
            int page = 0;
            if (ThemeAdaptorAdvance.isLazyLoadingEnabled) {
                page = pageno / adaptor.getServerThresold();
                page++;
            }
            if (getActivity() instanceof AppMainActitivty) {


                if (Utility.isValid(((AppMainActitivty) getActivity()).homepagefilter)) {
                    RestApiController apicotroller = new RestApiController(getActivity(), this, 4, false);

                    Gson gson = new Gson();

                    FilterWrap filterWrap = gson.fromJson(((AppMainActitivty) getActivity()).homepagefilter, FilterWrap.class);

                    FilterSearchDataHome filterSearchDataHome = new FilterSearchDataHome(filterWrap.filterall, String.valueOf(page));
                    apicotroller.getFilferSearchDataHome(filterSearchDataHome);
                } else {
                    RestApiController apicotroller = new RestApiController(getActivity(), this, 4, false);
                    GetNextPageDetail get = new GetNextPageDetail(((AppMainActitivty) getActivity()).id_2, ((AppMainActitivty) getActivity()).type, ((AppMainActitivty) getActivity()).boxId, String.valueOf(page));
                    apicotroller.getNextLevelDetail(get, isFromMySTuff, 0);
                }

            } else if (getActivity() instanceof AppSearchActivity) {
                if (searchBuilder == null)
                    searchBuilder = MegoTracker.getInstance().getProductSearchBuilder();
                AppSearchActivity context = (AppSearchActivity) getActivity();

                RestApiController restApiController = new RestApiController(getActivity(), this, 21, false);
                searchBuilder.setQuery(context.search_text);
                searchBuilder.build();
                SearchDataRequest searchDataRequest = new SearchDataRequest(getActivity(), context.search_text, context.search_boxid);
                restApiController.getSearchData(searchDataRequest);

            }else if(getActivity() instanceof MyFavActivity) {
                RestApiController apiController = new RestApiController(getActivity(), this, 18);
                MakeFavourite make = new MakeFavourite(getActivity(), "", RestApiController.GET_FAV);

                apiController.processFavourite(make);

            }
            else {
                RestApiController apicotroller = new RestApiController(getActivity(), this, 3, false);
                GetRootDetail get = new GetRootDetail(String.valueOf(page));
                get.setBoxid(boxid);
                apicotroller.getRootlevelDetail(get, isFromMySTuff);
            }
        }

    }


    /**
     * Swaps the list for the empty text and dismisses the progress dialog, so it needs the views
     * and dialog made in onCreateView. In MyFavActivity msg is not applied: the text view keeps
     * the text it already has and only turns black.
     */
    private void nodata(String msg) {
        listView.setVisibility(View.GONE);
        progressDialog.dismiss();
        nodatatextVIew.setVisibility(View.VISIBLE);
        if (!(getActivity() instanceof MyFavActivity)) {
            nodatatextVIew.setTextColor(Color.parseColor("#727272"));
            nodatatextVIew.setText(msg);
        } else {
            nodatatextVIew.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Dismisses the dialog, asks Utility to drop the cached Picasso images for every row's
     * imageUrl and custom_icon entries, then detaches the RecyclerView from its layout manager and
     * adapter. Any exception while collecting images is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        try {
            if(this.list!=null&&this.list.size()>0){
                ArrayList<String> urlLst=new ArrayList<>();
                for(MecomMainView mecomMainView:this.list){
                    urlLst.add(mecomMainView.imageUrl);
                    if(mecomMainView.custom_icon!=null&&mecomMainView.custom_icon.size()>0){
                        urlLst.addAll(mecomMainView.custom_icon);
                    }
                }
                Utility.invalidatePicassoImages(getActivity().getApplicationContext(),urlLst);
            }
        }catch (Exception e){}

        if (listView != null) {
            if (listView.getDrawingCache() != null) {
                listView.getDrawingCache().recycle();
            }
            if(listView.getRecycledViewPool()!=null)
                listView.getRecycledViewPool().clear();
            listView.removeAllViewsInLayout();
            listView.setLayoutManager(null);
            listView.setAdapter(null);
            listView.refreshDrawableState();
            // The load-more Runnable and notifyAdapter test for this null, so late callbacks stop
            // here.
            adaptor=null;
        }
        System.out.println("PackFragmentAdvance.onDestroyView");
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A LinearLayoutManager that logs an IndexOutOfBoundsException raised during layout instead of
     * letting it end the app; isList_grid uses it for modes 0 and 2. As an inner class each
     * instance holds a reference to the fragment.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }

    /**
     * Installs the layout manager for a mode and keeps the scroll place. For a list it reads the
     * first fully visible position from the current manager and installs
     * WrapContentLinearLayoutManager. For a grid, themes 13 and 23 get a two-column vertical
     * StaggeredGridLayoutManager; other themes get a GridLayoutManager.
     */
    private void isList_grid(RecyclerView rv, boolean isList) {
        try {
            int scrollPosition = 0;
            if (isList) {
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    scrollPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                } else if (rv.getLayoutManager() instanceof GridLayoutManager) {
                    scrollPosition = ((GridLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }
                rv.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                rv.setItemAnimator(new DefaultItemAnimator());

            } else {

                if(MainApplication.getAppStyle().themeNumber == 13 || MainApplication.getAppStyle().themeNumber ==23 ){
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    rv.setLayoutManager(staggeredGridLayoutManager);
                    if(!isFirstStaggered){
                        SpacesItemDecoration decoration = new SpacesItemDecoration(5);
                        rv.addItemDecoration(decoration);
                    }
                    isFirstStaggered =true;
                }else{
                    // The current manager is read as a LinearLayoutManager to record the visible
                    // position before it is replaced.
                    LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                    if (manager != null)
                        scrollPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();


                        // Themes 14 and 25 use 5 columns so the span mosaic below fits; every
                        // other theme uses 2.
                        int COL_SIZE=2;
                        if(MainApplication.getAppStyle().themeNumber == 25 || MainApplication.getAppStyle().themeNumber == 14){
                            COL_SIZE=5;
                        }

                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COL_SIZE);

                        final int finalCOL_SIZE = COL_SIZE;
                        // Decides how many columns each adapter position spans.
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int viewType;
                                // Themes 8 and 15 use 2 columns. When adaptor.getAdEnable() is
                                // true, positions 4, 9, 14 and so on, where (position + 1) % 5 is
                                // 0, span both columns; otherwise view type 1 spans the full row
                                // and every other type one column.
                                if (MainApplication.getAppStyle().themeNumber ==8||MainApplication.getAppStyle().themeNumber ==15) {

                                    System.out.println("PackFragmentAdvance.getSpanSize check it call or not   "+position%5);

                                    if (!adaptor.getAdEnable() || position <= 0 || (position + 1) % 5 != 0) {

                                        if (adaptor.getItemViewType(position) == 1) {
                                            viewType = finalCOL_SIZE;
                                            System.out.println("PackFragmentAdvance.getSpanSize check value for null loader ");
                                        } else {
                                            viewType = 1;
                                        }

                                    } else {
                                        viewType = 2;
                                        System.out.println("PackFragmentAdvance.getSpanSize check it call or inner   "+position);
                                    }
                                } else {
                                    // For the other themes view type 0 fills one column, or
                                    // follows the mosaic below, and view type 1 fills a full row.
                                    int result=0;
                                    switch (adaptor.getItemViewType(position)) {
                                        case 0:

                                            // 5-column themes repeat a mosaic of row spans every 5 items
                                            if(MainApplication.getAppStyle().themeNumber == 25 || MainApplication.getAppStyle().themeNumber == 14){

                                                // Theme 14 spans positions 0 to 4 as 2, 3, 3, 2, 5,
                                                // giving rows of 2+3, 3+2 and 5; theme 25 uses 3, 2,
                                                // 5, 2, 3, giving rows of 3+2, 5 and 2+3. Five
                                                // positions fill exactly three rows of 5 columns.
                                                if(position % 5==0) {
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        result=2;
                                                    else
                                                        result=3;
                                                }else if(position % 5==1) {
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        result=3;
                                                    else
                                                        result=2;
                                                }
                                                else if(position % 5==2) {
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        result=3;
                                                    else
                                                        result=5;
                                                } else if(position % 5==3){
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        result=2;
                                                    else
                                                        result=2;
                                                }else if(position % 5==4){
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        result=5;
                                                    else
                                                        result=3;
                                                }
                                            }else {
                                                result=1;
                                            }

                                            break;
                                        case 1:
                                            result=finalCOL_SIZE;
                                             break;
                                        default:
                                            result=-1;
                                    }
                                    return result;

                                }

                                return  viewType;

                            }
                        });
                        rv.setLayoutManager(layoutManager);
                    rv.setItemAnimator(new DefaultItemAnimator());
                }
            }
            // Returns to the recorded position so switching modes keeps the place; the staggered
            // grid starts from 0 because no position is read in that branch.
            rv.scrollToPosition(scrollPosition);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every row after any activity result; adaptor must exist by then.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adaptor.notifyDataSetChanged();
    }

    /**
     * Filters on the adapter only: list keeps every row, so clearing the text restores all of
     * them. A search with no matches leaves the rows shown before unchanged.
     */
    public void filter_search(String newText) {
        if (!newText.equalsIgnoreCase("") && newText.length() > 0) {
            final List<MecomMainView> curr_listDataChild=adaptor.getFilterResult(list,newText);
            if (curr_listDataChild != null && curr_listDataChild.size() > 0) {
                adaptor.setList(curr_listDataChild);
                adaptor.notifyDataSetChanged();
            }
        }else{
            adaptor.setList(list);
            adaptor.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the floating controls for the given theme number. When Isshow is false or
     * MainApplication.getFabCategory() is true, both the button container and the list or grid
     * selector are hidden and nothing else happens.
     */
    public void setthemeFunctionality(int number,boolean Isshow) {
        if(!Isshow||(MainApplication.getFabCategory())){
            if(main_fab!=null)
                main_fab.setVisibility(View.GONE);
            if(list_gridselector_main!=null)
                list_gridselector_main.setVisibility(View.GONE);
            return;
        }

        // These themes show main_fab with fab tinted in the app's colorType, but only when both
        // views exist.
        switch (number){
            case 8:
            case 9:
            case 11:
            case 13:
            case 14:
            case 15:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                if(main_fab!=null&&fab!=null) {
                    main_fab.setVisibility(View.VISIBLE);
                    Utility.getDrawableTheme(fab, Color.parseColor(MainApplication.getAppStyle().colorType));
                }
             break;

            // Theme 17 uses the spinner selector instead of the button; its selection follows
            // Utility.isLisView, with any value other than 0 or 1 selecting the third entry.
            case 17:

                if (main_fab != null) {
                    main_fab.setVisibility(View.GONE);
                }

                list_gridselector_main.setVisibility(View.VISIBLE);
                if(Utility.isLisView==0){
                    list_gridselector.setSelection(0);
                }else if(Utility.isLisView==1){
                    list_gridselector.setSelection(1);
                }else {
                    list_gridselector.setSelection(2);
                }
                break;

            default:
                if(main_fab!=null)
                    main_fab.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the floating layout button for the host to place; theme 17 gets null because it uses
     * the spinner. Building it also sets main_fab and fab, which setthemeFunctionality and the
     * reply handling update, so it has to be called before replies arrive for them to change it.
     */
    public View getFabButton(Context context) {

        View myView=null;
        if(MainApplication.getAppStyle().themeNumber ==17){

        }else {
            viewfab = (View) LayoutInflater.from(context).inflate(R.layout.megopublish_floatingbutton, null);
            main_fab = (LinearLayout) viewfab.findViewById(R.id.main_fab);
            fab = (ImageButton) viewfab.findViewById(R.id.fab);
            Utility.getDrawableTheme(fab, Color.parseColor(MainApplication.getAppStyle().colorType));
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap moves to the next mode by the tag: "grid" goes to "list_small"
                    // (mode 2) when isImage is "0", or to "list" (mode 0) otherwise; "list_small"
                    // goes to "list"; any other tag goes to "grid" (mode 1). With isImage "0" the
                    // cycle is list, grid, list_small, list; with "1" it is list, grid, list. Each
                    // tap logs an analytics event.
                    if (v.getTag().toString().equalsIgnoreCase("grid")) {
                        if (Utility.isImage.equalsIgnoreCase("0")) {
                            v.setTag("list_small");
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                            ChocoAnalytics.LogEvent(getActivity(), "Button","Button", "Button_banner");
                            changeView(2);
                        } else {
                            v.setTag("list");
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                            ChocoAnalytics.LogEvent(getActivity(), "Button","Button", "Button_grid");
                            changeView(0);
                        }


                    } else if (v.getTag().toString().equalsIgnoreCase("list_small")) {
                        v.setTag("list");
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                        ChocoAnalytics.LogEvent(getActivity(), "Button","Button", "Button_grid");
                        changeView(0);

                    } else {
                        v.setTag("grid");
                        if (Utility.isImage.equalsIgnoreCase("0")) {
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                            ChocoAnalytics.LogEvent(getActivity(), "Button","Button", "Button_list");
                        } else {
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                            ChocoAnalytics.LogEvent(getActivity(), "Button","Button", "Button_banner");
                        }
                        changeView(1);
                    }
                }
            });
            myView=viewfab;
        }
        return myView;
    }

    /**
     * Passes the row count straight to fetchData, which turns it into a page number.
     */
    public void loadNextDataFromApi(int size) {
            fetchData(size);
    }
    /**
     * Must be set before onCreateView, whose first fetchData call already reads it.
     */
    public void isFromWeb(boolean from_web){
        this.from_web=from_web;
    }

}
