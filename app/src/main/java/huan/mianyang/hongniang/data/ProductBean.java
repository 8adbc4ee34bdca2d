/*
 * Wraps a Products object, which holds an int payStatus and a list of Product entries, each with
 * an int productId, several String fields and two int flags. The three classes nest as non-static
 * inner classes, so a Product needs a Products instance and a Products needs a ProductBean
 * instance. The accessors only store and return fields.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 描述：获得产品列表
 */
public class ProductBean extends BaseResultBean {
    /**
     * Null on a new bean, so getData().getList() throws unless data was set first.
     */
    private Products data;

    public Products getData() {
        return data;
    }

    public void setData(Products data) {
        this.data = data;
    }

    public class Products {
        private int payStatus;
        /**
         * Package-private and not initialised here, so getList() returns null until a list is set;
         * it returns the stored list itself, so changes made through it affect this Products.
         */
        ArrayList<Product> list;

        public ArrayList<Product> getList() {
            return list;
        }

        public void setList(ArrayList<Product> list) {
            this.list = list;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * Prices such as monthPrice and realPrice are Strings, so any arithmetic or sorting by
         * price needs parsing first; as text, "98" sorts after "198".
         */
        public class Product {
            private int productId;
            private String monthPrice;
            private String monthStr;
            private String realPrice;
            private String initPriceStr;
            /**
             * isAcount and isRenew are ints, not booleans, so their getters return the raw number,
             * 0 when unset, and any int value can be stored.
             */
            private int isAcount;
            private String unit;
            private String iosProductStr;
            private String savepercent;
            private int isRenew;

            public int getIsRenew() {
                return isRenew;
            }

            public void setIsRenew(int isRenew) {
                this.isRenew = isRenew;
            }

            public String getInitPriceStr() {
                return initPriceStr;
            }

            public void setInitPriceStr(String initPriceStr) {
                this.initPriceStr = initPriceStr;
            }

            public String getIosProductStr() {
                return iosProductStr;
            }

            public void setIosProductStr(String iosProductStr) {
                this.iosProductStr = iosProductStr;
            }

            public int getIsAcount() {
                return isAcount;
            }

            public void setIsAcount(int isAcount) {
                this.isAcount = isAcount;
            }

            public String getMonthPrice() {
                return monthPrice;
            }

            public void setMonthPrice(String monthPrice) {
                this.monthPrice = monthPrice;
            }

            public String getMonthStr() {
                return monthStr;
            }

            public void setMonthStr(String monthStr) {
                this.monthStr = monthStr;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(String realPrice) {
                this.realPrice = realPrice;
            }

            public String getSavepercent() {
                return savepercent;
            }

            public void setSavepercent(String savepercent) {
                this.savepercent = savepercent;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
