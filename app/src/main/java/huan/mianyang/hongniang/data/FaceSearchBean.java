package huan.mianyang.hongniang.data;

/**
 * “较近搜索”返回的实体类
 */
public class FaceSearchBean extends RecommendListedBean{
}
