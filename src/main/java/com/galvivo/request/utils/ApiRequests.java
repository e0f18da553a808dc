/*
 * Sends the app's user, room, message, exchange, ranking, form and task requests and reports each
 * outcome through a Callback. Each request method builds its payload as a form map, a query map or
 * a protobuf body, sends it through HttpClient, the proto API or ChatRoomApi, and applies a
 * SchedulerTransformers transformer. It then subscribes an anonymous SubscriberBase or
 * ObserverAdapter that turns the response into callback.onSuccess or callback.onFailure. The only
 * shared state is the lazily created singleton.
 */
package com.galvivo.request.utils;

import android.text.TextUtils;

import com.base.model.proto.ApiResultProto;
import com.base.model.proto.ChatRoomProto;
import com.galvivo.exception.BaseException;
import com.galvivo.request.R;
import com.galvivo.request.net.data.JsonResult;
import com.galvivo.request.net.data.RespRoomWrapper;
import com.galvivo.request.net.data.TaskDetail;
import com.galvivo.request.net.data.RoomUsers;
import com.galvivo.request.net.data.UserProfile;
import com.galvivo.user.UserProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpClient;
import http.HttpResponse;
import http.ParamUtils;
import http.ObserverAdapter;
import http.SchedulerTransformers;

import chatroom.ChatRoomApi;

import api.ApiPaths;

import common.ActivityStack;
import common.SubscriberBase;

import executor.TaskExecutor;

