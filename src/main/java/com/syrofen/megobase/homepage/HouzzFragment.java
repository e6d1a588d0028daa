/*
 * Builds a home page from a JSON home configuration stored in shared preferences and shows it as a
 * vertical RecyclerView list through HouzzHomeAdaptor. onCreateView inflates the layout and
 * creates the progress dialog and the preferences helper, which onViewCreated then uses to read
 * and parse the stored string with Gson. getData flattens each configuration group into one list
 * of Card_configuration rows and collects every accepted item's media value; six seconds later
 * that media list goes to a Picasso invalidation helper. onDestroy calls stopPaging, which acts
 * only if an adapter was built.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class HouzzFragment extends Fragment
{
    private RecyclerView recyclermainview;
    /**
     * Flat row list handed to the adapter; getData rebuilds it on each call, and it stays null
     * when no configuration was parsed.
     */
    private ArrayList<Card_configuration> card_configurations;
    /**
     * Set only when a configuration parsed; stopPaging uses its non-null state to decide whether
     * to stop paging.
     */
    private HouzzHomeAdaptor zomatoHomeAdaptor;
    private FloatingActionButton  actionButton;
    private SpotsDialog progressDialog;
    DisplayMetrics displayMetrics;
    private HomeConfigResponse homeConfigResponse;
    /**
     * Media values of every accepted item in the order they were added; getData clears it first,
     * and the delayed task in getData reads it later.
     */
    private ArrayList<String> images=new ArrayList<>();
    private MeSharedPrefMegoBase meSharedPrefMegoBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        System.out.println("HouzzFragment.onCreateView home page");
        View mainview= inflater.inflate(R.layout.home_houzz_fragment, container, false);
        // The dialog is only created here; getData shows it while building rows and cancels it
        // afterwards.
        progressDialog= Utility.startProgressDialog(getActivity(),"Please Wait...");
        meSharedPrefMegoBase=new MeSharedPrefMegoBase(getActivity());
        return mainview;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("HouzzFragment.onResume homepage");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        System.out.println("HouzzFragment.onViewCreated homepage");
        super.onViewCreated(view, savedInstanceState);
        Gson gson=new Gson();
        initViews(view);
        displayMetrics=getActivity().getResources().getDisplayMetrics();

        // The cast requires the RecyclerView's parent to be a RelativeLayout, otherwise a
        // ClassCastException is thrown; the height becomes the full screen height in pixels, e.g.
        // 1920 on a 1080x1920 display.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)recyclermainview.getLayoutParams();
        layoutParams.height=displayMetrics.heightPixels;

        // A stored value of "NA" in any letter case, or an empty string, is treated as no
        // configuration, so homeConfigResponse keeps its current value and no rows are built.
        if(meSharedPrefMegoBase!=null&&!meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase
                (
                "NA"
                )&&!meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase(""))
        {
            System.out.println("HouzzFragment.onViewCreated "+meSharedPrefMegoBase.getHomePageRequest());
            // Malformed JSON makes Gson throw here, and nothing in this method catches it.
            homeConfigResponse=gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(),HomeConfigResponse.class);
            System.out.println("HouzzFragment.onViewCreated "+homeConfigResponse.toString());
        }

        // Without a parsed configuration, neither a layout manager nor an adapter is attached, so
        // the list shows nothing.
        if(homeConfigResponse!=null)
        {
            // getData has to run before the adapter is created, because the adapter receives the
            // card_configurations reference that getData assigns.
            getData(homeConfigResponse,view);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            zomatoHomeAdaptor=new HouzzHomeAdaptor(getActivity(),card_configurations,displayMetrics,getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);
        }
        // Logs one eighth of the screen height, e.g. 1920 / 8 = 240.
        System.out.println("Home HouzzFragment.onViewCreated " + (displayMetrics.heightPixels / 8));
    }

    public void stopPaging()
    {
        System.out.println("123456 callled stop paging");
        if(zomatoHomeAdaptor!=null)
        {
            // Passes the RecyclerView and true to HomeViewpager.startStopPaging.
            HomeViewpager.startStopPaging(recyclermainview, true);
        }
    }


    private void initViews(View view)
    {
        recyclermainview=(RecyclerView)view.findViewById(R.id.recyclermainview);
        actionButton=(FloatingActionButton)view.findViewById(R.id.actionButton);
    }

    /**
     * Each group's card_type is parsed as an int. Types 1, 3 and 6 add their items directly as
     * rows. Types 2, 4 and 5 wrap their items in one new Card_configuration whose cardiconitems
     * holds them. Any other type is skipped. Example: a type 1 group with 3 visible items followed
     * by a type 5 group with 2 of 4 visible gives 4 rows (3 large plus 1 wrapper) and 5 images.
     */
    private void getData(HomeConfigResponse homeConfigResponse,final View viewmain)
    {
        images.clear();
        card_configurations=new ArrayList<>();
        // The view stays hidden while rows are built and is made visible again at the end, even
        // when the loop throws.
        viewmain.setVisibility(View.INVISIBLE);
        if(progressDialog!=null)
        {
            progressDialog.show();
        }
        // A non-numeric card_type (NumberFormatException) or a null list ends the whole loop here.
        // Rows added before the failure are kept and shown.
        try
        {
            ArrayList<MainDefaultConfig>data=homeConfigResponse.default_pages_config;
            System.out.println("MainFragment.getData size ----"+data.size());
            for(int i=0;i<data.size();i++)
            {

                String type=data.get(i).card_type;
                // parseInt runs again in every else-if test, so a bad type string fails at this
                // first comparison.
                if(Integer.parseInt(type)==1)
                {
                    ArrayList<Card_configuration> largemedialist = new ArrayList<>();
                    ArrayList<Card_configuration> largecontent=data.get(i).card_configuration;
                    for (int j=0;j<largecontent.size();j++)
                    {
                        // MegoDefaultConstant.showItem decides from the publish flag and the start
                        // and end dates; only items it accepts become rows and have their media
                        // recorded.
                        if(MegoDefaultConstant.showItem(largecontent.get(j).publish, largecontent.get(j).start_date, largecontent.get(j).end_date))
                        {
                            // Sets the row type on the parsed object itself, so the adapter reads
                            // type 1 from these items.
                            largecontent.get(j).type=1;
                            images.add(largecontent.get(j).media);
                            largemedialist.add(largecontent.get(j));
                        }
                    }

                    if(largemedialist.size()>0)
                    {
                        card_configurations.addAll(largemedialist);
                    }
                    // Clearing this list after addAll leaves card_configurations unchanged,
                    // because addAll already copied the element references.
                    largemedialist.clear();
                    System.out.println("jordan list size large " + largemedialist.size());

                }
                else if(Integer.parseInt(type)==2)
                {
                    ArrayList<Card_configuration> mediummedialist=new ArrayList<>();
                    ArrayList<Card_configuration> mediumcontent=data.get(i).card_configuration;
                    for (int j=0;j<mediumcontent.size();j++)
                    {
                        if(MegoDefaultConstant.showItem(mediumcontent.get(j).publish, mediumcontent.get(j).start_date, mediumcontent.get(j).end_date))
                        {
                            // Items inside a medium group are stamped type 1, while the wrapper
                            // created below carries type 2.
                            mediumcontent.get(j).type=1;
                            mediummedialist.add(mediumcontent.get(j));
                            images.add(mediumcontent.get(j).media);
                        }

                    }

                    if(mediummedialist.size()>0)
                    {
                        // All visible medium items become a single row; when none are visible, no
                        // row is added for the group.
                        Card_configuration card_configuration=new Card_configuration();
                        card_configuration.type=2;
                        card_configuration.cardiconitems.addAll(mediummedialist);
                        card_configurations.add(card_configuration);
                        System.out.println("jordan list size medium " + mediummedialist.size());
                    }
                    mediummedialist.clear();
                }
                else if(Integer.parseInt(type)==3)
                {
                    ArrayList<Card_configuration> smallmedialist=new ArrayList<>();
                    ArrayList<Card_configuration> smallcontent=data.get(i).card_configuration;
                    for (int j=0;j<smallcontent.size();j++)
                    {
                        if(MegoDefaultConstant.showItem(smallcontent.get(j).publish, smallcontent.get(j).start_date, smallcontent.get(j).end_date))
                        {
                            // Small items are added one row each, just like large items, but with
                            // type 3.
                            smallcontent.get(j).type=3;
                            smallmedialist.add(smallcontent.get(j));
                            images.add(smallcontent.get(j).media);
                        }

                    }

                    if(smallmedialist.size()>0)
                    {
                        card_configurations.addAll(smallmedialist);
                        System.out.println("jordan list size small " + smallmedialist.size());
                    }
                    smallmedialist.clear();
                }

                else if(Integer.parseInt(type)==5)
                {
                    ArrayList<Card_configuration> iconmedialist=new ArrayList<>();
                    ArrayList<Card_configuration> iconcontent=data.get(i).card_configuration;
                    for (int j=0;j<iconcontent.size();j++)
                    {
                        if(MegoDefaultConstant.showItem(iconcontent.get(j).publish, iconcontent.get(j).start_date, iconcontent.get(j).end_date))
                        {
                            iconcontent.get(j).type=5;
                            iconmedialist.add(iconcontent.get(j));
                            images.add(iconcontent.get(j).media);
                        }

                    }

                    if(iconmedialist.size()>0)
                    {
                        // Icon items become one wrapper row of type 5; the log line below runs
                        // even when the group adds no row.
                        Card_configuration card_configuration=new Card_configuration();
                        card_configuration.type=5;
                        card_configuration.cardiconitems.addAll(iconmedialist);
                        card_configurations.add(card_configuration);
                    }
                    System.out.println("jordan list size icon "+iconmedialist.size());
                    iconmedialist.clear();
                }
                else if(Integer.parseInt(type)==4)
                {
                    ArrayList<Card_configuration> thumbnailmedialist=new ArrayList<>();
                    ArrayList<Card_configuration> thumbcontent=data.get(i).card_configuration;
                    for (int j=0;j<thumbcontent.size();j++)
                    {
                        if(MegoDefaultConstant.showItem(thumbcontent.get(j).publish, thumbcontent.get(j).start_date, thumbcontent.get(j).end_date))
                        {
                            thumbcontent.get(j).type=4;
                            thumbnailmedialist.add(thumbcontent.get(j));
                            images.add(thumbcontent.get(j).media);
                        }

                    }

                    if(thumbnailmedialist.size()>0)
                    {
                        // Thumbnail items are wrapped into one type 4 row, the same way as icon
                        // items.
                        Card_configuration card_configuration=new Card_configuration();
                        card_configuration.type=4;
                        card_configuration.cardiconitems.addAll(thumbnailmedialist);
                        card_configurations.add(card_configuration);
                        System.out.println("jordan list size thumbnail " + thumbnailmedialist.size());
                    }
                    thumbnailmedialist.clear();

                }
                else if(Integer.parseInt(type)==6)
                {
                    System.out.println("Home IlluianaFragment.getData "+data.get(i).card_configuration.size());
                    ArrayList<Card_configuration> textmedialist=new ArrayList<>();
                    ArrayList<Card_configuration> textcontent=data.get(i).card_configuration;
                    // Unlike the other types, text items skip the showItem check, so every item in
                    // a type 6 group becomes a row.
                    for (int j=0;j<textcontent.size();j++)
                    {
                        System.out.println("Home IlluianaFragment.getData "+textcontent.get(j).title+"--"+
                                textcontent.get(j).sub_title+"---"+textcontent.get(j).description);
                        textcontent.get(j).type=6;
                        textmedialist.add(textcontent.get(j));
                        // A text item's media is recorded even when the item has none, so images
                        // can hold null entries.
                        images.add(textcontent.get(j).media);
                    }

                    if(textmedialist.size()>0)
                    {
                        card_configurations.addAll(textmedialist);
                        System.out.println("jordan list size small " + textmedialist.size());
                    }
                    textmedialist.clear();

                }
            }

        }
        catch (Exception e)
        {
            System.out.println("jordan list size Exception "+e);
            e.printStackTrace();
        }
        // The dialog is cancelled after the loop on both the normal path and the exception path.
        if(progressDialog!=null)
        {
            progressDialog.cancel();
        }
        viewmain.setVisibility(View.VISIBLE);


        // Refresh the cached card images a few seconds after the page is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    // If the fragment has been detached within the delay, getActivity() returns
                    // null; the resulting exception is swallowed by the empty catch.
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                }
                catch (Exception c){}
            }
        },6000);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Runs after the superclass teardown; when no adapter was created, stopPaging only logs.
        stopPaging();
    }
}
