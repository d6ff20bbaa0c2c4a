/*
 * Passes every change and submit of the search text to MainActivity.filterMessages. It returns
 * true both times to mark the event as handled, so the search view takes no default action.
 */
package com.dalretro.whatsappmessagerecovery;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.filterMessages(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.filterMessages(query);
        return true;
    }
}
