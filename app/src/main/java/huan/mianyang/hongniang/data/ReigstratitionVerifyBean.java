package huan.mianyang.hongniang.data;

/**
 * 验证注册信息的实体类
 */
public class ReigstratitionVerifyBean extends BaseResultBean {
}
