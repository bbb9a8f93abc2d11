/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each method becomes a Call
 * whose URL is its relative path appended to the base URL of the Retrofit instance that created
 * it. The same method can therefore reach different hosts depending on that instance. Some
 * endpoints authenticate with an Authorization header and others with an API key query parameter
 * whose name varies. Data goes out as multipart parts, form fields, query parameters or a
 * converted JSON body, and no Call runs until it is executed or enqueued.
 */
package com.quavatro.ic2.api;

import com.quavatro.ic2.activities.modelSelection.model.CustomModel;
import com.quavatro.ic2.models.AddAnnotationImageModel;
import com.quavatro.ic2.models.AddAnnotationTagModel;
import com.quavatro.ic2.models.AllAnnotationModel;
import com.quavatro.ic2.models.ClipUploadResponse;
import com.quavatro.ic2.models.ContactUsModel;
import com.quavatro.ic2.models.DeleteAnnotationImageModel;
import com.quavatro.ic2.models.DeleteAnnotationTagModel;
import com.quavatro.ic2.models.FaceApiModel;
import com.quavatro.ic2.models.ForgotPassModel;
import com.quavatro.ic2.models.IsReadModel;
import com.quavatro.ic2.models.LoginWithEmailModel;
import com.quavatro.ic2.models.MessagesModel;
import com.quavatro.ic2.models.OTPVModel;
import com.quavatro.ic2.models.ObjectApiModel;
import com.quavatro.ic2.models.PredictionAPIBody;
import com.quavatro.ic2.models.PredictionModel;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.models.PublicPredictionResponseModel;
import com.quavatro.ic2.models.RegisterWithEmailModel;
import com.quavatro.ic2.models.ResetPassModel;
import com.quavatro.ic2.models.SocialLoginModel;
import com.quavatro.ic2.models.UploadedClipModel;
import com.quavatro.ic2.models.UploadedVideoInfoModel;
import com.quavatro.ic2.models.UserTrainedModel;
import com.quavatro.ic2.models.chat.ChatApiModel;
import com.quavatro.ic2.models.chat.ChatConvoModel;
import com.quavatro.ic2.models.chat.QuestionModel;
import com.quavatro.ic2.models.chat.request.ChatRequestModel;
import com.quavatro.ic2.models.chat.request.ChatRequestModelLoggedOut;
import com.quavatro.ic2.models.chat.request1.ChatFirstRequestModel;
import com.quavatro.ic2.models.chat.request1.ChatFirstRequestModelLoggedOut;
import com.quavatro.ic2.models.chat.request2.ChatSecondRequestModel;
import com.quavatro.ic2.models.chat.request2.ChatSecondRequestModelLoggedOut;
import com.quavatro.ic2.models.chat.request3.ChatThirdRequestModel;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The path has no leading slash, so it resolves under the base URL's path. The key's query
     * name is "Apikey" here but "apikey" or "api_key" elsewhere, and each spelling reaches the
     * server exactly as written. The gps and deviceid parts are named by their annotations, while
     * the unnamed model part must be a MultipartBody.Part carrying its own form-data name.
     */
    @Multipart
    @POST("predict/.")
    Call<PredictionModel> getPredictionsInitial(@Query("Apikey") String apikey, @Query("user_id") String userid,
                                                @Query("paused") String paused,
                                                @Part("gps") RequestBody geoLocation,
                                                @Part("deviceid") RequestBody deviceId,
                                                @Part MultipartBody.Part model);

    /**
     * Same endpoint and query parameters as getPredictionsInitial, without the gps and deviceid
     * parts; Retrofit drops any query parameter passed as null, so passing null for paused leaves
     * it out of the URL.
     */
    @Multipart
    @POST("predict/.")
    Call<PredictionModel> getPredictions(
            @Query("Apikey") String apikey,
            @Query("user_id") String userid,
            @Query("paused") String paused,
            @Part MultipartBody.Part model);

    /**
     * The image is a self-named part and meta_data a named RequestBody. Retrofit sends RequestBody
     * parts unconverted, so meta_data's media type is whatever the caller gave it.
     */
    @Multipart
    @POST("predict/image")
    Call<PredictionModel> getPredictionsImage(
            @Query("url") String url,
            @Query("predicttype") String predictType,
            @Query("apikey") String apikey,
            @Query("user_id") String user_id,
            @Query("req_type") String reqType,
            @Query("mobile_gallery") String gallery,
            @Part MultipartBody.Part image,
            @Part("meta_data") RequestBody device);


    /**
     * The Authorization value is sent exactly as passed, so any scheme prefix must already be part
     * of the string.
     */
    @GET("feed/get-custome-models")
    Call<ArrayList<CustomModel>> getCustomModels(
            @Header("Authorization") String key
    );

    @GET("app/things-you-trained")
    Call<UserTrainedModel> getTrainedTags(
            @Header("Authorization") String key
    );

    /**
     * Four identifiers and the url travel as query parameters while the image is the only body
     * part; Retrofit URL-encodes query values, so the caller passes them unencoded.
     */
    @Multipart
    @POST("predict/face")
    Call<FaceApiModel> uploadFaceImage(
            @Query("key_id") String keyId,
            @Query("model_id") String modelId,
            @Query("command") String command,
            @Query("apikey") String apikey,
            @Query("url") String url,
            @Part MultipartBody.Part image
    );

    @Multipart
    @POST("genapi/feedback")
    Call<ObjectApiModel> uploadObjectImage(
            @Query("label_title") String labelTitle,
            @Query("comment") String comment,
            @Query("device_id") String deviceId,
            @Query("apikey") String apikey,
            @Part MultipartBody.Part image
    );

    /**
     * Here the key goes in the Authorization header rather than a query parameter, with model_id
     * in the query and the video as a self-named part.
     */
    @Multipart
    @POST("app/video-test")
    Call<ClipUploadResponse> uploadVideoClip(
        @Header("Authorization") String apikey,
        @Query("model_id") String modelId,
        @Part MultipartBody.Part video
    );

    /**
     * Form encoding puts email and password as name=value pairs in the request body rather than in
     * the URL; Retrofit omits any field whose value is null.
     */
    @FormUrlEncoded
    @POST("app/login")
    Call<LoginWithEmailModel> loginWithEmail(
            @Field("email") String email,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("app/login/social")
    Call<SocialLoginModel> socialLogin(
            @Field("email") String email,
            @Field("provider_name") String providerName,
            @Field("provider_id") String providerId,
            @Field("access_token") String accessToken,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName
    );

    /**
     * Nothing here checks that password equals confirm_password; both reach the server as separate
     * fields.
     */
    @FormUrlEncoded
    @POST("app/sign_up")
    Call<RegisterWithEmailModel> registerWithEmail(
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("email") String email,
            @Field("password") String password,
            @Field("confirm_password") String confirm_password
    );

    @GET("app/messages")
    Call<MessagesModel> getMessages(
            @Header("Authorization") String api
    );

    /**
     * The id fills the {id} segment, and Retrofit throws if it is null; the boolean is_read is
     * sent as the text true or false.
     */
    @PATCH("app/update-messages/{id}")
    @FormUrlEncoded
    Call<IsReadModel> sendRead(
            @Header("Authorization") String key,
            @Path("id") String id,
            @Field("is_read") boolean isRead
    );

    @PATCH("app/update-contact/{id}")
    @FormUrlEncoded
    Call<IsReadModel> sendReadUser(
            @Header("Authorization") String key,
            @Path("id") String id,
            @Field("is_read") boolean isRead
    );

    @FormUrlEncoded
    @POST("app/contact")
    Call<ContactUsModel> sendResp(
            @Header("Authorization") String key,
            @Field("subject") String subject,
            @Field("message") String message
    );

    @FormUrlEncoded
    @POST("app/forgot-password")
    Call<ForgotPassModel> forgotPass(
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("app/verify-forgot-password-otp")
    Call<OTPVModel> verifyOTP(
            @Field("email") String email,
            @Field("otp") String otp
    );

    @FormUrlEncoded
    @POST("app/reset-password")
    Call<ResetPassModel> resetPass(
            @Field("new_password") String new_password,
            @Field("confirm_password") String confirm_password,
            @Field("email") String email,
            @Field("otp") String otp
    );

    /**
     * Coordinates and sizes are strings sent verbatim as form fields, so the caller fixes their
     * number format. image carries imageId, tag_name carries standardTag and tag carries
     * customTag.
     */
    @POST("app/create-anno-tag")
    @FormUrlEncoded
    Call<AddAnnotationTagModel> addAnnotationTag(
        @Header("Authorization") String key,
        @Field("image") String imageId,
        @Field("x") String x,
        @Field("y") String y,
        @Field("width") String width,
        @Field("height") String height,
        @Field("tag_name") String standardTag,
        @Field("tag") String customTag
    );

    /**
     * Same fields as addAnnotationTag except image; the tag is picked by the {tag_id} path segment
     * instead.
     */
    @PATCH("app/edit-tag/{tag_id}")
    @FormUrlEncoded
    Call<AddAnnotationTagModel> editAnnotationTag(
            @Header("Authorization") String key,
            @Path("tag_id") String tagId,
            @Field("x") String x,
            @Field("y") String y,
            @Field("width") String width,
            @Field("height") String height,
            @Field("tag_name") String standardTag,
            @Field("tag") String customTag
    );

    @Multipart
    @POST("app/anno-image")
    Call<AddAnnotationImageModel> addAnnotationImage(
        @Header("Authorization") String key,
        @Part MultipartBody.Part image
    );

    @GET("app/anno-image")
    Call<AllAnnotationModel> getAllAnnotations(
        @Header("Authorization") String key
    );

    /**
     * Parameter order does not matter to Retrofit: the id fills the path and the key becomes the
     * Authorization header.
     */
    @DELETE("app/delete-anno-tag/{annotation_id}")
    Call<DeleteAnnotationTagModel> deleteAnnotationTag(
        @Path("annotation_id") String annotationId,
        @Header("Authorization") String api
    );

    @DELETE("app/delete-anno-image/{image_id}")
    Call<DeleteAnnotationImageModel> deleteAnnotationImage(
        @Path("image_id") String imageId,
        @Header("Authorization") String api
    );

    /**
     * All seven PUT predict methods hit the same URL and differ only in body class and response
     * type. The body is serialized by the Retrofit instance's converter, and pairing the right
     * body with the right method is up to the caller.
     */
    @PUT("predict")
    Call<ChatApiModel> getUploadedImageResponseLogOut(
            @Query("api_key") String api,
            @Body ChatFirstRequestModelLoggedOut body
    );

    @PUT("predict")
    Call<ChatApiModel> getUploadedImageResponse(
            @Query("api_key") String api,
            @Body ChatFirstRequestModel body
    );

    @PUT("predict")
    Call<ChatApiModel> getSecondResponse(
            @Query("api_key") String api,
            @Body ChatSecondRequestModel body
    );

    /**
     * Unlike the other PUT predict calls, this one parses the reply as QuestionModel.
     */
    @PUT("predict")
    Call<QuestionModel> getThirdResponse(
            @Query("api_key") String api,
            @Body ChatThirdRequestModel body
    );

    @PUT("predict")
    Call<ChatApiModel> getSecondResponseLogOut(
            @Query("api_key") String api,
            @Body ChatSecondRequestModelLoggedOut body
    );

    /**
     * This method and its LogOut twin parse the reply as ChatConvoModel and differ only in body
     * class.
     */
    @PUT("predict")
    Call<ChatConvoModel> getQuestionResponse(
            @Query("api_key") String api,
            @Body ChatRequestModel body
    );

    @PUT("predict")
    Call<ChatConvoModel> getQuestionResponseLogOut(
            @Query("api_key") String api,
            @Body ChatRequestModelLoggedOut body
    );

    /**
     * Shares its path with getUploadedVideoClip; only the query parameters sent and the response
     * type tell the two requests apart.
     */
    @GET("predict/v_detect/")
    Call<UploadedVideoInfoModel> getUploadedVideoInfo(
            @Query("url") String url,
            @Query("model_id") String model_id,
            @Query("apikey") String apikey,
            @Query("job_type") String jobType
    );

    @GET("predict/v_detect/")
    Call<UploadedClipModel> getUploadedVideoClip(
            @Query("file_id") String fileId
    );

    @GET("feed/public-model-listing")
    Call<PublicModel> getPublicModelData();

    @PUT("predict/")
    Call<PublicPredictionResponseModel> getPredictionData(
            @Header("Content-Type") String contentType,
            @Query("api_key") String apikey,
            @Body PredictionAPIBody body
    );
}
