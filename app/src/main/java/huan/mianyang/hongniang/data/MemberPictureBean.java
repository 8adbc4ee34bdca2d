/*
 * Carries the answer of getMemberPhotoList, which sends memberId, pageIndex, pageSize and type: a
 * page count and the photos of that page, each only a path.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 会员相册, one page of photos.
 */
public class MemberPictureBean extends BaseResultBean {

    private MemberPictureData data;

    public MemberPictureData getData() {
        return data;
    }

    public void setData(MemberPictureData data) {
        this.data = data;
    }

    public class MemberPictureData {
        /**
         * 0 when the key is missing from the reply.
         */
        private int totalPage;
        private ArrayList<MemberPicture> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<MemberPicture> getList() {
            return list;
        }

        public void setList(ArrayList<MemberPicture> list) {
            this.list = list;
        }

        /**
         * The JSON key is photopath, in lower case, after its accessors.
         */
        public class MemberPicture {
            /**
             * A photo path; when it ends in _n plus an extension,
             * TrueLovePlatform.getOtherSizePhoto can switch it to another size.
             */
            private String photopath;

            public String getPhotopath() {
                return photopath;
            }

            public void setPhotopath(String photopath) {
                this.photopath = photopath;
            }
        }
    }
}
