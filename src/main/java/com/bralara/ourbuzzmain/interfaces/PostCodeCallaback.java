/*
 * Has a single method, so a lambda or method reference can implement it.
 */
package com.bralara.ourbuzzmain.interfaces;

import com.bralara.ourbuzzmain.models.PostcodeModel;

import java.util.List;

/**
 * Receives the postcode districts.
 */
public interface PostCodeCallaback {

    public void update(List<PostcodeModel> postcodeModels);

}
