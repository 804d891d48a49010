/*
 * Holds an order's detail: a list of shipping addresses and a cart wrapper that lists products
 * with their point price and stock. Every nested class is Serializable, so the whole graph
 * serializes at once, and a nested class without it would make writing throw
 * NotSerializableException. Fields bind to JSON keys by name, so renaming a field or its accessors
 * changes which key it reads.
 */
package com.garvilor.jzApp.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    /**
     * A list, so it may hold several addresses or none, and it is null when the key is absent.
     */
    private List<ShippingBean> shipping;
    private CartDTOBean cartDTO;

    public List<ShippingBean> getShipping() { return shipping; }
    public void setShipping(List<ShippingBean> shipping) { this.shipping = shipping; }
    public CartDTOBean getCartDTO() { return cartDTO; }
    public void setCartDTO(CartDTOBean cartDTO) { this.cartDTO = cartDTO; }

    public static class ShippingBean implements Serializable {
        /**
         * Boxed, so it is null when the key is missing.
         */
        private Integer id;
        private String receiverName;
        private String receiverMobile;
        /**
         * The field and accessor spelling are what binds the JSON key, so a changed spelling stops
         * this value from being filled.
         */
        private String receiverPrivince;
        private String receiverCity;
        private String receiverDistrict;
        private String receiverAddress;

        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getReceiverName() { return receiverName; }
        public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
        public String getReceiverMobile() { return receiverMobile; }
        public void setReceiverMobile(String receiverMobile) { this.receiverMobile = receiverMobile; }
        public String getReceiverPrivince() { return receiverPrivince; }
        public void setReceiverPrivince(String receiverPrivince) { this.receiverPrivince = receiverPrivince; }
        public String getReceiverCity() { return receiverCity; }
        public void setReceiverCity(String receiverCity) { this.receiverCity = receiverCity; }
        public String getReceiverDistrict() { return receiverDistrict; }
        public void setReceiverDistrict(String receiverDistrict) { this.receiverDistrict = receiverDistrict; }
        public String getReceiverAddress() { return receiverAddress; }
        public void setReceiverAddress(String receiverAddress) { this.receiverAddress = receiverAddress; }
    }

    public static class CartDTOBean implements Serializable {
        /**
         * Null when absent, so check before looping.
         */
        private List<CartProductDTOListBean> cartProductDTOList;

        public List<CartProductDTOListBean> getCartProductDTOList() { return cartProductDTOList; }
        public void setCartProductDTOList(List<CartProductDTOListBean> cartProductDTOList) { this.cartProductDTOList = cartProductDTOList; }

        public static class CartProductDTOListBean implements Serializable {
            /**
             * Boxed and nullable, unlike OrderListBean's int productId, where a missing id reads
             * as 0.
             */
            private Integer productId;
            private String productName;
            private String productMainImage;
            /**
             * Both are primitives, so a missing key leaves 0, and a stock of 0 may mean none in
             * stock or not sent.
             */
            private int productIntegral;
            private int productStock;

            public Integer getProductId() { return productId; }
            public void setProductId(Integer productId) { this.productId = productId; }
            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public String getProductMainImage() { return productMainImage; }
            public void setProductMainImage(String productMainImage) { this.productMainImage = productMainImage; }
            public int getProductIntegral() { return productIntegral; }
            public void setProductIntegral(int productIntegral) { this.productIntegral = productIntegral; }
            public int getProductStock() { return productStock; }
            public void setProductStock(int productStock) { this.productStock = productStock; }
        }
    }
}
