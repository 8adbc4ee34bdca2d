/*
 * Nests three levels: VIPMemberBean holds a VIPMemberData in data, which holds an int amounts, a
 * serviceTime string and a list of VIPMember records, each with productName, payTime and price
 * strings. Each inner class is non-static, so its instances depend on an enclosing object.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

public class VIPMemberBean extends BaseResultBean {

    private VIPMemberData data;

    public VIPMemberData getData() {
        return data;
    }

    public void setData(VIPMemberData data) {
        this.data = data;
    }

    public class VIPMemberData{
        /**
         * amounts is an int that defaults to 0; nothing here derives it from mailOrders, so it
         * need not equal mailOrders.size().
         */
        private int amounts;
        private String serviceTime;
        private ArrayList<VIPMember> mailOrders;

        public int getAmounts() {
            return amounts;
        }

        public void setAmounts(int amounts) {
            this.amounts = amounts;
        }

        public ArrayList<VIPMember> getMailOrders() {
            return mailOrders;
        }

        public void setMailOrders(ArrayList<VIPMember> mailOrders) {
            this.mailOrders = mailOrders;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public class VIPMember{
            private String productName;
            private String payTime;
            /**
             * price is a String, so a total across mailOrders needs each value parsed first.
             */
            private String price;

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }
    }
}
