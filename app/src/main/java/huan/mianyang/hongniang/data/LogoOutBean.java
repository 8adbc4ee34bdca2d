package huan.mianyang.hongniang.data;

/**
 * 描    述：登出的实体类
 */
public class LogoOutBean extends BaseResultBean{
}
