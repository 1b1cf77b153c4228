/*
 * Turns billing-account JSON into BroadbandAccount objects on a shared AppSession, then chooses
 * which account is current. parseBillingAccounts pairs each consumer billing account with its
 * detail entry. It then sorts every product by checking its productCode against content-group
 * lists and app-config code lists. From that it builds the product and ServiceSection lists and a
 * five-slot flag string, which it saves in SharedPreferences under the account title. accountSet
 * is lateinit, so a caller must assign it before any parse or select call. Companion fields
 * fttpEligible and promotionId are shared by all instances, and their values carry into later
 * accounts and later parses.
 */
package app.billing.parser

import android.content.SharedPreferences
import app.solranor.AppUtils
import app.broadband.product.ActiveProduct
import app.broadband.product.ExtendedProduct
import app.broadband.product.LoyaltyChapter
import app.broadband.product.Product
import app.broadband.product.ProductType
import app.broadband.product.ProductVariant
import app.broadband.product.ProductVariantAlt
import app.broadband.product.SecondaryProduct
import app.broadband.product.TertiaryProduct
import app.broadband.status.AccountRole
import app.broadband.status.AppSession
import app.broadband.status.BroadbandAccount
import app.broadband.status.LineInfo
import app.broadband.status.ProductState
import app.broadband.status.ServiceSection
import app.info.model.TryBeforeYouBuyProduct
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.inLife.BTServiceApp
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Receives already-decoded JSONObjects and writes results into accountSet, the preferences and the
 * instance list accounts.
 */
class AccountParser : AccountSource {
	/**
	 * Assigned from prefs.edit() each time flags are saved, so it is uninitialised until the first
	 * account is stored.
	 */
	lateinit var editor: SharedPreferences.Editor
	/**
	 * Every parse and select method reads or writes this, and none of them assigns it.
	 */
	lateinit var accountSet: AppSession
	/**
	 * One slot per product family, in the order L, B, V, S, M, with '-' meaning none seen. For
	 * example, a backup-group product plus a mifi-group product give "-B--M".
	 */
	var accountFlags = StringBuilder("-----")
	val prefs: SharedPreferences = BTServiceApp.getDefaultPreferences()
	/**
	 * Becomes true after the first successful selection and stays true. selectActiveAccount
	 * returns it when the account list is empty.
	 */
	var loaded: Boolean = false
	/**
	 * Dereferenced with !! inside a try that catches Exception, so a null value simply means there
	 * is no cut-off date.
	 */
	var contentManager: ContentManager? = ContentManager.getInstance()
	val accounts = ArrayList<BroadbandAccount>()

	companion object {
		// Recomputed for each account that has a product list, then read by the else branch of the
		// product classification.
		var fttpEligible = true
		// Holds the promotionIntegrationId of the last TV-group product seen. It is not reset when
		// an account has no TV product, so a value from an earlier account remains.
		var promotionId: String? = null
		// Uses productCode as the section description and serviceId as the title, then appends the
		// section to acc. visible is set only for the one listed code; other sections keep the
		// ServiceSection default.
		fun addProduct(broadband: BroadbandAccount, section: ServiceSection, acc: ArrayList<ServiceSection>, productResource: JSONObject) {
			if (productResource.optString("productCode") == "S0316296")
				section.visible = true
			broadband.refreshing = true
			section.description = productResource.optString("productCode")
			productResource.optString("productName")
			section.title = productResource.optString("serviceId")
			acc.add(section)
		}
	}

