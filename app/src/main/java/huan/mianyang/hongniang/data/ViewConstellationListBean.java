/*
 * Holds a ConstellationData in data, whose list carries ConstellationInfo entries with a photo, a
 * name, an int constellationId and a date string. Both inner classes are non-static, so building
 * one outside needs an enclosing instance, as in bean.new ConstellationData().
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

public class ViewConstellationListBean extends BaseResultBean {

    /**
     * Null until setData runs.
     */
    private ConstellationData data;

    public ConstellationData getData() {
        return data;
    }

    public void setData(ConstellationData data) {
        this.data = data;
    }

    public class ConstellationData{
        /**
         * Null until setList runs, so iterating getList() on a fresh ConstellationData throws
         * NullPointerException.
         */
        private ArrayList<ConstellationInfo> list;

        public ArrayList<ConstellationInfo> getList() {
            return list;
        }

        public void setList(ArrayList<ConstellationInfo> list) {
            this.list = list;
        }

        public class ConstellationInfo{

            private String photo;
            private String name;
            /**
             * An int id, 0 when unset; constellationDate stays a String and is not parsed here.
             */
            private int constellationId;
            private String constellationDate;

            public String getConstellationDate() {
                return constellationDate;
            }

            public void setConstellationDate(String constellationDate) {
                this.constellationDate = constellationDate;
            }

            public int getConstellationId() {
                return constellationId;
            }

            public void setConstellationId(int constellationId) {
                this.constellationId = constellationId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
