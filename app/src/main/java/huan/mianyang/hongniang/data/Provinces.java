/*
 * Holds a list of Province entries, each with a value, a valuekey and a list of Citys.City, all
 * reached through plain accessors; unlike the beans around it, this class does not extend
 * BaseResultBean.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

public class Provinces {

    ArrayList<Province> data;

    public ArrayList<Province> getData() {
        return data;
    }

    public void setData(ArrayList<Province> data) {
        this.data = data;
    }

    public class Province {
        String value;
        String valuekey;
        /**
         * Starts as an empty list, so getCitys() is non-null unless setCitys(null) replaces it.
         */
        ArrayList<Citys.City> citys = new ArrayList<>();

        public ArrayList<Citys.City> getCitys() {
            return citys;
        }

        public void setCitys(ArrayList<Citys.City> citys) {
            this.citys = citys;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValuekey() {
            return valuekey;
        }

        public void setValuekey(String valuekey) {
            this.valuekey = valuekey;
        }
    }
}
