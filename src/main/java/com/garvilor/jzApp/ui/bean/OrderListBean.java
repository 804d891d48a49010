/*
 * One order in a list: its number, status code, point amount, ordered items and shipping address.
 * Every nested class is Serializable, so an order serializes whole. Point amounts and quantities
 * arrive as text, while status and productId are ints.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {
    private String orderNo;
    /**
     * Primitive, so a missing key leaves 0.
     */
    private int status;
    /**
     * Text, so arithmetic needs parsing: Integer.parseInt("120") gives 120, and parsing "" throws
     * NumberFormatException.
     */
    private String integral;
    /**
     * Null when absent, so check before looping.
     */
    private List<OrderItemEntityListBean> orderItemEntityList;
    private ShippingEntityBean shippingEntity;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
    public List<OrderItemEntityListBean> getOrderItemEntityList() { return orderItemEntityList; }
    public void setOrderItemEntityList(List<OrderItemEntityListBean> orderItemEntityList) { this.orderItemEntityList = orderItemEntityList; }
    public ShippingEntityBean getShippingEntity() { return shippingEntity; }
    public void setShippingEntity(ShippingEntityBean shippingEntity) { this.shippingEntity = shippingEntity; }

    public static class OrderItemEntityListBean implements Serializable {
        private int productId;
        private String productName;
        private String productImage;
        /**
         * Both this and quantity are text, so any product of them needs parsing first; "30" and
         * "2" become 30 and 2, giving 60.
         */
        private String currentUnitIntegral;
        private String quantity;

        public int getProductId() { return productId; }
        public void setProductId(int productId) { this.productId = productId; }
        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getProductImage() { return productImage; }
        public void setProductImage(String productImage) { this.productImage = productImage; }
        public String getCurrentUnitIntegral() { return currentUnitIntegral; }
        public void setCurrentUnitIntegral(String currentUnitIntegral) { this.currentUnitIntegral = currentUnitIntegral; }
        public String getQuantity() { return quantity; }
        public void setQuantity(String quantity) { this.quantity = quantity; }
    }

    /**
     * Only the four address parts are mapped; there is no receiver name or phone, unlike
     * OrderDetailBean.ShippingBean.
     */
    public static class ShippingEntityBean implements Serializable {
        private String receiverPrivince;
        private String receiverCity;
        private String receiverDistrict;
        private String receiverAddress;

        public String getReceiverPrivince() { return receiverPrivince; }
        public void setReceiverPrivince(String receiverPrivince) { this.receiverPrivince = receiverPrivince; }
        public String getReceiverCity() { return receiverCity; }
        public void setReceiverCity(String receiverCity) { this.receiverCity = receiverCity; }
        public String getReceiverDistrict() { return receiverDistrict; }
        public void setReceiverDistrict(String receiverDistrict) { this.receiverDistrict = receiverDistrict; }
        public String getReceiverAddress() { return receiverAddress; }
        public void setReceiverAddress(String receiverAddress) { this.receiverAddress = receiverAddress; }
    }
}
