/*
 * Loads postcode districts, letting Ion and Gson turn the body straight into a List<PostcodeModel>
 * instead of walking a JSONArray by hand. On a 200 reply the list goes first to the optional
 * PostCodeCallaback and then into PostcodeDataSource. callService sends nothing when
 * UtilHelpers.HAVENETWORKCONNECTION() is false, and then onCompleted never runs.
 */
package com.bralara.ourbuzzmain.services.generic;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.PostcodeDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.PostCodeCallaback;
import com.bralara.ourbuzzmain.models.PostcodeModel;

import java.util.List;

public class PostcodeService implements
		FutureCallback<Response<List<PostcodeModel>>> {

	private String node = "/Postcode/Districts";

	/**
	 * Null with the no-argument constructor, in which case results are only stored.
	 */
	private PostCodeCallaback postCodeCallaback;

	public PostcodeService() {
	}

	public PostcodeService(PostCodeCallaback postCodeCallaback) {
		super();
		this.postCodeCallaback = postCodeCallaback;
	}

	@Override
	public void onCompleted(Exception e,
			Response<List<PostcodeModel>> postcodeResponse) {

		UtilHelpers.LOG_RESPONSE(postcodeResponse);

		if (postcodeResponse != null && e == null)

		{

			if (postcodeResponse.getHeaders().code() == 200) {

				if (postCodeCallaback != null) {

					// The callback receives the list before it is written to the data source.
					postCodeCallaback.update(postcodeResponse.getResult());

				}

				new PostcodeDataSource().createPostcodes(postcodeResponse
						.getResult());

			}

		} else {
			e.printStackTrace();
		}

	}

	public void callService() {

		if (UtilHelpers.HAVENETWORKCONNECTION()) {

			Builders.Any.B load = Ion.with(UtilHelpers.context).load(
					UtilHelpers.BASE_URL + node);

			// The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
			// PostcodeModel objects rather than generic maps.
			load.setHeader("Content-Type", "application/json")
					.setTimeout(UtilHelpers.NETWORK_TIMEOUT).as(
							new TypeToken<List<PostcodeModel>>() {
							}).withResponse().setCallback(this);

		}

	}

}
