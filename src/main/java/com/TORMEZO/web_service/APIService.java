/*
 * Declares the Retrofit calls for the account screens. Each posts a form-encoded body built from
 * the map's entries to one shared path, and Gson turns the JSON reply into the bean named in the
 * return type. A Call does nothing until it is executed or enqueued.
 */
package com.TORMEZO.web_service;

import com.TORMEZO.web_service.model.GetBalanceResponseBean;
import com.TORMEZO.web_service.model.GetDashboardResponseBean;
import com.TORMEZO.web_service.model.GetLockedBalanceResponseBean;
import com.TORMEZO.web_service.model.GetLoginDetailResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Every call posts one form field, RequestJson, whose ActionName picks what the server does. */
public interface APIService {
    /**
     * Relative, with no leading slash, so it resolves under the base URL that RetrofitBuilder
     * sets.
     */
    String PATH = "ApiServices/Mobile/Service.aspx";

    @FormUrlEncoded
    @POST(PATH)
    Call<GetLoginDetailResponseBean> getLogin(@FieldMap Map<String, String> requestJson);

    @FormUrlEncoded
    @POST(PATH)
    Call<GetBalanceResponseBean> getBalance(@FieldMap Map<String, String> requestJson);

    @FormUrlEncoded
    @POST(PATH)
    Call<GetDashboardResponseBean> getDashboard(@FieldMap Map<String, String> requestJson);

    @FormUrlEncoded
    @POST(PATH)
    Call<GetLockedBalanceResponseBean> getGetLockedBalance(@FieldMap Map<String, String> requestJson);
}
