/*
 * Holds a lazily created shared instance with a list of raw-resource config entries and a config
 * directory that checkConfigDir requires to be set.
 */
package app.text2;

import androidx.annotation.RawRes;

import com.bt.btserviceapp.R;

public class CertificateStore {
	
	public static CertificateStore instance;

	public static CertificateStore getInstance() {
		// Created on the first call, without any locking.
		if (instance == null)
			instance = new CertificateStore();
		return instance;
	}
	
	public String configDir;
	
	public CertificateEntry[] files = {
			new CertificateEntry(R.raw.cw_config, "cw_config.bin")
	};
	
	public boolean checkConfigDir() {
		// Throws when the directory is unset; otherwise the method returns false.
		if (configDir == null)
			throw new IllegalStateException("Config Dir is not set");
		
		return false;
	}
	
	public static class CertificateEntry {
		
		public String fileName;
		
		public CertificateEntry(@RawRes int rawRes, String name) {
			this.fileName = name;
		}
	}
}
