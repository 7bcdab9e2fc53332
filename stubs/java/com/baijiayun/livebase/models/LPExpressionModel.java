// Stand-in for the maker's live SDK chat expression (not available here).
package com.baijiayun.livebase.models;

public class LPExpressionModel {
    public String name;
    public String key;
    public String nameEn;
    public String url;

    public LPExpressionModel(String name, String key, String nameEn, String url) {
        this.name = name;
        this.key = key;
        this.nameEn = nameEn;
        this.url = url;
    }
}
