/*
 * Gson model of a card's landing page: a navigation title, a tracking tag, a priority and an
 * ordered list of content blocks. Each content block carries a template, texts, call-to-action
 * fields, per-platform image URLs, and show/hide rules keyed on TV ownership and code lists. Every
 * class is Serializable, so the whole tree can be passed as one serialized object.
 */
package app.halo.targeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LandingPage implements Serializable{

	@SerializedName("contents")
	@Expose
	private List<LandingContent> contents;
	@SerializedName("omniture_tag")
	@Expose
	private String omnitureTag;
	@SerializedName("priority")
	@Expose
	private int priority;
	@SerializedName("nav_bar_title")
	@Expose
	private String navBarTitle;

	public List<LandingContent> getContents() {
		return contents;
	}

	public String getNavBarTitle() {
		return navBarTitle;
	}
	public String getOmnitureTag() {
		return omnitureTag;
	}

	public class LandingContent implements Serializable{

		@SerializedName("template")
		@Expose
		private String template;
		@SerializedName("header")
		@Expose
		private String header;
		@SerializedName("copyright")
		@Expose
		private String copyright;
		@SerializedName("body")
		@Expose
		private String body;
		@SerializedName("text")
		@Expose
		private String text;
		@SerializedName("ctatext")
		@Expose
		private String ctaText;
		@SerializedName("ctalink")
		@Expose
		private String ctaLink;
		/**
		 * Separate Android and iOS URLs are read, but only the Android one has a getter.
		 */
		@SerializedName("cta_url_android")
		@Expose
		private String ctaUrlAndroid;
		@SerializedName("cta_url_ios")
		@Expose
		private String ctaUrlIos;
		@SerializedName("body_image")
		@Expose
		private LandingImages bodyImage;
		@SerializedName("image_landing")
		@Expose
		private String landingImage;
		/**
		 * A missing priority reads as 0.
		 */
		@SerializedName("priority")
		@Expose
		private int priority;
		@SerializedName("omniture_tag")
		@Expose
		private String omnitureTag;
		/**
		 * Both flags read false when their keys are absent, and neither has a getter here.
		 */
		@SerializedName("show_without_tv")
		@Expose
		private boolean showWithoutTv;
		@SerializedName("show_with_tv")
		@Expose
		private boolean showWithTv;
		@SerializedName("hide_for_scodes")
		@Expose
		private List hideForScodes;
		@SerializedName("show_for_scodes")
		@Expose
		private List showForScodes;
		public LandingImages getBodyImage() {
			return bodyImage;
		}

		public String getCtaUrlAndroid() {
			return ctaUrlAndroid;
		}

		public String getBody() {
			return body;
		}

		public String getCopyright() {
			return copyright;
		}


		public String getCtaLink() {
			return ctaLink;
		}
		public String getCtaText() {
			return ctaText;
		}

		public String getHeader() {
			return header;
		}

		public List getHideForScodes() {
			return hideForScodes;
		}

		public String getLandingImage() {
			return landingImage;
		}

		public String getOmnitureTag() {
			return omnitureTag;
		}

		public int getPriority() {
			return priority;
		}

		public List getShowForScodes() {
			return showForScodes;
		}

		public String getTemplate() {
			return template;
		}


	}

	public class LandingImages implements Serializable{

		/**
		 * Per-platform image sets under the keys android and iOS; only the Android set is exposed.
		 */
		@SerializedName("android")
		@Expose
		private AndroidImages android;
		@SerializedName("iOS")
		@Expose
		private IosImages ios;

		public AndroidImages getAndroid() {
			return android;
		}

		/**
		 * Three Android image URLs, for phone, tablet portrait and tablet.
		 */
		public class AndroidImages implements Serializable{

			@SerializedName("image_phone")
			@Expose
			private String phoneImage;
			@SerializedName("image_tablet_portrait")
			@Expose
			private String tabletPortraitImage;
			@SerializedName("image_tablet")
			@Expose
			private String tabletImage;

			public String getPhoneImage() {
				return phoneImage;
			}

			public String getTabletPortraitImage() {
				return tabletPortraitImage;
			}

			public String getTabletImage() {
				return tabletImage;
			}

		}

		/**
		 * Uses the same image keys as the Android set but has no getters.
		 */
		public class IosImages implements Serializable{

			@SerializedName("image_phone")
			@Expose
			private String phoneImage;
			@SerializedName("image_tablet_portrait")
			@Expose
			private String tabletPortraitImage;
			@SerializedName("image_tablet")
			@Expose
			private String tabletImage;

		}

	}

}
