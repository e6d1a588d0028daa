package com.syrofen.megopublish.filter;

import java.util.ArrayList;

/**
 * One filter header with its value rows.
 */
public class SubCategoryBean_main
{
    String headername;
    ArrayList<SubCategoryBean> subCategoryListmain = new ArrayList<>();
}
