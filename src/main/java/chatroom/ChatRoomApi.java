/*
 * A Retrofit interface whose methods each map one GET or POST on the server to an RxJava 3 stream.
 * Both static factories build proxies from the shared Retrofit of HttpClient, so App.onCreate must
 * have set the base URL first. Answers are read as JSON through that Retrofit's Gson converter.
 * The room detail and list calls also take the map from RequestParams.getCommonParams, which adds
 * platform and version query pairs.
 */
package chatroom;

import com.galvivo.request.net.data.RespRoomWrapper;
import com.galvivo.request.net.data.RoomUsers;
import com.galvivo.request.net.data.TaskDetail;
import com.galvivo.request.net.data.UserProfile;

import java.util.Map;

import http.HttpClient;
import http.HttpResponse;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The chat room, user and form calls of the server's JSON API.
 */
public interface ChatRoomApi {
    /**
     * Each call builds a new proxy; before HttpClient.setBaseUrl has run, HttpClient.getInstance()
     * is null and this throws.
     */
    static ChatRoomApi getInstance() {
        return HttpClient.getInstance().create(ChatRoomApi.class);
    }

    /**
     * TaskApi comes from the same Retrofit, base address and JSON converter as the outer
     * interface.
     */
    static TaskApi getTaskApi() {
        return HttpClient.getInstance().create(TaskApi.class);
    }

    /**
     * The room state comes back wrapped in the envelope, with the data as text.
     */
    @GET("/api/ex/v3/room/state")
    Observable<HttpResponse<String>> getRoomState(@Query("room_id") int roomId, @Query("type") int type);

    @GET("/api/ex/v3/room/users")
    Observable<RoomUsers> getRoomUsers(@Query("room_id") int roomId);

    /**
     * room_id and every commonParams pair all become query parameters on the same request.
     */
    @GET("/api/ex/v3/room/detail")
    Flowable<HttpResponse<RespRoomWrapper.DataBean>> getRoomDetail(@Query("room_id") int roomId, @QueryMap Map<String, String> commonParams);

    /**
     * Both maps become query pairs; Retrofit turns the Object values of paramMap into text.
     */
    @GET("/api/ex/v3/room/list")
    Flowable<RespRoomWrapper> getRoomsByIds(@QueryMap Map<String, Object> paramMap, @QueryMap Map<String, String> commonParams);

    @GET("/api/ex/v3/user/profile")
    Observable<HttpResponse<UserProfile>> getUserProfile(@Query("user_id") String userId);

    /**
     * The body is sent as given; ParamUtils.toRequestBody builds a JSON body from a map.
     */
    @POST("/api/ex/v3/form/submit")
    Observable<HttpResponse<Object>> submitForm(@Body RequestBody body);

    interface TaskApi {
        @GET("/api/ex/v3/task/list")
        Flowable<TaskDetail> getTask(@QueryMap Map<String, String> params);
    }
}
