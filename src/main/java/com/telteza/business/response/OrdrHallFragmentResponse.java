/*
 * Describes the same page-of-orders shape as OrderHallFragmentResponse but stands alone: it
 * carries the result code and message itself instead of extending CommonResponse. Data nests the
 * total count and rows, and Rows holds one order's fields; every member is a stored value with no
 * checks, and unset fields keep Java defaults. Data and Rows are inner classes, so each instance
 * belongs to an enclosing OrdrHallFragmentResponse, and these types are distinct from the
 * like-named ones in the other response class and cannot be assigned to them.
 */
package com.telteza.business.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure and adding or
 * removing any member changes it.
 */
public class OrdrHallFragmentResponse implements Serializable{

    /**
     * Defaults to 0 when never set, which a reader cannot tell apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setMsg is called.
     */
    private String msg;

    /**
     * Holds a Data object rather than a list; the rows are reached through getList().getRows().
     */
    private Data list;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    /**
     * Non-static, so creating one outside this class needs an enclosing instance, as in
     * response.new Data(), and serializing it also writes that response.
     */
    public class Data implements Serializable {
        /**
         * Not tied to rows.size(); it can report a larger count than the rows held on this page.
         */
        private int total;
        /**
         * Null until set, so callers must handle null as well as an empty list.
         */
        private List<Rows> rows;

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
     * One order entry; as an inner class it needs an enclosing OrdrHallFragmentResponse when
     * created with new.
     */
    public class Rows implements Serializable {
        private int serviceType ;
        private int orderType;
        /**
         * Prices here are ints, so fractional amounts cannot be held in these fields.
         */
        private int doorFee ;
        private int certainServicePrice ;
        private String nickName;
        /**
         * Null until set; boxed entries may be null and throw when unboxed.
         */
        private List<Double> addPriceList ;
        private int itemMaxPrice ;
        private String headPic ;
        private String address ;
        private int distance ;
        private int userOrderId ;
        private String itemTitle ;
        private int itemNum ;
        /**
         * The one scalar double amount; the item prices are ints and productPrice is text.
         */
        private double totalPrice ;
        /**
         * Raw text with no parsing.
         */
        private String openTime ;
        private int itemMinPrice;
        /**
         * Text, so it must be parsed before any arithmetic, and Double.parseDouble throws on
         * non-numeric content.
         */
        private String productPrice ;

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

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setUserOrderId(int userOrderId) {
            this.userOrderId = userOrderId;
        }

        public int getUserOrderId() {
            return userOrderId;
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
