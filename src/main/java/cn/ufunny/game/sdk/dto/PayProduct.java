/*
 * Holds one purchase as a mutable bean: the gamer it is for, the product code, the count and the
 * amount, each set through its own setter.
 */
package cn.ufunny.game.sdk.dto;

/**
 * One purchase: the product, how many and the amount, for a gamer.
 */
public class PayProduct {
    private UserInfo userInfo;
    private String productCode;
    private int count;
    /**
     * A double holds amounts such as 0.1 only as binary approximations.
     */
    private double amount;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
