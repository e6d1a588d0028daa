package com.syrofen.megopublish.filter;

import java.util.ArrayList;

/**
 * The chosen filter values, kept as JSON under "filter_prev_data".
 */
public class FilterRootPrev
{
    ArrayList<SubCategoryBean_main> subCategoryList_main = new ArrayList<>();
}
