/*
 * Holds one user order as a serializable value object. It carries the ids of the user, order,
 * business order and item, contact and address text, and the open, close, created, updated and pay
 * times stored as Strings. It also holds byte status codes, many price fields, nested UserAddress
 * and Commodity objects and a list of added prices. Seven getters (area, businessMobile, mobile,
 * address, businessName, orderCode, userMsg) turn a null field into an empty string, and five
 * setters (mobile, address, isDelete, orderCode, userMsg) trim their input while keeping null as
 * null. Equality and hashing depend only on userOrderId, so separately loaded orders with the same
 * id match in sets and maps, and no call order is required.
 */
package com.telteza.business.model;

import java.io.Serializable;
import java.util.List;

public class UserOrder implements Serializable{
    /**
     * Fixed id so serialized UserOrder instances stay readable after the class changes; changing
     * it makes previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2613741639046959478L;
    private long userId;
    private long businessOrderId;
    private String businessName;
    private long userOrderId;
    private long itemId;
    private String orderCode;
    private byte orderType;
    private String address;
    private String area;
    private String mobile;
    private String openTime;
    private String closeTime;
    private double price;
    private String userMsg;
    private String created;
    private String updated;
    private byte status;
    private String isDelete;
    private int orderNum;
    private byte orderStatus;
    private int orderItemNum;
    /**
     * Boxed Byte, unlike the other byte codes, so it stays null until a pay type is set;
     * getPayType returns that null, and unboxing it throws NullPointerException.
     */
    private Byte payType;
    private String payTime;
    private int itemNum;
    private int cancelReason;
    /**
     * Neither this field nor item below is transient, so serializing an order whose non-null
     * UserAddress or Commodity is not Serializable throws NotSerializableException.
     */
    private UserAddress userAddress;
    private String businessMobile;
    private String itemTitle;
    private String nickName;
    private double totalPrice;
    private String headPic;
    private long distance;
    private double productPrice;
    private double certainServicePrice;
    private double totalServicePrice;
    private double totalProductPrice;
    private byte serviceType;
    private double doorFee;
    private double itemMinPrice;
    private double itemMaxPrice;
    private String pic;
    /**
     * Starts as null; the getter and setter pass the same list reference through, so changes made
     * to the returned list change this order.
     */
    private List<Double> addPriceList;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getTotalServicePrice() {
        return totalServicePrice;
    }

    public void setTotalServicePrice(double totalServicePrice) {
        this.totalServicePrice = totalServicePrice;
    }

    public double getTotalProductPrice() {
        return totalProductPrice;
    }

    public void setTotalProductPrice(double totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<Double> getAddPriceList() {
        return addPriceList;
    }

    public void setAddPriceList(List<Double> addPriceList) {
        this.addPriceList = addPriceList;
    }

    public double getItemMaxPrice() {
        return itemMaxPrice;
    }

    public void setItemMaxPrice(double itemMaxPrice) {
        this.itemMaxPrice = itemMaxPrice;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public double getDoorFee() {
        return doorFee;
    }

    public void setDoorFee(double doorFee) {
        this.doorFee = doorFee;
    }

    public double getCertainServicePrice() {
        return certainServicePrice;
    }

    public void setCertainServicePrice(double certainServicePrice) {
        this.certainServicePrice = certainServicePrice;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getItemMinPrice() {
        return itemMinPrice;
    }

    public void setItemMinPrice(double itemMinPrice) {
        this.itemMinPrice = itemMinPrice;
    }

    public void setServiceType(byte serviceType) {
        this.serviceType = serviceType;
    }

    public byte getServiceType() {
        return serviceType;
    }

    public byte getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(byte orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setBusinessOrderId(long businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public long getBusinessOrderId() {
        return businessOrderId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        // Only the getter masks null: the field itself stays null, and setArea neither trims nor
        // converts, so " x " comes back with its spaces while setAddress would strip them.
        return area == null ?"":area;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }
    private Commodity item;

    public void setItem(Commodity item) {
        this.item = item;
    }

    public Commodity getItem() {
        return item;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderItemNum(int orderItemNum) {
        this.orderItemNum = orderItemNum;
    }

    public int getOrderItemNum() {
        return orderItemNum;
    }

    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getCancelReason() {
        return cancelReason;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessMobile() {
        return businessMobile == null ? "":businessMobile;
    }

    public void setBusinessMobile(String businessMobile) {
        this.businessMobile = businessMobile;
    }

    public long getUserOrderId() {
        return userOrderId;
    }

    public void setUserOrderId(long userOrderId) {
        this.userOrderId = userOrderId;
    }

    public String getMobile() {
        return mobile == null?"":mobile;
    }

    public void setMobile(String mobile) {
        // Trims before storing, so " abc " is stored as "abc"; a null argument is stored as null,
        // which getMobile then reports as "".
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public byte getOrderType() {
        return orderType;
    }

    public void setOrderType(byte orderType) {
        this.orderType = orderType;
    }

    public String getAddress() {
        return address == null?"":address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    /**
     * setBusinessName stores its argument as given with no trim, and only this getter turns a null
     * name into "".
     */
    public String getBusinessName() {
        return businessName == null ? "" : businessName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        // Trimmed on the way in like mobile, but getIsDelete has no null-to-empty guard, so
        // callers can receive null here.
        this.isDelete = isDelete == null ? null : isDelete.trim();
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getOrderCode() {
        return orderCode == null?"":orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? null : orderCode.trim();
    }

    public String getUserMsg() {
        return userMsg == null?"":userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg == null ? null : userMsg.trim();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Byte getPayType() {
        return payType;
    }

    public void setPayType(Byte payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also accepts subclasses and rejects null, so equals(null) is false.
        if (obj instanceof UserOrder){
            UserOrder equalTo = (UserOrder) obj;
            // Compares ids only: two new orders whose userOrderId was never set both hold 0 and
            // are equal even if every other field differs.
            return equalTo.getUserOrderId() == getUserOrderId();
        }else {
            return false;
        }
    }

    /**
     * Folds the high 32 bits into the low 32 with XOR, as Long.hashCode does: id 5 hashes to 5,
     * while id 4294967301 (2^32 + 5) becomes 1 ^ 5 after truncation to int, which is 4.
     */
    @Override
    public int hashCode() {
        // Follows equals: only userOrderId counts.
        return (int) (userOrderId ^ (userOrderId >>> 32));
    }
}
