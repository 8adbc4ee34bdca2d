package huan.mianyang.hongniang.data;

/**
 * 星座推荐返回的实体类, a page of member cards like RecommendListedBean.
 */
public class ViewConstellationRecommendBean extends RecommendListedBean {
}
