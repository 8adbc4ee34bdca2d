package huan.mianyang.hongniang.data;

/**
 * 描    述：发送信件的实体类
 */
public class SendMailBean extends BaseResultBean{
}
