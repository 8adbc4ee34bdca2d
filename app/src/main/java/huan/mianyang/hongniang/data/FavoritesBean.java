/*
 * Models the favorites reply: status and msg come from BaseResultBean, and data holds the page
 * count and one page of entries, nested as in the JSON.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * 关注列表: the members the user follows (type 0) or the user's followers (type 1).
 */
public class FavoritesBean extends BaseResultBean {

    private FavoritesData data;

    public FavoritesData getData() {
        return data;
    }

    public void setData(FavoritesData data) {
        this.data = data;
    }

    public class FavoritesData {
        /**
         * Nothing here creates list, so it stays null when the reply has no list key; callers
         * should check it before iterating.
         */
        private int totalPage;
        private ArrayList<Favorites> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<Favorites> getList() {
            return list;
        }

        public void setList(ArrayList<Favorites> list) {
            this.list = list;
        }

        /**
         * Favorites is inner and non-static like FavoritesData; fastjson creates it from within
         * the FavoritesData it is parsing, which is why it can stay non-static, unlike Citys.City.
         */
        public class Favorites {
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
