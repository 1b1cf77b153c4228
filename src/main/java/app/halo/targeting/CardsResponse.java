/*
 * Gson model of a card feed, holding a list of Wi-Fi cards and a list of standard cards, each read
 * from its own JSON key.
 */
package app.halo.targeting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardsResponse implements Serializable{

	@SerializedName("complete_wifi_cards")
	@Expose
	private List<WifiCard> wifiCards = null;
	@SerializedName("standard_cards")
	@Expose
	private List<StandardCard> standardCards = null;

	/**
	 * Returns null when the key was absent, unlike getStandardCards.
	 */
	public List<WifiCard> getWifiCards() {
		return wifiCards;
	}

	/**
	 * Returns an empty list when the key was absent. Otherwise it sorts the stored list in place
	 * by ascending priority before returning it. For example, priorities 3, 1, 2 come back as 1,
	 * 2, 3, and the stable sort keeps ties in feed order.
	 */
	public List<StandardCard> getStandardCards() {
		if (standardCards == null) {
			return Collections.emptyList();
		}
		Collections.sort(standardCards, new PriorityComparator());
		return standardCards;
	}

	public class PriorityComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			StandardCard p1 = (StandardCard) o1;
			StandardCard p2 = (StandardCard) o2;
			return p1.getPriority() - p2.getPriority();
		}
	}

}
