/*
 * Runs one search request synchronously inside the async task and returns the parsed results, or
 * throws on an HTTP error. The callback is handed to the superclass.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import com.raltalor.purple.android.commons.DetachableSafeAsyncTask;
import com.raltalor.purple.android.commons.TaskCallback;
import com.raltalor.purple.android.kiosk.purple.model.network.SearchResults;
import com.raltalor.purple.android.kiosk.purple.service.SearchAPI;

import retrofit2.Response;

/**
 * Asynchronous task to issue a search request
 */
class SearchTask extends DetachableSafeAsyncTask {

    private final SearchAPI searchApi;
    private final String phrase;

    @Override
    public Object call() throws Exception {
        return executeSearch();
    }

    SearchTask(SearchAPI searchApi, String phrase, TaskCallback<SearchResults> callback) {
        super(callback);

        this.searchApi = searchApi;
        this.phrase = phrase;
    }

    public SearchResults executeSearch() throws Exception {
        // execute() blocks until the response arrives, and isSuccessful holds for 2xx codes. A
        // 404, for example, ends as an Exception with the message "Request failed: 404".
        Response<SearchResults> result = searchApi.search(phrase).execute();
        if (result.isSuccessful()) {
            return result.body();
        }
        throw new Exception("Request failed: " + result.code());
    }
}
