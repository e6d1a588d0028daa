/*
 * Holds one subcategory's display name and its checkbox state.
 */
package com.syrofen.megopublish.filter;

public class SubCategoryBean
{
    String subCategoryName;
    boolean subCategoryCheck;
}
