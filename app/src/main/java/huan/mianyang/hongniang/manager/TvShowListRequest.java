/*
 * Request type for the TV show list call, with no fields of its own.
 */
package huan.mianyang.hongniang.manager;

public class TvShowListRequest extends JsonRpc2Request {
}
