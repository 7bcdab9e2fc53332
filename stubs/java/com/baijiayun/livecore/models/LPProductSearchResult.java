// Stand-in for the maker's live SDK product search answer (not available here).
package com.baijiayun.livecore.models;

import java.util.List;

public class LPProductSearchResult {
    public String keyword;
    public List<LPLiveProductModel> productModels;

    public LPProductSearchResult(String keyword, List<LPLiveProductModel> productModels) {
        this.keyword = keyword;
        this.productModels = productModels;
    }
}
