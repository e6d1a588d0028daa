/*
 * Opens PagesLibraryActivity from any context, passing the box id and page type as the boxId and
 * pageType extras the activity reads in onCreate.
 */
package engage.mego.com.pageslibrary;

import android.content.Context;
import android.content.Intent;

public class PagesLibraryManager {
    private Context context;

    public PagesLibraryManager(Context context) {
        this.context = context;
    }

    public void callPages(String boxId, String pageType) {
        Intent intent = new Intent(context, PagesLibraryActivity.class);
        intent.putExtra("boxId", boxId);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }
}
