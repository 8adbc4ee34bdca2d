/*
 * Holds one province's id, name and city list as set through its setters; nothing is checked or
 * copied.
 */
package tv.huan.huanlove.utils;

import java.util.List;

/**
 * A province of the local area table with its cities.
 */
public class ProvinceBean {

    private String pid;
    private String pname;
    /**
     * Null until setCitylist runs; the getter hands back the very list it was given, so changes to
     * that list show through.
     */
    private List<CityBean> citylist;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public List<CityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityBean> citylist) {
        this.citylist = citylist;
    }
}
