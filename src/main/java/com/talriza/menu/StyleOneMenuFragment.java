/*
 * Fills a navigation drawer with a two-column grid of entries taken from the activity's config.
 * Entries with children expand in place, and leaf entries close the drawer and pass their box id,
 * page type and title to handleNavigationClick. onAttach runs first: it picks up the drawer,
 * config and inflater from MainActivity and wires a drawer toggle to the toolbar. onCreateView
 * then inflates the layout and builds the grid. Each row has two slots that share one child frame,
 * and two fields record which row's frame and which title are expanded, so only one row stays open
 * at a time.
 */
package com.talriza.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriza.MainActivity;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.beans.NavigationChild;
import com.syrofen.megobase.beans.NavigationSubChild;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StyleOneMenuFragment extends  BaseFragment{


    private Context context;

    private LayoutInflater inlfator;
    private LinearLayout menuListContainer;

    /**
     * Assigned in getNoOfRows, not in onAttach, so it stays null until setMenu has counted rows
     * and also when the config has no navigation.
     */
    private List<Navigation> navigations ;
    private MeBaseConfig baseConfig;

    /**
     * Title whose arrow currently shows the expanded icon; collapseLastExpandedTitle resets it
     * when another slot opens.
     */
    private TextView lastExpandableTextViewClicked ;
    /**
     * Child frame of the row that is expanded now, or null when none is; a click compares it with
     * its own row's frame to tell a tap in the open row from a tap in another row.
     */
    private FrameLayout lastchildContainerClicked ;


    private ImageView backImage;
    private RelativeLayout headerRelativeLayout;
    private DrawerLayout drawerLayout ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.menu_style_one, container, false);

        // setMenu adds rows to menuListContainer, which initViews looks up, so initViews must run
        // first.
        initViews(v);
        setMenu();
        return v;
    }


    private void initViews(View v){

        backImage = (ImageView)v.findViewById(R.id.backImage);
        menuListContainer = (LinearLayout)v.findViewById(R.id.menu_list);
        headerRelativeLayout = (RelativeLayout)v.findViewById(R.id.headerRelativeLayout);
        // The empty listener still makes the header clickable, so taps on it are consumed instead
        // of reaching views behind it.
        headerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    private void setMenu(){

        // getNoOfRows also assigns navigations, which the loop reads, so it must run before the
        // loop; with zero rows the loop never touches the null list.
        int totalNoOfRows = getNoOfRows();

        // Each row holds two navigation items side by side
        for (int i =0 ; i < totalNoOfRows ; i++){

            // Each row is inflated without a parent and appended to menuListContainer at the end
            // of its iteration.
            View view = inlfator.inflate(R.layout.style_one_navigation_row,null);
            LinearLayout backgroundLayout = (LinearLayout) view.findViewById(R.id.linear_main_nav_drawer_main);
            final FrameLayout childContainerFrameLayout = (FrameLayout)view.findViewById(R.id.childContainerFrameLayout);
            // Per-row arrays of size two, indexed by slot; they are final so the click listeners
            // below keep using this row's views.
            final LinearLayout [] childContainers = new LinearLayout [2] ;
            final LinearLayout [] childrens = new LinearLayout [2] ;
            final LinearLayout [] mainlinear = new LinearLayout [2] ;
            final ImageView [] images = new ImageView [2];
            final TextView [] titles=new TextView [2];

            childContainers[0] = (LinearLayout)view.findViewById(R.id.nav_custom_linear_childview);
            childContainers[1] = (LinearLayout)view.findViewById(R.id.nav_custom_linear_childview1);


            childrens[0] = (LinearLayout) view.findViewById(R.id.linear_main_nav_drawer);
            childrens[1] = (LinearLayout) view.findViewById(R.id.linear_main_nav_drawer1);

            // Same ids as childrens, so both arrays hold the same two views; childrens is used for
            // visibility and mainlinear for the click listener.
            mainlinear[0] = (LinearLayout) view.findViewById(R.id.linear_main_nav_drawer);
            mainlinear[1] = (LinearLayout) view.findViewById(R.id.linear_main_nav_drawer1);


            images[0] = (ImageView) view.findViewById(R.id.nav_custom_img);
            images[1] = (ImageView) view.findViewById(R.id.nav_custom_img1);

            titles[0] = (TextView) view.findViewById(R.id.nav_custom_text);
            titles[1] = (TextView) view.findViewById(R.id.nav_custom_text1);

            for (int j=0 ; j != 2 ; j++) {
                // Slot j of row i maps to list index i*2+j, for example row 2, slot 1 gives index
                // 5.
                int  k = (i*2)+j ;
                // A slot past the end of the list is hidden; with 5 entries, row 2 slot 1 has k =
                // 5 and gets GONE.
                if (k < navigations.size()) {
                    final int index = j ;
                    final Navigation navigation = navigations.get(k);
                    childrens[j].setVisibility(View.VISIBLE);
                    // The icon is loaded only when present, scaled to 30 by 30, and the default
                    // menu icon is shown if loading fails.
                    if (MeBaseUtility.isNotNull(navigation.icon))
                        Picasso.with(context).load(navigation.icon).resize(30, 30).error(com.syrofen.megopublish.R.drawable.menu_default_icon_app)
                                .into(images[j]);
                    titles[j].setText(navigation.pagetitle);
                    // Entries with children show a collapsed arrow, and their child list is built
                    // now and added to the slot's container, so later clicks only change
                    // visibility.
                    if (navigation.navigationChild != null && !navigation.navigationChild.isEmpty()) {
                        System.out.println("StyleOneMenuFragment.setMenu 1");
                        titles[j]
                                .setCompoundDrawables(null,null,context.getResources().getDrawable(R.drawable.menu_white_arrow_collapsed),null);
                        childContainers[j].addView(getChildView(navigation));
                        titles[j]
                                .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        context.getResources()
                                                .getDrawable(R.drawable.menu_white_arrow_collapsed),
                                        null);
                    } else {
                        System.out.println("StyleOneMenuFragment.setMenu 2");
                        titles[j]
                                .setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                                        null);
                    }
                    // On click, an entry with children expands or collapses inside this row, while
                    // a leaf entry closes the drawer and navigates.
                    mainlinear[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View rippleView) {
                            System.out.println("StyleOneMenuFragment.onClick");
                            if (navigation.navigationChild != null && !navigation.navigationChild.isEmpty()) {
                                // Nothing is expanded yet, so this row's frame and this slot's
                                // container open and the title shows the expanded arrow.
                                if (lastchildContainerClicked== null){
                                    lastchildContainerClicked = childContainerFrameLayout ;
                                    lastExpandableTextViewClicked = titles[index];
                                    childContainerFrameLayout.setVisibility(View.VISIBLE);
                                    childContainers[index].setVisibility(View.VISIBLE);
                                    titles[index]
                                            .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                    context.getResources()
                                                            .getDrawable(R.drawable.menu_white_arrow_expand),
                                                    null);
                                }else if (lastchildContainerClicked != childContainerFrameLayout ){
                                    // Another row is open: that row's frame is hidden and its
                                    // title collapsed, then this row opens with only this slot's
                                    // container visible.
                                    System.out.println("StyleOneMenuFragment.onComplete 3");
                                    lastchildContainerClicked.setVisibility(View.GONE);
                                    collapseLastExpandedTitle();
                                    lastExpandableTextViewClicked = titles[index];
                                    // 1 - index picks the other slot of the row, so index 0 hides
                                    // slot 1 and index 1 hides slot 0.
                                    childContainers[1 - index].setVisibility(View.GONE);
                                    childContainerFrameLayout.setVisibility(View.VISIBLE);
                                    childContainers[index].setVisibility(View.VISIBLE);
                                    lastchildContainerClicked = childContainerFrameLayout ;
                                    titles[index]
                                            .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                    context.getResources()
                                                            .getDrawable(R.drawable.menu_white_arrow_expand),
                                                    null);
                                }else if(lastchildContainerClicked == childContainerFrameLayout ){
                                    // A tap in the row that is already open keeps the frame
                                    // visible and toggles this slot's container.
                                    System.out.println("StyleOneMenuFragment.onComplete 4");
                                    lastchildContainerClicked.setVisibility(View.VISIBLE);
                                    // A hidden container means the other slot was showing, so its
                                    // title is collapsed before this slot opens.
                                    if (  childContainers[index].getVisibility() == View.GONE ){
                                        System.out.println("StyleOneMenuFragment.onComplete 1");
                                        collapseLastExpandedTitle();
                                        lastExpandableTextViewClicked = titles[index];
                                        titles[index]
                                                .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                        context.getResources()
                                                                .getDrawable(R.drawable.menu_white_arrow_expand),
                                                        null);
                                        childContainers[index].setVisibility(View.VISIBLE);
                                    }else{
                                        System.out.println("StyleOneMenuFragment.onComplete 2");
                                        titles[index]
                                                .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                        context.getResources()
                                                                .getDrawable(R.drawable.menu_white_arrow_collapsed),
                                                        null);
                                        childContainers[index].setVisibility(View.GONE);
                                    }
                                    // Whatever the toggle did, the other slot's container is
                                    // hidden, so at most one slot per row is shown.
                                    if (index == 1 ){
                                        System.out.println("StyleOneMenuFragment.onComplete 6");
                                        childContainers[0].setVisibility(View.GONE);
                                    }else{
                                        System.out.println("StyleOneMenuFragment.onComplete 7");
                                        childContainers[1].setVisibility(View.GONE);
                                    }
                                }

                            }else{
                                // Leaf entry: any open row is hidden and both tracking fields are
                                // cleared, so the next expandable tap takes the first branch
                                // again.
                                System.out.println("StyleOneMenuFragment.onComplete 5");
                                if (lastchildContainerClicked != null) {
                                    lastchildContainerClicked.setVisibility(View.GONE);
                                    lastchildContainerClicked = null;
                                    lastExpandableTextViewClicked = null;
                                }
                                closeMenu();
                                System.out.println("StyleOneMenuFragment.onClick 6");
                                handleNavigationClick(navigation.boxid, navigation.pagetype, navigation.pagetitle);
                            }
                        }
                    });
                }else
                    childrens[j].setVisibility(View.GONE);
            }
            menuListContainer.addView(view) ;

        }
    }


    /**
     * Rows are the entry count divided by two, rounded up; zero when the config, its functions or
     * its navigation list is null or empty.
     */
    private int getNoOfRows(){

        int totalNoOfRows = 0 ;

        if (baseConfig == null || baseConfig.appfunctions == null
                || baseConfig.appfunctions.navigation == null
                || baseConfig.appfunctions.navigation.isEmpty()) {
            totalNoOfRows = 0;
        } else {
            navigations = baseConfig.appfunctions.navigation;
            System.out.println("StyleOneMenuFragment.getNoOfRows navigation size "+navigations.size());
            // For example 6 entries give 6 / 2 = 3 rows, and 7 entries give 7 / 2 + 1 = 4 rows
            // with the last row's second slot empty.
            if (navigations.size() % 2 == 0) {
                totalNoOfRows = navigations.size() / 2;
            } else {
                totalNoOfRows = navigations.size();
                totalNoOfRows = totalNoOfRows / 2 + 1;
            }
        }

        return totalNoOfRows;
    }
    /**
     * Builds one row per child and nests any sub-children below it; returns null when there are no
     * children, though setMenu calls it only when there are some.
     */
    private View getChildView(Navigation navigation){
        View childContainer = null ;
        final List<NavigationChild> navigationChild = navigation.navigationChild;
        if (navigationChild != null && !navigationChild.isEmpty()) {
            childContainer = inlfator.inflate(
                 R.layout.navigation_style_one_child, null);
            LinearLayout childContainerLinearLayout = (LinearLayout) childContainer
                 .findViewById(R.id.child_container);
            for (int i = 0; i < navigationChild.size(); i++) {
                final NavigationChild navigationChildItem = navigationChild
                 .get(i);
                final List<NavigationSubChild> navigationSubChildren = navigationChildItem.navigationSubChild;
                View childView = inlfator.inflate(
                  R.layout.navigation_style_one_child_row, null);
                MegoBaseRippleView rippleView = (MegoBaseRippleView) childView
                  .findViewById(R.id.linear_main_nav_drawer_child_newtheme);
                TextView textView = (TextView) childView
                  .findViewById(R.id.nav_custom_text_child_newtheme);
                ImageView imageView = (ImageView) childView
                  .findViewById(R.id.nav_custom_img_child_newtheme);
                final LinearLayout subChild = (LinearLayout)childView.findViewById(R.id.parent_subchild_newtheme);
                // The icon loads only when present, at 30 by 30, with no fallback image on
                // failure.
                if (MeBaseUtility.isNotNull(navigationChildItem.icon))
                    Picasso.with(context).load(navigationChildItem.icon)
                     .resize(30, 30).into(imageView);

                textView.setText(navigationChildItem.pagetitle);

                // The sub-child list is built up front and added to this row's sub-child
                // container; taps only toggle its visibility.
                if (navigationSubChildren != null && !navigationSubChildren.isEmpty())(subChild).addView(getSubChildView(navigationSubChildren));

                // Runs after the ripple animation ends: a child with sub-children toggles their
                // container, and a child without them closes the drawer and navigates.
                rippleView.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(MegoBaseRippleView rippleView) {
                        if (navigationSubChildren != null && !navigationSubChildren.isEmpty()){
                            if (subChild.getVisibility()== View.VISIBLE)
                                subChild.setVisibility(View.GONE);
                            else
                                subChild.setVisibility(View.VISIBLE);
                        }else {
                            closeMenu();
                            handleNavigationClick(navigationChildItem.boxid,
                                    navigationChildItem.pagetype, navigationChildItem.pagetitle);
                        }

                    }
                });
                childContainerLinearLayout.addView(childView);
            }
        }
        return childContainer ;
    }


    /**
     * Builds a container with one tappable row per sub-child; each tap closes the drawer and
     * navigates to that sub-child.
     */
    private View getSubChildView(final List<NavigationSubChild> navigationSubChildList){

        View subChild = inlfator.inflate(
                R.layout.style_one_subchild, null);
        LinearLayout subChildContainerLinearLayout = (LinearLayout) subChild
                .findViewById(R.id.subChildContainer);
        for (int i = 0; i < navigationSubChildList.size(); i++) {
            final NavigationSubChild navigationSubChild = navigationSubChildList
                    .get(i);
            View linearLayoutSubchild = inlfator.inflate(
                    R.layout.style_one_subchild_row, null);

            ImageView subChildImageView = (ImageView) linearLayoutSubchild
                    .findViewById(R.id.nav_custom_img_subchild_newtheme);

            TextView subChildTextView = (TextView) linearLayoutSubchild
                    .findViewById(R.id.nav_custom_text_subchild_newtheme);
            MegoBaseRippleView linearLayoutSubChild = (MegoBaseRippleView) linearLayoutSubchild
                    .findViewById(R.id.linear_main_nav_drawer_subchild_newtheme);
            // A short ripple so navigation starts soon after the tap.
            linearLayoutSubChild.setRippleDuration(100);

            subChildTextView.setText(navigationSubChild
                    .pagetitle);

            linearLayoutSubChild
                    .setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(MegoBaseRippleView rippleView) {
                            closeMenu();
                            handleNavigationClick(
                                    navigationSubChild.boxid,
                                    navigationSubChild.pagetype,
                                    navigationSubChild.pagetitle);

                        }
                    });
            if (MeBaseUtility.isNotNull(navigationSubChild.icon))
                Picasso.with(context).load(
                        navigationSubChild.icon)
                        .resize(30, 30)
                        .into(subChildImageView);
            subChildContainerLinearLayout
                    .addView(linearLayoutSubchild);

        }
        return subChild ;
    }


    /**
     * Runs before onCreateView, so context, drawer, config and inflater are set before setMenu
     * needs them; the hosting activity must be a MainActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context ;
        drawerLayout = ((MainActivity)getActivity()).drawer ;
        baseConfig = ((MainActivity)getActivity()).baseConfig ;
        inlfator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The toggle links the drawer to the activity's toolbar, and syncState sets the toolbar
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawerLayout, ((MainActivity)getActivity()).toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Puts the collapsed arrow back on the last expanded title; nothing happens if no title has
     * been expanded.
     */
    private void collapseLastExpandedTitle(){
        if (lastExpandableTextViewClicked != null)
            lastExpandableTextViewClicked.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.menu_white_arrow_collapsed), null);
    }

    /**
     * Closes the drawer on the start edge.
     */
    public void closeMenu(){
        drawerLayout.closeDrawer(Gravity.START);
    }
}
