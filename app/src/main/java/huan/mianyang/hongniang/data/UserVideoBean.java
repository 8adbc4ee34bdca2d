/*
 * Answer of getMemberVideoList, asked with one memberId: a page count and that member's videos.
 * Items carry no member id, so the request's memberId is the only link back to the member.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 会员视频: photoPath is the thumbnail, videoPath the video itself.
 */
public class UserVideoBean extends BaseResultBean {

    private VideoListData data;

    public VideoListData getData() {
        return data;
    }

    public void setData(VideoListData data) {
        this.data = data;
    }

    public class VideoListData {
        /**
         * 0 when the key is missing.
         */
        private int totalPage;
        /**
         * Null, not empty, when the reply has no list.
         */
        private ArrayList<Video> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<Video> getList() {
            return list;
        }

        public void setList(ArrayList<Video> list) {
            this.list = list;
        }

        public class Video {
            /**
             * Each path may be null on its own; the two are separate keys.
             */
            private String photoPath;
            private String videoPath;

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }
        }
    }
}
