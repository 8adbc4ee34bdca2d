/*
 * Request type for the first-sight list call, with no fields of its own.
 */
package huan.mianyang.hongniang.manager;

public class LoveAtFirstSightListRequest extends JsonRpc2Request {
}
