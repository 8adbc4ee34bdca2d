package huan.mianyang.hongniang.data;

/**
 * 修改用户的信息
 */
public class ModifyMateInfomationBean extends BaseResultBean{
}
