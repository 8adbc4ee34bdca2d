/*
 * Answer of getRecommendMemberList, sent with pageIndex and pageSize; subclasses reuse the whole
 * shape, so changing it here changes theirs too.
 */
package huan.mianyang.hongniang.data;

import java.util.ArrayList;

/**
 * One page of member cards (推荐列表); FaceSearchBean and ViewConstellationRecommendBean share
 * this shape.
 */
public class RecommendListedBean extends BaseResultBean {

    private PageInfoBean data;

    public PageInfoBean getData() {
        return data;
    }

    public void setData(PageInfoBean data) {
        this.data = data;
    }

    public class PageInfoBean {
        private int totalPage;
        /**
         * Member cards of type InfoBean; null rather than empty when the reply has no list.
         */
        private ArrayList<InfoBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public ArrayList<InfoBean> getList() {
            return list;
        }

        public void setList(ArrayList<InfoBean> list) {
            this.list = list;
        }
    }
}
