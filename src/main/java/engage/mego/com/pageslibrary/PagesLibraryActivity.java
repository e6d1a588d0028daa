/*
 * Shows the pages for one box id and page type passed in the launching intent. onCreate reads the
 * extras, applies the stored theme color, sets up the views and toolbar, then requests the pages
 * through PagesRestApiController with response id 8. The callback parses the reply with Gson into
 * pagesResponse, setView fills the title and header card from it, and setAdaptor binds its
 * elements to the RecyclerView. Views and gson are set up before fetchPages because a cached reply
 * can arrive during that call.
 */
package engage.mego.com.pageslibrary;

import adaptors.PagesRecyclerAdaptor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.squareup.picasso.Picasso;

import rest.incoming.PagesResponse;
import rest.outgoing.PagesRequest;

import socket.PagesRestApiController;
import socket.Response;

public class PagesLibraryActivity extends AppCompatActivity {
    private RecyclerView pagesRecyclerView;
    private Gson gson;
    /**
     * Null until a reply tagged 8 is parsed; setView and setAdaptor read it.
     */
    private PagesResponse pagesResponse;
    private String boxId = "", pageType = "";
    private AuthorisedPreference authorisedPreference;
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private CardView cardView;
    private ImageView headerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorisedPreference = new AuthorisedPreference(PagesLibraryActivity.this);
        // Precondition: the intent carries both extras, as PagesLibraryManager.callPages sets
        // them; without extras getExtras returns null and this line throws.
        boxId = getIntent().getExtras().getString("boxId");
        pageType = getIntent().getExtras().getString("pageType");
        System.out.println("PagesLibraryActivity.onCreate fff " + pageType);
        // Folds any casing such as Pages to lower case, so the request sends exactly pages; a null
        // pageType would throw here.
        if (pageType.equalsIgnoreCase("pages")) {
            pageType = "pages";
        }
        AuthUtility.setThemeColorInStatusBar(PagesLibraryActivity.this);
        setContentView(R.layout.activity_pages_library);
        initViews();
        initHeader();
        // Created before fetchPages because a cached reply is parsed synchronously inside that
        // call.
        gson = new Gson();
        fetchPages();
    }

    private void initViews() {
        pagesRecyclerView = findViewById(R.id.pagesRecyclerView);
        cardView = findViewById(R.id.cardView);
        pagesRecyclerView.setNestedScrollingEnabled(false);
        headerImage = findViewById(R.id.headerImage);
    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText(getResources().getString(R.string.app_name));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_pages);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Color.parseColor throws IllegalArgumentException when the stored theme color is not a
        // color string like #RRGGBB.
        ColorDrawable colorDrawable =
                new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor()));
        actionBar.setBackgroundDrawable(colorDrawable);

        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Zero scroll flags keep the toolbar pinned while the content scrolls.
        params.setScrollFlags(0);
    }

    private void fetchPages() {
        // The id 8 given to the controller comes back as responseId, which the callback checks
        // before parsing.
        PagesRestApiController restApiController = new PagesRestApiController(PagesLibraryActivity.this, new Response() {
            @Override
            public void onResponseObtained(Object response, int responseId, boolean singleton) {
                if (responseId == 8) {
                    try {
                        // A network reply arrives as a JSONObject and a cached one as a String;
                        // toString yields JSON text in both cases, so one parse covers both.
                        pagesResponse = gson.fromJson(response.toString(), PagesResponse.class);
                        System.out.println("PagesLibraryActivity.onResponseObtained pages response " + String.valueOf(pagesResponse));
                        setView();
                    } catch (Exception e) {
                        System.out.println("PagesLibraryActivity.onResponseObtained failed " + e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorObtained(String message, int key) {
                // Only logged; the controller dismisses its progress dialog after this returns.
                System.out.println("PagesLibraryActivity.onErrorObtained");
            }
        }, 8);
        restApiController.makePagesRequest(new PagesRequest(PagesLibraryActivity.this, boxId, pageType));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:  //Back button
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void setView() {
        actionBarTitle.setText(pagesResponse.title);
        // Events take the header from image and hide the card when it is missing; every other type
        // takes headerimage and falls back to a fixed picture, so its card always shows.
        if (pageType.equalsIgnoreCase("events")) {
            // Missing means null, empty after trimming, or NA in any case; for example " na "
            // trims to na and counts as missing.
            if (pagesResponse.image == null || pagesResponse.image.trim().equals("") || pagesResponse.image.trim().equalsIgnoreCase("NA")) {
                cardView.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                Picasso.with(PagesLibraryActivity.this).load(pagesResponse.image).into(headerImage);
            }
        } else {
            if (pagesResponse.headerimage == null || pagesResponse.headerimage.trim().equals("") || pagesResponse.headerimage.trim().equalsIgnoreCase("NA")) {
                cardView.setVisibility(View.VISIBLE);
                String im = "http://images.example/Why1.jpg";
                Picasso.with(PagesLibraryActivity.this).load(im).into(headerImage);
            } else {
                cardView.setVisibility(View.VISIBLE);
                Picasso.with(PagesLibraryActivity.this).load(pagesResponse.headerimage).into(headerImage);
            }
        }
        setAdaptor();
    }

    private void setAdaptor() {
        // A null reply, null list or empty list binds nothing, so the RecyclerView stays empty.
        if (pagesResponse != null && pagesResponse.pagesElementsArrayList != null && !pagesResponse.pagesElementsArrayList.isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PagesLibraryActivity.this);
            pagesRecyclerView.setLayoutManager(linearLayoutManager);
            PagesRecyclerAdaptor pagesRecyclerAdaptor = new PagesRecyclerAdaptor(PagesLibraryActivity.this, pageType);
            pagesRecyclerAdaptor.setData(pagesResponse.pagesElementsArrayList);
            pagesRecyclerView.setAdapter(pagesRecyclerAdaptor);
            System.out.println("PagesLibraryActivity.setAdaptor");
        }
    }
}
