// Stand-in for the AMap (Gaode) search services SDK (which can't be had here), written from the app's calls. Nothing is searched: requests answer empty results.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** POI search: every request is answered (on the main looper) with no POIs. */
public class PoiSearch {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.context = context;
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers with an empty POI list and the success code, posted to the main looper so the
     * listener runs after this call returns. The real SDK searches over the network and can report
     * error codes. The query is captured now, so a later setQuery doesn't change this answer, and
     * no Query setting affects the result.
     */
    public void searchPOIAsyn() {
        final Query q = query;
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(q, new ArrayList<>()), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;
        private boolean distanceSort = true;
        private LatLonPoint location;

        public Query(String queryString, String category) {
            this(queryString, category, "");
        }

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int num) {
            this.pageNum = num;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean limit) {
            this.cityLimit = limit;
        }

        public boolean isCityLimit() {
            return cityLimit;
        }

        public void setDistanceSort(boolean sort) {
            this.distanceSort = sort;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
