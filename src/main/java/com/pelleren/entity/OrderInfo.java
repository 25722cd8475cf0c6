/*
 * Carries one purchase to Payment.pay, where ParamUtils.fillOrderInfo rewrites it in place. That
 * call maps the trimmed goods id through the channel config, fills an empty description, and
 * derives the unit price.
 */
package com.pelleren.entity;

/**
 * An order as the channel SDK receives it: the amount is the total, the price the unit price.
 */
public class OrderInfo
{
	private String cpOrderID;
	private String goodsID;
	private String goodsName;
	private String goodsDesc;
	private String extrasParams;
	private int count;
	/**
	 * The total; fillOrderInfo divides it by count to set price.
	 */
	private double amount;
	/**
	 * Set as amount over count, rounded half up to cents and at least 1, as the tests show. For
	 * example, 10 over 3 gives 3.33, 9.99 over 2 gives 5.00, and a count of 0 gives 1.
	 */
	private double price;

	public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
	public String getGoodsID() { return goodsID; }
	public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public String getGoodsDesc() { return goodsDesc; }
	public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
	public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public double getAmount() { return amount; }
	public void setAmount(double amount) { this.amount = amount; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
}
