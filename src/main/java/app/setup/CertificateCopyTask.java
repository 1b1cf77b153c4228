/*
 * Copies the bundled raw config resource to each file listed by the certificate store on a
 * background thread, then reports success or failure to a callback on the main thread.
 * doInBackground returns 0 or -1 and leaves an ErrorResponse in a field; onPostExecute reads both
 * to choose the callback. The context reference is dropped once the work ends or the task is
 * cancelled.
 */
package app.setup;

import android.content.Context;
import android.os.AsyncTask;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;

import app.log.MisLog;
import app.text2.CertificateStore;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CertificateCopyTask extends AsyncTask<Void, Void, Integer> {

	public interface CertificateCallback {

		void onSuccess();
		void onError(ErrorResponse error);

	}

	public Context context;
	public CertificateCallback callback;
	/**
	 * Set only on failure inside doInBackground and read afterwards by onPostExecute; it stays
	 * null on success.
	 */
	public ErrorResponse error;

	public CertificateCopyTask(Context context, CertificateCallback callback) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public Integer doInBackground(Void... nothing) {
		int retCertCheck = 0;
		CertificateStore certificateStore = CertificateStore.getInstance();
		Context context = this.context;
		// Called before the loop so the config directory is prepared before any file in it is
		// opened.
		certificateStore.checkConfigDir();
		boolean copied = true;
		// each certificate file is written from the bundled raw config; the first failure stops the copy
		for (CertificateStore.CertificateEntry certificate : certificateStore.files) {
			// For example, configDir "/data/cfg" and fileName "ca.pem" give "/data/cfg/ca.pem".
			String path = String.format("%s/%s", certificateStore.configDir, certificate.fileName);
			// Each entry gets a fresh stream over the same raw resource, so every listed file
			// receives identical content.
			InputStream input = context.getResources().openRawResource(R.raw.cw_config);
			OutputStream output = null;
			try {
				output = new FileOutputStream(path);
				byte[] buffer = new byte[1024];
				while (true) {
					int read = input.read(buffer);
					// Data is copied in chunks of up to 1024 bytes until read returns -1 at the
					// end of the stream.
					if (read <= 0) {
						break;
					}
					output.write(buffer, 0, read);
				}
				output.flush();
				output.close();
				input.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				copied = false;
			} catch (IOException e) {
				e.printStackTrace();
				copied = false;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (!copied) {
				break;
			}
		}
		if (!copied) {
			MisLog.debug("Failed to check certificates");
			error = new ErrorResponse("E001", "Failed to check certificate", null);
			// With an empty file list the loop never runs, copied stays true and the result is 0.
			retCertCheck = -1;
		}
		this.context = null;
		return retCertCheck;
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		context = null;
	}

	@Override
	public void onPostExecute(Integer certResult) {
		if (callback != null) {
			// Any non-zero result, which here can only be -1, is reported together with the stored
			// error.
			if (certResult != 0) {
				callback.onError(error);
			} else {
				callback.onSuccess();
			}
		}
	}
}
