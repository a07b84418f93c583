package com.melratix.sanmedley.retrofit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The company server's calls. The url is the server script (AppConfig.getBaseurl() or
 * AppConfig.getSyncurl()), resolved against the client's base URL. The query map carries the
 * action under "axn" with its codes; the JSON text a call sends travels as the form field "data".
 */
public interface APIInterface {

    @FormUrlEncoded
    @POST
    Call<JsonObject> getDataAsJObj(@Url String url, @QueryMap Map<String, String> params, @Field("data") String data);

    @GET
    Call<JsonObject> getDataAsJObj(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<JsonArray> getDataAsJArray(@Url String url, @QueryMap Map<String, String> params, @Field("data") String data);

    @GET
    Call<JsonArray> getDataAsJArray(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<Object> SyncMasterJSON(@Url String url, @QueryMap Map<String, String> params, @Field("data") String data);

    @GET
    Call<Object> SyncMasterJson(@Url String url, @QueryMap Map<String, String> params);

    /** The configuration list, a JSON file beside the company site. */
    @GET
    Call<JsonArray> ConfigJSON(@Url String url);

    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);
}