	/**
	 * Only billing accounts flagged consumerBillingAccount "Y" are used. Each is paired with the
	 * first detail entry whose number matches, and the inner loop stops there. The assignment at
	 * the end replaces accountSet.accounts with the accounts that carry a customerId.
	 */
	override fun parseBillingAccounts(jsonObject: JSONObject) {
		val broadbandAccountList = ArrayList<BroadbandAccount>()
		// Both list wrappers must be present as objects. The value inside each may be a single
		// object or an array.
		val resp = jsonObject.optJSONObject("billingAccountList").opt("billingAccount")
		val billingAaccountsResp = jsonObject.optJSONObject("billingAccountDetailsList").opt("billingAccountDetail")
		// toJsonArray gives null for anything other than an object or array. In that case nothing
		// is parsed and the session gets an empty list.
		val billingAccountArray: JSONArray? = toJsonArray(resp)
		val billingAccountDetailArray: JSONArray? = toJsonArray(billingAaccountsResp)
		if (billingAccountArray == null || billingAccountDetailArray == null) { }
		else {
			val billingAccountArraySize = billingAccountArray.length()
			val billingAccounDetailsArraySize = billingAccountDetailArray.length()
			for (i in 0 until billingAccountArraySize) {
				val billingAccountResource = billingAccountArray.optJSONObject(i)
				if (billingAccountResource.optString("consumerBillingAccount") == "Y") {
					for (m in 0 until billingAccounDetailsArraySize) {
						val billingAccountResourceDetails = billingAccountDetailArray.optJSONObject(m)
						val firstBillingAccountNumber = billingAccountResource.optString("billingAccountNumber")
						val secondBillingAccountNumber = billingAccountResourceDetails.optString("billingAccountNumber")
						// Numbers are compared from the third character on, so "0212345" and
						// "GB12345" both reduce to "12345" and pair up. Each number needs at least
						// two characters for substring to work. optString returns the text "null"
						// for a JSON null, which is why that literal is checked.
						if (firstBillingAccountNumber != null && firstBillingAccountNumber != "null" &&
							secondBillingAccountNumber != null && firstBillingAccountNumber.substring(2, firstBillingAccountNumber.length) == secondBillingAccountNumber.substring(2, secondBillingAccountNumber.length)) {
							// Matches exact upper-case role names only. Callers upper-case the
							// input first, and any other text maps to UNKNOWN.
							fun getBroadbandAccountRolwEnum(stringBroadbandAccountRole: String) : AccountRole {
								when (stringBroadbandAccountRole) {
									"SERVICE_MANAGER" -> return AccountRole.SERVICE_MANAGER
									"ACCOUNT_HOLDER" -> return AccountRole.ACCOUNT_HOLDER
									"ACCOUNT_MANAGER" -> return AccountRole.ACCOUNT_MANAGER
									"ACCOUNT_USER" -> return AccountRole.ACCOUNT_USER
									"SERVICE_USER" -> return AccountRole.SERVICE_USER
									else -> return AccountRole.UNKNOWN
								}
							}

							// Each paired account starts with "-----" so flags never leak from the
							// previous account.
							accountFlags = StringBuilder("-----")
							val broadband = BroadbandAccount()
							var billingAccountNumber = billingAccountResource.optString("billingAccountNumber")
							// The title doubles as the preferences key and as the match key in
							// selectActiveAccount, so the "GB" form is what both of them see.
							if (billingAccountNumber.startsWith("02")) {
								billingAccountNumber = billingAccountNumber.replaceFirst("02", "GB")
							}
							broadband.title = billingAccountNumber
							broadband.loaded = true
							if (billingAccountResource.has("billingAccountKey")) {
								broadband.productCode = billingAccountResource.optString("billingAccountKey")
								broadband.loaded = true
							}
							// Each optional field is copied only when the key exists, is not JSON
							// null and does not read as the text "null".
							if (billingAccountResource.has("billingAccountDescription") && billingAccountResource.opt("billingAccountDescription") != null && billingAccountResource.optString("billingAccountDescription") != "null") {
								broadband.summary = billingAccountResource.optString("billingAccountDescription")
							}
							if (billingAccountResource.has("accountRole") && billingAccountResource.opt("accountRole") != null && billingAccountResource.optString("accountRole") != "null") {
								broadband.role = getBroadbandAccountRolwEnum(billingAccountResource.optString("accountRole").uppercase())
							}
							if (billingAccountResourceDetails.has("customerId") && billingAccountResourceDetails.opt("customerId") != null && billingAccountResourceDetails.optString("customerId") != "null") {
								broadband.email = billingAccountResourceDetails.optString("customerId")
							}
							// Accounts without a usable productList go to the else branch. There
							// they keep "-----" flags and are marked bonusEligible.
							if (billingAccountResourceDetails.has("productList") && billingAccountResourceDetails.opt("productList") != null && billingAccountResourceDetails.optString("productList") != "null" && billingAccountResourceDetails.optString("productList") != "") {
								// active is cleared here and set once a try-before-you-buy product
								// is found, so only the first such product is parsed.
								broadband.tryBeforeYouBuyProduct = null
								broadband.active = false
								val products = billingAccountResourceDetails.optJSONObject("productList")
								val `object` = products.opt("product")
								val productsArray: JSONArray? = toJsonArray(`object`)
								val products1 = ArrayList<Product>()
								val serviceSections = ArrayList<ServiceSection>()
								// Each lookup returns the product codes of one content group, and
								// the result is cast to ArrayList<String>.
								val bant2: ArrayList<String> = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c494401ga610") as ArrayList<String>
								val bbExcludedProducts: ArrayList<String> = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c824401ga410") as ArrayList<String>
								val routerExcludedProducts: ArrayList<String> = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401bp801") as ArrayList<String>
								val routerProducts: ArrayList<String> = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ac487") as ArrayList<String>
								val backupProducts: ArrayList<String> = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310") as ArrayList<String>
								val tvProducts: ArrayList<String> = AppUtils.getContentGroupItems("d389daea-fe74-11ea-adc1-0242ac120002") as ArrayList<String>
								val wifiPostProducts = ArrayList<String>()
								// getJSONObject and getJSONArray throw JSONException when a key is
								// missing. That exception is caught, so a missing config entry
								// just leaves the list empty.
								try {
									val completeWifi = ContentManager.appConfig.getJSONObject("complete_wifi")
									if (completeWifi != null) {
										val codes = completeWifi.getJSONArray("wifi_disc_scodes")
										for (j in 0 until codes.length()) {
											wifiPostProducts.add(codes.getString(j))
										}
									}
								} catch (e: JSONException) {
								}
								val sh2Fttpproducts = ArrayList<String>()
								try {
									val completeWifi = ContentManager.appConfig.getJSONObject("complete_wifi")
									if (completeWifi != null) {
										val codes = completeWifi.getJSONArray("sh2_fttp_scodes")
										for (j in 0 until codes.length()) {
											sh2Fttpproducts.add(codes.getString(j))
										}
									}
								} catch (e: JSONException) {
								}
								val sh2Fttcproducts = ArrayList<String>()
								try {
									val completeWifi = ContentManager.appConfig.getJSONObject("complete_wifi")
									if (completeWifi != null) {
										val codes = completeWifi.getJSONArray("sh2_fttc_scodes")
										for (j in 0 until codes.length()) {
											sh2Fttcproducts.add(codes.getString(j))
										}
									}
								} catch (e: JSONException) {
								}
								val boosterProducts = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ac487") as ArrayList<String>
								val mobileBoosterProducts = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ea410") as ArrayList<String>
								val bbApplianceProducts = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401lm920") as ArrayList<String>
								// fttp is true only for a non-empty product array with no code in
								// the booster, mobile booster or appliance groups. For example,
								// codes [A, B] with B in the booster group give false.
								var fttp = false
								if (productsArray != null && productsArray.length() > 0) {
									fttp = true
									for (i in 0 until productsArray.length()) {
										try {
											val product = productsArray.optJSONObject(i)
											val fudge = product.optString("productCode")
											if (boosterProducts.contains(fudge) || mobileBoosterProducts.contains(fudge) || bbApplianceProducts.contains(fudge)) {
												fttp = false
											}
										} catch (e: Exception) {
											fttp = false
											break
										}

									}
								}
								fttpEligible = fttp
								// When several TV-group products exist, the last one's promotion
								// id is kept.
								if (productsArray != null) {
									for (i in 0 until productsArray.length()) {
										val resource = productsArray.optJSONObject(i)
										val fudge = resource.optString("productCode")
										if (tvProducts.contains(fudge)) {
											promotionId = resource.optString("promotionIntegrationId")
										}
									}
								}
								// Read after the role was parsed above, and used for the
								// service-role checks below.
								val accountRole = broadband.role
								if (productsArray != null) {
									for (i in 0 until productsArray.length()) {
										val resource = productsArray.optJSONObject(i)
										val gson = Gson()
										if (broadband.active != true) {
											if (resource.optString("productIdentifier") != null && resource.optString("productIdentifier").equals("TBYB_Speedboost", ignoreCase = true)) {
												var trybuySpeedBoost = TryBeforeYouBuyProduct()
												// ceasedDate must be ISO yyyy-MM-dd. Attribute
												// name/value pairs are kept in order, and a repeated
												// name keeps its last value. On any failure the
												// empty product created above is used, but active is
												// still set and the product is stored.
												trybuySpeedBoost = try {
													val ceaseDate = resource.optString("ceasedDate")
													val expirationDate = LocalDate.parse(ceaseDate, DateTimeFormatter.ISO_LOCAL_DATE)
													val productAttributeArray = resource.optJSONObject("ListOfProductAttribute").optJSONArray("ProductAttribute")
													val hashMap = LinkedHashMap<String, String>()
													val size = productAttributeArray.length()
													for (j in 0 until size) {
														val productAttributeJsonObject = productAttributeArray.get(j) as JSONObject
														val value = productAttributeJsonObject.optString("value")
														val productAttributeArrayObj = productAttributeArray.get(j) as JSONObject
														val name = productAttributeArrayObj.optString("name")
														hashMap[name] = value
													}

													TryBeforeYouBuyProduct(expirationDate, hashMap)
												} catch (e: Exception) {
													trybuySpeedBoost
												}
												broadband.active = true
												broadband.tryBeforeYouBuyProduct = trybuySpeedBoost
											}

										}
										// The product must be in the group and must not share the
										// TV product's promotion id; a shared id makes it a 4G
										// variant further down.
										if (!bbExcludedProducts.isEmpty() && bbExcludedProducts.contains(resource.optString("productCode")) && !resource.optString("promotionIntegrationId").equals(promotionId, ignoreCase = true)) {
											accounts.add(broadband)
											if (accountRole.toString() == AccountRole.SERVICE_MANAGER.toString() || accountRole.toString() == AccountRole.SERVICE_USER.toString()) {
												// The branch depends on the enum's declaration
												// order. Ordinal 3 needs the product's serviceRole
												// to be SERVICE_USER, ordinal 4 accepts
												// SERVICE_MANAGER or SERVICE_USER, and any other
												// ordinal attaches nothing.
												when (accountRole.ordinal) {
													3 -> {
														if (resource.optString("serviceRole") == AccountRole.SERVICE_USER.toString() && isMifiEligible(resource)) {
															attachProductForPointOfSale(broadband, productsArray, resource, serviceSections)
														}
													}
													4 ->
													if (resource.optString("serviceRole") == AccountRole.SERVICE_MANAGER.toString() || resource.optString("serviceRole") == AccountRole.SERVICE_USER.toString()) {
														if (isMifiEligible(resource)) {
															attachProductForPointOfSale(broadband, productsArray, resource, serviceSections)
														}
													}
													else -> { }
												}
											} else {
												// Roles other than the two service roles attach a
												// section whenever the product is mifi-eligible.
												if (isMifiEligible(resource)) {
													attachProductForPointOfSale(broadband, productsArray, resource, serviceSections)
												}
											}
										}

										// For a backup product, guaranteed speeds and the
										// point-of-sale speed of related products in the same
										// array are collected into one LineInfo.
										if (!backupProducts.isEmpty() && backupProducts.contains(resource.optString("productCode"))) {
											val line = LineInfo()
											val fttpDownloadSpeedProducts = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401sg427") as ArrayList<String>
											for (j in 0 until productsArray.length()) {
												val currentProduct = productsArray.optJSONObject(j)
												if (!fttpDownloadSpeedProducts.isEmpty() && fttpDownloadSpeedProducts.contains(currentProduct.optString("productCode"))) {
													// The whole guarantee block is skipped when
													// gfast_config sets hide_speed_guarantee to true.
													if (!ContentManager.appConfig.optJSONObject("gfast_config").optBoolean("hide_speed_guarantee", false)) {
														var guranteedSpeed = 0.0
														if (currentProduct.has("guaranteedSpeed")) {
															try {
																// The value may be a numeric string or an Int. Any
																// other type, or unparsable text, leaves 0.0, so
																// "80000" gives 80000.0 while 80000.5 gives 0.0.
																when (currentProduct["guaranteedSpeed"]) {
																	is String -> guranteedSpeed = currentProduct.optString("guaranteedSpeed", "0").toDoubleOrNull() ?: 0.0
																	is Int -> guranteedSpeed = currentProduct.optInt("guaranteedSpeed", 0).toDouble()
																}
															} catch (e: JSONException) {
																guranteedSpeed = 0.0
															}
														}
														var guranteedUploadSpeed = 0.0
														if (currentProduct.has("uploadGuaranteedSpeed")) {
															try {
																when (currentProduct["uploadGuaranteedSpeed"]) {
																	is String -> guranteedUploadSpeed = currentProduct.optString("uploadGuaranteedSpeed", "0").toDoubleOrNull() ?: 0.0
																	is Int -> guranteedUploadSpeed = currentProduct.optInt("uploadGuaranteedSpeed", 0).toDouble()
																}
															} catch (e: JSONException) {
																guranteedUploadSpeed = 0.0
															}
														}
														// Speeds are divided by 1000, so 80000 becomes 80.0.
														// Upload goes into outputPower and download into
														// attenuation. The retry count is 0 when the config
														// key is absent.
														if (guranteedSpeed > 0.0 || guranteedUploadSpeed > 0.0) {
															line.outputPower = guranteedUploadSpeed / 1000
															line.attenuation = guranteedSpeed / 1000
															line.connected = true
															broadband.maxRetries = ContentManager.appConfig.optJSONObject("gfast_config").optInt("speed_test_retry_count")
														}
													}


												}
											}
											// The first product in this group sets the account
											// number, download speed and fibre flag, and the break
											// at the end ignores any later match.
											val fttpDownloadSpeedProductsList = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310")
											for (j in 0 until productsArray.length()) {
												val currentProduct = productsArray.optJSONObject(j)
												if (!fttpDownloadSpeedProductsList.isEmpty() && fttpDownloadSpeedProductsList.contains(currentProduct.optString("productCode"))) {
													// The cut-off comparison runs only while the fixed
													// line is not connected. A start date strictly after
													// the cut-off marks the account unused.
													if (!line.isFixedLineConnected) {
														var copCutOffDate: Date? = null
														var startDate: Date? = null
														try {
															copCutOffDate = contentManager!!.copStartDate

														} catch (e: Exception) {
															// Without a cut-off date the start date check is skipped
														}

														try {

															val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
															// effectiveStartDate is preferred over startDate.
															// Text that fails to parse leaves startDate null,
															// which skips the comparison.
															val dateString = if (currentProduct.has("effectiveStartDate")) currentProduct.optString("effectiveStartDate") else currentProduct.optString("startDate")
															startDate = format.parse(dateString)
															SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(startDate)
														} catch (e: ParseException) {
														}
														if (copCutOffDate != null && startDate != null && startDate.after(copCutOffDate)) {
															broadband.unused = true
														}
													}
													val attributes = currentProduct.optString("pointOfSaleSpeed", "")
													broadband.accountNumber = resolveRbsId(currentProduct)
													line.downloadSpeed = parseSpeedKbps(attributes)
													val downloadSpeed = parseSpeedKbps(attributes)
													var fttpAvailable = false
													val fttpAvailabilityDownloadSpeedString = ContentManager.appConfig.optJSONObject("speed_test_config").optString("fttp_threshold_in_kbps")
													try {
														val fttpAvailabilityDownloadSpeed = fttpAvailabilityDownloadSpeedString.toDouble()
														if (downloadSpeed >= fttpAvailabilityDownloadSpeed) {
															fttpAvailable = true
														}
													} catch (nfe: Exception) {
														// No need to handle, we will set fttpAvailable to false
													}

													line.hasFibre = fttpAvailable
													broadband.lineInfo = line
													break
												}
											}
										}
										// A product gets the first matching category in this
										// chain; only the router and else branches consider the
										// wider set of groups.
										val product: Product
										if (!bant2.isEmpty() && bant2.contains(resource.optString("productCode"))) {
											product = ActiveProduct(resource, ProductType.BROADBAND_BACK_UP)
											val productStatus: ProductState
											if (resource.optString("status").lowercase() == "active_banner_dot") {
												productStatus = ProductState.ACTIVATED
											} else if (resource.optString("status").lowercase() == "inactive") {
												productStatus = ProductState.DEACTIVATED
											} else {
												productStatus = ProductState.INACTIVE
											}
										} else if (!bbExcludedProducts.isEmpty() && bbExcludedProducts.contains(resource.optString("productCode")) && resource.optString("mifiType") == "KCPT2RMiFi") {
											product = ActiveProduct(resource, ProductType.MINI_HUB)
										} else if (!bbExcludedProducts.isEmpty() && bbExcludedProducts.contains(resource.optString("productCode")) && resource.optString("promotionIntegrationId") == promotionId) {
											product = ProductVariantAlt(resource)
											(product as ProductVariantAlt).active = true
											(product as ProductVariantAlt).type = ProductType.FOUR_G_BROADBAND
										} else if (!wifiPostProducts.isEmpty() && wifiPostProducts.contains(resource.optString("productCode"))) {
											broadband.hasPostPending = true
											product = TertiaryProduct(resource)
										} else if (!sh2Fttpproducts.isEmpty() && sh2Fttpproducts.contains(resource.optString("productCode"))) {
											broadband.hasPhonePending = true
											product = SecondaryProduct(resource)
										} else if (!sh2Fttcproducts.isEmpty() && sh2Fttcproducts.contains(resource.optString("productCode"))) {
											broadband.hasEmailPending = true
											product = ExtendedProduct(resource)
										} else {
											val productCode = resource.optString("productCode")
											val serviceId = resource.optString("serviceId")
											val routerProducts_ = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ac487") as ArrayList<String>
											val boosterProducts_ = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ea410") as ArrayList<String>
											val bbApplianceProducts_ = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401lm920") as ArrayList<String>
											val backupProducts_ = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310") as ArrayList<String>
											// Sections are attached only when the router, booster
											// and appliance groups are all non-empty. An appliance
											// code needs a serviceId not starting "033". A code
											// outside the booster, router and appliance groups is
											// checked against the backup group and also needs
											// fttpEligible.
											if (!routerProducts_.isEmpty() && !boosterProducts_.isEmpty() && !bbApplianceProducts_.isEmpty()) {
												if (boosterProducts_.contains(productCode) || routerProducts_.contains(productCode) || (if (bbApplianceProducts_.contains(productCode)) !serviceId.startsWith("033") else backupProducts_.contains(productCode) && fttpEligible)) {
													attachProductForPointOfSale(broadband, productsArray, resource, serviceSections)
												}
											}
											// continue skips both the flag update and the add at
											// the end of the loop, so router products never set a
											// flag slot.
											if (!routerProducts.isEmpty() && routerProducts.contains(resource.optString("productCode"))) {
												product = ProductVariant(resource)
												broadband.expanded = true
												products1.add(product)
												continue
											}
											// A TV-group product marks the account as having TV
											// and maps clubTier to a loyalty chapter. Unknown
											// tiers map to CHAPTER_ONE, and a read failure also
											// gives CHAPTER_ONE and is tracked as an error.
											if (!routerExcludedProducts.isEmpty() && routerExcludedProducts.contains(resource.optString("productCode"))) {
												broadband.hasTvPackage = true
												if (resource.has("clubTier")) {
													try {
														val clubTier = resource.getString("clubTier")
														if (resource.getString("clubTier").equals("Chapter2", ignoreCase = true)) {
															broadband.chapter = LoyaltyChapter.CHAPTER_TWO
														} else if (resource.getString("clubTier").equals("Halo3Entry", ignoreCase = true)) {
															broadband.chapter = LoyaltyChapter.CHAPTER_THREE_ENTRY
														} else if (resource.getString("clubTier").equals("Halo3Premium", ignoreCase = true)) {
															broadband.chapter = LoyaltyChapter.CHAPTER_THREE_PREMIUM
														} else {
															broadband.chapter = LoyaltyChapter.CHAPTER_ONE
														}
													} catch (e: JSONException) {
														broadband.chapter = LoyaltyChapter.CHAPTER_ONE
														val tracker = AnalyticsTracker.Tracker
														tracker.trackStateWithData("mybtapp:pinlogin", tracker.buildErrorMetadata("HALOTierType:jsonexception").toMutableMap())
													}

												}
											}
											// Only the first matching group sets its slot. For
											// example, a code in both the backs and adss groups
											// sets 'B' only.
											product = Product(resource)
											val mifiProducts = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ea410") as ArrayList<String>
											val rtrs = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ac487") as ArrayList<String>
											val appl = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401lm920") as ArrayList<String>
											val backs = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310") as ArrayList<String>
											val adss = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ga410") as ArrayList<String>
											val vanillas = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c494401ga410") as ArrayList<String>
											val boosts = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c494401ga752") as ArrayList<String>
											val mifis = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c824401ga410") as ArrayList<String>
											if (mifiProducts.contains(resource.optString("productCode")) || rtrs.contains(resource.optString("productCode")) || appl.contains(resource.optString("productCode"))) {
												accountFlags.setCharAt(0, 'L')
											} else if (backs.contains(resource.optString("productCode"))) {
												accountFlags.setCharAt(1, 'B')
											} else if (adss.contains(resource.optString("productCode"))) {
												accountFlags.setCharAt(2, 'V')
											} else if (vanillas.contains(resource.optString("productCode")) || boosts.contains(resource.optString("productCode"))) {
												accountFlags.setCharAt(3, 'S')
											} else if (mifis.contains(resource.optString("productCode"))) {
												accountFlags.setCharAt(4, 'M')
											}
										}
										products1.add(product)
									}
									// The flags are saved under the account title. apply() writes
									// asynchronously.
									editor = prefs.edit()
									editor.putString(broadband.title, "" + accountFlags).apply()
									broadband.message = accountFlags.toString()
									broadband.products = products1
									broadband.sections = serviceSections
									// refreshing ends up true only when at least one section was
									// attached, replacing the value addProduct set along the way.
									broadband.refreshing = serviceSections.size > 0
									accountSet.accounts = accounts
								}
								broadband.updateConnectionType()
								broadband.bonusEligible = false
							} else {
								editor = prefs.edit()
								editor.putString(broadband.title, "" + accountFlags).apply()
								broadband.message = accountFlags.toString()
								broadband.bonusEligible = true
							}
							// Only accounts with a customerId reach the list that the end of this
							// method stores in the session.
							if (broadband.email != null) {
								broadbandAccountList.add(broadband)

							}
							// Stops after the first matching detail entry for this billing
							// account.
							break
						}
					}
				}
			}
		}
		accountSet.accounts = broadbandAccountList
	}

