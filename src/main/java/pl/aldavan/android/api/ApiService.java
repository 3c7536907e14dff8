/*
 * Retrofit interface: each method maps to one HTTP call whose path, having no leading slash,
 * resolves under the base URL's path. Each returns an RxJava Observable that sends its request
 * only when subscribed, and again on each new subscription. Methods typed Object or Void give
 * callers no typed body, only success or failure.
 */
package pl.aldavan.android.api;

import pl.aldavan.android.api.model.AddToJournalRequest;
import pl.aldavan.android.api.model.BumpCaloriesRequest;
import pl.aldavan.android.api.model.ChangePasswordRequest;
import pl.aldavan.android.api.model.GoalResponse;
import pl.aldavan.android.api.model.JournalResponse;
import pl.aldavan.android.api.model.LoginResponse;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.NewProductRequest;
import pl.aldavan.android.api.model.ProductResponse;
import pl.aldavan.android.api.model.RemoveJournalProduct;
import pl.aldavan.android.api.model.StarProductRequest;
import pl.aldavan.android.api.model.StarredProductsResponse;
import pl.aldavan.android.api.model.StatsRequest;
import pl.aldavan.android.api.model.TimedProductsResponse;
import pl.aldavan.android.api.model.UpdateJournalProduct;
import pl.aldavan.android.api.model.UserLoginRequest;
import pl.aldavan.android.api.model.UserNameRequest;
import pl.aldavan.android.api.model.UserRegisterRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The backend's REST calls. Every call but auth/* gets the stored token in the X-Auth-Token
 * header from the OkHttp client; timestamps are in seconds.
 */
public interface ApiService {

    /**
     * The LoginResponse carries the access token and the user.
     */
    @POST("auth/login")
    Observable<LoginResponse> login(@Body UserLoginRequest request);

    @POST("auth/register")
    Observable<LoginResponse> register(@Body UserRegisterRequest request);

    /**
     * The Facebook token travels in the query string as accessToken; there is no body.
     */
    @POST("auth/facebook")
    Observable<LoginResponse> loginWithFacebook(@Query("accessToken") String facebookAccessToken);

    /**
     * Unlike the other user calls, the token is passed explicitly as the X-Auth-Token argument,
     * and the answer is again a LoginResponse.
     */
    @PUT("user/name")
    Observable<LoginResponse> changeName(@Header("X-Auth-Token") String token, @Body UserNameRequest request);

    /**
     * Carries old and new password only; the repetition held in ChangePassword is not part of this
     * body.
     */
    @PUT("user/password")
    Observable<Object> changePassword(@Body ChangePasswordRequest request);

    @PUT("user/goals")
    Observable<Void> setGoals(@Body MacronutrientData goals);

    /**
     * POST so the StatsRequest can travel as a body; GoalResponse gives the goal and eaten
     * calories of the period.
     */
    @POST("user/stats")
    Observable<GoalResponse> getStats(@Body StatsRequest request);

    @GET("journal")
    Observable<JournalResponse> getJournal(@Query("timestamp") long timestamp);

    @POST("journal")
    Observable<Object> addToJournal(@Body AddToJournalRequest request);

    @PUT("journal")
    Observable<Object> updateJournalProduct(@Body UpdateJournalProduct request);

    /**
     * Removal is a POST to journal/remove carrying RemoveJournalProduct, not a DELETE.
     */
    @POST("journal/remove")
    Observable<Object> removeFromJournal(@Body RemoveJournalProduct request);

    @POST("journal/bump")
    Observable<Object> bumpCalories(@Body BumpCaloriesRequest request);

    /**
     * Paged search: pass nextToken null for the first page; Retrofit leaves out any query
     * parameter whose value is null, so a null query or limit is not sent.
     */
    @GET("products")
    Observable<StarredProductsResponse> getBaseProducts(@Query("query") String query,
                                                        @Query("limit") Integer limit,
                                                        @Query("nextToken") String nextToken);

    @GET("products/mine")
    Observable<StarredProductsResponse> getMyProducts(@Query("query") String query,
                                                      @Query("limit") Integer limit,
                                                      @Query("nextToken") String nextToken);

    @GET("products/starred")
    Observable<StarredProductsResponse> getStarredProducts(@Query("query") String query,
                                                           @Query("limit") Integer limit,
                                                           @Query("nextToken") String nextToken);

    /**
     * limit is a primitive int here, so it is always sent, unlike the Integer limit of the other
     * list calls.
     */
    @GET("products/recent")
    Observable<TimedProductsResponse> getRecentProducts(@Query("query") String query,
                                                        @Query("limit") int limit,
                                                        @Query("nextToken") String nextToken);

    @POST("products/mine")
    Observable<ProductResponse> addProduct(@Body NewProductRequest request);

    /**
     * Retrofit URL-encodes the id before placing it in the path.
     */
    @DELETE("products/mine/{id}")
    Observable<Object> removeMyProduct(@Path("id") String id);

    @PUT("products/{id}/star")
    Observable<Object> starProduct(@Path("id") String id, @Body StarProductRequest request);
}
