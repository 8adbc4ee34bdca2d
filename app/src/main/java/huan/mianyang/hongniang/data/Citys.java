package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * City table, the counterpart of Provinces; each Provinces.Province holds its own cities.
 */
public class Citys {

    ArrayList<City> data;

    public ArrayList<City> getData() {
        return data;
    }

    public void setData(ArrayList<City> data) {
        this.data = data;
    }

    /**
     * Static, unlike the other nested beans: a City is parsed inside Provinces.Province, which is
     * not its enclosing class, so fastjson must be able to create it on its own.
     */
    public static class City {
        private String value;
        private String valuekey;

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