	/**
	 * oneId becomes the session id and firstName the user id. A missing key yields an empty
	 * string.
	 */
	override fun parseAccountDetails(jsonObject: JSONObject) {
		accountSet.sessionId = jsonObject.optString("oneId")
		accountSet.userId = jsonObject.optString("firstName")
		jsonObject.optString("lastName")
	}

	/**
	 * Appends exactly one section per call. If the array holds a product from the group, the first
	 * such product also sets the account number first.
	 */
	fun attachProductForPointOfSale(broadband: BroadbandAccount, productsArray: JSONArray, productResource: JSONObject, serviceSections: ArrayList<ServiceSection>) {
		val serviceSection = ServiceSection()
		val prepGroup = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310")
		for (j in 0 until productsArray.length()) {
			val currentProduct = productsArray.optJSONObject(j)
			if (!prepGroup.isEmpty() && prepGroup.contains(currentProduct.optString("productCode"))) {
				val pointOfSaleSpeed = currentProduct.optString("pointOfSaleSpeed", "")
				broadband.accountNumber = resolveRbsId(currentProduct)
				addProduct(broadband, serviceSection, serviceSections, productResource)
				return
			}
		}
		addProduct(broadband, serviceSection, serviceSections, productResource)
	}

	/**
	 * A single object is wrapped in a one-element array so that callers can always loop. Any other
	 * value, including null, returns null.
	 */
	fun toJsonArray(obj: Any?): JSONArray? {
		var array: JSONArray? = null
		if (obj is JSONArray) {
			array = obj
		} else if (obj is JSONObject) {
			array = JSONArray()
			array.put(obj)
		}
		return array
	}

