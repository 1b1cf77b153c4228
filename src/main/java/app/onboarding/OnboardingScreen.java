/*
 * Gson-mapped model of one onboarding screen, with JSON keys bound to fields by @SerializedName.
 * Equality and hashing use only title and description, so screens with the same text are equal
 * whatever their image, flags or tiles.
 */
package app.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.solranor.AppUtils;

public class OnboardingScreen implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String description;
    @SerializedName("is_hidden")
    private boolean hidden;
    @SerializedName("content_image")
    private String contentImage;
    @Expose
    @SerializedName("feature_requires_ios")
    private boolean requiresIos;
    @Expose
    @SerializedName("tiles")
    private ArrayList<Tile> tiles;

    public OnboardingScreen() {}

    /**
     * Resolves the image name to a drawable id through AppUtils. With no image name it returns 0.
     */
    public int getContentIconRes() {
        String image = this.contentImage;
        if (image != null) {
            return AppUtils.getDrawableId(image);
        }
        return 0;
    }

    public String getDescription() {
        return this.description;
    }

    public ArrayList<Tile> getTiles() {
        return this.tiles;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isRequiresIos() {
        return this.requiresIos;
    }

    /**
     * These setters let buildScreens replace parsed text with shortened copies.
     */
    public void setDescription(String str) {this.description = str;}

    public void setTitle(String str) {this.title = str;}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OnboardingScreen screen = (OnboardingScreen) o;

        if (title != null ? !title.equals(screen.title) : screen.title != null) return false;
        return description != null ? description.equals(screen.description) : screen.description == null;

    }

    @Override
    public int hashCode() {
        // Computes 31*title hash + description hash, then multiplies by 31. It uses the same two
        // fields as equals, so equal screens hash alike.
        int hashCode = (31 * (title != null ? title.hashCode() : 0)) + (description != null ? description.hashCode() : 0);
        // the content icon always counts as 0
        return hashCode * 31;
    }

    @Override
    public String toString() {
        // The icon field always prints as 0, because getContentIconRes is not called here.
        return "OnboardingScreen{titleText='" + this.title + '\'' + ", descriptionText='" + this.description + '\'' + ", contentIconRes=" + 0 + '}';
    }
}
