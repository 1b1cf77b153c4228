/*
 * Gson model of one Wi-Fi card with type, texts, images and a landing page; only the landing page
 * is exposed through a getter.
 */
package app.halo.targeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiCard implements Serializable{
	
	@SerializedName("type")
	@Expose
	private String cardType;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("body")
	@Expose
	private String body;
	@SerializedName("image_phone")
	@Expose
	private String phoneImage;
	@SerializedName("image_tablet")
	@Expose
	private String tabletImage;
	@SerializedName("cta_text")
	@Expose
	private String ctaText;
	@SerializedName("android_image")
	@Expose
	private String androidImage;
	/**
	 * Null when the feed has no landing_page key.
	 */
	@SerializedName("landing_page")
	@Expose
	private LandingPage landingPage;

	public LandingPage getLandingPage() {
		return landingPage;
	}

}