	/**
	 * Matches by title; if several accounts share it, the last one wins. An unmatched title is
	 * tracked as an error and falls back to the first account, as does a null title. Returns true
	 * whenever at least one account exists.
	 */
	fun selectActiveAccount(active_account: String?): Boolean {
		if (!accountSet.accounts.isEmpty()) {
			var account: BroadbandAccount? = null
			if (accountSet.accounts.size > 1) {
				if (active_account != null) {
					for (broadband in accountSet.accounts) {
						if (broadband.title == active_account) {
							account = broadband
						}
					}
					if (account == null) {
						val tracker = AnalyticsTracker.Tracker
						tracker.trackStateWithData("mybtapp:pinlogin", tracker.buildErrorMetadata("activeaccounterror").toMutableMap())
						account = accountSet.accounts[0]
					}
				} else {
					account = accountSet.accounts[0]
				}
			} else {
				account = accountSet.accounts[0]
			}

			accountSet.currentAccount = account
			// Accounts parsed without a product list are bonusEligible, so no section is restored
			// for them.
			if (!account!!.bonusEligible && !accountSet.currentAccount.sections.isEmpty()) {
				// The saved position must be a valid index into the current account's sections, or
				// the lookup throws.
				val savedPosition = prefs.getInt("ActiveAccountNumberWithPhoneNumberPosition", 0)
				accountSet.section = accountSet.currentAccount.sections[savedPosition]
				accountSet.section.expanded = false
			}
			loaded = true
			return true
		}
		return loaded
	}

