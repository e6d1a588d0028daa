package com.syrofen.megopublish.util;

/**
 * Called when the list is scrolled to its end and the next page should be fetched.
 */
public interface OnLoadMoreListener {

	void onLoadMore();
}
