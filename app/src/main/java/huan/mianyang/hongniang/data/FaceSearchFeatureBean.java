package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 人像搜索的候选人像; data is a plain array of member cards, not a page.
 */
public class FaceSearchFeatureBean extends BaseResultBean {

    private ArrayList<InfoBean> data;

    public ArrayList<InfoBean> getData() {
        return data;
    }

    public void setData(ArrayList<InfoBean> data) {
        this.data = data;
    }
}
