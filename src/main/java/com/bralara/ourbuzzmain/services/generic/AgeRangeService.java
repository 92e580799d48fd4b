/*
 * Fetches the age-range list with the session token, turns each element of the JSON array reply
 * into an AgeRangeModel through Gson, and writes the list with AgeRangeDataSource. callService
 * starts the asynchronous request and registers this object as its callback, so onCompleted runs
 * when the reply arrives. When a Context was given, it is told through refreshed() on every
 * outcome: stored data, a non-200 status, or a failed request.
 */
package com.bralara.ourbuzzmain.services.generic;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.AgeRangeDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.AgeRangeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AgeRangeService implements FutureCallback<Response<String>> {

	String node = "/Users/AgeRange";

	/**
	 * Stays null with the no-argument constructor, and then no refresh notice is sent; when set,
	 * onCompleted casts it to ServiceRefreshing, so it must implement that interface.
	 */
	Context context = null;

	public AgeRangeService() {
	}

	public AgeRangeService(Context context) {
		this.context = context;
	}

	@Override
	public void onCompleted(Exception e, Response<String> result) {

		UtilHelpers.LOG_RESPONSE(result);

		List<AgeRangeModel> agerangeModel = new ArrayList<AgeRangeModel>();

		if (e == null && result != null)

		{

			// Non-200 responses store no data but still call refreshed().
			if (result.getHeaders().code() == 200) {

				// If a JSONException stops parsing partway, the models read so far are still
				// stored by createAll.
				try {

					JSONArray jsonArray = new JSONArray(result.getResult());

					int JSONSize = jsonArray.length();

					for (int z = 0; z < JSONSize; z++) {

						AgeRangeModel newmVehicleModel = new GsonBuilder()
								.create().fromJson(jsonArray.get(z).toString(),
										AgeRangeModel.class);

						agerangeModel.add(newmVehicleModel);

					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				new AgeRangeDataSource().createAll(agerangeModel);

				if (context != null)
					((ServiceRefreshing) context).refreshed();

			} else if (context != null)
				((ServiceRefreshing) context).refreshed();
		} else if (context != null)
			((ServiceRefreshing) context).refreshed();

	}

	public void callService() {

		// The request runs on the shared UtilHelpers.context, not on the context field.
		Builders.Any.B load = Ion.with(UtilHelpers.context).load(
				UtilHelpers.BASE_URL + node);

		load.addHeader("Content-Type", "application/json");
		load.addHeader("token", UtilHelpers.getToken());

		// withResponse makes the callback receive the headers, which onCompleted needs for its
		// status-code check.
		load.asString().withResponse().setCallback(this);

	}

}
