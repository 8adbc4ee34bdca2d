package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * VIP特权列表: data is the list of privilege texts.
 */
public class PrivilegeBean extends BaseResultBean {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
