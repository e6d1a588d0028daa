/*
 * Shows a filter screen: it requests the filter groups for a box id, builds one list of checkable
 * values per group, restores any selection saved earlier, and shows group titles on the left and
 * the chosen group's values on the right. The response with type 15 fills subCategoryList_main,
 * which is indexed in the same order as filteringNew.filtertags and the title list.
 * subCategoryList always points at the values of the group now shown, and the search box swaps the
 * adapter to a filtered subset tracked by isSearchclick and curr_listDataChild. Apply sends the
 * checked value names, and the type 20 response saves the selection under "filter_prev_data" and
 * returns the raw result to the caller.
 */
package com.syrofen.megopublish.filter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.FilterSearchData;
import com.syrofen.rest.outgoing.GetFilterData;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.List;

public class FilteringActivity extends AppCompatActivity implements Response
{
    String type = "multiple";
    RestApiController apicontroller;
    private AppPreference appPreference;
    RecyclerView filtering_title_list,  subcategory_list;
    Button apply_filter;
    Button clear_all;
    private TextView btn_title;
    public MecomMainView parent_view;
    /*
     *  This array list is used to store data of sub category item
     */
    ArrayList<SubCategoryBean> subCategoryList;
    /**
     * Filled on Apply with one single-value group per checked value, and written to preferences as
     * JSON only when the search response arrives.
     */
    private FilterRootPrev  filterRootPrev;

