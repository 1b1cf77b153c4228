package app.broadband.status;

import android.os.Build;

import app.solranor.AppUtils;
import app.billing.BillingInformation;
import app.broadband.product.LoyaltyChapter;
import app.broadband.product.Product;
import app.broadband.product.ProductType;
import app.info.model.TryBeforeYouBuyProduct;
import app.products.overview.BroadbandPackageType;

import java.util.ArrayList;
import java.util.Iterator;

import org.threeten.bp.LocalDate;

public class BroadbandAccount {
    public String productCode;
    public String title;
    public String summary;
    public BroadbandPackageType connectionType;
    public PageNavigator pageState;
    public String accountNumber;
    public LocalDate lastUpdated;
    public LineInfo lineInfo;
    public boolean active; public String email;
    public BillingInformation bucket;
    public AccountRole role;
    public ArrayList<Product> products;
    public ArrayList<Notice> notices;
    public ArrayList<ServiceSection> sections;
    public LoyaltyChapter chapter; public Boolean chapterFlag; public boolean hasTvPackage; public boolean unused;
    public boolean bonusEligible; public boolean loaded;
    public boolean hasError; public int errorCount; public int maxRetries;
    public boolean refreshing; public boolean expanded;
    public String message; public boolean hasEmailPending; public boolean hasPhonePending;
    public boolean hasPostPending; public boolean hasPendingChange;
    public TryBeforeYouBuyProduct tryBeforeYouBuyProduct;
    public boolean usageWalkthroughSeen;
    public BroadbandAccount() {
        active = false;
        summary = "";
        role = AccountRole.UNKNOWN;
        products = new ArrayList<Product>();
        bonusEligible = false;
        maxRetries = 3;
        hasTvPackage = false;
        expanded = false;
        loaded = false;
        refreshing = false;
        connectionType = BroadbandPackageType.FIXED_BB_ONLY;
        hasPendingChange = false;
        message = "";
        hasError = false;
        hasEmailPending = false;
        hasPhonePending = false;
        hasPostPending = false;
        chapterFlag = false;
        unused = false;
        bucket = new BillingInformation();
        chapter = LoyaltyChapter.NOT_QUALIFIED;
        this.pageState = new PageNavigator();
    }
    public void setActive(Boolean active) {
        this.active = active;
    }

    public boolean hasBonusEligibility() {
        boolean eligible = false;
        if(products != null) {
            ArrayList<String> bonusProducts = (ArrayList<String>) AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c824401ga410");
            for (Product product : products) {
                    if(!bonusProducts.isEmpty() && bonusProducts.contains(product.productCode) && product.mifiType.equals("") && !product.active) {
                        eligible = true;
                        break;
                    }
            }
        }
        return eligible;
    }

    public boolean hasBroadband() { return products != null && !products.isEmpty() ? this.hasProductType(ProductType.BROADBAND) : false; }
    public boolean hasChopProduct() { return products != null && !products.isEmpty() ? this.hasProductType(ProductType.CHOP) : false; }

    public boolean hasProductType(ProductType type) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return products.stream().anyMatch(new ProductTypeFilter(type));
        } else {
            Iterator iterator = products.iterator();
            Product product;
            do { if(!iterator.hasNext()) { return false; } product = (Product)iterator.next(); } while(product.type != type);
            return true;
        } }

    public boolean isFastLine() {
        boolean fast = false;
        if( lineInfo != null) {
            if(lineInfo.downloadSpeed > 25000.0D) {
                fast = true;
            }
        }
        return fast;
    }

    public boolean isSlowLine() {
        boolean slow = false;
        if(lineInfo != null) {
            if (!AppSession.getInstance().getCurrentBroadband().bonusEligible) {
                if(lineInfo.downloadSpeed < 25000.0D) {
                    slow = true;
                }
            }
        }
        return slow;
    }

    public boolean hasTvProduct() { return products != null && !products.isEmpty() ? this.hasProductType(ProductType.TV) : false; }

    public boolean hasPendingChange() {
        return hasEmailPending || hasPhonePending || hasPostPending;
    }


    public boolean hasActiveProduct() {
        Iterator iterator = products.iterator();
        Product product;
        do { if(!iterator.hasNext()) { return false; } product = (Product)iterator.next(); } while(!product.active);
        return true;
    }

    public Boolean isChapterOne() { return Boolean.valueOf(hasTvPackage && chapter == LoyaltyChapter.CHAPTER_ONE); }
    public boolean isChapterTwo() { return hasTvPackage && chapter == LoyaltyChapter.CHAPTER_TWO; }
    public Boolean isChapterThreePremium() { return Boolean.valueOf(hasTvPackage && chapter == LoyaltyChapter.CHAPTER_THREE_PREMIUM); }
    public boolean isChapterThreeEntry() { return hasTvPackage && chapter == LoyaltyChapter.CHAPTER_THREE_ENTRY; }

    public void updateConnectionType() {
        Boolean hasFourG = false; Boolean hasFixed = false;
        Iterator<Product> iterator = products.iterator();
        while(iterator.hasNext()) {
            ProductType type = iterator.next().type;
            if(type == ProductType.BROADBAND) { hasFixed = true; }
            if(type == ProductType.FOUR_G_BROADBAND) { hasFourG = true; }
        }
        if(hasFourG && !hasFixed) { connectionType = BroadbandPackageType.FOUR_G_HOME_BROADBAND_ONLY; }
        if(hasFourG && hasFixed) { connectionType = BroadbandPackageType.BOTH_FIXED_BB_AND_FOUR_G; }
        if(!hasFourG && hasFixed) { connectionType = BroadbandPackageType.FIXED_BB_ONLY; }
    }

    /** A notice of the account for its sports customers; the home screen shows the CMS sports card for it. */
    public boolean hasSportsNotice;
    /** The account's notices are fetched (FaultsFragment); an open order was among them. */
    public boolean faultCheckEnabled = true;
    public boolean hasOpenOrder;

    public boolean hasMobile() { return products != null && hasProductType(ProductType.MOBILE); }
    public boolean hasVoice() { return products != null && (hasProductType(ProductType.LANDLINE) || hasProductType(ProductType.DIGITAL_VOICE)); }
    public boolean hasFibre() { return lineInfo != null && lineInfo.hasFibre; }
    public boolean hasHub() { return hasBroadband(); }
    public boolean hasFibreBroadband() { return hasBroadband() && hasFibre(); }
    public boolean hasCopperBroadband() { return hasBroadband() && !hasFibre(); }
    public boolean qualifiesForAccessControl() { return hasBroadband(); }

    /** The account's mobile lines: its mobile products, the number in their service id. */
    public ArrayList<Product> getMobileLines() {
        ArrayList<Product> lines = new ArrayList<>();
        for (Product product : products) {
            if (product.type == ProductType.MOBILE) {
                lines.add(product);
            }
        }
        return lines;
    }

    // Help screens: whether the orders topic comes first
    public boolean ordersEnabled;
    public boolean hasOrdersDue;
}
