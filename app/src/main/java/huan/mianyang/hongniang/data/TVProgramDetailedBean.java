/*
 * Wraps one TVProgramDetailed in data: a non-static inner class with four String fields and an int
 * tvId, each reached through a plain getter and setter.
 */
package huan.mianyang.hongniang.data;

public class TVProgramDetailedBean extends BaseResultBean {

    /**
     * Package-private and null until set, so getData() must be null-checked before any program
     * field is read.
     */
    TVProgramDetailed data;

    public TVProgramDetailed getData() {
        return data;
    }

    public void setData(TVProgramDetailed data) {
        this.data = data;
    }

    public class TVProgramDetailed{

        private String introduce; //介绍
        private String playChannel;//频道
        private String playTime;//时间
        private String signRequire;//注册要求 signRequire
        /**
         * tvId is a primitive int, so an unset id reads as 0 rather than null.
         */
        private int tvId;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPlayChannel() {
            return playChannel;
        }

        public void setPlayChannel(String playChannel) {
            this.playChannel = playChannel;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getSignRequire() {
            return signRequire;
        }

        public void setSignRequire(String signRequire) {
            this.signRequire = signRequire;
        }

        public int getTvId() {
            return tvId;
        }

        public void setTvId(int tvId) {
            this.tvId = tvId;
        }
    }

}
