/*
 * Fragment shown in place of content, with a themed toolbar title and a message picked by the
 * isnetwork flag: 1 gives the no-connection text, 0 gives the no-product text, and any other value
 * keeps the layout's own text. The constructors put the title and flag into the arguments Bundle,
 * and onCreateView reads them back from there. The toolbar must become the support action bar
 * before it is styled and titled.
 */
package com.syrofen.megopublish.view.Details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

public class MegoBaseThemeNoDataBasic extends Fragment {

    private String title;
    private int isnetwork = -1;
    private TextView btn_title;

    /**
     * Android re-creates the fragment through this constructor, with the arguments it was given.
     */
    public MegoBaseThemeNoDataBasic() {
    }

    /**
     * Uses -1 for isnetwork, so the layout's default message stays.
     */
    public MegoBaseThemeNoDataBasic(String titte) {
        this(titte, -1);
    }

    public MegoBaseThemeNoDataBasic(String titte, int isnetwork) {
        this.title = titte;
        this.isnetwork = isnetwork;
        Bundle args = new Bundle();
        args.putString("title", titte);
        args.putInt("isnetwork", isnetwork);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads from the arguments rather than the fields, so these must have been set.
        title = getArguments().getString("title");
        isnetwork = getArguments().getInt("isnetwork");
        View view = inflater.inflate(R.layout.megopublish_nodata_item, container, false);
        TextView nodatatextview = (TextView) view.findViewById(R.id.nodatatextview);
        if (isnetwork == 1) {
            nodatatextview.setText(getResources().getString(R.string.megopublish_noconnection));
        } else if (isnetwork == 0) {
            nodatatextview.setText(getResources().getString(R.string.megopublish_nodataproduct));
        }
        init_actionBarAdvance(title,view);
        return view;
    }


    /**
     * The toolbar is made the support action bar first, because both the styling and setTitle use
     * getSupportActionBar. Styling uses the title field, which equals tittle when called from
     * onCreateView.
     */
    public void init_actionBarAdvance(String tittle,View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        btn_title = (TextView) view.findViewById(R.id.btn_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        Utility.setThemeActionBar_Advance(toolbar, getActivity(), ((AppCompatActivity) getActivity()).getSupportActionBar(), 0, title, MainApplication.getAppStyle().colorType);
         setTitle(tittle,toolbar);
    }

    /**
     * Needs btn_title already bound by init_actionBarAdvance; the text is built from the
     * "main_page_titlecolor" preference and the title.
     */
    public void setTitle(String title,Toolbar toolbar) {
        AppPreference appPreference = new AppPreference(getActivity());
        Utility.setDisplayTitle(((AppCompatActivity) getActivity()).getSupportActionBar());
        if (toolbar != null) {
            btn_title.setText(Utility.getHtmlTitle(appPreference.getString("main_page_titlecolor"),title));
        }
    }

}
