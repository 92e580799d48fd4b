/*
 * Requests the weather list with the session token and parses the JSON array reply into
 * WeatherModel objects with Gson, one element at a time. A failed request or a null body skips
 * parsing entirely.
 */
package com.bralara.ourbuzzmain.services.generic;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.WeatherModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WeatherAllService implements FutureCallback<String> {

	private String node = "/Weather";

	Context mContext;

	public WeatherAllService() {
		super();
	}

	public WeatherAllService(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onCompleted(Exception e, String result) {

		if (e == null && result != null)

		{

			List<WeatherModel> weatherModelList = new ArrayList<WeatherModel>();

			try {
				JSONArray jsonArray = new JSONArray(result);

				int JSONSize = jsonArray.length();

				for (int z = 0; z < JSONSize; z++) {

					// An element that throws is logged and left out while the loop goes on.
					try {
						weatherModelList.add(new GsonBuilder().create()
								.fromJson(jsonArray.get(z).toString(),
										WeatherModel.class));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}
			} catch (JSONException e1) {
				// If the body is not a JSON array, no element is parsed and the list stays empty.
				e1.printStackTrace();
			}

		}

	}

	public void callService() {
		// Same request shape as the other services here: UtilHelpers.NETWORK_TIMEOUT, token
		// header, body read as a string.
		Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node)
				.setTimeout(UtilHelpers.NETWORK_TIMEOUT)
				.setHeader("token", UtilHelpers.getToken()).asString()
				.setCallback(this);
	}

}
