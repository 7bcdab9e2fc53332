// Stand-in for the maker's live SDK product (not available here).
package com.baijiayun.livecore.models;

import java.io.Serializable;

public class LPLiveProductModel implements Serializable {
    private String id = "";
    private String name;
    private int serialNumber;
    private float price;
    private float discountPrice;
    private String imgUrl;
    private String buyUrl;
    private boolean onShelf;

    public LPLiveProductModel() {
    }

    public LPLiveProductModel(String id, String name, float price, float discountPrice, boolean onShelf) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.discountPrice = discountPrice;
        this.onShelf = onShelf;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public boolean isOnShelf() {
        return onShelf;
    }

    public void setOnShelf(boolean onShelf) {
        this.onShelf = onShelf;
    }
}
