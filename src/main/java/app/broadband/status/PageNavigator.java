/*
 * Tracks which package pages were visited in a history list and which still need loading in a FIFO
 * queue, alongside cached page data and passes. reset, setHistory and update each clear both lists
 * before refilling the queue, so the queue reflects only the last such call. cachedPages and
 * notices are left untouched by all three.
 */
package app.broadband.status;

import app.model.product.NowTvPass;
import app.model.product.PackageBase;
import app.network.headers.RequestType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PageNavigator {
   public List<RequestType> pageHistory = new ArrayList();
   public Queue<RequestType> pendingPages = new LinkedList();
   public List<NowTvPass> notices = new ArrayList();
   public Map<String, PackageBase> cachedPages = new HashMap();

   public int pendingCount() {
      return this.pendingPages.size();
   }

   public void reset(RequestType type) {
      this.pageHistory.clear();
      this.pendingPages.clear();
      // The combined TV and sports page is queued as two pages, TV first and then BT Sport.
      if (type == RequestType.PACKAGE_PAGE_TV_AND_SPORTS) {
         this.pendingPages.add(RequestType.PACKAGE_PAGE_TV);
         this.pendingPages.add(RequestType.PACKAGE_PAGE_BT_SPORT);
      } else {
         this.pendingPages.add(type);
      }
   }

   public void setHistory(List<RequestType> history) {
      this.pageHistory.clear();
      this.pendingPages.clear();
      Iterator iterator = history.iterator();

      while(iterator.hasNext()) {
         RequestType type = (RequestType)iterator.next();
         this.pageHistory.add(type);
      }

      // pendingPages was just cleared, so type stays null, and every non-null history entry is
      // queued in history order.
      RequestType type = null;
      if (this.pendingPages.size() > 0) {
         type = (RequestType)this.pendingPages.peek();
      }

      iterator = this.pageHistory.iterator();

      while(iterator.hasNext()) {
         RequestType historyItem = (RequestType)iterator.next();
         if (historyItem != type) {
            this.pendingPages.add(historyItem);
         }
      }

   }

   /** The package pages to load again for these product codes (product types), in place of those pending. */
   public void update(java.util.Set<String> productCodes) {
      this.pageHistory.clear();
      this.pendingPages.clear();
      // PAGES is a LinkedHashMap, so pages queue in its insertion order whatever the set's order.
      // For example, TV plus BROADBAND queues the broadband page first; codes with no entry are
      // ignored.
      for (Map.Entry<String, RequestType> page : PAGES.entrySet()) {
         if (productCodes.contains(page.getKey())) {
            this.pendingPages.add(page.getValue());
         }
      }
   }

   /** The package pages whose details the app keeps, by the product type they show. */
   public static final Map<String, RequestType> PAGES = new java.util.LinkedHashMap<>();

   static {
      PAGES.put("BROADBAND", RequestType.PACKAGE_PAGE_BROADBAND);
      PAGES.put("FOUR_G_BROADBAND", RequestType.PACKAGE_PAGE_FOUR_G_BROADBAND);
      PAGES.put("DIGITAL_VOICE", RequestType.PACKAGE_DIGITAL_VOICE);
      PAGES.put("TV", RequestType.PACKAGE_PAGE_TV);
      PAGES.put("SPORT", RequestType.PACKAGE_PAGE_BT_SPORT);
   }
}
