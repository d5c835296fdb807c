/*
 * Uploads a local image to object storage on the service's worker thread. After that it either
 * announces a new avatar or registers the image in a photo library over HTTP, depending on whether
 * a type was given. startUpload packs the path and six descriptive strings into an intent, and
 * onHandleIntent unpacks them for uploadImage, which hands the file to OssUploader with a
 * completion callback and a progress callback. Both callbacks report through updateProgress, which
 * posts a shared Progress event on EventBus: 0 to 100 while bytes are sent, -1 when the library
 * save succeeds and -2 on a failure.
 */
package com.peldetia.www.top6000.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import lib.http.client.util.HttpClient;
import net.http.client.util.OssUploader;
import lib.http.client.util.callback.StringCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.utils.Event;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.util.Logger;

public class UpImageService extends IntentService {

	/**
	 * onHandleIntent acts only on intents carrying this action; any other action is ignored.
	 */
	private static final String ACTION_UPIMAGE = "com.peldetia.www.top6000.action.UPIMAGE";

	private static final String EXTRA_PICPATH = "com.peldetia.www.top6000.extra.PICPATH";
	private static final String EXTRA_PIC_NAME = "com.peldetia.www.top6000.extra.PIC_NAME";
	private static final String EXTRA_PIC_CONTENT = "com.peldetia.www.top6000.extra.PIC_CONTENT";
	private static final String EXTRA_PIC_BIAO = "com.peldetia.www.top6000.extra.PIC_BIAO";
	private static final String EXTRA_PIC_TYPE = "com.peldetia.www.top6000.extra.PIC_TYPE";
	private static final String EXTRA_PIC_LEI = "com.peldetia.www.top6000.extra.PIC_LEI";

	/**
	 * Fills every extra the handler reads. Any value may be null, and a null or empty pic_type
	 * later selects the avatar branch instead of the photo-library save.
	 */
	public static void startUpload(Context context, String picpath, String pic_name, String pic_content, String pic_biao, String pic_type, String pic_lei) {
		Intent intent = new Intent(context, UpImageService.class);
		intent.setAction(ACTION_UPIMAGE);
		intent.putExtra(EXTRA_PICPATH, picpath);
		intent.putExtra(EXTRA_PIC_NAME, pic_name);
		intent.putExtra(EXTRA_PIC_CONTENT, pic_content);
		intent.putExtra(EXTRA_PIC_BIAO, pic_biao);
		intent.putExtra(EXTRA_PIC_TYPE, pic_type);
		intent.putExtra(EXTRA_PIC_LEI, pic_lei);
		context.startService(intent);
	}

