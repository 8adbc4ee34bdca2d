package tv.huan.huanlove.utils;

/**
 * A city of the local area table; pid is the key of its province.
 */
public class CityBean {

    private String pid;
    private String code;
    private String name;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
