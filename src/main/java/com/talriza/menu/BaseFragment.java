/*
 * Base fragment that puts a search box into the host activity's toolbar and turns menu navigation
 * clicks into content screens. When the search menu item is chosen, a search layout is added to
 * the toolbar. Each keystroke requests suggestions, and a picked row opens a search result through
 * the SDK. The toolbar comes from the host in onAttach, and the host is cast to MainActivity
 * throughout, so the fragment only works inside that activity. handleNavigationClick waits a short
 * delay, then loads products, the contact page or pages. Most of these go through an ad callback
 * first.
 */
package com.talriza.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.talriza.MainActivity;
import com.talriza.menu.adapter.SearchViewAdaptor;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.contact.ContactInfo;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

import engage.mego.com.pageslibrary.PagesLibraryManager;

import java.util.ArrayList;

public class BaseFragment extends Fragment {
    private Toolbar toolbar;
    private View searchView;
    private AutoCompleteTextView searchComplete;
    /**
     * Holds the last accepted suggestion reply. A drop-down position indexes straight into this
     * list.
     */
    private ArrayList<SearchDataBase> globalSearchDataBases;
    private boolean isSearchEnabled;
    /**
     * The query text that produced globalSearchDataBases. It is used as the title for non-category
     * picks.
     */
    private String charSequence_;
    private AuthorisedPreference authorisedPreference;
    /**
     * The delay in milliseconds that postDelayed applies before a navigation click is acted on.
     */
    protected final int MENU_CLICK_DELAY = 250;
    private PagesLibraryManager pagesLibraryManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without setHasOptionsMenu, onCreateOptionsMenu is not called for this fragment. The
        // "pages" branch of handleNavigationClick uses the manager created on the next line, so it
        // depends on onCreateView having run.
        setHasOptionsMenu(true);
        pagesLibraryManager = new PagesLibraryManager(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                // The search item is hidden while the search box is open. cleanSearchView calls
                // invalidateOptionsMenu, which rebuilds the menu from R.menu.main and brings the
                // item back.
                item.setVisible(false);
                ChocoAnalytics.LogEvent(getActivity(),"menu"," ","menu - search");
                addSearchView();
                break;
        }
        // The result comes from super, so this method does not mark the search click as consumed.
        return super.onOptionsItemSelected(item);
    }

    private void addSearchView() {
        isSearchEnabled = true;
        // The layout is inflated without a parent and attached to the toolbar. The same view is
        // kept in searchView so that cleanSearchView can remove it.
        searchView = View.inflate(getActivity(), R.layout.houzz_home_searchview, null);
        toolbar.addView(searchView);
        // The up arrow is hidden while searching and restored in cleanSearchView. The cast
        // requires the host to be MainActivity.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // The toolbar is passed so that the lookups find the cross button and the text field
        // inside the search layout just added.
        setSearchLayout(toolbar);
    }

    /**
     * Hides the keyboard before the field is taken out of the toolbar, then restores the up arrow
     * and rebuilds the menu.
     */
    public void cleanSearchView() {
        isSearchEnabled = false;
        MeBaseUtility.hideKeyBoard(getActivity(), searchComplete);
        toolbar.removeView(searchView);
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getActivity().invalidateOptionsMenu();
    }

    public void setSearchLayout(View view) {
        final ImageView crossButton = (ImageView) view.findViewById(R.id.crossButton);
        // This field is replaced by the new view each time search opens.
        searchComplete = (AutoCompleteTextView) view.findViewById(R.id.searchComplete);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanSearchView();
            }
        });
        searchComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i lines up with globalSearchDataBases because the adapter rows were
                // built one per reply entry, in the same order.
                SearchDataBase dbase = globalSearchDataBases.get(i);
                // A category pick passes the category's own title, and any other pick passes the
                // stored query. For example, typing "sh" and choosing a product passes "sh".
                if (dbase.type.equalsIgnoreCase("category")) {
                    MegoPublishSDK.callSearchItem(getActivity(), dbase.boxid, dbase.title, dbase.type);
                } else {
                    MegoPublishSDK.callSearchItem(getActivity(), dbase.boxid, charSequence_, dbase.type);
                }
                cleanSearchView();
            }
        });
        // With a threshold of 1, the drop-down can appear after a single character.
        searchComplete.setThreshold(1);
        searchComplete.setDropDownVerticalOffset(1);
        // The adapter starts empty and is filled only in onDone below. It is final so the callback
        // can reach it.
        final SearchViewAdaptor adaptor = new SearchViewAdaptor(getActivity(), new ArrayList<String>());
        searchComplete.setAdapter(adaptor);
        searchComplete.setFocusable(true);
        searchComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Each text change sends a new request. A non-empty reply for the current text
                // replaces charSequence_ and the result list together.
                final String query = charSequence.toString();
                MegoPublishSDK.getSuggestionList(getActivity(), query, new MegoPublishSDK.SuggestionList() {
                    @Override
                    public void onDone(ArrayList<SearchDataBase> arrayList) {
                        // Replies for text that is no longer in the field are ignored. The stored
                        // text, list and adapter keep the last non-empty current result.
                        if (!query.equals(searchComplete.getText().toString())) {
                            return;
                        }
                        if (arrayList != null && arrayList.size() > 0) {
                            charSequence_ = query;
                            globalSearchDataBases = arrayList;
                            // Two parallel lists are built with the same length as the reply. Each
                            // row's first string is always the query, and its second is the
                            // category title or "Products". For example, query "ta" with reply
                            // [category "Tables", product] gives ["ta","ta"] and
                            // ["Tables","Products"].
                            ArrayList<String> strings = new ArrayList<>();
                            ArrayList<String> categories = new ArrayList<>();
                            for (int j = 0; j < arrayList.size(); j++) {
                                if (arrayList.get(j).type.equalsIgnoreCase("category")) {
                                    strings.add(query);
                                    categories.add(arrayList.get(j).title);
                                } else {
                                    strings.add(query);
                                    categories.add("Products");
                                }

                            }
                            adaptor.setList(strings, categories);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        // A failure is only printed, so the drop-down keeps its previous list.
                        System.out.println("BaseFragment.onFailure " + s);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to MainActivity to take its toolbar, which every search method here
        // uses.
        toolbar = ((MainActivity) context).toolbar;
        authorisedPreference = new AuthorisedPreference(context);
    }
    /**
     * Waits MENU_CLICK_DELAY, then dispatches on pageType. "Products" and "Contact/links" must
     * match exactly, "pages" matches ignoring case, and any other value does nothing.
     */
    void handleNavigationClick(final String boxId, final String pageType,final String pageTitle)
    {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    if (pageType.equals("Products")) {
                        System.out.println("BaseFragment.run navigation click 1");
                        MegoPublishSDK.getProductWithFab(getActivity(), boxId, new MegoPublishSDK.ICategoryPageFab() {
                            @Override
                            public void onDone(final Fragment fragment, View view) {
                                // The product fragment is added only after the ad callback's
                                // onDone fires.
                                EngineHandler.getInstance(getActivity()).callMediaAd("201", new EngineHandler.AdsCallBAck() {
                                    @Override
                                    public void onDone() {
                                        ((MainActivity) getActivity()).addToMainContent(fragment, true,pageTitle);
                                    }
                                });
                                // This log runs as soon as the product fragment arrives, without
                                // waiting for the ad.
                                ChocoAnalytics.LogEvent(getActivity(),"menu"," ","menu - "+pageTitle);
                            }
                        });
                    } else if (pageType.equals("Contact/links")) {
                        System.out.println("BaseFragment.run navigation click 2");
                        EngineHandler.getInstance(getActivity()).callMediaAd("300", new EngineHandler.AdsCallBAck() {
                            @Override
                            public void onDone() {
                                ((MainActivity) getActivity()).addToMainContent(new ContactInfo(), true, getString(R.string.menu_about_us));
                            }
                        });
                        // This log runs as soon as the branch runs, before the ad callback.
                        ChocoAnalytics.LogEvent(getActivity(),"menu"," ","menu - "+getString(R.string.menu_about_us));
                    }
                    else  if(pageType.equalsIgnoreCase("pages"))
                    {
                       // Pages open directly, with no ad, using the manager created in
                       // onCreateView.
                       pagesLibraryManager.callPages(boxId,pageType);
                    }
            }
        }, MENU_CLICK_DELAY);
    }

}