	/**
	 * Returns kbps, or -1.0 when there is no usable number. "80Mbps" lower-cases to "80mbps", has
	 * an 'm', and becomes 80 × 1024 = 81920.0, while "512kbps" gives 512.0.
	 */
	fun parseSpeedKbps(accessSpeed: String?): Double {
		val empty = ""
		if (accessSpeed == null)
			return -1.0
		var sanitisedSpeed = accessSpeed.lowercase()

		if (sanitisedSpeed.contains("\\s")) {
			sanitisedSpeed = sanitisedSpeed.replace("\\s".toRegex(), empty)
		}
		sanitisedSpeed = sanitisedSpeed.lowercase()
		// Keep only the lower bound when the speed is given as a range
		if (sanitisedSpeed.contains("to")) {
			sanitisedSpeed = sanitisedSpeed.split("to")[0]
		}

		// Any 'm' in the text switches to the megabit branch, and all characters other than digits
		// and dots are dropped before conversion.
		return if (sanitisedSpeed == empty || sanitisedSpeed == "null") -1.0 else if (sanitisedSpeed.contains("m") || sanitisedSpeed.contains("mbps")) {
			sanitisedSpeed.replace("[^0-9.]".toRegex(), empty).toDoubleOrNull()?.times(1024) ?: -1.0
		} else {
			val stringSpeedInKbps = sanitisedSpeed.replace("[^0-9.]".toRegex(), empty)
			if (stringSpeedInKbps == empty) -1.0 else stringSpeedInKbps.toDouble()
		}
	}

