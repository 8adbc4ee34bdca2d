package tv.huan.huanlove.utils;

/**
 * One choice of a selection list: key is what gets sent, value what gets shown.
 */
public class ListBaseBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
