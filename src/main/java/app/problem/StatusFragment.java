/*
 * A retained fragment runs a background task that posts a status query for one account to a status
 * service, turns the returned MSO entries into per-product problem reports, and hands them to a
 * ProblemListener. The task's doInBackground calls postRequest, filters the entries with
 * filterMsos, and splits them into phone and broadband lists, with each broadband entry also
 * seeding TV, sport, IPVS and future-voice entries. It then sorts, cross-merges and trims those
 * lists through sortByStatus, mergeStatus, resolveEndState, applyStatusUpdate and pickProblem.
 * onPostExecute delivers the result to the fragment's current listener, or, when the token was
 * rejected, asks AuthTokenChecker to refresh it and lets onSuccess start a new task. The listener
 * is set in onAttach and cleared in onDetach, so results that arrive while detached are dropped.
 */
package app.problem;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.solranor.AppUtils;
import app.billing.overview.ArticleNavigator;
import app.auth.AuthContext;
import app.auth.session.AuthCallback;
import app.auth.session.AuthResult;
import app.auth.session.AuthTokenChecker;
import app.broadband.status.AppSession;
import app.draberix.DrabeRixList;
import app.common.AppConfig;

import com.appmattus.certificatetransparency.BasicAndroidCTLogger;
import com.appmattus.certificatetransparency.CTHostnameVerifierBuilder;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusFragment extends Fragment {
	/**
	 * Set in onAttach and nulled in onDetach; the task reads this field, not its own copy, when
	 * delivering results, so a detached fragment receives nothing.
	 */
	public ProblemListener listener;
	/**
	 * Holds the task started in onCreate; stays null when AppSession has no section.
	 */
	public StatusTask statusTask;
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Prefers the parent fragment over the host activity; whichever is chosen must implement
		// ProblemListener or the cast throws ClassCastException.
		listener = (ProblemListener) (getParentFragment() != null ? getParentFragment() : activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps this fragment and its running task across configuration
		// changes, so onCreate, and with it the request, is not repeated on rotation.
		setRetainInstance(true);

		// Start status task
		if (AppSession.getInstance().section != null) {
			// onAttach has already run, so the listener passed below is the one just resolved; the
			// task gets the application context, so it does not hold the host activity.
			String instanceId = AppUtils.findPromoTarget();
			statusTask = new StatusTask(instanceId, BTServiceApp.getAppContext(), listener);
			statusTask.execute();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the listener is what stops onPostExecute and onFailure from calling into a host
		// that is gone.
		listener = null;
	}
	
	/**
	 * Runs the whole fetch-and-merge off the main thread and returns an AuthContext whose response
	 * carries the outcome and whose cache maps product keys to report lists; it is also the
	 * AuthCallback for its own token refresh.
	 */
	public class StatusTask extends AsyncTask<Void, Void, AuthContext> implements AuthCallback {
		public final String accountId;
		/**
		 * 86,400,000 ms; filterMsos keeps an entry with an end date only if that date is more than
		 * this far ahead.
		 */
		public final long oneDayMillis = TimeUnit.DAYS.toMillis(1);
		/**
		 * Set to this in doInBackground and handed to AuthTokenChecker in onPostExecute.
		 */
		public AuthCallback callback;
		/**
		 * Copied into the follow-up task that onSuccess starts; delivery itself goes through the
		 * fragment's field.
		 */
		public ProblemListener listener;
		public Context context;
		
		public StatusTask(String accountId, Context context, ProblemListener listener) {
			this.accountId = accountId;
			this.context = context;
			this.listener = listener;
		}

		// Posts the request body with the OAuth headers and parses the JSON response
		public AuthResult postRequest(String requestUrl, String requestBody) {
			try {
				URL url = new URL(AppConfig.resolve(requestUrl));
				Resources resources = context.getResources();
				// app_name is looked up by its resource name at runtime rather than through a
				// generated R constant.
				String appName = (String) context.getText(resources.getIdentifier("app_name", "string",
						context.getPackageName()));
				// The pattern has no zone field, so the header timestamp has second precision and
				// no offset.
				String timestamp = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss");
				String accessToken = BTServiceApp.getSecurityStatus().getOAuthToken().getAccessToken();
				String appVersion = "";
				// A failure to read the version name is ignored, leaving ADN as an empty string.
				try {
					appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				} catch (Exception e) {
				}
				// The envelope is built by concatenation and requestBody is spliced inside the
				// Body braces, so it must be a fragment of object members, not a complete object.
				String payload = "{    \"MobileServiceHeader\": {        \"App_Name\": \"" + appName
						+ "\",        \"ADN\": \"" + appVersion + "\",        \"Timestamp\": \"" + timestamp
						+ "\",        \"Request_Type\": \"Sync\"    },    \"Body\": {" + requestBody + "    }}";
				// openConnection does not connect yet, so the verifier, headers and method can
				// still be set on the instrumented connection.
				HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
				// Wrap the default verifier with a certificate transparency check (https only: plain http has no certificates)
				if (connection instanceof HttpsURLConnection) {
					HttpsURLConnection secure = (HttpsURLConnection) connection;
					// With setFailOnError(true), a host whose certificates fail the transparency
					// check against the DrabeRixList log list fails verification, and the request
					// surfaces as an IOException that becomes an error result.
					secure.setHostnameVerifier(new CTHostnameVerifierBuilder(secure.getHostnameVerifier())
							.setLogListService(DrabeRixList.logList()).setFailOnError(true).setLogger(new BasicAndroidCTLogger(false)).build());
				}
				// An empty token returns null before anything is sent; doInBackground then skips
				// all parsing and returns its AuthContext as constructed.
				if (accessToken.equals("")) {
					return null;
				}
				// Connect and read each time out after 30,000 ms; a timeout is an IOException and
				// becomes an error result.
				connection.setReadTimeout(30000);
				connection.setConnectTimeout(30000);
				connection.setRequestProperty(context.getResources().getString(R.string.authorisationHeader),
						"Bearer " + accessToken);
				connection.setRequestProperty(context.getResources().getString(R.string.oauth_udid), AppUtils.getInstallationId());
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Accept", "application/json");
				connection.setRequestProperty("Content-type", "application/json");
				// Writing to getOutputStream opens the connection, so every header and the method
				// must be set before this point.
				byte[] bytes = payload.getBytes("UTF-8");
				OutputStream outputStream = connection.getOutputStream();
				outputStream.write(bytes);
				outputStream.close();

				int responseCode;
				try {
					// If getResponseCode throws, it is called once more; a second IOException
					// reaches the handler below.
					responseCode = connection.getResponseCode();
				} catch (Exception e) {
					// Retry once
					responseCode = connection.getResponseCode();
				}
				// Codes below 300, or a missing error stream, read the input stream; otherwise the
				// error stream. A 401 with an error body is read from the error stream so its JSON
				// error fields can still be parsed, while a code of 400 or more with no error
				// stream makes getInputStream throw, giving an error result.
				BufferedReader reader = responseCode < 300 || connection.getErrorStream() == null
						? new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))
						: new BufferedReader(new InputStreamReader(connection.getErrorStream(), "UTF-8"));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
					builder.append("\n");
				}
				String responseText = builder.toString();
				AuthResult authResult = new AuthResult();
				// A body that is not a JSON object throws JSONException and becomes an error
				// result carrying the parser's message.
				JSONObject object = new JSONObject(responseText);
				// Only a body with both the error and error-code keys counts as an OAuth error;
				// the HTTP status is recorded only on this path, and it is what onPostExecute
				// tests for 500 and 504.
				if (object.has(context.getResources().getString(R.string.oauth_error))
						&& object.has(context.getResources().getString(R.string.oauth_error_code))) {
					authResult.statusCode = responseCode;
					authResult.message = object.getString(context.getResources().getString(R.string.oauth_error));
					authResult.errorCode = object.getString(context.getResources().getString(R.string.oauth_error_code));
					authResult.json = null;
					return authResult;
				}
				// Any other JSON object counts as success whatever the HTTP status, with message
				// set to setup_ok so doInBackground can recognise it.
				authResult.message = context.getResources().getString(R.string.setup_ok);
				authResult.json = object;
				return authResult;
			} catch (MalformedURLException e) {
				return errorResult(e.getMessage());
			} catch (IOException e) {
				return errorResult(e.getMessage());
			} catch (JSONException e) {
				return errorResult(e.getMessage());
			}
		}

		/**
		 * Only message is set and json stays null, so doInBackground's not-OK branch returns it
		 * unparsed; a null exception message makes doInBackground's equals call throw, which its
		 * catch turns into invalid_data_error.
		 */
		public final AuthResult errorResult(String message) {
			AuthResult result = new AuthResult();
			result.message = message;
			return result;
		}
		
		@Override
		public AuthContext doInBackground(Void... params) {
			ArrayList<ProblemReport> phoneList;
			ArrayList<ProblemReport> broadbandList;
			ArrayList<ProblemReport> tvList;
			ArrayList<ProblemReport> sportList;
			ArrayList<ProblemReport> ipvsList;
			ArrayList<ProblemReport> futureVoiceList;
			AuthContext contextData = new AuthContext();
			HashMap<String, ArrayList<ProblemReport>> productMap = null;
			
			phoneList = new ArrayList<ProblemReport>();
			tvList = new ArrayList<ProblemReport>();
			broadbandList = new ArrayList<ProblemReport>();
			sportList = new ArrayList<ProblemReport>();
			ipvsList = new ArrayList<ProblemReport>();
			futureVoiceList = new ArrayList<ProblemReport>();
			productMap = new HashMap<String, ArrayList<ProblemReport>>();

			// The task registers itself as the refresh callback before onPostExecute needs it.
			callback = this;

			String args = context.getString(R.string.get_mso_details, accountId);
			// The get_mso_details resource, formatted with accountId, supplies the members placed
			// inside the envelope's Body.
			AuthResult authResult = postRequest("https://api.status.example/manageservicestatus/getmsodetails", args);

			AuthResult result = new AuthResult();
			result.message = context.getString(R.string.setup_ok);
			if (authResult != null) {
				try {
					// An expired token becomes user_unauthenticated, which onPostExecute answers
					// with a token refresh instead of delivering.
					if (authResult.message.equals(context.getString(R.string.token_invalid_or_expired))) {
						result.message = context.getString(R.string.user_unauthenticated);
						contextData.response = result;
						contextData.cache = null;
						return contextData;
					}
					// If response is not OK return the AuthResult
					else if (!authResult.message.equals(context.getString(R.string.setup_ok))) {
						// Any other non-OK message, including errorResult text and OAuth errors,
						// is passed through with no product cache.
						contextData.response = authResult;
						contextData.cache = null;
						return contextData;
					}

					// From here contextData.response is the same object as authResult, so the
					// invalid_product assignment below changes the delivered message.
					contextData.response = authResult;

					JSONObject response = authResult.json;

					// A missing body or result object makes a later call throw
					// NullPointerException, which the outer catch turns into invalid_data_error.
					JSONObject body = response.optJSONObject(context.getString(R.string.body));
					JSONObject getMSODetailsResult = body.optJSONObject(context.getString(R.string.get_mso_details_response));

					// filterMsos reads getMSODetailsResult inside this object, so the expected
					// nesting is Body, the get_mso_details_response key, getMSODetailsResult, then
					// MSOgetData.
					JSONArray msoPresent = filterMsos(getMSODetailsResult);

					for (int stats = 0; stats < msoPresent.length(); stats++) {
						ProblemReport p = new ProblemReport();
						// Entries without a status field are skipped entirely and reach no list.
						if (!msoPresent.optJSONObject(stats).has(context.getString(R.string.status))) {
							continue;
						}
						p.shortStatus = msoPresent.optJSONObject(stats).optString(context.getString(R.string.status));
						try {
							// The format comes from date_and_time_vordell, a different resource
							// from the one filterMsos uses for EndDate.
							SimpleDateFormat inputSdf = new SimpleDateFormat(
									context.getString(R.string.date_and_time_vordell));
							Date createDate;
							Date estimatedDate;
							Date endDate;

							// get start, etc dates
							if (msoPresent.optJSONObject(stats).has(context.getString(R.string.start_date))) {
								// start_date fills createdDate, estimated_completion_date fills
								// updatedDate and end_date fills closedDate; a ParseException
								// stops the remaining dates for this entry, but the entry is still
								// kept with whatever parsed earlier.
								createDate = inputSdf.parse(msoPresent.optJSONObject(stats).optString(context.getString(R.string.start_date)));
								p.createdDate = createDate;
							}

							if (msoPresent.optJSONObject(stats).has(context.getString(R.string.estimated_completion_date))) {
								estimatedDate = inputSdf.parse(msoPresent.optJSONObject(stats).optString(context.getString(R.string.estimated_completion_date)));
								p.updatedDate = estimatedDate;
							}

							if (msoPresent.optJSONObject(stats).has(context.getString(R.string.end_date))) {
								endDate = inputSdf.parse(msoPresent.optJSONObject(stats).optString(context.getString(R.string.end_date)));
								p.closedDate = endDate;
							}

						} catch (ParseException e) {

						}
						// Assign the MSO to its product list
						String mso_product = msoPresent.optJSONObject(stats).optString(context.getString(R.string.product_capital));
						// pstn entries go to the phone list; shortStatus keeps the raw feed value
						// that sortByStatus and the merge methods compare.
						if (mso_product.equals(context.getString(R.string.pstn))){
							p.location = context.getString(R.string.phone);
							phoneList.add(p);
						}
						else if (mso_product.equals(context.getString(R.string.bb))) {
							// Each broadband entry also adds one placeholder to each of the TV,
							// sport, IPVS and future-voice lists; these carry only a location
							// until applyStatusUpdate copies the broadband status into them.
							ProblemReport tv = new ProblemReport();
							ProblemReport sc = new ProblemReport();
							ProblemReport ips = new ProblemReport();
							ProblemReport fv = new ProblemReport();
							p.location = context.getString(R.string.broadband);
							broadbandList.add(p);
							tv.location = context.getString(R.string.tv);
							tvList.add(tv);
							sc.location = context.getString(R.string.sport_capital);
							sportList.add(sc);
							ips.location = context.getString(R.string.ipvs);
							ipvsList.add(ips);
							fv.location = context.getString(R.string.future_voice_product);
							futureVoiceList.add(fv);
						}
						else {
							// An unrecognised product drops the entry and overwrites the shared
							// response message with invalid_product, yet parsing continues and a
							// cache is still produced.
							contextData.response.message = context.getString(R.string.invalid_product);
						}
					}

					// With no pstn MSO, the phone list gets a single Clear_OK placeholder.
					if (phoneList.isEmpty()) {
						ProblemReport nullP = new ProblemReport();
						nullP.shortStatus = context.getString(R.string.clear_ok);
						nullP.location = context.getString(R.string.phone);
						phoneList.add(nullP);
					}

					// Broadband gets the same treatment and also seeds one placeholder in each
					// dependent list, so every list holds at least one entry before sorting.
					if(broadbandList.isEmpty()) {
						ProblemReport nullP = new ProblemReport();
						nullP.shortStatus = context.getString(R.string.clear_ok);
						nullP.location = context.getString(R.string.broadband);
						broadbandList.add(nullP);

						nullP = new ProblemReport();
						nullP.location = context.getString(R.string.tv);
						tvList.add(nullP);
						nullP = new ProblemReport();
						nullP.location = context.getString(R.string.sport_capital);
						sportList.add(nullP);
						nullP = new ProblemReport();
						nullP.location = context.getString(R.string.ipvs);
						ipvsList.add(nullP);
						nullP = new ProblemReport();
						nullP.location = context.getString(R.string.future_voice_product);
						futureVoiceList.add(nullP);
					}

					// Sort products by status
					phoneList = this.sortByStatus(phoneList);
					// sortByStatus keeps only recognised statuses, so a list whose only entry has
					// any other status comes back empty, and the get(0) calls below then throw,
					// ending in invalid_data_error.
					broadbandList = this.sortByStatus(broadbandList);

					// Merge in line with precedence
					for (int counter1 = 0; counter1 < phoneList.size(); counter1++) {
						phoneList.set(counter1,
								this.mergeStatus(phoneList.get(counter1), broadbandList.get(0)));
					}

					// Each broadband entry is resolved against the phone head; for example
					// broadband Closed with phone head Open and a non-migrated user gives
					// POSSIBLE_PROBLEM with the phone's dates.
					for (int counter1 = 0; counter1 < broadbandList.size(); counter1++) {
						broadbandList.set(counter1, this.resolveEndState(broadbandList.get(counter1),
								phoneList.get(0)));
					}

					// Dependent products take their status, start date and message from the
					// broadband head, since they were seeded from broadband entries.
					for (int counter1 = 0; counter1 < tvList.size(); counter1++) {
						tvList.set(counter1, this.applyStatusUpdate(tvList.get(counter1), broadbandList.get(0)));
					}

					for (int counter1 = 0; counter1 < sportList.size(); counter1++) {
						sportList.set(counter1, this.applyStatusUpdate(sportList.get(counter1), broadbandList.get(0)));
					}

					for (int counter1 = 0; counter1 < ipvsList.size(); counter1++) {
						ipvsList.set(counter1, this.applyStatusUpdate(ipvsList.get(counter1), broadbandList.get(0)));
					}

					for (int counter1 = 0; counter1 < futureVoiceList.size(); counter1++) {
						futureVoiceList.set(counter1, this.applyStatusUpdate(futureVoiceList.get(counter1), broadbandList.get(0)));
					}

					// Only report one to user (e.g not multiple no
					// problems)
					phoneList = this.pickProblem(phoneList);
					// These lists are cut to at most one report; future-voice is not passed
					// through pickProblem, so it keeps one entry per broadband MSO or its single
					// placeholder.
					broadbandList = this.pickProblem(broadbandList);
					tvList = this.pickProblem(tvList);
					sportList = this.pickProblem(sportList);
					ipvsList = this.pickProblem(ipvsList);

					// Keys come from string resources; future_voice_product serves both as the
					// placeholder location and as the map key.
					productMap.put(context.getString(R.string.phone_product), phoneList);
					productMap.put(context.getString(R.string.broadband_product), broadbandList);
					productMap.put(context.getString(R.string.sport_product), sportList);
					productMap.put(context.getString(R.string.tv_product), tvList);
					productMap.put(context.getString(R.string.ipvs_product), ipvsList);
					productMap.put(context.getString(R.string.future_voice_product), futureVoiceList);
					contextData.cache = productMap;
					return contextData;
				}
				catch (Exception e) {
					// Any runtime failure while reading or merging, such as a missing JSON object
					// or an empty sorted list, replaces the response with invalid_data_error and
					// no cache.
					result.message = context.getString(R.string.invalid_data_error);
					contextData.response = result;
					contextData.cache = null;
				}
			}
			// Reached when postRequest returned null, or after the catch above.
			return contextData;
		}

		@Override
		public void onPostExecute(AuthContext contextData) {

			// Uses the fragment's listener, so a result arriving after onDetach is dropped; a null
			// response delivers nothing.
			if (StatusFragment.this.listener != null && contextData.response != null) {
				AuthResult authResult = contextData.response;

				// statusCode is set only on postRequest's OAuth-error path, so a 500 or 504 with
				// error fields is delivered even when its message would otherwise trigger a
				// refresh.
				if ((authResult.statusCode == 500) || (authResult.statusCode == 504)) {
					StatusFragment.this.listener.onProblemFound(contextData);
				} else {
					if (authResult.message.equals(context.getString(R.string.user_unauthenticated))) {
						// AuthTokenChecker receives this task as its AuthCallback; onSuccess and
						// onFailure below continue the flow.
						new AuthTokenChecker(callback).checkAndRefresh();
					} else {
						StatusFragment.this.listener.onProblemFound(contextData);
					}
				}
			}
		}

		@Override
		public void onFailure(final String oAuthError, final String message) {
			if (StatusFragment.this.listener != null) {
				// Only the OAuth error code is passed on; the message argument is not used.
				StatusFragment.this.listener.onErrorReported(oAuthError);
			}
		}

		@Override
		public void onSuccess() {
			String instanceId = AppUtils.findPromoTarget();
			// An AsyncTask instance runs only once, so a retry after refresh needs a new
			// StatusTask; the promo target is looked up again rather than reusing accountId.
			new StatusTask(instanceId, context, listener).execute();
		}
		
		/**
		 * Every branch breaks, so the result holds the first report whose status is
		 * PROBLEM_REPORTED, POSSIBLE_PROBLEM, CLOSED_PROBLEM or NO_PROBLEM, or is empty if none
		 * match; on a sorted list that is the earliest-stage incident, and a null status throws.
		 */
		public final ArrayList<ProblemReport> pickProblem(ArrayList<ProblemReport> problemList) {
			ProblemReport report;
			ArrayList<ProblemReport> pickedProblem;

			pickedProblem = new ArrayList<ProblemReport>();

			for (int counter1 = 0; counter1 < problemList.size(); counter1++) {
				report = problemList.get(counter1);
				if (report.status.equals(ProblemStatus.PROBLEM_REPORTED)) {
					pickedProblem.add(report);
					break;
				} else {
					if (report.status.equals(ProblemStatus.POSSIBLE_PROBLEM)) {
						pickedProblem.add(report);
						break;
					} else {
						if (report.status.equals(ProblemStatus.CLOSED_PROBLEM)) {
							pickedProblem.add(report);
							break;
						} else {
							if (report.status.equals(ProblemStatus.NO_PROBLEM)) {
								pickedProblem.add(report);
								break;
							}
						}
					}
				}
			}

			return pickedProblem;
		}

		/**
		 * Four passes build a new list grouped by stage, keeping feed order within each group; for
		 * example [Closed, Open, Clear_OK, In Progress] becomes [Open, In Progress, Closed,
		 * Clear_OK]. Any other status is dropped, and a null shortStatus throws.
		 */
		public final ArrayList<ProblemReport> sortByStatus(ArrayList<ProblemReport> genericList) {
			ArrayList<ProblemReport> sortedList;
			sortedList = new ArrayList<ProblemReport>();

			for (ProblemReport problemReport : genericList) {
				if (problemReport.shortStatus.equals("Initial")
						|| problemReport.shortStatus.equals("Open")) {
					sortedList.add(problemReport);
				}
			}

			for (ProblemReport problemReport : genericList) {
				if (problemReport.shortStatus.equals("Update") || problemReport.shortStatus.equals("In Progress")) {
					sortedList.add(problemReport);
				}
			}

			for (ProblemReport problemReport : genericList) {
				if (problemReport.shortStatus.equals("Final") || problemReport.shortStatus.equals("Closed") || problemReport.shortStatus.equals("Cancelled")) {
					sortedList.add(problemReport);
				}
			}

			for (ProblemReport problemReport : genericList) {
				if (problemReport.shortStatus.equals("Clear_OK")) {
					sortedList.add(problemReport);
				}
			}

			return sortedList;
		}
		
		// Merge the broadband status into a dependent product's status
		public final ProblemReport applyStatusUpdate(ProblemReport combinedIncident, ProblemReport detailedIncident) {
			ProblemReport result = null;
			String mDetailedstatus = detailedIncident.shortStatus;
			combinedIncident.createdDate = detailedIncident.createdDate;
			combinedIncident.shortStatus = mDetailedstatus;

			// Scenario 1 - detailedIncident = initial
			if (mDetailedstatus.equals("Initial")
					|| mDetailedstatus.equals("Open")) {
				combinedIncident.status = ProblemStatus.PROBLEM_REPORTED;
				combinedIncident.updatedDate = detailedIncident.updatedDate;
				combinedIncident.description = getCopy(MessageKey.M9);
				result = combinedIncident;
			}
			// Scenario 2 - detailedIncident = Update
			else if (mDetailedstatus.equals("Update")
					|| mDetailedstatus.equals("In Progress")) {
				combinedIncident.status = ProblemStatus.PROBLEM_REPORTED;
				combinedIncident.updatedDate = detailedIncident.updatedDate;
				combinedIncident.description = getCopy(MessageKey.M12);
				result = combinedIncident;
			}
			// Scenario 3 - detailedIncident = Completed
			else if (mDetailedstatus.equals("Final")
					|| mDetailedstatus.equals("Closed")
					|| mDetailedstatus.equals("Cancelled")) {
				combinedIncident.status = ProblemStatus.CLOSED_PROBLEM;
				combinedIncident.closedDate = detailedIncident.closedDate;
				combinedIncident.description = getCopy(MessageKey.M6);
				result = combinedIncident;
			}
			// Scenario 4 - detailedIncident = Clear_ok
			else if (mDetailedstatus.equals("Clear_OK")) {
				combinedIncident.status = ProblemStatus.NO_PROBLEM;
				// The no-problem text is a plain string resource rather than a content-map lookup.
				combinedIncident.description = context.getResources().getString(R.string.restart_hub_popup_success_btn_text);
				result = combinedIncident;
			}

			return result;
		}

		// Resolves a product's status against the status of the other product
		public final ProblemReport resolveEndState(ProblemReport combinedIncident, ProblemReport detailedIncident) {
			ProblemReport result = null;

			String cs = combinedIncident.shortStatus;
			String ds = detailedIncident.shortStatus;

			// Scenario 1 - Initial
			if (cs.equals("Initial") || cs.equals("Open")) {
				combinedIncident.status = ProblemStatus.PROBLEM_REPORTED;
				combinedIncident.description = getCopy(MessageKey.M9);
				result = combinedIncident;
			}
			// Scenario 2 - Update
			else if (cs.equals("Update") || cs.equals("In Progress")) {
				combinedIncident.status = ProblemStatus.PROBLEM_REPORTED;
				combinedIncident.description = getCopy(MessageKey.M12);
				result = combinedIncident;
			}
			// Scenario 3 - Completed
			else if (cs.equals("Final") || cs.equals("Closed") || cs.equals("Cancelled")) {
				// Migrated users skip the phone check, so this method never gives them
				// POSSIBLE_PROBLEM.
				if (AppSession.getInstance().getCurrentBroadband().migratedUser || ds.equals("Final") || ds.equals("Closed")
						|| ds.equals("Cancelled") || ds.equals("Clear_OK")) {
					combinedIncident.status = ProblemStatus.CLOSED_PROBLEM;

					// Broadband is passed first, so equal spans keep the broadband dates.
					ProblemReport cId = pickLaterEntry(combinedIncident, detailedIncident);
					combinedIncident.createdDate = cId.createdDate;
					combinedIncident.closedDate = cId.closedDate;
					combinedIncident.description = getCopy(MessageKey.M6);
					result = combinedIncident;
				} else {
					// Scenario 7 - Completed, other product Initial (or Update)
					if (ds.equals("Initial") || ds.equals("Open") ||
							ds.equals("Update") || ds.equals("In Progress")) {
						combinedIncident.status = ProblemStatus.POSSIBLE_PROBLEM;
						combinedIncident.description = getCopy(MessageKey.M1);
						combinedIncident.createdDate = detailedIncident.createdDate;
						combinedIncident.updatedDate = detailedIncident.updatedDate;
						result = combinedIncident;
					}
				}
			}
			// Scenario 4 - Clear_ok
			else if (cs.equals("Clear_OK")) {
				if (AppSession.getInstance().getCurrentBroadband().migratedUser || ds.equals("Final") || ds.equals("Closed")
						|| ds.equals("Cancelled") || ds.equals("Clear_OK")) {
					combinedIncident.status = ProblemStatus.NO_PROBLEM;
					combinedIncident.description = context.getResources().getString(R.string.restart_hub_popup_success_btn_text);
					result = combinedIncident;
				} else {
					// Scenario 8 - Clear_ok, other product Initial (or Update)
					if (ds.equals("Initial") || ds.equals("Open")
							|| ds.equals("Update") || ds.equals("In Progress")) {
						combinedIncident.status = ProblemStatus.POSSIBLE_PROBLEM;
						combinedIncident.description = getCopy(MessageKey.M1);
						combinedIncident.createdDate = detailedIncident.createdDate;
						combinedIncident.updatedDate = detailedIncident.updatedDate;
						result = combinedIncident;
					}
				}
			}

			return result;
		}

		/**
		 * Mutates and returns a phone entry given the broadband head; unlike resolveEndState there
		 * is no migrated-user exception, and it uses its own message keys (M8, M11, M3, M5).
		 */
		public final ProblemReport mergeStatus(ProblemReport combined, ProblemReport detailed) {
			ProblemReport result = null;
			String type = combined.shortStatus;
			String toid = detailed.shortStatus;

			// Scenario 1 - combined product Initial
			if (type.equals("Initial") || type.equals("Open")) {
				combined.status = ProblemStatus.PROBLEM_REPORTED;
				combined.description = getCopy(MessageKey.M8);
				result = combined;
			}
			// Scenario 2 - combined product Update
			else if (type.equals("Update") || type.equals("In Progress")) {
				combined.status = ProblemStatus.PROBLEM_REPORTED;
				combined.description = getCopy(MessageKey.M11);
				result = combined;
			}
			// Scenario 3 - combined product Completed
			else if (type.equals("Final") || type.equals("Closed") || type.equals("Cancelled")) {
				// Scenario 5 - combined Completed, detailed Initial (Update)
				if (toid.equals("Initial") || toid.equals("Open")
						|| toid.equals("Update") || toid.equals("In Progress")) {
					combined.status = ProblemStatus.POSSIBLE_PROBLEM;
					combined.createdDate = detailed.createdDate;
					combined.updatedDate = detailed.updatedDate;
					combined.description = getCopy(MessageKey.M3);
					result = combined;
				}
				// Scenario 6 - combined Completed, detailed Completed (Closed, Cancelled, Clear_ok)
				else if (toid.equals("Final") || toid.equals("Closed") || toid.equals("Cancelled") || toid.equals("Clear_OK")) {
					combined.status = ProblemStatus.CLOSED_PROBLEM;
					// The argument order is the reverse of resolveEndState's, so here equal spans
					// favour the broadband head's dates.
					ProblemReport cId = pickLaterEntry(detailed, combined);
					combined.createdDate = cId.createdDate;
					combined.closedDate = cId.closedDate;
					combined.description = getCopy(MessageKey.M5);
					result = combined;
				}
			}
			// Scenario 4 - combined product Clear_ok
			else if (type.equals("Clear_OK")) {
				// Scenario 5 - combined Clear_ok, detailed Initial (Update)
				if (toid.equals("Initial") || toid.equals("Open")
						|| toid.equals("Update") || toid.equals("In Progress")) {
					combined.status = ProblemStatus.POSSIBLE_PROBLEM;
					combined.description = getCopy(MessageKey.M3);
					combined.createdDate = detailed.createdDate;
					combined.updatedDate = detailed.updatedDate;
					result = combined;
				}
				// Scenario 6 - combined Clear_ok, detailed Completed (Closed, Cancelled, Clear_ok)
				else if (toid.equals("Final") || toid.equals("Closed") || toid.equals("Cancelled") || toid.equals("Clear_OK")) {
					combined.status = ProblemStatus.NO_PROBLEM;
					combined.description = context.getResources().getString(R.string.restart_hub_popup_success_btn_text);
					result = combined;
				}
			}

			return result;
		}
		
		/**
		 * Each key maps to a string resource whose value is looked up in ContentManager's
		 * service-status map; missing_copy is used only when the result is still null after the
		 * switch.
		 */
		public final String getCopy(MessageKey message) {
			String result = null;
			ContentManager contentManager = ContentManager.getInstance();

			switch (message) {
			case M1:
				String m1 = context.getString(R.string.m1);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m1);
				break;
			case M2:
				String m2 = context.getString(R.string.m2);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m2);
				break;
			case M3:
				String m3 = context.getString(R.string.m3);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m3);
				break;
			case M4:
				String m4 = context.getString(R.string.m4);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m4);
				break;
			case M5:
				String m5 = context.getString(R.string.m5);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m5);
				break;
			case M6:
				String m6 = context.getString(R.string.m6);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m6);
				break;
			case M7:
				String m7 = context.getString(R.string.m7);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m7);
				break;
			case M8:
				String m8 = context.getString(R.string.m8);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m8);
				break;
			case M9:
				String m9 = context.getString(R.string.m9);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m9);
				break;
			case M10:
				String m10 = context.getString(R.string.m10);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m10);
				break;
			case M11:
				String m11 = context.getString(R.string.m11);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m11);
				break;
			case M12:
				String m12 = context.getString(R.string.m12);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m12);
				break;
			case M13:
				String m13 = context.getString(R.string.m13);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m13);
				break;
			case M14:
				String m14 = context.getString(R.string.m14);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m14);
				break;
			case M15:
				String m15 = context.getString(R.string.m15);
				result = contentManager.getServiceStatusResponseCodeMap().optString(m15);
				break;
			}

			if (result == null) {
				result = context.getString(R.string.missing_copy);
			}

			return result;
		}

		// Returns the entry with the longer span from created to closed date
		public final ProblemReport pickLaterEntry(ProblemReport cId, ProblemReport dId) {
			if (cId.closedDate == null || cId.createdDate == null) {
				return dId;
			}

			if (dId.closedDate == null || dId.createdDate == null) {
				return cId;
			}

			long cIdDiff = cId.closedDate.getTime() - cId.createdDate.getTime();
			long dIdDiff = dId.closedDate.getTime() - dId.createdDate.getTime();

			return cIdDiff >= dIdDiff ? cId : dId;
		}

		// Filters the MSO entries: drops degraded and mcast incidents and entries ending within a day
		public JSONArray filterMsos(JSONObject response) {
			// A missing getMSODetailsResult throws NullPointerException into doInBackground's
			// catch; a null converted array yields an empty result.
			JSONArray msoFeedEntries = ArticleNavigator.toJsonArray(response.optJSONObject("getMSODetailsResult").opt("MSOgetData"));
			JSONArray filteredMsos = new JSONArray();

			if (msoFeedEntries != null) {
				for (int counter = 0; counter < msoFeedEntries.length(); counter++) {
					// The title checks lowercase IncidentTitle first, so degraded or mcast in any
					// case drops the entry through the empty branches, while a missing title reads
					// as an empty string and passes.
					JSONObject mso = msoFeedEntries.optJSONObject(counter);
					// If JSON object is null then no need to further processing
					if (mso == null) {
						continue;
					}
					// Removing the degraded incidents
					if (mso.optString("IncidentTitle").toLowerCase().contains("degraded"))
					{
					}
					//Removing mcast messages from errors
					else if (mso.optString("IncidentTitle").toLowerCase().contains("mcast")){
					}
					// Keeping entries without an end date or ending more than a day from now
					else {
						if (!mso.optString("EndDate", "").equals(""))
						{
							String endDate = mso.optString("EndDate");
							boolean addToList = false;

							// Specify date format of feed
							SimpleDateFormat inputSdf = new SimpleDateFormat(context.getResources().getString(R.string.date_and_time_full));
							long now = System.currentTimeMillis();

							try {
								Date extracted = inputSdf.parse(endDate);

								// The end must be strictly more than 24 h ahead: an end 30 h away
								// is kept, while one 2 h away, one already past, or an unparseable
								// date is dropped.
								addToList = extracted.getTime() - now > oneDayMillis;

							} catch (ParseException e) {
								addToList = false;
							}

							if (addToList) {
								//Keeping entry in list
								filteredMsos.put(mso);
							}
						} else {
							filteredMsos.put(mso);
						}
					}
				}
			}

			return filteredMsos;
		}

	}
	
}