	/**
	 * A non-empty rbsid is returned as is. Otherwise the gap is tracked, and serviceId is returned
	 * when it is all digits, or an empty string when it is not. For example, "01234" returns
	 * "01234" and "AB12" returns "".
	 */
	fun resolveRbsId(info: JSONObject): String? {
		val rbsid: String?
		if (info.optString("rbsid", "") == "") {
			val tracker = AnalyticsTracker.Tracker
			tracker.trackStateWithData("mybtapp:pinlogin", tracker.buildErrorMetadata("missingrbsid").toMutableMap())
			val p = Pattern.compile("^[0-9]*$")
			val m = p.matcher(info.optString("serviceId"))
			return if (m.matches()) {
				info.optString("serviceId")
			} else {
				""
			}
		} else {
			rbsid = info.optString("rbsid")
		}
		return rbsid
	}

	/**
	 * True only for a code in the group whose mifiType is empty or absent. A product with any
	 * mifiType is not eligible.
	 */
	fun isMifiEligible(productResource: JSONObject): Boolean {
		var canMifi = false
		val offers = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c824401ga410") as ArrayList<String>
		if (!offers.isEmpty() && offers.contains(productResource.optString("productCode"))) {
			canMifi = productResource.optString("mifiType").isEmpty()
		}
		return canMifi
	}
}
