/*
 * Models a paged task-list reply. The list field holds a Data object with the rows and a total,
 * and each row is a Rows bean with order, item, price and address fields. Every member is a plain
 * field with a getter and setter and no logic. Data and Rows are inner, non-static classes, so
 * each instance is tied to an enclosing MyTaskFragmentResponse, and serializing one also writes
 * that outer object.
 */
package com.telteza.business.response;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表
 */
public class MyTaskFragmentResponse extends CommonResponse implements Serializable {
    private static final long serialVersionUID = 8351687478455745732L;

    /**
     * Named list to match a "list" key holding total and rows, the same shape
     * TaskListFragmentPresenter reads from its replies.
     */
    private Data list;

    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    /**
     * Page wrapper: total is set separately from rows and need not equal rows.size().
     */
    public class Data implements Serializable {
        private List<Rows> rows;
        /**
         * Stays 0 when never set.
         */
        private int total;

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public List<Rows> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

    }

    /**
     * One task row. Prices use mixed types: totalPrice is a double, productPrice a String, the
     * item and door prices ints, and addPriceList a list of Doubles. Combining them therefore
     * needs conversion first.
     */
    public class Rows implements Serializable {
        /**
         * Null unless set, since nothing initialises it.
         */
        private List<Double> addPriceList;
        private String address;
        /**
         * An int here, while the presenter takes order ids as long; passing it widens to long
         * without loss.
         */
        private int businessOrderId;
        private int certainServicePrice;
        private int distance;
        private int doorFee;
        private int itemMaxPrice;
        private int itemMinPrice;
        private int itemNum;
        private String itemTitle;
        private String nickName;
        /**
         * Kept as a String, the same type updateOrder takes for openTime.
         */
        private String openTime;
        private String orderCode;
        /**
         * orderStatus, orderType and serviceType are raw ints; this class gives no meaning to
         * their values.
         */
        private int orderStatus;
        private int orderType;
        private String productPrice;
        private int serviceType;
        /**
         * The only double in the row; the other prices are ints or a String.
         */
        private double totalPrice;

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getDistance() {
            return distance;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setAddPriceList(List<Double> addPriceList) {
            this.addPriceList = addPriceList;
        }

        public List<Double> getAddPriceList() {
            return addPriceList;
        }

        public void setItemMaxPrice(int itemMaxPrice) {
            this.itemMaxPrice = itemMaxPrice;
        }

        public int getItemMaxPrice() {
            return itemMaxPrice;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setDoorFee(int doorFee) {
            this.doorFee = doorFee;
        }

        public int getDoorFee() {
            return doorFee;
        }

        public void setCertainServicePrice(int certainServicePrice) {
            this.certainServicePrice = certainServicePrice;
        }

        public int getCertainServicePrice() {
            return certainServicePrice;
        }

        public void setBusinessOrderId(int businessOrderId) {
            this.businessOrderId = businessOrderId;
        }

        public int getBusinessOrderId() {
            return businessOrderId;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setItemMinPrice(int itemMinPrice) {
            this.itemMinPrice = itemMinPrice;
        }

        public int getItemMinPrice() {
            return itemMinPrice;
        }

    }
}
