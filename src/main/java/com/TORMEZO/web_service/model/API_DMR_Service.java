/*
 * Declares the money-transfer calls. All of them share APIService's path and form encoding, so
 * only the map's contents tell the server which action to run, and Retrofit picks each reply bean
 * from the method's return type.
 */
package com.TORMEZO.web_service.model;

import com.TORMEZO.web_service.APIService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The money-transfer calls; success is StatusCode "TXN". */
public interface API_DMR_Service {
    @FormUrlEncoded
    @POST(APIService.PATH)
    Call<GetDownBankDetailsResponseBean> getDownBank(@FieldMap Map<String, String> requestJson);

    @FormUrlEncoded
    @POST(APIService.PATH)
    Call<GetRemitterDetailsResponseBean> getRemitterDetails(@FieldMap Map<String, String> requestJson);

    @FormUrlEncoded
    @POST(APIService.PATH)
    Call<GetBeneficiryReg_ResponeBean> getBeneficiryReg(@FieldMap Map<String, String> requestJson);

    @FormUrlEncoded
    @POST(APIService.PATH)
    Call<GetBeneficryACValidateResponseBean> getBeneficiryACValidate(@FieldMap Map<String, String> requestJson);

    /**
     * The delete reply is parsed only as status and message, so any other keys the server sends
     * are dropped.
     */
    @FormUrlEncoded
    @POST(APIService.PATH)
    Call<BaseResponseBean> getBeneficiryDelete(@FieldMap Map<String, String> requestJson);

    @FormUrlEncoded
    @POST(APIService.PATH)
    Call<GetBeneficryDeleteValidateResponseBean> getBeneficiryDeleteValidate(@FieldMap Map<String, String> requestJson);
}
