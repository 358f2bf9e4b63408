/*
 * Loads the next page from onScrolled. Each scroll event reads the item count and the last visible
 * position from the layout manager given to the constructor. It calls loadMoreItems when the last
 * row is on screen and the subclass reports neither a load in progress nor the final page.
 */
package com.app.weopined.Utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled to its last row. Subclasses say whether a page is
 * already loading and whether the last page has been reached; loadMoreItems is called only when
 * neither holds.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Example: 20 rows, the row at position 19 becomes visible, and the next page is asked for.
        if (!isLoading() && !isLastPage()) {
            // The count check stops an empty list from asking for a page, because there the last
            // visible position is -1 and the count minus one is also -1.
            if (totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
