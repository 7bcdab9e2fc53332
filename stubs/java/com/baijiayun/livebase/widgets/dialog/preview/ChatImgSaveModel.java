// Stand-in for the maker's picture-save request (not available here): the URL of the picture to save.
package com.baijiayun.livebase.widgets.dialog.preview;

public class ChatImgSaveModel {
    private final String url;

    public ChatImgSaveModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