import tracker.EventTracker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApiRequests {
    /**
     * The single shared instance, created on the first getInstance call and never reassigned after
     * that.
     */
    private static ApiRequests instance = null;

    private ApiRequests() {

    }

    /**
     * Creation happens under the class lock, so concurrent first calls cannot build two instances;
     * the lock is taken on every call, not only the first.
     */
    public static ApiRequests getInstance() {
        synchronized (ApiRequests.class) {
            if (instance == null) {
                instance = new ApiRequests();
            }
        }
        return instance;
    }

    /**
     * Posts the message id as form field "id" with no extra headers, and passes the raw response
     * string on without checking any success flag in it, unlike markCommentRead.
     */
    public void markRead(String id, Callback<String> callback) {
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id);
        HttpClient.getInstance().post("/api/ex/v3/message/read", header, body).compose(SchedulerTransformers.forString()).subscribe(new SubscriberBase<String>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return super.onFailure(e);
            }

            @Override
            public void onSuccess(String s) throws Throwable {
                callback.onSuccess(s);
            }
        });
    }

    /**
     * Passes only response.getData() to the callback; this method itself does not inspect the
     * response code.
     */
    public void fetchRoomState(int roomId, Callback<String> callback) {
        ChatRoomApi.getInstance().getRoomState(roomId, 0).compose(SchedulerTransformers.DEFAULT).subscribe(new ObserverAdapter<HttpResponse<String>>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return true;
            }

            @Override
            public void onSuccess(HttpResponse<String> response) {
                callback.onSuccess(response.getData());
            }
        });
    }

    /**
     * Creates a room for one media item as a ChatRoomAdd protobuf whose video count is fixed at 1
     * and whose creator name and id come from the current user, so UserProvider.getUser() must be
     * non-null here. On success the callback receives the ChatRoomVO parsed from the result's data
     * bytes.
     */
    public void createChatRoom(String roomName, String roomDesc, long mediaId, String videoCover, String mediaUrl, String pwd, Callback<ChatRoomProto.ChatRoomVO> callback) {
        ChatRoomProto.ChatRoomAdd.Builder builder = ChatRoomProto.ChatRoomAdd.newBuilder()
                .setRoomName(roomName)
                .setRoomDesc(roomDesc)
                .setVideoId(mediaId)
                .setVideoCover(videoCover)
                .setPlaySource(mediaUrl)
                .setVideoNum(1)
                .setUserName(UserProvider.getInstance().getUser().getUserName())
                .setRoomPwd(pwd)
                .setCreatorId(UserProvider.getInstance().getUser().getUserId());

        if (null != UserProvider.getInstance().getUserDetail() && null == UserProvider.getInstance().getUserDetail().getAvatar()) {
            builder.setUserHeadImg("null");
        }
        // The head image sent is the user-info avatar when every link in that chain is non-null,
        // otherwise the literal "logo".
        if (UserProvider.getInstance().getUserInfo() != null && UserProvider.getInstance().getUserInfo().getUserDetail() != null
                && UserProvider.getInstance().getUserInfo().getUserDetail().getAvatar() != null) {
            builder.setUserHeadImg(UserProvider.getInstance().getUserInfo().getUserDetail().getAvatar());
        } else {
            builder.setUserHeadImg("logo");
        }

        ChatRoomProto.ChatRoomAdd chatRoomAdd = builder.build();
        // The serialized protobuf bytes go out with content type application/x-protobuf, the same
        // way updateRoom and fetchRoom send theirs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), chatRoomAdd.toByteArray());
        HttpClient.getProtoApi(true)
                .createRoom(requestBody)
                .compose(SchedulerTransformers.DEFAULT)
                .subscribe(new ObserverAdapter<ApiResultProto.ApiResult>() {
                    @Override
                    public boolean onFailure(Throwable e) {
                        callback.onFailure(e);
                        return false;
                    }

                    @Override
                    public void onSuccess(ApiResultProto.ApiResult response) throws Throwable {
                        // The result's data field holds a serialized ChatRoomVO; if parseFrom
                        // throws on those bytes, onSuccess exits before the callback is called.
                        callback.onSuccess(ChatRoomProto.ChatRoomVO.parseFrom(response.getData()));
                    }
                });
    }

    /**
     * Delivers just the user list taken from the RoomUsers response.
     */
    public void fetchRoomUsers(int roomId, Callback<List<RoomUsers.User>> callback) {
        ChatRoomApi.getInstance().getRoomUsers(roomId).compose(SchedulerTransformers.DEFAULT).subscribe(new ObserverAdapter<RoomUsers>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return super.onFailure(e);
            }

            @Override
            public void onSuccess(RoomUsers roomUsers) throws Throwable {
                callback.onSuccess(roomUsers.getUsers());
            }
        });
    }

    /**
     * Sends the room id together with the common request parameters from RequestParams, and hands
     * only the response data to the callback.
     */
    public void fetchRoomDetail(int roomId, Callback<RespRoomWrapper.DataBean> callback) {
        ChatRoomApi.getInstance().getRoomDetail(roomId, RequestParams.getCommonParams())
                .compose(SchedulerTransformers.DEFAULT)
                .subscribe(new SubscriberBase<HttpResponse<RespRoomWrapper.DataBean>>() {
                    @Override
                    public boolean onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                        return true;
                    }

                    @Override
                    public void onSuccess(HttpResponse<RespRoomWrapper.DataBean> resp) throws Throwable {
                        callback.onSuccess(resp.getData());
                    }
                });
    }

    /**
     * Requests ranking data with the caller's map as the second argument of HttpClient.get. On
     * failure the base handler runs first, and the callback then gets a new BaseException instead
     * of the original throwable.
     */
    public void fetchRankList(Map<String, String> body, Callback<JsonResult> responseCallback) {
        HttpClient.getInstance().get("api/ex/v3/ranking/rankList", body, new HashMap<>())
                .compose(SchedulerTransformers.forString())
                .subscribe(new SubscriberBase<String>() {
                    @Override
                    public boolean onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        responseCallback.onFailure(new BaseException());
                        return true;
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Parsing is handed to TaskExecutor, so both callback outcomes are invoked
                        // from inside the submitted task and not directly from this subscriber
                        // method.
                        TaskExecutor.getInstance().execute(() -> parseRank(s, responseCallback));
                    }

                    // A null or empty string fails with a bare BaseException; any other string is
                    // wrapped in a JsonResult and reported as success without checking its success
                    // flag.
                    private static void parseRank(String s, Callback<JsonResult> cb) {
                        if (TextUtils.isEmpty(s)) {
                            cb.onFailure(new BaseException());
                            return;
                        }
                        cb.onSuccess(new JsonResult(s));
                    }
                });
    }

    /**
     * Sends offset unchanged under "page", limit under "pagesize" and the ids string as given,
     * plus the common parameters. For example, offset 2 and limit 20 send page=2 and pagesize=20,
     * and the callback gets the wrapper's data list.
     */
    public void fetchRoomsByIds(int offset, int limit, String ids, Callback<List<RespRoomWrapper.DataBean>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", offset);
        param.put("pagesize", limit);
        param.put("ids", ids);
        ChatRoomApi.getInstance().getRoomsByIds(param, RequestParams.getCommonParams())
                .compose(SchedulerTransformers.DEFAULT)
                .subscribe(new SubscriberBase<RespRoomWrapper>() {
                    @Override
                    public boolean onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                        return true;
                    }

                    @Override
                    public void onSuccess(RespRoomWrapper resp) throws Throwable {
                        callback.onSuccess(resp.getData());
                    }
                });
    }

    public void fetchUserProfile(String userId, Callback<UserProfile> callback) {
        ChatRoomApi.getInstance().getUserProfile(userId)
                .compose(SchedulerTransformers.DEFAULT)
                .subscribe(new ObserverAdapter<HttpResponse<UserProfile>>() {
                    // Only onError is overridden here, so errors reach the callback through that
                    // path after the base handling has run.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(HttpResponse<UserProfile> userProfileHttpResponse) throws Throwable {
                        // A response counts as success only with code 200, non-null data and a
                        // non-empty profile id. Anything else throws an Exception with a fixed
                        // server-error message instead of calling the callback from here.
                        if (userProfileHttpResponse != null && userProfileHttpResponse.getCode() == 200
                                && userProfileHttpResponse.getData() != null && !TextUtils.isEmpty(userProfileHttpResponse.getData().getId())) {
                            callback.onSuccess(userProfileHttpResponse.getData());
                        } else {
                            throw new Exception("服务器错误");
                        }
                    }
                });
    }

    /**
     * Posts the code as "confirm_code". Success passes an empty string, and a failed result passes
     * a BaseException carrying the server message or, when that message is empty, the localized
     * confirm_failed string.
     */
    public void confirmCode(String preCode, Callback<String> callback) {
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        body.put("confirm_code", preCode);
        HttpClient.getInstance().post(ApiPaths.CONFIRM_CODE, header, body).compose(SchedulerTransformers.forString()).subscribe(new SubscriberBase<String>() {
            @Override
            public boolean onFailure(Throwable e) {
                super.onFailure(e);
                callback.onFailure(e);
                return true;
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JsonResult jsonResult = new JsonResult(s);
                    if (jsonResult.isSuccess()) {
                        callback.onSuccess("");
                    } else {
                        String msg = jsonResult.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = ActivityStack.getString(R.string.confirm_failed);
                        }
                        callback.onFailure(new BaseException(msg));
                    }
                } catch (Exception e) {
                    // This catch also covers exceptions thrown by the callback's own onSuccess, so
                    // a callback that throws is then sent onFailure as well.
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Success passes a fixed message string. Code 5001 is reported as a BaseException with no
     * message, and any other failure as a BaseException with the server message.
     */
    public void exchangeGoods(String goodsId, Callback<String> callback) {
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        body.put("goods_id", goodsId);
        HttpClient.getInstance().post(ApiPaths.EXCHANGE_GOODS, header, body).compose(SchedulerTransformers.forString()).subscribe(new SubscriberBase<String>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return super.onFailure(e);
            }

            @Override
            public void onSuccess(String s) throws Throwable {
                // Nothing here is wrapped in a try, so an exception from building the JsonResult
                // or from the callback propagates out of onSuccess.
                JsonResult jsonResult = new JsonResult(s);
                if (jsonResult.isSuccess()) {
                    callback.onSuccess("兑换成功");
                } else if (jsonResult.getCode() == 5001) {
                    callback.onFailure(new BaseException());
                } else {
                    callback.onFailure(new BaseException(jsonResult.getMessage()));
                }
            }
        });
    }

    /**
     * ParamUtils turns the map into the request body. Code 200 counts as success and passes the
     * server message; any other code fails with a BaseException carrying a fixed submit-failed
     * message.
     */
    public void submitForm(Map<String, Object> map, Callback<String> callback) {
        ChatRoomApi.getInstance().submitForm(ParamUtils.toRequestBody(map)).compose(SchedulerTransformers.DEFAULT).subscribe(new ObserverAdapter<HttpResponse>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return super.onFailure(e);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                if (response.getCode() == 200) {
                    callback.onSuccess(response.getMessage());
                } else {
                    callback.onFailure(new BaseException("提交失败！"));
                }
            }
        });
    }

    /**
     * Sends only the room id and the new name as a ChatRoomUpdate protobuf; the response body is
     * ignored and any success is reported as true.
     */
    public void updateRoom(String roomName, long roomId, Callback<Boolean> callback) {
        ChatRoomProto.ChatRoomUpdate chatRoomUpdate = ChatRoomProto.ChatRoomUpdate.newBuilder()
                .setRoomId(roomId)
                .setRoomName(roomName)
                .build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), chatRoomUpdate.toByteArray());
        HttpClient.getProtoApi(true).updateRoom(requestBody).compose(SchedulerTransformers.DEFAULT).subscribe(new ObserverAdapter<Object>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return false;
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(true);
            }
        });
    }

    /**
     * Looks up one room by id with a ChatRoomReq protobuf and returns the ChatRoomVO parsed from
     * the result's data bytes, the same way createChatRoom does.
     */
    public void fetchRoom(long roomId, Callback<ChatRoomProto.ChatRoomVO> callback) {
        ChatRoomProto.ChatRoomReq chatRoomReq = ChatRoomProto.ChatRoomReq.newBuilder()
                .setId(roomId)
                .build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-protobuf"), chatRoomReq.toByteArray());
        HttpClient.getProtoApi(true).getRoom(requestBody).compose(SchedulerTransformers.DEFAULT).subscribe(new ObserverAdapter<ApiResultProto.ApiResult>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return false;
            }

            @Override
            public void onSuccess(ApiResultProto.ApiResult response) throws Throwable {
                callback.onSuccess(ChatRoomProto.ChatRoomVO.parseFrom(response.getData()));
            }
        });
    }

    /**
     * Posts "code" and "goods_id". On a successful result the data string is parsed as a JSON
     * object and its "confirm_code" value is returned. A failed result falls back to the localized
     * exchange_failed string when the server message is empty.
     */
    public void confirmExchange(String code, String goodsId, Callback<String> callback) {
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        body.put("code", code);
        body.put("goods_id", goodsId);
        HttpClient.getInstance().post(ApiPaths.CONFIRM_EXCHANGE, header, body).compose(SchedulerTransformers.forString()).subscribe(new SubscriberBase<String>() {
            @Override
            public boolean onFailure(Throwable e) {
                super.onFailure(e);
                callback.onFailure(e);
                return true;
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JsonResult jsonResult = new JsonResult(s);
                    if (jsonResult.isSuccess()) {
                        JSONObject jsonObj = new JSONObject(jsonResult.getData());
                        // JSONObject.getString throws JSONException when the key is missing, and
                        // the catch below turns that into onFailure.
                        callback.onSuccess(jsonObj.getString("confirm_code"));
                    } else {
                        String msg = jsonResult.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = ActivityStack.getString(R.string.exchange_failed);
                        }
                        callback.onFailure(new BaseException(msg));
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * The callback is called on success only when the server's result reports success, and
     * otherwise gets a BaseException with the server message.
     */
    public void markCommentRead(String id, Callback<String> callback) {
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id);
        HttpClient.getInstance().post("/api/ex/v3/message/comment/read", header, body).compose(SchedulerTransformers.forString()).subscribe(new SubscriberBase<String>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return super.onFailure(e);
            }

            @Override
            public void onSuccess(String s) throws Throwable {
                JsonResult jsonResult = new JsonResult(s);
                if (jsonResult.isSuccess()) {
                    callback.onSuccess("");
                } else {
                    callback.onFailure(new BaseException(jsonResult.getMessage()));
                }
            }
        });
    }

    /**
     * Sends the id as "task_id" through the task API and passes the decoded TaskDetail through
     * unchanged.
     */
    public void fetchTask(String id, Callback<TaskDetail> callback) {
        HashMap<String, String> body = new HashMap<>();
        body.put("task_id", id);
        ChatRoomApi.getTaskApi().getTask(body)
                .compose(SchedulerTransformers.forObject()).subscribe(new SubscriberBase<TaskDetail>() {
            @Override
            public boolean onFailure(Throwable e) {
                callback.onFailure(e);
                return super.onFailure(e);
            }

            @Override
            public void onSuccess(TaskDetail task) {
                callback.onSuccess(task);
            }
        });
    }

    /**
     * The callback may be null. It is told success with an empty string before the response is
     * examined, whatever the server's success flag says; the flag only decides whether a "report
     * success" tracking event is recorded.
     */
    public void reportTask(String id, Callback<String> callback) {
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> body = new HashMap<>();
        body.put("task_id", id);
        HttpClient.getInstance().post(ApiPaths.REPORT_TASK, header, body).compose(SchedulerTransformers.forString()).subscribe(new SubscriberBase<String>() {
            @Override
            public boolean onFailure(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                return super.onFailure(e);
            }

            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess("");
                }
                JsonResult jsonResult = new JsonResult(s);
                if (jsonResult.isSuccess()) {
                    EventTracker.track("task", "report success");
                }
            }
        });
    }

}
