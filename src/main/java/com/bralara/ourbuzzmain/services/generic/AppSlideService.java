/*
 * Downloads the slider entries for one page id, replaces the stored slides with them, and reports
 * the outcome to a ServiceObserver as a status code tagged with responseType. onCompleted reports
 * 200 after storing, and 400 when the request failed or the body is not a JSON array. The page id
 * is appended straight after the node path's trailing slash, so page 3 requests BASE_URL +
 * "/Region/Sliders/3".
 */
package com.bralara.ourbuzzmain.services.generic;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.AppSlideSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.AppSlideModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppSlideService implements FutureCallback<String> {

	ServiceObserver mContext;

	private String node = "/Region/Sliders/";

	/**
	 * Passed back unchanged in every onHandleResponse call so the observer can tell which request
	 * finished.
	 */
	String responseType;

	public AppSlideService(ServiceObserver mContext, String responseType) {
		this.mContext = mContext;
		this.responseType = responseType;
	}

	@Override
	public void onCompleted(Exception e, String result) {

		if (e == null && result != null)

		{

			List<AppSlideModel> appSlideModel = new ArrayList<AppSlideModel>();

			try {
				JSONArray jsonArray = new JSONArray(result);

				int JSONSize = jsonArray.length();

				for (int z = 0; z < JSONSize; z++) {

					// An element that throws is logged and left out, and the loop goes on with the
					// rest.
					try {
						appSlideModel.add(new GsonBuilder().create()
								.fromJson(jsonArray.get(z).toString(),
										AppSlideModel.class));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				// Returning here skips the delete below, so the stored slides stay as they were.
				mContext.onHandleResponse(responseType, 400);
				return;
			}

			// Old slides are removed before the new ones are written, so an empty array leaves no
			// slides stored.
			AppSlideSource.newInstance().deleteAllSlides();
			AppSlideSource.newInstance().createSlide(appSlideModel);

			mContext.onHandleResponse(responseType, 200);

		} else {

			mContext.onHandleResponse(responseType,
					400);
		}

	}

	public void callService(int PageId) {

		Builders.Any.B load = Ion.with(UtilHelpers.context).load(
				UtilHelpers.BASE_URL + node + PageId);

		load.setTimeout(UtilHelpers.NETWORK_TIMEOUT).setHeader("token", UtilHelpers.getToken()).asString().setCallback(this);

	}

}
