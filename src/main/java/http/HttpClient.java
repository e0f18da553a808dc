/*
 * Builds Retrofit clients over one shared OkHttpClient. setBaseUrl creates the singleton, whose
 * Gson-backed Retrofit serves create and the raw form and GET calls. getProtoApi instead builds a
 * fresh Retrofit for the same address on each call, with a protobuf or Gson converter. setBaseUrl
 * must run before getInstance or getProtoApi; until then one returns null and the other throws.
 * Every call returns RxJava 3 types through the call adapter.
 */
package http;

import com.base.model.proto.ApiResultProto;

import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's HTTP client: Retrofit over OkHttp, against the server address that the Application
 * sets.
 */
public class HttpClient {
    /**
     * Every Retrofit built here uses this client, including each one from getProtoApi, so they
     * share its connection pool.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();
    private static HttpClient instance;
    /**
     * It is kept so getProtoApi can build new Retrofits against the same address.
     */
    private final String baseUrl;
    private final Retrofit retrofit;
    private final RawApi rawApi;

    interface RawApi {
        /**
         * Form-encoded: the field map becomes the body, and the header map is sent as given.
         */
        @FormUrlEncoded
        @POST
        Flowable<ResponseBody> post(@Url String path, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

        @GET
        Flowable<ResponseBody> get(@Url String path, @QueryMap Map<String, String> query, @HeaderMap Map<String, String> headers);
    }

    /**
     * The chat room calls that send and answer protobuf messages.
     */
    public interface ProtoApi {
        @POST("/api/ex/v3/room/create")
        Observable<ApiResultProto.ApiResult> createRoom(@Body RequestBody body);

        @POST("/api/ex/v3/room/update")
        Observable<ApiResultProto.ApiResult> updateRoom(@Body RequestBody body);

        @POST("/api/ex/v3/room/get")
        Observable<ApiResultProto.ApiResult> getRoom(@Body RequestBody body);
    }

    private HttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Only Gson is registered here, so APIs from create read and write JSON.
        retrofit = newBuilder(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        rawApi = retrofit.create(RawApi.class);
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash. Paths that start with a
     * slash, like every path here, resolve from the host root.
     */
    private static Retrofit.Builder newBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    }

    public static void setBaseUrl(String baseUrl) {
        // Calling this again replaces the singleton, but APIs created earlier keep the old
        // address.
        instance = new HttpClient(baseUrl);
    }

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Creates a JSON API on the server address.
     */
    public <T> T create(Class<T> api) {
        // Each call returns a new proxy bound to this instance's Retrofit.
        return retrofit.create(api);
    }

    /**
     * @param protobuf true reads the answers as protobuf messages, false as JSON
     */
    public static ProtoApi getProtoApi(boolean protobuf) {
        // This reads instance, so it throws NullPointerException if setBaseUrl has not run; it
        // builds a new Retrofit on every call.
        return newBuilder(instance.baseUrl)
                .addConverterFactory(protobuf ? ProtoConverterFactory.create() : GsonConverterFactory.create())
                .build()
                .create(ProtoApi.class);
    }

    /**
     * A form post; emits the raw response body.
     */
    public Flowable<ResponseBody> post(String path, Map<String, String> headerMap, Map<String, String> bodyMap) {
        // The body stays unread here; SchedulerTransformers.forString turns it into text.
        return rawApi.post(path, headerMap, bodyMap);
    }

    public Flowable<ResponseBody> get(String path, Map<String, String> queryMap, Map<String, String> headerMap) {
        return rawApi.get(path, queryMap, headerMap);
    }
}
