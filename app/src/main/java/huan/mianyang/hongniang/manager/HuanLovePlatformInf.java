/*
 * Declares the calls for the first-sight list, TV show list, operation info, start poster, product
 * orders, order-result notices and VIP items. Each method pairs a JsonRpc2Request subtype with a
 * Volley listener typed to the matching response, so results come back through the listener rather
 * than a return value. No method takes an error listener.
 */
package huan.mianyang.hongniang.manager;

import com.android.volley.Response;

public interface HuanLovePlatformInf {
	void getLoveAtFirstSightList(final LoveAtFirstSightListRequest req , Response.Listener<LoveAtFirstSightListResponse> listener);

	void getTvShowList(final TvShowListRequest req , Response.Listener<TvShowListResponse> listener);

	void getOperationInfo(final OperationInfoRequest req ,Response.Listener<OperationInfoResponse> listener);

	void getStartPoster(final StartPosterRequest req , Response.Listener<StartPosterResponse> listener) ;

	void newProductOrder(final NewProductOrderRequest req , final Response.Listener<NewProductOrderResponse> listener);
	
	void appNoticeOrderResult(final AppNoticeOrderResultRequest req,final Response.Listener<AppNoticeOrderResultResponse> listener);
	
	void getBuyVipItemList(final BuyVipItemListRequest req,final Response.Listener<BuyVipItemListResponse> listener);
}
