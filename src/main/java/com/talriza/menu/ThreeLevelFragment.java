/*
 * Drives the navigation drawer's multi-level menu. onAttach reads the drawer, toolbar and config
 * from the hosting MainActivity, creates the MenuAdapter and hooks an ActionBarDrawerToggle to the
 * drawer. onCreateView, which the fragment lifecycle runs after onAttach, inflates the layout,
 * picks a header by MainActivity.styleNo and gives baseConfig.appfunctions to that adapter. A
 * click on a menu entry with no children goes to handleNavigationClick and then closes the drawer.
 */
package com.talriza.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talriza.MainActivity;
import com.talriza.menu.adapter.MenuAdapter;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

public class ThreeLevelFragment extends BaseFragment {

    private DrawerLayout drawerLayout;
    private MenuAdapter menuAdapter;
    private MeBaseConfig baseConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.menu_three_level, container, false);

        initAccordingToTheme(v);

        RecyclerView rv_drawer = (RecyclerView) v.findViewById(R.id.rv_drawer);
        if (rv_drawer != null) {
            rv_drawer.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Nested scrolling is off, so scrolls inside the list are not dispatched to an
            // enclosing nested-scrolling parent.
            rv_drawer.setNestedScrollingEnabled(false);
            rv_drawer.setAdapter(menuAdapter);
            // setData opens every section through openAll before swapping in the data, so the menu
            // first appears expanded.
            menuAdapter.setData(baseConfig.appfunctions);
            menuAdapter.setCategoryClick(new MenuAdapter.ICategoryClick() {
                @Override
                public void onClick(MenuAdapter.ViewHolder viewHolder, String boxId, String pageType, String pageTitle) {
                    handleNavigationClick(boxId, pageType, pageTitle);
                    // Closing comes after handleNavigationClick, so the drawer only shuts once the
                    // chosen page has been handled.
                    closeMenu();
                }
            });
        }
        return v;
    }

    private void initAccordingToTheme(View view) {
        // Any styleNo other than 3 or 4 leaves both headers as the layout declares them.
        switch (MainActivity.styleNo) {
            case 3:
                view.findViewById(R.id.style_three_header).setVisibility(View.VISIBLE);
                view.findViewById(R.id.style_four_header).setVisibility(View.GONE);
                break;
            case 4:
                view.findViewById(R.id.style_three_header).setVisibility(View.GONE);
                view.findViewById(R.id.style_four_header).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        menuAdapter = new MenuAdapter(context);
        // The casts require the host activity to be MainActivity; getActivity is usable here
        // because super.onAttach has already run.
        drawerLayout = ((MainActivity) getActivity()).drawer;
        baseConfig = ((MainActivity) getActivity()).baseConfig;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, ((MainActivity) getActivity()).toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar indicator match the drawer's current open or closed state.
        toggle.syncState();
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
