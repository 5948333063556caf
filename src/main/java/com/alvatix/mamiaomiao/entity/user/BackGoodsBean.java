/*
 * Holds the goods offered for return as shared GoodsBean objects, a list of refund type strings,
 * and two amounts, totalPrice and freight. Nothing here sums the goods into totalPrice or checks
 * the refund types.
 */
package com.alvatix.mamiaomiao.entity.user;

import com.alvatix.mamiaomiao.entity.GoodsBean;

import java.util.List;

/** 申请退货页：可退商品、金额和退款方式。 */
public class BackGoodsBean {
    private List<GoodsBean> goods;
    private List<String> refundTypeList;
    private double totalPrice, freight;

    public List<GoodsBean> getGoods() { return goods; }
    public void setGoods(List<GoodsBean> goods) { this.goods = goods; }
    public List<String> getRefundTypeList() { return refundTypeList; }
    public void setRefundTypeList(List<String> refundTypeList) { this.refundTypeList = refundTypeList; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public double getFreight() { return freight; }
    public void setFreight(double freight) { this.freight = freight; }
}