	/**
	 * IntentService uses this name for its worker thread.
	 */
	public UpImageService() {
		super("UpImageService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent does nothing, as does an intent with a different action.
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_UPIMAGE.equals(action)) {
				final String picpath = intent.getStringExtra(EXTRA_PICPATH);
				final String pic_name = intent.getStringExtra(EXTRA_PIC_NAME);
				final String pic_content = intent.getStringExtra(EXTRA_PIC_CONTENT);
				final String pic_biao = intent.getStringExtra(EXTRA_PIC_BIAO);
				final String pic_type = intent.getStringExtra(EXTRA_PIC_TYPE);
				final String pic_lei = intent.getStringExtra(EXTRA_PIC_LEI);
				uploadImage(picpath, pic_name, pic_content, pic_biao, pic_type, pic_lei);
			}
		}
	}


	/**
	 * Token and client id are read here only for the storage upload. The later library request
	 * reads them again through User.getInstance().
	 */
	private void uploadImage(String path, final String pic_name, final String pic_content, final String pic_biao, final String pic_type, final String pic_lei) {
		String access_token = User.getToken();
		String client_id = User.getClient();
		OssUploader.upload(access_token, client_id, path, createUploadCallback(pic_name, pic_content, pic_biao, pic_type, pic_lei), createProgressCallback());
	}

	private OSSCompletedCallback createUploadCallback(final String pic_name, final String pic_content, final String pic_biao, final String pic_type, final String pic_lei) {
		return new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// Expected to be JSON with Status and img, plus md5, width, height and she_1 to
				// she_9 on the library path. A missing key throws JSONException, which is caught
				// below and reported as -2.
				String json = result.getServerCallbackReturnBody();
				Logger.log(json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					String status = jsonObject.getString("Status");
					if ("OK".equals(status)) {
						// On this branch no -1 is posted, so listeners see the upload percentages
						// followed by a ChangeHead event.
						if (TextUtils.isEmpty(pic_type)) { // 没有 pic_type：只发送换头像事件，不保存到相册库
							EventBus.getDefault().post(new Event.ChangeHead(jsonObject.getString("img")));
						} else {
							// Every parameter uses an array-style name holding a single element.
							// zhuandu is fixed to "0", while the rest come from the user or from
							// the storage callback body.
							HttpClient.post().url(ApiUrls.ADD_PHOTOS)
									.addParam("access_token", User.getInstance().getAccess_token())
									.addParam("client_id", User.getInstance().getClient_id())
									.addParam("img[]", jsonObject.getString("img"))
									.addParam("pic_name[]", pic_name)
									.addParam("pic_content[]", pic_content)
									.addParam("pic_biao[]", pic_biao)
									.addParam("pic_type[]", pic_type)
									.addParam("pic_lei[]", pic_lei)
									.addParam("md5[]", jsonObject.getString("md5"))
									.addParam("width[]", jsonObject.getString("width"))
									.addParam("height[]", jsonObject.getString("height"))
									.addParam("she_1[]", jsonObject.getString("she_1"))
									.addParam("she_2[]", jsonObject.getString("she_2"))
									.addParam("she_3[]", jsonObject.getString("she_3"))
									.addParam("she_4[]", jsonObject.getString("she_4"))
									.addParam("she_5[]", jsonObject.getString("she_5"))
									.addParam("she_6[]", jsonObject.getString("she_6"))
									.addParam("she_7[]", jsonObject.getString("she_7"))
									.addParam("she_8[]", jsonObject.getString("she_8"))
									.addParam("she_9[]", jsonObject.getString("she_9"))
									.addParam("zhuandu[]", "0")
									.build().execute(new StringCallback() {
								// A failed library request is reported as -2.
								@Override
								public void onError(Request request, Exception e) {
									e.printStackTrace();
									updateProgress(-2);
								}

								@Override
								public void onResponse(String response) {
									Logger.log(response);
									try {
										JSONObject jsonObject = new JSONObject(response);
										JSONObject data = jsonObject.getJSONObject("data");
										// This response is checked for a lowercase "ok" nested
										// under data, unlike the uppercase "OK" at the top level
										// of the storage callback body.
										if ("ok".equals(data.getString("status"))) {
											// 上传到相册库成功
											updateProgress(-1);
										} else {
											updateProgress(-2);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										updateProgress(-2);
									}
								}
							});
						}
					} else {
						updateProgress(-2);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					updateProgress(-2);
				}
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				// Failure is reported first. Either exception may be null, so each is checked
				// before it is logged.
				updateProgress(-2);
				if (clientException != null) {
					clientException.printStackTrace();
				}
				if (serviceException != null) {
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
				}
			}
		};
	}

	public OSSProgressCallback createProgressCallback() {
		return new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
				// The multiplication is done on longs before dividing, giving a whole percentage.
				// For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
				int progress = (int) (100 * currentSize / totalSize);
				updateProgress(progress);
			}
		};
	}

	/**
	 * A single Progress object per service instance is created once and then mutated and
	 * re-posted, so subscribers keep receiving the same object.
	 */
	private Event.Progress progress;

	/**
	 * The first call creates and posts the event. Later calls post only when the value differs
	 * from the last one, so progress callbacks of 25, 25 and 26 post twice, and a repeated -2 is
	 * not posted again.
	 */
	final void updateProgress(int progress) {
		if (this.progress == null) {
			this.progress = Event.createProgress(progress);
			EventBus.getDefault().post(this.progress);
			return;
		}
		if (this.progress.getProgress() != progress) {
			this.progress.setProgress(progress);
			EventBus.getDefault().post(this.progress);
		}
	}

}
