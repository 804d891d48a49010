/*
 * Plain holder for one product of the points mall, filled through its setters. productId,
 * integral, stock and status are primitives, so any that the reply lacks read 0. realPrice is
 * text, so nothing here rounds or formats it.
 */
package com.garvilor.jzApp.ui.bean;

/**
 * A product of the points mall; subImages is a JSON array of URLs as text, detail a page URL.
 */
public class GoodsListbean {
    /**
     * int, so a product without an id reads 0 rather than null.
     */
    private int productId;
    private String productName;
    private String mainImage;
    /**
     * Must be parsed again as a JSON array before its URLs can be used.
     */
    private String subImages;
    private String detail;
    private int integral;
    /**
     * Kept as text exactly as received; parse it before comparing or adding prices.
     */
    private String realPrice;
    private int stock;
    private int status;

    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getMainImage() { return mainImage; }
    public void setMainImage(String mainImage) { this.mainImage = mainImage; }
    public String getSubImages() { return subImages; }
    public void setSubImages(String subImages) { this.subImages = subImages; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public int getIntegral() { return integral; }
    public void setIntegral(int integral) { this.integral = integral; }
    public String getRealPrice() { return realPrice; }
    public void setRealPrice(String realPrice) { this.realPrice = realPrice; }
    public int getStock() { return stock; }
    public void setStock(int stock) { this.stock = stock; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
