/*
 * Holds the answer of getVideoList, which sends no parameters: a page count and a list of videos,
 * each tied by memberId to the member who owns it. Unlike UserVideoBean's items, each entry here
 * carries that id itself.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 视频列表 of getVideoList, the same page shape as UserVideoBean.
 */
public class MemberVideoBean extends BaseResultBean {

    private MemberVideoData data;

    public MemberVideoData getData() {
        return data;
    }

    public void setData(MemberVideoData data) {
        this.data = data;
    }

    public class MemberVideoData {
        /**
         * 0 when the key is absent from the reply.
         */
        private int totalPage;
        private ArrayList<MemberVideo> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<MemberVideo> getList() {
            return list;
        }

        public void setList(ArrayList<MemberVideo> list) {
            this.list = list;
        }

        public class MemberVideo {
            /**
             * The owning member; an int, so a missing key reads as 0, not null.
             */
            private int memberId;
            /**
             * The video's picture; photoPath and videoPath are separate keys, and either may be
             * null on its own.
             */
            private String photoPath;
            private String videoPath;

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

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
