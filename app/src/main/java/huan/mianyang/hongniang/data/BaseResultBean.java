package huan.mianyang.hongniang.data;

import com.alibaba.fastjson.JSON;

/**
 * Common part of every TrueLovePlatform reply: status 1 means success, msg carries the text to show
 * otherwise. Subclasses add their payload as data.
 */
public class BaseResultBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The reply as JSON, so it can be logged with Logger.json.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
