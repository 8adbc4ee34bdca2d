/*
 * Wraps a ViewConstellationLoveData whose list holds ViewConstellationLove rows, each with
 * comment, name and photo strings and six int fields. The data and row classes are non-static
 * inner classes, so each instance is bound to its enclosing object. The accessors store and return
 * fields unchanged.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

public class ViewConstellationLoveBean extends BaseResultBean {
    /**
     * Null on a new bean until setData runs.
     */
    private ViewConstellationLoveData data;

    public ViewConstellationLoveData getData() {
        return data;
    }

    public void setData(ViewConstellationLoveData data) {
        this.data = data;
    }

    public class ViewConstellationLoveData{
        /**
         * The list reference is returned as stored, so changing it through getList() changes this
         * object's data; it is null until set.
         */
        private ArrayList<ViewConstellationLove> list;

        public ArrayList<ViewConstellationLove> getList() {
            return list;
        }

        public void setList(ArrayList<ViewConstellationLove> list) {
            this.list = list;
        }

        /**
         * Non-static, so code outside needs a ViewConstellationLoveData instance to create one.
         */
        public class ViewConstellationLove{
            private String comment; //点评
            private int constellationId;
            /**
             * everPoint, lovePoint and matchPoint are separate ints with no combining logic here,
             * each 0 when unset.
             */
            private int everPoint;
            private int lovePoint;

            private int matchPoint;
            private String name;
            private int p0;
            private String photo;
            /**
             * rankNo is stored as given; nothing here orders the list by it, so the list order is
             * whatever setList received.
             */
            private int rankNo;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getConstellationId() {
                return constellationId;
            }

            public void setConstellationId(int constellationId) {
                this.constellationId = constellationId;
            }

            public int getEverPoint() {
                return everPoint;
            }

            public void setEverPoint(int everPoint) {
                this.everPoint = everPoint;
            }

            public int getLovePoint() {
                return lovePoint;
            }

            public void setLovePoint(int lovePoint) {
                this.lovePoint = lovePoint;
            }

            public int getMatchPoint() {
                return matchPoint;
            }

            public void setMatchPoint(int matchPoint) {
                this.matchPoint = matchPoint;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getP0() {
                return p0;
            }

            public void setP0(int p0) {
                this.p0 = p0;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getRankNo() {
                return rankNo;
            }

            public void setRankNo(int rankNo) {
                this.rankNo = rankNo;
            }
        }
    }
}
