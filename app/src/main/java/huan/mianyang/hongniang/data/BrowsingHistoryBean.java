/*
 * Models the browsing-history reply: status and msg come from BaseResultBean, and data holds the
 * page count and one page of entries, with the nested classes following the nesting of the JSON.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 浏览记录: the members the user viewed (type 1) or who viewed the user (type 0).
 */
public class BrowsingHistoryBean extends BaseResultBean {

    private BrowsingHistoryData data;

    public BrowsingHistoryData getData() {
        return data;
    }

    public void setData(BrowsingHistoryData data) {
        this.data = data;
    }

    /**
     * Like BrowsingHistory inside it, this class is not static; fastjson can still create it
     * because it parses it inside the enclosing object, which is the case the Citys comment sets
     * apart.
     */
    public class BrowsingHistoryData {
        private int totalPage;
        private ArrayList<BrowsingHistory> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<BrowsingHistory> getList() {
            return list;
        }

        public void setList(ArrayList<BrowsingHistory> list) {
            this.list = list;
        }

        public class BrowsingHistory {
            /**
             * These are the same four properties as FavoritesBean.Favorites, but the two are
             * separate types, so a list of one cannot be passed where the other is expected.
             */
            private int memberId;
            private int age;
            private String workCity;
            private String photoPath;

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getWorkCity() {
                return workCity;
            }

            public void setWorkCity(String workCity) {
                this.workCity = workCity;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }
        }
    }
}