    /**
     * One entry per filter tag, in server order, so position i here matches filtertags index i and
     * title row i.
     */
    ArrayList<SubCategoryBean_main> subCategoryList_main;
    SubCategoryBean tempBean;
    FilteringNew filteringNew;
    TitleListAdapterAdvance mytitleListAdapter;
    TextView search_view;
    /**
     * Subset of the current group's values that matches the search text, kept so a row click can
     * redraw the same subset.
     */
    ArrayList<SubCategoryBean> curr_listDataChild;
    SubCategoriesListAdapterAdvance mySubCategoryAdapter;
    /**
     * True while the search box holds text; it decides whether a row click redraws the filtered
     * subset or the full group.
     */
    public boolean isSearchclick;
     private String boxid;
    private int currentIndex=0;
     ApplyFilterReq applyRequestBody;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_filtering);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        btn_title=(TextView)findViewById(R.id.btn_title);
        setSupportActionBar(toolbar);
        Utility.setThemeActionBar_Advance(toolbar,this,getSupportActionBar(),0,"",MainApplication.getAppStyle().colorType);
        Utility.setDisplayTitle(getSupportActionBar());
        appPreference = new AppPreference(this);
        setTitle(toolbar);
        Utility.setHomeIconActioBar(MainApplication.getAppStyle().themeNumber,this,getSupportActionBar());
        // The same box id is sent with both the filter-detail request and the filter-search
        // request.
        boxid  = getIntent().getStringExtra("boxid");
        // The caller must supply a "details" bundle; its parcelable gives the id and title used
        // for the filtered-list analytics event.
        parent_view=(MecomMainView)getIntent().getBundleExtra("details").getParcelable("details");
        subCategoryList_main = new ArrayList<>();
        filterRootPrev = new FilterRootPrev();
        filtering_title_list = (RecyclerView)findViewById(R.id.filtering_title_list);
        subcategory_list = (RecyclerView)findViewById(R.id.subcategory_list);
        search_view= (TextView)findViewById(R.id.search_view);
        // Without this view in the layout there is no search, and isSearchclick stays false.
        if(search_view!=null)
        search_view.addTextChangedListener(watcher);

        apply_filter= (Button)findViewById(R.id.apply_filter);
        clear_all= (Button)findViewById(R.id.clear_all);
        apply_filter.setTextColor(Color.parseColor(MainApplication.appStyle.colorType));

        // ColorStateList uses the first state set that matches, so the empty set, which matches
        // anything, must come last. For example, a pressed button gets the theme colorType, and an
        // idle one gets the tab text color.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] {android.R.attr.state_focused},
                new int[] {}
        };

        int[] colors = new int[] {

                Color.parseColor(MainApplication.appStyle.colorType),
                Color.parseColor(MainApplication.appStyle.colorType),
                getApplicationContext().getResources().getColor(R.color.megopublish_tab_textcolor)

        };

        ColorStateList myList = new ColorStateList(states, colors);

        apply_filter.setTextColor(myList);
        clear_all.setTextColor(myList);

        filtering_title_list.setLayoutManager(new LinearLayoutManager(this));
        subcategory_list.setLayoutManager(new LinearLayoutManager(this));
        // Runs before the request, so applyRequestBody holds empty lists from the start.
        init();

        // The constant 15 matches the branch in onResponseObtained that parses the filter groups.
        apicontroller=new RestApiController(this,FilteringActivity.this,15);
        GetFilterData getFilterData=new GetFilterData(boxid);
        // Runs asynchronously. Until the reply arrives subCategoryList_main is empty, so Apply
        // only shows the toast and Clear has nothing to do.
        apicontroller.getFilteringDetail(getFilterData);

        apply_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> arrayListids=new ArrayList<>();
                SubCategoryBean_main subCategoryBean_main_prev;
                try {
                              // Each checked value becomes its own wrapper holding the group
                              // header and that one value. Two checked values under "Color" give
                              // two entries, and restoring by header name and then by value name
                              // still recovers both.
                              for(int i=0;i<subCategoryList_main.size();i++) {
                                ArrayList<SubCategoryBean> subCategoryListmain = subCategoryList_main.get(i).subCategoryListmain;
                                for (int j = 0; j < subCategoryListmain.size(); j++) {

                                    if (subCategoryListmain.get(j).subCategoryCheck == true) {
                                        subCategoryBean_main_prev = new SubCategoryBean_main();
                                        subCategoryBean_main_prev.headername = subCategoryList_main.get(i).headername;
                                        subCategoryBean_main_prev.subCategoryListmain.add(subCategoryListmain.get(j));
                                        filterRootPrev.subCategoryList_main.add(subCategoryBean_main_prev);
                                        // The server receives value names, not positions.
                                        arrayListids.add(subCategoryListmain.get(j).subCategoryName);
                                    }
                                }
                            }
                    // With nothing checked no request is made, and filterRootPrev is not saved.
                    if(arrayListids.size()>0) {
                        FilterSearchData getFilterData = new FilterSearchData(boxid,arrayListids);
                        // The reply comes back through onResponseObtained with responseType 20.
                        apicontroller.getFilteringSearch(getFilterData);

                    }else
                        Toast.makeText(FilteringActivity.this,"Please Select atleast one Filter",Toast.LENGTH_SHORT).show();

                }catch(Exception e){
                    e.printStackTrace();
                }

            }

        });
        // Unchecks every value in every group while keeping the lists. The saved preference is not
        // touched until the next successful Apply.
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    for(int i=0;i<subCategoryList_main.size();i++) {
                        ArrayList<SubCategoryBean> subCategoryListmain = subCategoryList_main.get(i).subCategoryListmain;
                        for (int j = 0; j < subCategoryListmain.size(); j++) {

                            if (subCategoryListmain.get(j).subCategoryCheck == true) {
                                subCategoryListmain.get(j).subCategoryCheck = false;
                            }
                        }
                        // Throws if no group has been shown yet; the catch below absorbs it.
                        mySubCategoryAdapter.notifyDataSetChanged();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }

        });



    }
    /**
     * Gives every list field an empty list and category an empty string.
     */
    public void init(){
        applyRequestBody = new ApplyFilterReq();
        applyRequestBody.price = new ArrayList<>();
        applyRequestBody.discount = new ArrayList<>();
        applyRequestBody.category = "";
        applyRequestBody.subcategory = new ArrayList<>();
        applyRequestBody.tags = new ArrayList<>();
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData)
    {
        Gson mapper = new Gson();

        if (responseType == 15) {
            try {
                 // The response object is turned back into JSON text through toString and then
                 // mapped onto FilteringNew.
                 filteringNew = mapper.fromJson(response.toString(), FilteringNew.class);
                System.out.println("FilteringActivity.defaultFirstCall check for item click first3");
                // With no tags, nothing is built or shown and both lists stay empty.
                if (filteringNew.filtertags != null && filteringNew.filtertags.size() > 0) {
                     mytitleListAdapter = new TitleListAdapterAdvance(this,filteringNew.filtertags);
                    filtering_title_list.setAdapter(mytitleListAdapter);
                    filtering_title_list.setSelected(true);



                    // Tapping a group title marks it selected and shows that group's values in a
                    // new adapter.
                    mytitleListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Runs before the adapter swap. The watcher fires synchronously,
                            // resets isSearchclick to false and redraws the old list, which is
                            // then replaced.
                            search_view.setText("");

                            TextView titleTextView = (TextView) view.findViewById(R.id.titleFilter);
                            mytitleListAdapter.selectedItem = position;
                            mytitleListAdapter.notifyDataSetChanged();
                            // Works because title position equals the group index in
                            // subCategoryList_main.
                            if (subCategoryList_main != null && subCategoryList_main.get(position) != null) {
                                subCategoryList = subCategoryList_main.get(position).subCategoryListmain;
                            }
                            // subItemClickListener later expects the row's name view to carry this
                            // group's index as an Integer tag.
                            mySubCategoryAdapter = new SubCategoriesListAdapterAdvance(FilteringActivity.this, subCategoryList, ""+titleTextView.getText().toString(),position);
                            subcategory_list.setAdapter(mySubCategoryAdapter);
                            mySubCategoryAdapter.setOnItemClickListener(subItemClickListener);
                        }
                    });

                    System.out.println("FilteringActivity.defaultFirstCall check for item click first2");
                    int i = 0;
                    // Builds one unchecked value bean per segment value of each tag. The list is
                    // not cleared first, so groups are inserted at index i.
                    for(i=0;i<filteringNew.filtertags.size();i++){
                        SubCategoryBean_main subCategoryBean_main = new SubCategoryBean_main();
                        subCategoryList = new ArrayList<>();
                        for(int j =0;j<filteringNew.filtertags.get(i).filtersegmentvalues.size();j++) {
                            tempBean = new SubCategoryBean();
                            tempBean.subCategoryCheck = false;
                            tempBean.subCategoryName = filteringNew.filtertags.get(i).filtersegmentvalues.get(j);
                            subCategoryList.add(j, tempBean);
                        }
                        subCategoryBean_main.subCategoryListmain = subCategoryList;
                        subCategoryBean_main.headername = filteringNew.filtertags.get(i).filtername;
                        subCategoryList_main.add(i, subCategoryBean_main);
                    }
                    System.out.println("FilteringActivity.defaultFirstCall check for item click first1");
                    // Copies saved check states onto the new lists. For each current group it
                    // finds saved groups with the same header, ignoring case, and for each saved
                    // value it sets the check flag on the current value with the same name. For
                    // example, saved Color with Red checked and current Color values Red and Blue
                    // gives Red checked and Blue unchanged; saved values missing from the current
                    // list are ignored.
                    if(Utility.isValid(this.appPreference.getString("filter_prev_data"))) {

                        FilterRootPrev filterRootPrev_new = mapper.fromJson(appPreference.getString("filter_prev_data"), FilterRootPrev.class);
                        if(filterRootPrev_new!=null && filterRootPrev_new.subCategoryList_main != null && filterRootPrev_new.subCategoryList_main.size() > 0) {
                            ArrayList<SubCategoryBean_main> subCategoryList_main_prev1 = filterRootPrev_new.subCategoryList_main;
                            for (i = 0; i < subCategoryList_main.size(); i++) {
                                /**
                                 * this  subcategorymain is temporary storage for loop item
                                 */
                                SubCategoryBean_main subCategoryBean_main = subCategoryList_main.get(i);
                                for (int j = 0; j < subCategoryList_main_prev1.size(); j++) {
                                    /**
                                     * here region is matching with filter header item and current header item
                                     */
                                    if (subCategoryBean_main.headername.equalsIgnoreCase(subCategoryList_main_prev1.get(j).headername)) {
                                        for (int k = 0; k < subCategoryList_main_prev1.get(j).subCategoryListmain.size(); k++) {

                                            /**
                                             * this subCategoryBean is temporary storage data of SubCategory_Prev
                                             */
                                            SubCategoryBean subCategoryBean = subCategoryList_main_prev1.get(j).subCategoryListmain.get(k);

                                            for (int m = 0; m < subCategoryBean_main.subCategoryListmain.size(); m++) {
                                                if (subCategoryBean_main.subCategoryListmain.get(m).subCategoryName.equalsIgnoreCase(subCategoryBean.subCategoryName)) {
                                                    subCategoryBean_main.subCategoryListmain.get(m).subCategoryCheck = subCategoryBean.subCategoryCheck;
                                                    subCategoryList_main.set(i, subCategoryBean_main);
                                                }
                                            }

                                        }
                                    }

                                }
                            }


                        }
                    }
                    // Must come after the lists and restored checks are ready, because it shows
                    // group 0 from subCategoryList_main.
                    defaultFirstCall();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }if(responseType == 20){
            if(response != null ) {
                // Saved only after the server answers, so the next time the screen opens these
                // checks are restored.
                appPreference.setString("filter_prev_data", mapper.toJson(filterRootPrev, FilterRootPrev.class));
                System.out.println("FilteringActivity.onResponseObtained "+" "+" ddd"+response.toString());
                RootDetail obj = mapper.fromJson(response.toString(), RootDetail.class);
                if(obj != null && obj.mecomItems!=null && obj.mecomItems.size()>0){
                    // The analytics event is sent only when the result contains items.
                    EventId.initProductListFiltered(obj.mecomItems,parent_view.id,parent_view.tittle);
                }
                Intent intent = new Intent();
                // The raw response text goes back to the caller as "filterresult", and finish then
                // closes the screen.
                intent.putExtra("filterresult", response.toString());
                setResult(RESULT_OK, intent);

                finish();
            }
        }
    }

    /*
 *  This method is used to set Default first call data into the listview
 */
    private void defaultFirstCall()
    {
        // Highlights the first title to match the values shown on the right.
        mytitleListAdapter.selectedItem=0;
        mytitleListAdapter.notifyDataSetChanged();
        if (this.subCategoryList_main != null && this.subCategoryList_main.get(0) != null)
        {

             subCategoryList = this.subCategoryList_main.get(0).subCategoryListmain;
        }

        System.out.println("FilteringActivity.defaultFirstCall check for item click first");
        // Shows group 0 with the first tag's name as its header and index 0 as its position.
        mySubCategoryAdapter = new SubCategoriesListAdapterAdvance(FilteringActivity.this, subCategoryList,filteringNew.filtertags.get(0).filtername,0);
        subcategory_list.setAdapter(mySubCategoryAdapter);
        mySubCategoryAdapter.setOnItemClickListener(subItemClickListener);

    }
    /**
     * Errors are ignored, and the screen stays as it is.
     */
    @Override
    public void onErrorObtained(String errormsg, int responseType)
    {

    }
    /*
 *  This method is used for  Item ClickListener of subcategory items
 */
    AdapterView.OnItemClickListener subItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            try
            {

                TextView subcategory_name= (TextView)view.findViewById(R.id.subcategory_name);
                CheckBox subcategory_check= (CheckBox)view.findViewById(R.id.subcategory_check);
                SubCategoryBean_main subCategoryBean_main = null;
                if(subCategoryList_main!=null){

                    for(int i=0;i<subCategoryList_main.size();i++)
                    {
                        // The tag on the name view is read as an index into filtertags, so it must
                        // be a valid group position.
                        if(subCategoryList_main.get(i).headername.equalsIgnoreCase(filteringNew.filtertags.get((Integer) subcategory_name.getTag()).filtername)){
                            subCategoryBean_main = subCategoryList_main.get(i);
                            subCategoryList = subCategoryBean_main.subCategoryListmain;
                        }
                    }
                }
                // Every value is scanned, so all values whose names match, ignoring case, are
                // toggled.
                for(int i=0;i<subCategoryList.size();i++)
                {
                    SubCategoryBean myBean=subCategoryList.get(i);
                    if(myBean.subCategoryName.equalsIgnoreCase(""+subcategory_name.getText()))
                    {
                        myBean.subCategoryCheck=!subcategory_check.isChecked();
                        subCategoryList.set(i, myBean);

                        if(isSearchclick){
                            for(int j=0;j<curr_listDataChild.size();j++)
                            {
                                SubCategoryBean myBean_sub=curr_listDataChild.get(j);
                                if(myBean_sub.subCategoryName.equalsIgnoreCase(""+subcategory_name.getText()))
                                {
                                    myBean.subCategoryCheck=!subcategory_check.isChecked();
                                    curr_listDataChild.set(j, myBean_sub);

                                }
                            }
                            mySubCategoryAdapter.setList(curr_listDataChild);

                        }else
                            mySubCategoryAdapter.setList(subCategoryList);

                    }
                    // Runs for every value in the loop and writes the group back at the tag index.
                    if(subCategoryBean_main!=null)
                    subCategoryBean_main.subCategoryListmain = subCategoryList;
                    subCategoryList_main.set((Integer)subcategory_name.getTag(),subCategoryBean_main);

                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /*
* filter of data while searching
*/

    TextWatcher watcher = new TextWatcher() {

        // Empty text shows the current group's full list again. Any other text asks the adapter
        // for the matching subset and remembers it in curr_listDataChild.
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Does nothing until a group has been shown.
            if(mySubCategoryAdapter!=null&&subCategoryList!=null){
                if(s.toString().equalsIgnoreCase("")||s.toString().length()<=0)
                {
                    mySubCategoryAdapter.setList(subCategoryList);
                    isSearchclick=false;
                }
                else
                {
                    isSearchclick=true;
                    curr_listDataChild=mySubCategoryAdapter.getFilterResult(subCategoryList,s);
                    mySubCategoryAdapter.setList(curr_listDataChild);
                }

            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
        }
    };


    /*
   * Sets the screen title on the custom toolbar
   */
    public void setTitle(Toolbar toolbar)
    {
        // Reads the stored title color.
        AppPreference appPreference = new AppPreference(this);

        if (toolbar != null)
        {
            // Shows the fixed title "Filter" in the stored title color through getHtmlTitle, but
            // only when a toolbar exists.
            btn_title.setText(Utility.getHtmlTitle(appPreference.getString("main_page_titlecolor"), "Filter"));

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // No result is set, so the caller gets the default RESULT_CANCELED.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void finish()
    {
        super.finish();
        // Every finish, including the one after a successful Apply, uses the theme's exit
        // transition.
        overridePendingTransition(MainApplication.getAppStyle().anim_in1, MainApplication.getAppStyle().anim_out);
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Back navigation uses the same theme transition as finish.
        overridePendingTransition(MainApplication.getAppStyle().anim_in1, MainApplication.getAppStyle().anim_out);
    }

}
