/*
 * Answer of getTVProgramList, sent with type and pageIndex but no pageSize, so the page length is
 * whatever the server chooses; data holds the page count and that page of programmes.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 电视节目列表, one page of programmes.
 */
public class ViewTVProgramListedBean extends BaseResultBean {

    private TVProgramListData data;

    public TVProgramListData getData() {
        return data;
    }

    public void setData(TVProgramListData data) {
        this.data = data;
    }

    public class TVProgramListData {
        private int totalPage;
        private ArrayList<TVProgram> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<TVProgram> getList() {
            return list;
        }

        public void setList(ArrayList<TVProgram> list) {
            this.list = list;
        }

        public class TVProgram {
            /**
             * getTVProgramDetialed and applyTVLove both take a programme id and send it under
             * tvId, the key this field is read from.
             */
            private int tvId;
            private String playChannel;
            /**
             * Channel and time are display text from the server, not parsed.
             */
            private String playTime;

            public int getTvId() {
                return tvId;
            }

            public void setTvId(int tvId) {
                this.tvId = tvId;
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
        }
    }
}
