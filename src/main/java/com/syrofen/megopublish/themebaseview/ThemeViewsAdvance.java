package com.syrofen.megopublish.themebaseview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.theme.bean.MecomMainView;

/**
 * A theme's row: inflates the row view for a list type and binds an item into its holder.
 */
public interface ThemeViewsAdvance {

	View getView(ViewGroup parent, int listType);

	void initialize(Context context, ThemeAdaptorAdvance.Type_Theme_holder holder, MecomMainView catagory, int listType, int position);
}
