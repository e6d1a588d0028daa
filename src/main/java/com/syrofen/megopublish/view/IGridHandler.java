package com.syrofen.megopublish.view;

/**
 * Receives the view-mode switches of the Theme screens: the list/grid toggle, and the fab's
 * mode (0 list, 1 grid, 2 small list).
 */
public interface IGridHandler {

	void gridButtonClicked(boolean isGridView);

	void gridButtonClicked(int isGridView);
}
