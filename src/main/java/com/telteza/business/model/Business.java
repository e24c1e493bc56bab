/*
 * Plain data record of one merchant, with a getter and a setter for each field and no validation
 * or derived values. App restores one from the local database at start-up and keeps it in
 * App.business. Screens read it from there directly: AddressDetailActivity reads area and address,
 * and CheckPhoneActivity reads mobile. Setters store exactly what they receive, including null
 * strings and lists, and getters return the stored value unchanged. Unset numbers stay 0 and unset
 * references stay null.
 */
package com.telteza.business.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商家信息
 */
public class Business implements Serializable {
    private String area;
    private String businessAddr;
    private String businessDesc;
    /**
     * A long, so ids beyond the int range are kept whole; a record that was never filled keeps 0.
     */
    private long businessId;
    private String businessName;
    /**
     * Ratings, rates and income are doubles; counts below are ints.
     */
    private double businessStar;
    private String cardNum;
    /**
     * Times and dates stay strings as sent; no parsing happens in this class.
     */
    private String closeTime;
    private String created;
    /**
     * drawRate, goodRate and orderRate are stored as given, with no range check, and nothing here
     * scales them to percentages.
     */
    private double drawRate;
    private String email;
    /**
     * goodAssessNum and totalAssessNum are independent ints; nothing here keeps the first at or
     * below the second.
     */
    private int goodAssessNum;
    private double goodRate;
    private String headPic;
    /**
     * Flags are kept as raw ints exactly as received; nothing here maps them to meanings.
     */
    private int isAuthen;
    private int isDelete;
    private int isShopPass;
    /**
     * Kept as untyped lists of maps, so callers read item and locker entries by key. Gson fills
     * them with its serializable maps, so a Business can be passed in an Intent or a Bundle.
     */
    private List<Map<String, Object>> itemList;
    /**
     * A separate count, not derived from itemList, so the two can disagree.
     */
    private int itemNum;
    private String licenseType;
    private List<Map<String, Object>> lockerList;
    /**
     * Can be null; CheckPhoneActivity substitutes an empty string before masking it.
     */
    private String mobile;
    /**
     * monthChangelockNum and monthOpenlockNum are separate int counters, each 0 when absent.
     */
    private int monthChangelockNum;
    /**
     * A double, so sums of it carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double monthIncome;
    private int monthOpenlockNum;
    private String name;
    private String openTime;
    private double orderRate;
    /**
     * Held as a plain String like the other fields; nothing in this class reads, transforms or
     * compares it.
     */
    private String password;
    private String realName;
    private String salt;
    private int serviceNum;
    private int todayOrderNum;
    private int totalAssessNum;
    private int totalOrderNum;
    /**
     * type and licenseType are free strings, with no check against allowed values here.
     */
    private String type;
    private String updated;
    private String workTime;

    /**
     * Feeds the area text in AddressDetailActivity, where a null area shows as empty text.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setBusinessAddr(String businessAddr) {
        this.businessAddr = businessAddr;
    }

    /**
     * Shown beside the area in AddressDetailActivity; returns null when never set.
     */
    public String getBusinessAddr() {
        return businessAddr;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessStar(double businessStar) {
        this.businessStar = businessStar;
    }

    /**
     * Returns the raw double; nothing here rounds or bounds it.
     */
    public double getBusinessStar() {
        return businessStar;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    public void setDrawRate(double drawRate) {
        this.drawRate = drawRate;
    }

    public double getDrawRate() {
        return drawRate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setGoodAssessNum(int goodAssessNum) {
        this.goodAssessNum = goodAssessNum;
    }

    public int getGoodAssessNum() {
        return goodAssessNum;
    }

    public void setGoodRate(double goodRate) {
        this.goodRate = goodRate;
    }

    public double getGoodRate() {
        return goodRate;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setIsAuthen(int isAuthen) {
        this.isAuthen = isAuthen;
    }

    /**
     * Returns the stored int unchanged. An absent value also gives 0, so absence and an explicit 0
     * look the same.
     */
    public int getIsAuthen() {
        return isAuthen;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsShopPass(int isShopPass) {
        this.isShopPass = isShopPass;
    }

    public int getIsShopPass() {
        return isShopPass;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show
     * through getItemList and the reverse.
     */
    public void setItemList(List<Map<String, Object>> itemList) {
        this.itemList = itemList;
    }

    /**
     * Returns null when no list was ever set, so iterate only after a null check.
     */
    public List<Map<String, Object>> getItemList() {
        return itemList;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseType() {
        return licenseType;
    }

    /**
     * Same sharing as itemList: the locker list passed in is the very one returned.
     */
    public void setLockerList(List<Map<String, Object>> lockerList) {
        this.lockerList = lockerList;
    }

    public List<Map<String, Object>> getLockerList() {
        return lockerList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMonthChangelockNum(int monthChangelockNum) {
        this.monthChangelockNum = monthChangelockNum;
    }

    public int getMonthChangelockNum() {
        return monthChangelockNum;
    }

    public void setMonthIncome(double monthIncome) {
        this.monthIncome = monthIncome;
    }

    public double getMonthIncome() {
        return monthIncome;
    }

    public void setMonthOpenlockNum(int monthOpenlockNum) {
        this.monthOpenlockNum = monthOpenlockNum;
    }

    public int getMonthOpenlockNum() {
        return monthOpenlockNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOrderRate(double orderRate) {
        this.orderRate = orderRate;
    }

    public double getOrderRate() {
        return orderRate;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSalt() {
        return salt;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setTodayOrderNum(int todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public void setTotalAssessNum(int totalAssessNum) {
        this.totalAssessNum = totalAssessNum;
    }

    public int getTotalAssessNum() {
        return totalAssessNum;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getUpdated() {
        return updated;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getWorkTime() {
        return workTime;
    }

}
